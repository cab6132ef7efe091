/*
 * Supplies the label for each AreaBean; the shared base adapter does everything else with the list
 * passed in.
 */
package com.zentadex.doctors;

import android.content.Context;

import com.zentadex.response.beans.AreaBean;
import com.zentadex.utils.NameSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each area by name.
 */
public class AreaSpinnerAdapter extends NameSpinnerAdapter<AreaBean> {

	/**
	 * The list goes to the base adapter unchanged.
	 */
	public AreaSpinnerAdapter(Context context, List<AreaBean> itemList) {
		super(context, itemList);
	}

	@Override
	protected String getName(AreaBean item) {
		return item.getName();
	}
}
