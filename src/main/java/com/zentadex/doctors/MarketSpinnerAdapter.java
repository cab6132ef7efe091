/*
 * Gives the base name adapter the label for each MarketBean, taken from its market name.
 */
package com.zentadex.doctors;

import android.content.Context;

import com.zentadex.response.beans.MarketBean;
import com.zentadex.utils.NameSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each market by name.
 */
public class MarketSpinnerAdapter extends NameSpinnerAdapter<MarketBean> {

	/**
	 * The list is passed on unchanged; getName is the only hook filled in.
	 */
	public MarketSpinnerAdapter(Context context, List<MarketBean> itemList) {
		super(context, itemList);
	}

	@Override
	protected String getName(MarketBean item) {
		return item.getMarketName();
	}
}
