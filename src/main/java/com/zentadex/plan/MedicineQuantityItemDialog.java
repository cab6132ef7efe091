/*
 * A full-screen dialog lists products with a search field that narrows the list on every
 * keystroke, and hands the caller's selection list back when Done is pressed. onCreateDialog
 * builds a white, untitled window and onCreateView inflates the search layout and attaches the
 * text watcher. onActivityCreated then wires the Done and Cancel buttons and fills the list
 * through populateUI. Every adapter, the first and each filtered one, receives the same
 * selectedMedicineList, and that list is what Done returns. Build it with the three-argument
 * constructor, since the no-argument one leaves the selection list and listener null.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Medicine dialog
 * 
 */
public class MedicineQuantityItemDialog extends DialogFragment {

	private EditText autoCompleteField;
	/**
	 * Starts empty, so a dialog rebuilt by the system filters nothing while it closes instead of crashing.
	 */
	private List<ProductBean> productList = new ArrayList<ProductBean>();
	/**
	 * This is the caller's own list, stored by reference rather than copied, and it is what Done
	 * passes back to the listener.
	 */
	private List<ProductBean> selectedMedicineList;
	/**
	 * Replaced by a fresh adapter on every filter change, so it always holds whatever adapter the
	 * list view currently shows.
	 */
	MedicineQuantityItemAdapter medItemAdapter;
	
	/**
	 * The framework needs this public no-argument constructor to rebuild the fragment. A dialog
	 * built this way has no listener or selection list, which is why onCreateDialog dismisses it.
	 */
	public MedicineQuantityItemDialog(){}

	private MedicineDialogListener mMedicineDialogListener;
	
	/**
	 * All three arguments are stored as references, so later changes the caller makes to either
	 * list show up here too.
	 */
	public MedicineQuantityItemDialog(MedicineDialogListener mMedicineDialogListener, List<ProductBean> medList, List<ProductBean> selectedMedList) {
		this.mMedicineDialogListener = mMedicineDialogListener;
		this.productList = medList;
		this.selectedMedicineList = selectedMedList;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Rebuilt by the system after its screen was recreated: the lists and listener are gone, so close it.
		if (savedInstanceState != null) dismiss();
		// initialize Relative Layout
		RelativeLayout view = new RelativeLayout(getActivity());
		LayoutParams layoutP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		view.setLayoutParams(layoutP);

		// create dialog
		Dialog dialog = new Dialog(getActivity());
		// requestWindowFeature must come before setContentView, or the window rejects the feature
		// request.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		// set white background and size
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Sizing the window after the content is set stretches the dialog to fill the screen
		// instead of wrapping its content.
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		return dialog;
	}
	
	/**
	 * Runs after onCreateView, so getView() returns the inflated search layout and its buttons and
	 * list can be looked up. The super call hands that view to the dialog as its content,
	 * replacing the empty RelativeLayout.
	 */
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
		autoCompleteField = (EditText)autoCompleteLayout.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The field's full current text is re-read on each change, so each keystroke
				// re-filters the complete product list rather than the previous result.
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
	
	private void populateUI() {
		ListView list = (ListView)getView().findViewById(R.id.listView); 
		medItemAdapter = new MedicineQuantityItemAdapter(getActivity(), productList, selectedMedicineList);
		
		list.setAdapter(medItemAdapter);
	}
	
	/**
	 * The text is compared as plain text. Each product is kept if its name starts with it,
	 * contains it right after a space (both ignoring case), or its code starts with it
	 * (case-sensitive). For example, "ext" keeps "Cold Extra" through the " EXT" check, while
	 * "par" does not match the code "PAR01". Empty text keeps every product.
	 */
	private void makeList(String regex) {
		List<ProductBean> tempProduct = new ArrayList<ProductBean>();
		for(int i=0; i<productList.size() ; i++) {
			ProductBean medicineBean = productList.get(i);
				if(
					medicineBean.getName().toUpperCase().startsWith(regex.toUpperCase()) ||
					medicineBean.getName().toUpperCase().contains(" "+regex.toUpperCase()) ||
					medicineBean.getCode().startsWith(regex)
			  )
					tempProduct.add(medicineBean);
		}
		
		ListView list = (ListView)getView().findViewById(R.id.listView);
		// A new adapter is built for each filter rather than updating the old one. Handing it the
		// same selected list keeps earlier choices visible after the filter changes.
		medItemAdapter = new MedicineQuantityItemAdapter(getActivity(), tempProduct, selectedMedicineList);
		list.setAdapter(medItemAdapter);
	}

	/**
	 * Handle button event
	 */
	private void handleDoneButton() {
		// The listener is null on an instance rebuilt through the no-argument constructor, so the
		// callback is skipped there.
		if(mMedicineDialogListener != null) {
			mMedicineDialogListener.onDialogDoneButtonClicked(selectedMedicineList);
		}
		// The keyboard is hidden using the view's window token, so this must run while the view
		// still exists.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		dismiss();
	}

	/**
	 * Cancel tells the listener nothing about the selection list, but it hides the keyboard only
	 * after calling dismiss.
	 */
	private void handleCancelButton() {
		if(mMedicineDialogListener != null) {
			mMedicineDialogListener.onDialogCancelButtonClicked();
		}
		dismiss();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
