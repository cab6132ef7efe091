/*
 * Shows a searchable, full-screen product list in a dialog fragment where products can be ticked
 * or tapped, and reports each choice to a MedicineItemSelectionListener together with a type
 * supplied by the caller. The framework calls onCreateDialog first, then onCreateView, which
 * inflates the layout and hooks up the search field, then onActivityCreated, which wires the
 * buttons, loads products if none were given and builds the adapter. Each search edit builds a new
 * adapter over the matching products but passes it the same selected list, so ticks survive
 * filtering. Depending on isWithAmount, tapping a row either reports the product with quantity 0
 * and closes, or first asks for a quantity.
 */
package com.zentadex.doctors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductQuantityBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemDialog extends DialogFragment implements
        OnItemClickListener {

    private EditText autoCompleteField;
    private MedicineItemSelectionListener misListener;
    /**
     * Null means the products are read from ProductsDao in onActivityCreated. A list given to a
     * constructor is shown as it is.
     */
    List<ProductBean> productList = new ArrayList<ProductBean>();
    /**
     * When true, a row tap asks for a quantity, and ticking a box reports nothing on selection.
     */
    private boolean isWithAmount;
    /**
     * Replaced on every search edit. The listeners below resolve positions through it, so they
     * always use the list currently shown.
     */
    MedicineItemAdapter medItemAdapter;
    /**
     * Passed unchanged to every listener call. It stays 0 with the constructors that do not take
     * it.
     */
    private int type;
    /**
     * Shared with every adapter this dialog builds. populateUI creates it empty when no
     * constructor supplied one.
     */
    private List<ProductQuantityBean> selectedMedicineList;


    /**
     * Leaves productList as the empty list from its initialiser, which is not null, so
     * onActivityCreated does not load from the DAO.
     */
    public MedicineItemDialog() {
        super();
    }

    /**
     * The product list is loaded from the DAO once the fragment is attached to its activity.
     */
    public MedicineItemDialog(MedicineItemSelectionListener misListener, boolean isWithAmount) {
        this.misListener = misListener;
        productList = null;
        this.isWithAmount = isWithAmount;
    }

    public MedicineItemDialog(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList) {
        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
    }

    public MedicineItemDialog(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList, List<ProductQuantityBean> selectedMedicineList) {
        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
    }

    public MedicineItemDialog(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList,  List<ProductQuantityBean> selectedMedicineList, int type) {
        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
        this.type = type;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt by the system after its screen was recreated: the list and listener are gone, so close it.
        if (savedInstanceState != null) dismiss();

        // The dialog starts with an empty full-size RelativeLayout, a white background and no
        // title bar. The visible content comes from onCreateView.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final RelativeLayout view = new RelativeLayout(this.getActivity());
        view.setLayoutParams(params);

        Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(view);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        builder.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return builder;
    }

    // Fragment method overrides

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // DialogFragment's own onActivityCreated puts the view from onCreateView into the dialog,
        // so the getView() calls below find the inflated buttons and list.
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Medicine");

        View btn_done = getView().findViewById(R.id.done_button);

        btn_done.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        View btn_cancel = getView().findViewById(R.id.cancel_button);
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        // Loading waits until this point because the DAO needs the activity as its Context.
        if (productList == null) {
            productList = new ProductsDao(getActivity()).getProductsList();
        }
        // Must run after the load, since the adapter keeps a reference to productList.
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_medicine_item, container,
                false);
        autoCompleteField = (EditText) v.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole current text rather than just the changed range, so each
                // keystroke rebuilds the list from the start.
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return v;
    }

    private void populateUI() {
        ListView lv = (ListView) getView().findViewById(R.id.listView);
        // After this the selected list is never null, and makeList passes the same list on to each
        // new adapter.
        if (selectedMedicineList == null) {
            selectedMedicineList = new ArrayList<ProductQuantityBean>();
        }
        medItemAdapter = new MedicineItemAdapter(getActivity(), productList, onMedicineItemCheckedListener, selectedMedicineList);
        lv.setOnItemClickListener(this);
        lv.setAdapter(medItemAdapter);
    }

    /**
     * Every match is checked against the full productList. A product matches when its upper-cased
     * name starts with the text, or contains a space followed by the text, or its code starts with
     * the text (case-sensitive). For "par", "Paracetamol" and "Tab Paracetamol" match but
     * "Comparin" does not. Empty text matches every product.
     */
    private void makeList(String start) {
        List<ProductBean> tempProductList = new ArrayList<ProductBean>();
        for (int i = 0; i < productList.size(); i++) {
            ProductBean pb = productList.get(i);
            if (pb.getName().toUpperCase().startsWith(start.toUpperCase()) ||
                    pb.getName().toUpperCase().contains(" " + start.toUpperCase()) ||
                    pb.getCode().startsWith(start)) {
                tempProductList.add(pb);
            }
        }
        ListView lv = (ListView) getView().findViewById(R.id.listView);
        // Uses the same listener and selected list as populateUI, so earlier ticks still show,
        // while positions now refer to tempProductList.
        medItemAdapter = new MedicineItemAdapter(getActivity(), tempProductList, onMedicineItemCheckedListener, selectedMedicineList);
        lv.setOnItemClickListener(this);
        lv.setAdapter(medItemAdapter);
    }

    /**
     * Shared by every adapter this dialog builds. A position is valid for medItemAdapter because
     * that field always holds the adapter currently attached to the list.
     */
    MedicineItemAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemAdapter.OnMedicineItemCheckedListener() {

        //send the information to doctor activity and let it take further action
        @Override
        public void onMedicineItemSelected(final int position, boolean isChecked) {
            // Unticking always reports medicineUnselected with quantity 0. Ticking reports
            // medicineSelected with quantity 0 only when no amount is asked for; otherwise the
            // quantity comes from a row tap.
            if(!isChecked){
                misListener.medicineUnselected(medItemAdapter.getItem(position), 0, type);
            }
            else{
                if(!isWithAmount)
                {
                    misListener.medicineSelected(medItemAdapter.getItem(position), 0, type);
                }
            }
        }
    };

    private void handleDoneButton() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the fragment view's window token before the dialog goes
        // away.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }

    private void handleCancelButton() {
        dismiss();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Without amounts a tap is a single choice: the product is reported with quantity 0, the
        // keyboard is hidden and the dialog closes.
        if(!isWithAmount)
        {
            misListener
                    .medicineSelected(medItemAdapter.getItem(position),0, type);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            dismiss();
        }
        else
        {
            final EditText txtAmount = new EditText(getActivity());
            // Input is limited to digits and at most 4 characters, so the value is 0 to 9999 and
            // parseInt cannot overflow.
            txtAmount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            txtAmount.setSingleLine();
            txtAmount.setSelectAllOnFocus(true);
            DigitsKeyListener listener =  DigitsKeyListener.getInstance("0123456789");
            txtAmount.setKeyListener(listener);

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(4);
            txtAmount.setFilters(FilterArray);

            final ProductBean product = medItemAdapter.getItem(position);
            // Not cancelable, so only Ok or Cancel closes it. The product list stays open
            // underneath, so several products can be entered one after another.
            AlertDialog builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Quantity")
                    .setCancelable(false)
                    .setMessage("Please enter the amount of " + product.getName())
                    .setView(txtAmount)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String amount = txtAmount.getText().toString();
                            if(amount!=null)
                            {
                                // Blank input reports nothing, while "0" passes through and is
                                // reported as quantity 0.
                                if(!amount.trim().equalsIgnoreCase(""))
                                {
                                    // A parse failure or an exception thrown by the listener is
                                    // printed, and the toast is skipped.
                                    try {
                                        misListener.medicineSelected(product,Integer.parseInt(amount), type);
                                        Toast.makeText(getActivity(), product.getName() + " has been added.", Toast.LENGTH_SHORT).show();
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //dont do anything
                        }
                    }).show();
        }
    }
}
