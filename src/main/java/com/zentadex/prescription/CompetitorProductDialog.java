/*
 * Shows a picker over a given list of competitor products, filtering by name as the user types and
 * passing a tapped product to a MedicineItemSelectionListener before closing. The list, listener
 * and title come only through the three-argument constructor. The no-argument constructor leaves
 * them at their defaults. onCreateView builds the list and the filter field, and onItemClick reads
 * from whichever adapter the filter installed last.
 */
package com.zentadex.prescription;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.response.beans.CompetitorProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen competitor product picker. Typing narrows the list by name, and tapping a row
 * reports that product to the listener and closes the dialog.
 */
public class CompetitorProductDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	private MedicineItemSelectionListener listener;
	/**
	 * Replaced on every filter change, so it always matches the rows the list view shows, and
	 * onItemClick must read from it rather than from productList.
	 */
	private ProductsAdapter productsAdapter;
	/**
	 * Starts as an empty list, so an instance made with the no-argument constructor shows no rows;
	 * the three-argument constructor points this at the caller's list instead.
	 */
	private List<CompetitorProductBean> productList = new ArrayList<CompetitorProductBean>();
	private String title;

	public CompetitorProductDialog() {}

	public CompetitorProductDialog(MedicineItemSelectionListener listener, List<CompetitorProductBean> productList, String title) {
		this.listener = listener;
		this.productList = productList;
		this.title = title;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Rebuilt by the system after its screen was recreated: the list and listener are gone, so close it.
		if (savedInstanceState != null) dismiss();
		Dialog dialog = new Dialog(getActivity());
		dialog.setTitle(title);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		final EditText filterField = (EditText) parentView.findViewById(R.id.test_edit);
		final ListView listView = (ListView) parentView.findViewById(R.id.listView);
		productsAdapter = new ProductsAdapter(getActivity(), productList);
		listView.setAdapter(productsAdapter);
		listView.setOnItemClickListener(this);
		filterField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuilt from the full productList on each keystroke, so deleting characters
				// widens the result again; the match is a case-insensitive substring test, so
				// typing "par" keeps a product named "Paracetamol", and an empty filter keeps
				// every product.
				List<CompetitorProductBean> tempList = new ArrayList<CompetitorProductBean>();
				for (CompetitorProductBean product : productList) {
					if (product.getProductName().toUpperCase().contains(s.toString().toUpperCase())) {
						tempList.add(product);
					}
				}
				// A new adapter is set rather than the old one being changed, and the field is
				// reassigned so later clicks index into these filtered rows.
				productsAdapter = new ProductsAdapter(getActivity(), tempList);
				listView.setAdapter(productsAdapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		// Done and Cancel both only dismiss; nothing reaches the listener unless a row is tapped.
		parentView.findViewById(R.id.done_button).setOnClickListener(close);
		parentView.findViewById(R.id.cancel_button).setOnClickListener(close);
		return parentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts rows of the current, possibly filtered adapter, not of productList.
		listener.medicineSelected(productsAdapter.getItem(position));
		dismiss();
	}
}
