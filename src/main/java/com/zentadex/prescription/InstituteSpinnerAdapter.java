/*
 * Shows institutes in a spinner by their institute name; list handling and row views come from
 * NameSpinnerAdapter, which calls getName for each row's text.
 */
package com.zentadex.prescription;

import android.content.Context;

import com.zentadex.response.beans.InstituteBean;
import com.zentadex.utils.NameSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each institute by name.
 */
public class InstituteSpinnerAdapter extends NameSpinnerAdapter<InstituteBean> {

	/**
	 * The parent keeps this list reference and reads it on each call.
	 */
	public InstituteSpinnerAdapter(Context context, List<InstituteBean> itemList) {
		super(context, itemList);
	}

	@Override
	protected String getName(InstituteBean item) {
		return item.getInstituteName();
	}
}
