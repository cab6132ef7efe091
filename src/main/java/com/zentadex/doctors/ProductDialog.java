/*
 * Full-screen dialog that lets the user pick a product from a list that narrows as they type.
 * onCreateDialog builds a bare window with a white background and no title. onCreateView inflates
 * the layout and attaches the search field's listener, and onActivityCreated wires the buttons and
 * shows the full list. Each text change rebuilds the adapter from the matching products. A tap on
 * a row passes the chosen item, along with the type given at construction, to the listener, then
 * hides the keyboard and dismisses the dialog.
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
import com.zentadex.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	private ItemSelectionListener isListener;
	private ProductAdapter medItemAdapter;
	private EditText autoCompleteField;
	/**
	 * The complete product list. It is never modified here; matching items are only copied out of
	 * it into new filtered lists.
	 */
	List<BriefProductInfo>productList = new ArrayList<BriefProductInfo>();
	/**
	 * No-argument constructor. A dialog built this way has no listener, no type and an empty
	 * product list.
	 */
	public ProductDialog(){}
	
	private int type;
	public ProductDialog(ItemSelectionListener isListener,List<BriefProductInfo>productList,int type){
		this.isListener = isListener;
		this.productList = productList;
		this.type = type;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Rebuilt by the system after its screen was recreated: the list and listener are gone, so close it.
		if (savedInstanceState != null) dismiss();
		RelativeLayout linearLayout = new RelativeLayout(getActivity());
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Dialog builder = new Dialog(getActivity());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(linearLayout);
		builder.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.WHITE));
		builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return builder;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Product");

		// getView() returns the layout inflated in onCreateView, so these lookups rely on
		// dialog_medicine_item containing done_button and cancel_button.
		View doneButton = getView().findViewById(R.id.done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleDoneButton();

			}
		});

		View cancelButton = getView().findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleCancelButton();

			}
		});

		// populateUI must run only after the view exists, because it finds the list through
		// getView().
		populateUI();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = inflater
				.inflate(R.layout.dialog_medicine_item, container, false);
		autoCompleteField = (EditText) parentView.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change re-filters the list, using the field's full text rather than just
				// the changed range.
				makeList(autoCompleteField.getText().toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		return parentView;
	}

	private void populateUI() {
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		medItemAdapter = new ProductAdapter(getActivity(), productList);
		listView.setOnItemClickListener(this);
		listView.setAdapter(medItemAdapter);
	}

	/**
	 * Keeps the products whose name contains itmName, ignoring case, in their original order, then
	 * attaches a new adapter to the list. For example, with "Napa" and "Ace" loaded, typing "AP"
	 * keeps only "Napa", which becomes position 0.
	 */
	private void makeList(String itmName){
		List<BriefProductInfo>tempProductList = new ArrayList<BriefProductInfo>();
		for(int i=0;i<productList.size();i++){
			BriefProductInfo tempItm = productList.get(i);
			if(tempItm.getName().toUpperCase().contains(itmName.toUpperCase())){
				tempProductList.add(tempItm);
			}
			
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		medItemAdapter = new ProductAdapter(getActivity(), tempProductList);
		// The click listener is set again alongside the new adapter.
		listView.setOnItemClickListener(this);
		listView.setAdapter(medItemAdapter);
	}
	private void handleDoneButton() {
		dismiss();
	}

	/**
	 * Hides the soft keyboard after dismissing, using this fragment's view window token.
	 */
	private void handleCancelButton() {
		dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// medItemAdapter always holds the latest filtered adapter, so position indexes the list
		// currently shown, not productList.
		isListener.itemSelected(medItemAdapter.getItem(position), type);
		
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		
		dismiss();
	}

}
