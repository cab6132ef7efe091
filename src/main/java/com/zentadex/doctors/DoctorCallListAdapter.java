/*
 * Array adapter that shows doctor appointment rows (doctor name, degree and a reformatted created
 * date) and narrows them by a case-insensitive substring match on the doctor name. The constructor
 * points both the full list and the displayed list at the list it is given. The inner filter
 * builds matches from the full list, and publishResults swaps only the displayed list and calls
 * notifyDataSetChanged. getCount, getItem and getView then read that displayed list, so the full
 * list stays the source for every later search.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorCallListAdapter extends ArrayAdapter<DoctorAppoinmentDetails>
		implements Filterable {
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private DoctorCallListFilter prescriptionlistFilter;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Context context;

	public DoctorCallListAdapter(Context context,
			List<DoctorAppoinmentDetails> prescriptionList) {
		super(context, R.layout.prescription_list, prescriptionList);
		// Both fields refer to the same passed list, so until a filter publishes results the
		// displayed list and the full list are one object.
		fullAppointmentList = prescriptionList;
		appointmentList = prescriptionList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count comes from the displayed list rather than the superclass storage, so after
		// filtering the list view sees only the matches.
		return appointmentList.size();
	}

	@Override
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the current displayed list, so the same appointment can get a
		// different id after the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView
					.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);

			// Storing the holder as the view's tag lets recycled rows skip the findViewById
			// lookups in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());
		try {
			// The server-format string is parsed to a Date and re-rendered in client format. If
			// parsing fails, the stack trace is printed and the date view is not set in this call.
			Date parsedDate = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String formattedDate = Constants.CLIENT_DATE_FORMAT.format(parsedDate);
			holder.tvDate.setText(formattedDate);
		} catch (ParseException e) {
			e.printStackTrace();

		}
				return convertView;
	}

	public class DoctorCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// A null or empty constraint restores the full list. Otherwise both sides are
			// upper-cased, so "ra" matches a name like "Dr. Rahman".
			if ((constraint != null) && (constraint.length() != 0)) {
				List<DoctorAppoinmentDetails> tempList = new ArrayList<DoctorAppoinmentDetails>();

				for (DoctorAppoinmentDetails appBean : fullAppointmentList) {
					if (appBean.getDoctorName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						tempList.add(appBean);
					}
				}

				filterResults.values = tempList;
				filterResults.count = tempList.size();
			} else {
				filterResults.values = fullAppointmentList;
				filterResults.count = fullAppointmentList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The displayed list is replaced by the filter's result list, or by the full list
			// itself when the constraint was empty.
			appointmentList = (List<DoctorAppoinmentDetails>) results.values;
			notifyDataSetChanged();
		}
	}

	@Override
	public Filter getFilter() {
		// The filter is created on first request and reused afterwards.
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

}
