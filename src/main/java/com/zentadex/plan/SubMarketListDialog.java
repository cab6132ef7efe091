/*
 * A full-screen dialog lists sub-markets under a search field. Tapping a row sends that
 * sub-market, together with the caller's type value, to the ItemSelectionListener and closes the
 * dialog. The lifecycle matches the medicine dialog: onCreateDialog builds the window,
 * onCreateView attaches the text watcher, and onActivityCreated wires the buttons and calls
 * populateUI. Each keystroke runs makeList, which installs a new filtered adapter and registers
 * this class again as the row-click handler. Done and Cancel both close without reporting
 * anything.
 */
package com.zentadex.plan;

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

import com.zentadex.beacon.R;
import com.zentadex.doctors.ItemSelectionListener;
import com.zentadex.response.beans.SubMarketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-market selection dialog
 * 
 */
public class SubMarketListDialog extends DialogFragment implements OnItemClickListener{

	private EditText autoCompleteField;
	/**
	 * Starts empty, so an instance rebuilt through the no-argument constructor has nothing to
	 * filter.
	 */
	List<SubMarketBean> marketList = new ArrayList<SubMarketBean>();
	SubMarketListAdapter subMarketListAdapter;
	/**
	 * Set only by the three-argument constructor. onItemClick calls it without checking for null.
	 */
	private ItemSelectionListener isListener;
	/**
	 * Handed back unchanged with every selection, letting one listener tell apart the requests it
	 * made.
	 */
	private int type;
	
	public SubMarketListDialog(){}
	
	/**
	 * The list is stored by reference, not copied.
	 */
	public SubMarketListDialog(ItemSelectionListener isListener,List<SubMarketBean> subMarketList, int type) {
		this.marketList = subMarketList;
		this.isListener = isListener;
		this.type=type;
	}
	
	/**
	 * If a saved state exists the fragment was rebuilt without its list or listener, so it
	 * dismisses itself.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Rebuilt by the system after its screen was recreated: the list and listener are gone, so close it.
		if (savedInstanceState != null) dismiss();
		// initialize Relative Layout
		RelativeLayout view = new RelativeLayout(getActivity());
		LayoutParams layoutP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		view.setLayoutParams(layoutP);

		// create dialog
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		// set white background and size
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		return dialog;
	}
	
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// set dialog title
		getDialog().setTitle("Medicine");
			
		// add listeners
		getView().findViewById(R.id.done_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		getView().findViewById(R.id.cancel_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				handleCancelButton();
			}
		});
		
		// populate User Interface
		populateUI();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// add autocomplete text field
		View autoCompleteLayout = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		// Uses the same layout as the medicine dialog, which supplies the search field, list and
		// buttons.
		autoCompleteField = (EditText)autoCompleteLayout.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				makeList(autoCompleteField.getText().toString()) ;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// nothing to do
			}
			@Override
			public void afterTextChanged(Editable s) {
				// nothing to do
			}
		});
		return autoCompleteLayout;
	}
	
	/**
	 * Registers this class as the click handler before setting the adapter, so taps on the first,
	 * unfiltered list are reported.
	 */
	private void populateUI() {
		ListView list = (ListView)getView().findViewById(R.id.listView); 
		subMarketListAdapter = new SubMarketListAdapter(getActivity(), marketList);
		list.setOnItemClickListener(this);
		list.setAdapter(subMarketListAdapter);
	}
	
	/**
	 * Keeps a sub-market if its name contains the text anywhere, ignoring case. For example, "rth"
	 * matches "Market NORTH-2". Empty text keeps every entry.
	 */
	private void makeList(String regex) {
		List<SubMarketBean> tempSubMarket = new ArrayList<SubMarketBean>();
		for(int i=0; i<marketList.size() ; i++) {
			SubMarketBean subMarket = marketList.get(i);
				if(
					subMarket.getSubMarketName().toUpperCase().contains(regex.toUpperCase()) 
			  	)
					tempSubMarket.add(subMarket);
		}
		
		ListView list = (ListView)getView().findViewById(R.id.listView);
		// onItemClick looks up the tapped position in this current adapter, so the reported bean
		// is the one on screen. With two rows left after filtering, tapping position 1 reports the
		// second filtered entry, not marketList.get(1).
		subMarketListAdapter = new SubMarketListAdapter(getActivity(), tempSubMarket);
		
		list.setOnItemClickListener(this);
		list.setAdapter(subMarketListAdapter);
	}

	/**
	 * Handle button event
	 */
	private void handleDoneButton() {
		// Closes without notifying the listener or hiding the keyboard.
		dismiss();
	}

	private void handleCancelButton() {
		dismiss();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Reports first, then hides the keyboard while the view still has its window token, and
	 * dismisses last.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemview, int position, long id) {
		isListener.itemSelected(subMarketListAdapter.getItem(position), type);
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		dismiss();
	}
}
