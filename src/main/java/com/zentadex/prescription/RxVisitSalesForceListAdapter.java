/*
 * Shows a searchable list of field force members with their visit, doctor and Rx-seen counts. The
 * adapter keeps two list references, the full list given to the constructor and the list on
 * screen, and both start as that same list. getFilter hands out one lazily built filter. Its
 * performFiltering builds a name-matched subset from the full list, and its publishResults swaps
 * that subset in as the displayed list and refreshes the view, so getCount, getItem and getView
 * follow the current search.
 */
package com.zentadex.prescription;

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
import com.zentadex.response.beans.FieldForceRxVisitCountBean;

import java.util.ArrayList;
import java.util.List;

public class RxVisitSalesForceListAdapter extends ArrayAdapter<FieldForceRxVisitCountBean> implements
		Filterable {

	/**
	 * Rows currently shown; publishResults replaces this reference wholesale rather than editing
	 * the list in place.
	 */
	private List<FieldForceRxVisitCountBean> fieldForceListInfo = new ArrayList<FieldForceRxVisitCountBean>();
	/**
	 * Every search starts from this list, so widening a query brings back rows that an earlier,
	 * narrower query dropped.
	 */
	private List<FieldForceRxVisitCountBean> fullFieldForceListInfo = new ArrayList<FieldForceRxVisitCountBean>();
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private FieldForceListFilter fieldForcelistFilter;

	public RxVisitSalesForceListAdapter(Context context,
			List<FieldForceRxVisitCountBean> fieldForceListInfo) {
		super(context, R.layout.fieldforce_list, fieldForceListInfo);
		this.fullFieldForceListInfo = fieldForceListInfo;
		this.fieldForceListInfo = fieldForceListInfo;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Overridden to count the filtered list instead of ArrayAdapter's own copy, so the row count
	 * shrinks during a search.
	 */
	@Override
	public int getCount() {
		return fieldForceListInfo.size();
	}

	@Override
	public FieldForceRxVisitCountBean getItem(int position) {
		// Position indexes the filtered list, so the same position can yield a different member
		// once a search is applied.
		return fieldForceListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder as a tag, which skips the findViewById
		// lookups; only new rows are inflated and tagged.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rx_visit_sales_force_list,
					null);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvCode = (TextView) convertView.findViewById(R.id.code_tv);
			holder.tvVisitCount = (TextView) convertView
					.findViewById(R.id.visit_count_tv);
			holder.tvDoctorCount = (TextView) convertView
					.findViewById(R.id.doctor_count_tv);
			holder.tvTotalRxSeen = (TextView) convertView
					.findViewById(R.id.rx_count_tv);
			holder.ivPhoto = (ImageView) convertView
					.findViewById(R.id.image_iv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FieldForceRxVisitCountBean entity = fieldForceListInfo
				.get(position);

		holder.tvName.setText(entity.getFieldForceName());
		// Each label is prefixed here, so a code value of 12 reads as "Field Force Code: 12"; the
		// counts below follow the same pattern.
		holder.tvCode.setText("Field Force Code: "
				+ entity.getFieldForceCode());
		holder.tvVisitCount.setText("Today's Visit Count: "
				+ entity.getRxVisitCount());
		holder.tvDoctorCount.setText("Doctor Count: "+entity.getDoctorCount());
		holder.tvTotalRxSeen.setText("Rx Seen: "+entity.getTotalRxSeen());

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Created on first use and then reused, so every caller shares one filter per adapter.
		if (fieldForcelistFilter == null) {
			fieldForcelistFilter = new FieldForceListFilter();
		}
		return fieldForcelistFilter;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvCode;
		TextView tvVisitCount;
		ImageView ivPhoto;
		TextView tvDoctorCount;
		TextView tvTotalRxSeen;
	}

	public class FieldForceListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			// A null or empty query returns the full list itself, which brings every row back.
			if (constraint != null && constraint.length() != 0) {
				ArrayList<FieldForceRxVisitCountBean> tempList = new ArrayList<FieldForceRxVisitCountBean>();
				// Case-insensitive match of the query against field force names
				for (FieldForceRxVisitCountBean obj : fullFieldForceListInfo) {
					String name = obj.getFieldForceName();

					// Both sides are upper-cased, so the query "am" matches names containing "AM",
					// "Am" or "am" anywhere.
					if (name.toUpperCase().contains(
							constraint.toString().toUpperCase())) {
						tempList.add(obj);
					}

				}

				result.values = tempList;
				result.count = tempList.size();

			} else {
				result.values = fullFieldForceListInfo;
				result.count = fullFieldForceListInfo.size();
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter calls this on the UI thread after running performFiltering off it, so the
			// displayed list is swapped on the thread that draws the rows.
			fieldForceListInfo = (List<FieldForceRxVisitCountBean>) results.values;
			notifyDataSetChanged();

		}

	}

}
