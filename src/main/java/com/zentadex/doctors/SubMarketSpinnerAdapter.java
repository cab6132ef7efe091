/*
 * Spinner adapter that shows each sub-market's name in the platform's one-line list item.
 * BaseAdapter also uses this getView for the dropdown rows.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.SubMarketBean;

import java.util.ArrayList;
import java.util.List;

public class SubMarketSpinnerAdapter extends BaseAdapter {

	List<SubMarketBean> marketList = new ArrayList<SubMarketBean>();
	private Context context;
	
	public SubMarketSpinnerAdapter(Context context,
			List<SubMarketBean> marketList) {
		this.context = context;
		// The list is stored by reference, so getItems returns the same list the caller passed in.
		this.marketList = marketList;
	}

	@Override
	public int getCount() {
		return marketList.size();
	}

	@Override
	public SubMarketBean getItem(int position) {

		// An out-of-range position, or any other failing lookup, returns null instead of throwing,
		// so callers must check the result.
		try {
			return marketList.get(position);
		} catch (Exception e) {
			return null;
		}

	}
	
	public List<SubMarketBean> getItems(){
		return marketList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none can be reused; text1 is the single TextView in
		// simple_list_item_1.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);

		text.setText(marketList.get(position).getSubMarketName());

		return convertView;

	}

}
