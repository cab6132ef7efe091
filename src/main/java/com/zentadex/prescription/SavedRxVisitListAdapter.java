/*
 * Displays saved Rx visits as doctor name, degree and a reformatted modification date, with a
 * search by doctor name. The adapter holds the full list passed in and a displayed list that
 * starts as the same list. The lazily built filter derives a matching subset from the full list,
 * and publishResults replaces the displayed list and refreshes, so getCount, getItem and getView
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
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.RxVisitDetails;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavedRxVisitListAdapter extends ArrayAdapter<RxVisitDetails>
		implements Filterable {

	/**
	 * Rows currently shown; publishResults replaces this reference rather than editing the list.
	 */
	private List<RxVisitDetails> appointmentList = new ArrayList<RxVisitDetails>();
	/**
	 * Each search starts from this list, so widening or clearing the query restores rows that an
	 * earlier query removed.
	 */
	private List<RxVisitDetails> fullAppointmentList = new ArrayList<RxVisitDetails>();
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private DoctorCallListFilter prescriptionlistFilter;

	public SavedRxVisitListAdapter(Context context,
			List<RxVisitDetails> appointmentList) {
		super(context, R.layout.prescription_list, appointmentList);
		this.fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts the filtered list instead of ArrayAdapter's own copy, so the row count follows
		// the search.
		return appointmentList.size();
	}

	@Override
	public RxVisitDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and given a ViewHolder tag; recycled rows reuse the tagged
		// holder and skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView
					.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position)
				.getDoctorDegree());

		// The stored date is parsed with the server format and printed with the client format; any
		// failure, such as an unparsable or null value, blanks the field, which also clears the
		// date left over from this view's previous row.
		try {
			Date serverDate = Constants.SERVER_DATE_FORMAT
					.parse(appointmentList.get(position).getModifiedDate());
			String clientDate = Constants.CLIENT_DATE_FORMAT.format(serverDate);
			holder.tvDate.setText(clientDate);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Built on first use and reused afterwards, so every caller shares one filter per adapter.
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}
		return prescriptionlistFilter;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}

	public class DoctorCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			// A null or empty query returns the full list itself, which brings every row back.
			if (constraint != null && constraint.length() != 0) {
				ArrayList<RxVisitDetails> tempList = new ArrayList<RxVisitDetails>();
				// Case-insensitive match of the query against doctor names
				for (RxVisitDetails obj : fullAppointmentList) {
					String name = obj.getDoctorName();

					// Both sides are upper-cased, so the query "dr" matches doctor names
					// containing "DR", "Dr" or "dr" anywhere.
					if (name.toUpperCase().contains(
							constraint.toString().toUpperCase())) {
						tempList.add(obj);
					}
				}

				result.values = tempList;
				result.count = tempList.size();

			} else {
				result.values = fullAppointmentList;
				result.count = fullAppointmentList.size();
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Filter calls this on the UI thread after running performFiltering off it, so the
			// displayed list changes on the thread that draws the rows.
			appointmentList = (List<RxVisitDetails>) results.values;
			notifyDataSetChanged();

		}
	}

}
