/*
 * Shows tour plan rows with field-force name, month and year, and approval status, and filters
 * them by name. The constructor points both the full and the visible list at the caller's list.
 * The filter builds a new visible list from the full one, and the count, item and view methods all
 * read the visible list. Row views are recycled through a ViewHolder stored as each view's tag.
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
import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorVisitTourPlanListAdapter extends
		ArrayAdapter<MonthlyFFDoctorVisitPlanBean> implements Filterable {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Rows currently shown; each filter result replaces this list, while the full list stays as
	 * the filter's source.
	 */
	private List<MonthlyFFDoctorVisitPlanBean> tourPlanList = new ArrayList<MonthlyFFDoctorVisitPlanBean>();
	private List<MonthlyFFDoctorVisitPlanBean> fullTourPlanList = new ArrayList<MonthlyFFDoctorVisitPlanBean>();
	private TourPlanListFilter tourPlanListFilter;
	/**
	 * Holder of the row being bound; getView reassigns it on every call, so it has meaning only
	 * within that call.
	 */
	private ViewHolder holder;

	public DoctorVisitTourPlanListAdapter(Context context,
			List<MonthlyFFDoctorVisitPlanBean> list) {
		super(context, R.layout.tour_plan_list, list);
		this.fullTourPlanList = list;
		this.tourPlanList = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Null only if a filter published a null result; reports no rows rather than failing.
		if (tourPlanList == null)
			return 0;
		return tourPlanList.size();
	}

	@Override
	public MonthlyFFDoctorVisitPlanBean getItem(int position) {
		return tourPlanList == null ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its three views are looked up once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tour_plan_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.status_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		try {
			// Day 1 first, so a 31st cannot roll a 30-day month into the next month's name; the
			// month is 1-12, as requested.
			Calendar calendar = java.util.Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			// The bean's month is 1-12 and Calendar's is zero-based, so month 3 sets
			// Calendar.MARCH (2).
			calendar.set(Calendar.MONTH, tourPlanList.get(position)
					.getScheduledForMonth() - 1);
			calendar.set(Calendar.YEAR, tourPlanList.get(position)
					.getScheduledForYear());

			// Locale.US keeps English month names whatever the device language, e.g. month 1 gives
			// "January".
			String month_name = String.format(Locale.US, "%tB", calendar);

			// Shown as the month name, a comma and the year, e.g. month 3 gives "March, " followed
			// by the year.
			holder.tvDate.setText(month_name + ", "
					+ tourPlanList.get(position).getScheduledForYear());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both branches set text and colour, so a recycled row never keeps the previous row's
		// status.
		if (!tourPlanList.get(position).getIsApproved()) {
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");
		} else {
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}

		holder.tvName.setText(tourPlanList.get(position).getFieldForceName());

		return convertView;
	}

	static class ViewHolder {

		TextView tvName;
		TextView tvDate;
		TextView tvStatus;
	}

	@Override
	public Filter getFilter() {
		// Created once and reused, so repeated calls from the search box share one filter.
		if (tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}

		return tourPlanListFilter;
	}

	public class TourPlanListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Filter runs this off the UI thread; a null or empty constraint returns the full list
			// object itself.
			FilterResults results = new FilterResults();

			// We implement here the filter logic
			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				results.values = fullTourPlanList;
				results.count = fullTourPlanList.size();
			} else {
				// We perform filtering operation
				List<MonthlyFFDoctorVisitPlanBean> nTourPlanList = new ArrayList<MonthlyFFDoctorVisitPlanBean>();

				// Match on field force name, case-insensitive
				for (MonthlyFFDoctorVisitPlanBean p : fullTourPlanList) {
					// Both sides are upper-cased, so "abc" matches a name such as "xAbCy".
					if (p.getFieldForceName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						nTourPlanList.add(p); // adding tour plan
					}
				}

				results.values = nTourPlanList;
				results.count = nTourPlanList.size();

			}

			return results;
		}

		/**
		 * Runs on the UI thread and swaps only the visible list, so clearing the search brings
		 * every row back from fullTourPlanList.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// An empty result empties the list, so no stale row stays on screen.
			tourPlanList = (List<MonthlyFFDoctorVisitPlanBean>) results.values;
			notifyDataSetChanged();

		}
	}
}
