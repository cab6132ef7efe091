/*
 * Full-screen dialog for picking one competitor product, optionally narrowed by competitor. The
 * company field autocompletes from DBDataManager's competitor list. Choosing a competitor replaces
 * the product adapter with only the products whose pharmacy id equals that competitor's id, and
 * choosing a product records it in selectedProducts. Done hands that product to the listener given
 * in the constructor when both are set, then closes the dialog; Cancel only closes it.
 */
package com.zentadex.prescription;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.zentadex.beacon.R;
import com.zentadex.database.DBDataManager;
import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.response.beans.CompetitorBean;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SurveyDialog extends DialogFragment {
	private AutoCompleteTextView medicineTV;
	private AutoCompleteTextView companyAutoTV;
	private MedicineItemSelectionListener listener;

	private ProductsAdapter productsAdapter;
	private CompetitorsAdapter competitorAdapter;
	/**
	 * Last product tapped in the product field. It stays null until a tap, and then Done passes
	 * nothing on.
	 */
	private CompetitorProductBean selectedProducts;
	private CompetitorBean selectedCompetitor;

	/**
	 * Unfiltered list loaded in onCreateView. filterByPhamacy always filters from this full list,
	 * so picking another competitor does not narrow an already narrowed list.
	 */
	private List<CompetitorProductBean> allProductList;

	/**
	 * Leaves listener null, so Done then only dismisses.
	 */
	public SurveyDialog() {

	}

	public SurveyDialog(MedicineItemSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Survey Info");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_servey_item, null);

		view.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleCancelButton();
					}
				});

		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleDoneButton();
					}
				});

		companyAutoTV = (AutoCompleteTextView) view
				.findViewById(R.id.company_actv);
		medicineTV = (AutoCompleteTextView) view
				.findViewById(R.id.medicine_actv);

		competitorAdapter = new CompetitorsAdapter(getActivity(),
				DBDataManager.getInstance().getCompetitorList(getActivity()));
		companyAutoTV.setAdapter(competitorAdapter);


		companyAutoTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Logger.print("Selected Item : " + competitorAdapter.getItem(position).getCompetitorName());

				filterByPhamacy(competitorAdapter.getItem(position));

			}
		});

		allProductList = new CompetitorProductsDao(getActivity()).getProductsList();
		productsAdapter = new ProductsAdapter(getActivity(),
				allProductList);
		medicineTV.setAdapter(productsAdapter);
		medicineTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.print("Selected Item : " + productsAdapter.getItem(position).getProductName());
				selectedProducts = productsAdapter
						.getItem(position);
			}
		});

		return view;
	}

	/**
	 * Keeps the products whose pharmacy id equals the competitor id, compared as long values;
	 * competitor 7 keeps only products with pharmacy id 7. It then installs a fresh adapter in the
	 * field, and the product tap listener reads positions from this new adapter.
	 */
	private void filterByPhamacy(CompetitorBean competitorBean) {
		List<CompetitorProductBean> filteredProductList = new ArrayList<CompetitorProductBean>();

		for (CompetitorProductBean bean : allProductList) {
			if (bean.getPharmacyId().longValue() == competitorBean.getCompetitorId().longValue()) {
				filteredProductList.add(bean);
			}
		}

		productsAdapter = new ProductsAdapter(getActivity(),
				filteredProductList);
		medicineTV.setAdapter(productsAdapter);

	}

	/**
	 * Builds a title-less dialog with a white background, sized to fill the screen. The fragment
	 * then sets the view from onCreateView as its content, in place of the empty RelativeLayout.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		ViewGroup.LayoutParams RelativeParamsfull = new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		relativeLayout.setLayoutParams(RelativeParamsfull);

		final Dialog myDialog = new Dialog(getActivity());
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(relativeLayout);
		myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		myDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.MATCH_PARENT);
		return myDialog;
	}

	private void handleCancelButton() {
		dismiss();
	}

	private void handleDoneButton() {
		if (listener != null && selectedProducts != null) {
			listener.medicineSelected(selectedProducts);
		}
		dismiss();
	}

}
