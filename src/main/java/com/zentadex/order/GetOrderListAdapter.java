/*
 * Holds two lists: the full list from the server and the list shown, which starts as the same
 * object. getView draws the shown list and, in selectable mode, lets the user tick undecided
 * orders by setting the bean's selected flag. The filter builds a new shown list from the full one
 * by chemist name and swaps it in.
 */
package com.zentadex.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the server order lists, filtered by chemist name.
 */
public class GetOrderListAdapter extends ArrayAdapter<OrderSummaryBean>
		implements Filterable {
	private LayoutInflater inflater;
	private List<OrderSummaryBean> orderList;
	// Unfiltered list; filtering always starts from it
	private List<OrderSummaryBean> originalOrderList;
	private OrderListFilter orderListFilter;
	// Whether pending rows show a check box that ticks the order
	private boolean selectable;

	public GetOrderListAdapter(Context context, List<OrderSummaryBean> objects) {
		// No items go to the base class; the count and the items come from the overrides below.
		super(context, R.layout.order_summary_list);
		// A missing list from the server shows as no rows.
		orderList = objects == null ? new ArrayList<OrderSummaryBean>() : objects;
		originalOrderList = orderList;
		inflater = LayoutInflater.from(context);
	}

	/** The same list with a check box on each pending row that sets the order's selected flag. */
	public GetOrderListAdapter(Context context, List<OrderSummaryBean> objects, boolean selectable) {
		this(context, objects);
		this.selectable = selectable;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public OrderSummaryBean getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the filter changes the rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_summary_list, null);
		}
		// Rows come from the shown list, so positions follow the current filter; the total is
		// rounded to two places, so 1234.5 shows as 1234.50 after the currency sign.
		OrderSummaryBean order = orderList.get(position);
		((TextView) convertView.findViewById(R.id.chemist_name_tv)).setText(order.getChemistName());
		((TextView) convertView.findViewById(R.id.ff_name_tv)).setText(order.getFieldForceName());
		((TextView) convertView.findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", order.getTotalAmount()));
		// A null approval flag means the order is still undecided.
		((TextView) convertView.findViewById(R.id.status_tv)).setText(order.getIsApproved() == null ? "Not process yet"
				: order.getIsApproved() ? "Approved" : "Cancelled");
		CheckBox selectCb = (CheckBox) convertView.findViewById(R.id.select_cb);
		// Decided orders never show the box, and a recycled view is reset here as well.
		selectCb.setVisibility(selectable && order.getIsApproved() == null ? View.VISIBLE : View.GONE);
		selectCb.setChecked(order.isSelected());
		// The listener is set anew for each row, so a recycled box writes to the order it now
		// shows; setChecked above runs first and does not fire it.
		selectCb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order.setSelected(((CheckBox) v).isChecked());
			}
		});
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (orderListFilter == null)
			orderListFilter = new OrderListFilter();
		return orderListFilter;
	}

	public class OrderListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			List<OrderSummaryBean> found = new ArrayList<OrderSummaryBean>();
			for (OrderSummaryBean item : originalOrderList) {
				if (constraint == null || String.valueOf(item.getChemistName()).toUpperCase()
						.contains(constraint.toString().toUpperCase())) {
					found.add(item);
				}
			}
			results.values = found;
			results.count = found.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Only the shown list is replaced; the full list stays, so clearing the text restores
			// every order.
			orderList = (List<OrderSummaryBean>) results.values;
			notifyDataSetChanged();
		}
	}
}
