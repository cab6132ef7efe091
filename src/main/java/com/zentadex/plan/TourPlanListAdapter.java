/*
 * Lists monthly tour plans, one row per plan, showing the field force name, the plan's month and
 * whether it is approved, with a filter that narrows the rows by name. The constructor's list is
 * both the filter's source (fullTourPlanList) and what rows show (tourPlanList). The filter reads
 * only the source and swaps in a new shown list. getCount, getItem and getView all index that
 * shown list, so positions always refer to the filtered rows.
 */
package com.zentadex.plan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TourPlanListAdapter extends ArrayAdapter<MonthlyFFTourPlanBean> implements Filterable {
	private LayoutInflater inflater;
	/**
	 * The rows currently shown; the filter replaces this reference each time it publishes.
	 */
	private List<MonthlyFFTourPlanBean> tourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
	/**
	 * The filter's source; it is only read, never replaced, so clearing the text brings back every
	 * plan.
	 */
	private List<MonthlyFFTourPlanBean> fullTourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
	private TourPlanListFilter tourPlanListFilter;

	public TourPlanListAdapter(Context context, List<MonthlyFFTourPlanBean> list) {
		super(context, R.layout.tour_plan_list, list);
		// Both fields point at the same list object, so until a filter publishes, the shown rows
		// are the full list.
		this.fullTourPlanList = list;
		this.tourPlanList = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null shown list gives an empty list view instead of a crash.
		if (tourPlanList == null)
			return 0;
		return tourPlanList.size();
	}

	@Override
	public MonthlyFFTourPlanBean getItem(int position) {
		return tourPlanList == null ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the shown list, so the same plan gets a different id once a
		// filter changes the rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its three TextViews are cached in a ViewHolder; a recycled
		// row reuses that holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tour_plan_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.status_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is read against the filtered list, not the full one.
		MonthlyFFTourPlanBean bean = tourPlanList.get(position);
		try {
			// TourPlanForDate is a server date of the plan's month, shown as e.g. "March, 2024".
			holder.tvDate.setText(new SimpleDateFormat("MMMM, yyyy")
					.format(Constants.SERVER_DATE_FORMAT.parse(bean.getTourPlanForDate())));
		} catch (Exception e) {
			e.printStackTrace();
			// A date that does not parse leaves the cell blank, so a recycled row never keeps
			// another plan's month.
			holder.tvDate.setText("");
		}
		// Both branches set text and colour, because a recycled row may still carry the other
		// status's colour.
		if (!bean.getIsApproved()) {
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");
		} else {
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}
		holder.tvName.setText(bean.getFieldForceName());
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatus;
	}

	@Override
	public Filter getFilter() {
		// Created on first use and then reused, so every call returns the same filter bound to
		// this adapter.
		if (tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}
		return tourPlanListFilter;
	}

	/**
	 * Case-insensitive substring match on field force name, run against the full list.
	 */
	public class TourPlanListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// An empty query gives back the full list object itself, not a copy.
			if (constraint == null || constraint.length() == 0) {
				results.values = fullTourPlanList;
				results.count = fullTourPlanList.size();
			} else {
				List<MonthlyFFTourPlanBean> nTourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
				for (MonthlyFFTourPlanBean p : fullTourPlanList) {
					// The match ignores case by upper-casing both sides; for example "ab" matches
					// "XABY". Plans with a null name are skipped while a query is set.
					if (p.getFieldForceName() != null
							&& p.getFieldForceName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						nTourPlanList.add(p);
					}
				}
				results.values = nTourPlanList;
				results.count = nTourPlanList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// An empty result empties the list, so no stale row stays on screen.
			tourPlanList = (List<MonthlyFFTourPlanBean>) results.values;
			// Makes the list view call getCount and getView again against the new shown list.
			notifyDataSetChanged();
		}
	}
}
