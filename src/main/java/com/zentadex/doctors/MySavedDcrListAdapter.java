/*
 * Shows saved doctor call records in a list and narrows them by doctor name. The constructor gives
 * the same list to ArrayAdapter and to both list fields. The filter searches fullAppointmentList,
 * and publishResults replaces appointmentList, which getCount, getItem and getView read. Each row
 * shows the doctor's name and degree, plus the creation date converted from the server date format
 * to the client format.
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

public class MySavedDcrListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements Filterable {
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	/**
	 * The filter always searches this list, while appointmentList holds what is on screen: either
	 * this same list or a filtered copy.
	 */
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private DoctorCallListFilter prescriptionlistFilter;
	private Context context;
	/**
	 * There is a single holder field, and every getView call reassigns it before use.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;

	public MySavedDcrListAdapter(Context context,List<DoctorAppoinmentDetails> appointmentList) {
		super(context, R.layout.prescription_list,appointmentList);
		this.fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
		this.context = context;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return appointmentList.size();
	}

	@Override
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. The holder stored as the
		// view's tag spares three findViewById calls each time a row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView
					.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		
		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());

		// If the created date cannot be parsed, the stack trace is printed and the date view's
		// text is left unchanged.
		try {
			Date d = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(
					position).getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(d);
			holder.tvDate.setText(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		
		// The filter is built once, on the first request, and reused for every later filter call.
		if(prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();
		
		return prescriptionlistFilter;
	}


	public class DoctorCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults results = new FilterResults();
			// A null or empty query restores the full list.
			if(constraint == null || constraint.length() == 0){
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			}else{
				List<DoctorAppoinmentDetails> filteredList = new ArrayList<DoctorAppoinmentDetails>();
				for(DoctorAppoinmentDetails details: fullAppointmentList){
					// Matches a case-insensitive substring of the doctor name only. For example,
					// the query "rah" becomes "RAH", and "Dr. Rahman" becomes "DR. RAHMAN", which
					// contains it, so that record is kept.
					if(details.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase())){
						filteredList.add(details);
					}
				}
				
				results.values = filteredList;
				results.count = filteredList.size();
			}
			
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			
			// The filtered result replaces only this field, not ArrayAdapter's own storage.
			// Because getCount, getItem and getView read this field, the new rows appear after
			// notifyDataSetChanged.
			appointmentList = (List<DoctorAppoinmentDetails>)results.values;
			notifyDataSetChanged();
			
		}
		
	}
	
	static class ViewHolder {
		TextView tvDate;
		TextView tvName;
		TextView tvDegree;
	}
}
