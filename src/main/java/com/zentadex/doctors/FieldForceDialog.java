/*
 * Shows a full-screen white picker over a list of key-value pairs; typing in the text field
 * narrows the list to values that contain the typed text, ignoring case. The system calls
 * onCreateDialog, then onCreateView, which inflates the content and attaches the text watcher,
 * then onActivityCreated, which wires Done and Cancel and fills the list once the view exists.
 * Tapping an item passes it, with the stored type, to the ItemSelectionListener, hides the
 * keyboard and closes the dialog.
 */
package com.zentadex.doctors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.beacon.R;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class FieldForceDialog extends DialogFragment implements AdapterView.OnItemClickListener{

    /**
     * Full source list; filtering builds new lists from it and never changes it.
     */
    List<KeyValuePair<String, String>> fieldForceList = new ArrayList<>();
    private ItemSelectionListener isListener;
    private FieldForceAdapter adapter;
    private EditText autoCompleteField;
    /**
     * Passed back unchanged with each selection.
     */
    private int type;

    public FieldForceDialog(){}

    /**
     * The listener, list and type are held only in the fields set here.
     */
    public FieldForceDialog(ItemSelectionListener isListener,List<KeyValuePair<String, String>> fieldForceList,int type){
        this.isListener = isListener;
        this.fieldForceList = fieldForceList;
        this.type = type;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt by the system after its screen was recreated: the list and listener are gone, so close it.
        if (savedInstanceState != null) dismiss();
        // This empty layout is only a placeholder; DialogFragment replaces the content with the
        // view returned from onCreateView.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Stretches the window to the full screen width and height.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Product");
        getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });
        getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        // Runs here because getView returns the content only after onCreateView has returned it.
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_medicine_item, container, false);

        autoCompleteField = (EditText) rootView.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the list; an empty field matches every item because
                // each value contains the empty string.
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return rootView;
    }

    private void populateUI() {
        ListView list = (ListView) getView().findViewById(R.id.listView);
        adapter = new FieldForceAdapter(getActivity(), fieldForceList);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    private void makeList(String value){
        List<KeyValuePair<String, String>> templist = new ArrayList<>();
        for(int i=0;i<fieldForceList.size();i++){
            KeyValuePair<String, String> item = fieldForceList.get(i);
            // For example, typing "ka" keeps the values "Kamal" and "AKASH", since both upper-case
            // forms contain "KA".
            if(item.getValue().toUpperCase().contains(value.toUpperCase())){
                templist.add(item);
            }
        }

        ListView list = (ListView) getView().findViewById(R.id.listView);
        // The field adapter is replaced so that onItemClick looks up positions in the filtered
        // list now shown.
        adapter = new FieldForceAdapter(getActivity(), templist);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    private void handleDoneButton() {
        // Done closes without a selection; a choice is reported only by tapping an item.
        dismiss();
    }
    private void handleCancelButton() {
        dismiss();
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView()
                .getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the current adapter, so a tap on a filtered list returns the pair
        // that was shown.
        isListener.itemSelected(adapter.getItem(position),type);
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView()
                .getWindowToken(), 0);
        dismiss();
    }
}
