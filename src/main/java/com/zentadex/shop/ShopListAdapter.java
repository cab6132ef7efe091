/*
 * Backs the chemist list with two lists: fullShopList holds every chemist given at construction,
 * and shopList holds the rows on screen. The count, item lookup and row views read shopList. The
 * filter searches fullShopList and swaps its result into shopList, so filtering never loses the
 * source rows. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.zentadex.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.ChemistBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends ArrayAdapter<ChemistBean> implements Filterable {

	
	/**
	 * Starts as the same list object as fullShopList and is replaced by each filter result.
	 */
	private List<ChemistBean> shopList = new ArrayList<ChemistBean>();
	private List<ChemistBean> fullShopList = new ArrayList<ChemistBean>();
	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;
	private ChemistListFilter chemistlistFilter;
	public ShopListAdapter(Context context,List<ChemistBean> chemistList) {
		// The list is also handed to ArrayAdapter, but getCount and getItem are overridden to read
		// this class's own shopList.
		super(context, R.layout.shops_list, chemistList);
		this.fullShopList = chemistList;
		this.shopList = chemistList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public ChemistBean getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position in the current list, so ids shift whenever the filter
		// changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries its ViewHolder in its tag, so findViewById runs only
		// when a view is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shops_list, null);
			holder = new ViewHolder();
			holder.tvShopName = (TextView) convertView
					.findViewById(R.id.shop_name_tv);
			holder.tvShopOwnerName = (TextView) convertView
					.findViewById(R.id.owner_name_tv);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.address_tv);
			holder.tv_chemistlist_displaycode = (TextView)convertView.findViewById(R.id.tv_chemistlist_displaycode);
			holder.tv_chemistlist_type=(TextView)convertView.findViewById(R.id.tv_chemistlist_type);
			holder.ivShopPhoto = (ImageView) convertView
					.findViewById(R.id.iv_captured_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only name, address, code and type are set here; the owner name and photo views held in
		// the holder keep their inflated state.
		ChemistBean chemist = shopList.get(position);
		holder.tvShopName.setText(chemist.getName());
		holder.tvAddress.setText(shopList.get(position).getAddressText());
		holder.tv_chemistlist_displaycode.setText("Code: "+shopList.get(position).getDisplayCode());
		holder.tv_chemistlist_type.setText("Type: "+shopList.get(position).getType());
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		// Created on first use and reused, so every call returns the same filter instance.
		if (chemistlistFilter == null) {
			chemistlistFilter = new ChemistListFilter();
		}
		return chemistlistFilter;
	}
	static class ViewHolder {
		TextView tvShopName, tvShopOwnerName, tvAddress,tv_chemistlist_displaycode,tv_chemistlist_type;
		ImageView ivShopPhoto;
	}

	// Matches the constraint against name plus display code, case-insensitively
	public class ChemistListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint means no filter and yields the full list.
			if (constraint != null && constraint.length() != 0) {
			List<ChemistBean> currentList = new ArrayList<ChemistBean>();
				for (ChemistBean chemistListModel : fullShopList) {
					// Name and display code are joined and upper-cased before the check, so a
					// match may span both: name "Apex" with code "C12" gives "APEXC12", which
					// contains "XC1".
					if ((chemistListModel.getName().toUpperCase()+chemistListModel.getDisplayCode().toUpperCase())
							.contains(constraint.toString().toUpperCase()))
						currentList.add(chemistListModel);
				}
				results.values = currentList;
				results.count = currentList.size();
			} else {
				results.values = fullShopList;
				results.count = fullShopList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Filter calls publishResults on the UI thread, where the visible list is swapped and
			// the ListView is told to redraw.
			shopList = (List<ChemistBean>) results.values;
			notifyDataSetChanged();
		}

	}
	
}
