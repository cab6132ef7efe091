/*
 * Supplies rows showing each sub-market's name and display code for a list view, reading positions
 * straight from the list it was given.
 */
package com.zentadex.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.SubMarketBean;

import java.util.List;

public class SubMarketListAdapter extends BaseAdapter{
	
	private List<SubMarketBean> subMarketList;
	
	LayoutInflater mInflater;
	
	public SubMarketListAdapter(Context context, List<SubMarketBean> subMarketList){
		this.subMarketList = subMarketList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return subMarketList.size();
	}

	@Override
	public SubMarketBean getItem(int position) {
		return subMarketList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever a different, filtered list is
		// shown.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so rows are never
		// recycled. A null display code shows as empty text, and any other code is turned into a
		// string.
		View view = mInflater.inflate(R.layout.medicine_item_list, null);
		
		((TextView) view.findViewById(R.id.text1)).setText((subMarketList.get(position).getSubMarketName()));
		((TextView) view.findViewById(androidx.media.R.id.text2)).setText(subMarketList.get(position).getDisplayCode() != null ? subMarketList.get(position).getDisplayCode()+"" : "");
		return view;
	}
}
