/*
 * Adapts local OrderDetailsInfo records to list rows and filters them by chemist name. It keeps
 * two lists: the full one passed to the constructor and the one currently shown, which getCount,
 * getItem and getView all read. The inner filter always searches the full list, publishes its
 * result as the shown list, then refreshes the view.
 */
package com.zentadex.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderDetailsInfo>
		implements Filterable {
	private LayoutInflater inflater;
	/**
	 * Rows currently displayed; starts as the constructor's list and is replaced by each filter
	 * result.
	 */
	private List<OrderDetailsInfo> orderListInfo = new ArrayList<OrderDetailsInfo>();
	// Unfiltered list; filtering always starts from it
	private List<OrderDetailsInfo> originalOrderListInfo;
	private DoctorsListFilter doctorslistFilter;
	private ViewHolder holder;

	public OrderListAdapter(Context context, List<OrderDetailsInfo> objects) {
		super(context, R.layout.doctors_list, objects);
		orderListInfo = objects;
		// Both fields refer to the same list object at first; filtering replaces only
		// orderListInfo.
		originalOrderListInfo = objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderListInfo.size();
	}

	@Override
	public OrderDetailsInfo getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the shown list, so they change after filtering.
		return position;
	}

	/**
	 * Rows are recycled: a row is inflated only when none is supplied, and its ViewHolder is
	 * stored as the view tag so later calls skip findViewById.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.orders_list, null);
			holder = new ViewHolder();
			holder.tvChemistName = (TextView) convertView
					.findViewById(R.id.chemist_name_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			holder.tvTotalPrice = (TextView) convertView
					.findViewById(R.id.total_price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvChemistName.setText(orderListInfo.get(position)
				.getChemistName());
		holder.tvTotalPrice.setText(String.format("৳%.2f",
				orderListInfo.get(position).getTotalPrice()));
		try {
			// The created date comes in the server format and is shown in the client format; a
			// string that fails to parse is logged and the date text is not set.
			Date date = Constants.SERVER_DATE_FORMAT.parse(orderListInfo.get(
					position).getCreatedDate());
			String convertedDate = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(convertedDate);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Created on first use and reused on every later call.
		if (doctorslistFilter == null)
			doctorslistFilter = new DoctorsListFilter();

		return doctorslistFilter;
	}

	static class ViewHolder {
		TextView tvChemistName;
		TextView tvDate;
		TextView tvTotalPrice;
	}

	public class DoctorsListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// No Name has been entered
			if (constraint == null || constraint.length() == 0) {
				results.values = originalOrderListInfo;
				results.count = originalOrderListInfo.size();

			} else {
				List<OrderDetailsInfo> tempOrderListInfo = new ArrayList<OrderDetailsInfo>();

				for (OrderDetailsInfo item : originalOrderListInfo) {

					/***** get each item *****/
					String nameString = item.getChemistName();

					/***** check with name using String contains *****/
					if (nameString.toUpperCase().contains(
							constraint.toString().toUpperCase())) {
						tempOrderListInfo.add(item);
					}
				}

				results.values = tempOrderListInfo;
				results.count = tempOrderListInfo.size();

			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Runs on the UI thread and swaps in the shown list before redrawing.
			orderListInfo = (List<OrderDetailsInfo>) results.values;
			notifyDataSetChanged();

		}

	}

}
