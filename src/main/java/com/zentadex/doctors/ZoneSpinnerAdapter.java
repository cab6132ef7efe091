/*
 * Spinner adapter that shows depots by name in the platform's one-line list item. The same getView
 * also draws the dropdown rows.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

public class ZoneSpinnerAdapter extends BaseAdapter {

	List<DepotBean> depotList = new ArrayList<DepotBean>();
	private Context context;

	public ZoneSpinnerAdapter(Context context, List<DepotBean> depotList) {
		this.context = context;
		// The caller's list is used directly, so later changes to it show after
		// notifyDataSetChanged.
		this.depotList = depotList;
	}

	@Override
	public int getCount() {
		return depotList.size();
	}

	@Override
	public DepotBean getItem(int position) {

		// Unlike in SubMarketSpinnerAdapter, an out-of-range position throws here rather than
		// returning null.
		return depotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated only when no recycled view is offered; otherwise only its text
		// is replaced.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);

		text.setText(depotList.get(position).getName());

		return convertView;

	}

}
