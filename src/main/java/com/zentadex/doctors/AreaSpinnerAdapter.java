package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows each area by name.
 */
public class AreaSpinnerAdapter extends BaseAdapter {

	List<AreaBean> itemList = new ArrayList<AreaBean>();
	private Context context;
	
	public AreaSpinnerAdapter(Context context,
			List<AreaBean> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public AreaBean getItem(int position) {

		// An out-of-range position returns null instead of throwing, so callers must check for
		// null.
		try {
			return itemList.get(position);
		} catch (Exception e) {
			return null;
		}

	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycles convertView when one is given. Each row shows the name in the platform's
	 * one-line layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);

		text.setText(itemList.get(position).getName());

		return convertView;

	}

}
