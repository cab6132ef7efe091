/*
 * Backs the visit history list with two views of the same data: the full list given to the
 * constructor and the list currently shown, which the filter replaces. getCount, getItem and
 * getItemId read the shown list, so positions refer to visible rows, and getView fills recycled
 * rows through a holder. The filter matches the search text against doctor names and publishes its
 * result by swapping the shown list and refreshing the view.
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
import com.zentadex.response.beans.RxVisitBean;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RxVisitHistoryListAdapter extends ArrayAdapter<RxVisitBean> implements Filterable {
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, either to a new holder or to the one tagged on a recycled
     * row, so it carries no state between rows.
     */
    private ViewHolder holder;
    private List<RxVisitBean> appointmentList = new ArrayList<>();
    /**
     * The unfiltered source; filtering reads it but never changes it.
     */
    private List<RxVisitBean> fullAppointmentList = new ArrayList<>();
    private DoctorCallListFilter prescriptionlistFilter;
    private Context context;

    static class ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvCreatedBy;
        TextView tvCreatedOn;
    }

    public RxVisitHistoryListAdapter(Context context, List<RxVisitBean> prescriptionList) {
        super(context, R.layout.prescription_list, prescriptionList);
        // Both fields start as the same list object the activity passed in, so the whole list is
        // shown until a filter publishes a separate one.
        this.fullAppointmentList = prescriptionList;
        this.appointmentList = prescriptionList;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return appointmentList.size();
    }

    @Override
    public RxVisitBean getItem(int position) {
        return appointmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the shown list, so the same visit gets a different id when the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // A row is inflated only when no recycled view is offered; its holder is stored as the
            // tag so later reuse skips the findViewById lookups.
            rowView = inflater.inflate(R.layout.rx_visit_history_list, null);

            holder = new ViewHolder();
            holder.tvName = rowView.findViewById(R.id.doctor_name_tv);

            holder.tvCode = rowView.findViewById(R.id.doctor_code_tv);

            holder.tvCreatedBy = rowView.findViewById(R.id.created_by_tv);

            holder.tvCreatedOn = rowView.findViewById(R.id.created_on_tv);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Null names and codes clear the text a recycled row had before, so a row never shows another
        // visit's doctor.
        if (appointmentList.get(position).getDoctorName() != null) {
            holder.tvName.setText("Doctor Name: " + appointmentList.get(position).getDoctorName());
        } else {
            holder.tvName.setText("Doctor Name: ");
        }

        if (appointmentList.get(position).getDoctorCode() != null) {
            holder.tvCode.setText("Doctor Code: " + appointmentList.get(position).getDoctorCode());
        } else {
            holder.tvCode.setText("Doctor Code: ");
        }

        holder.tvCreatedBy.setText("Created by: " + appointmentList.get(position).getCreatedByName());

        try {
            // Reformats the timestamp from the server pattern to the client pattern; any failure,
            // including a null or differently formatted createdOn, lands in the catch and leaves
            // the label without a date.
            Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedOn());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);
            holder.tvCreatedOn.setText("Created on: " + dateStr);
        } catch (Exception e) {
            holder.tvCreatedOn.setText("Created on: ");
            e.printStackTrace();
        }

        return rowView;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every search goes through the same Filter instance.
        if (prescriptionlistFilter == null) {
            prescriptionlistFilter = new DoctorCallListFilter();
        }
        return prescriptionlistFilter;
    }

    public class DoctorCallListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty text returns the full list, which is how clearing the search box
            // restores every row.
            if (constraint != null && constraint.length() != 0) {
                ArrayList<RxVisitBean> tempList = new ArrayList<>();
                // keep visits whose doctor name contains the search text, ignoring case
                for (RxVisitBean user : fullAppointmentList) {
                    // Visits with a null doctor name never match. Example: the text "an" is
                    // compared as "AN" against each upper-cased name, so any name holding those
                    // two letters in a row is kept.
                    if (user.getDoctorName() != null
                            && user.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        tempList.add(user);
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
            // The result becomes the shown list, and notifyDataSetChanged makes the ListView
            // re-read getCount and getItem.
            appointmentList = (List<RxVisitBean>) results.values;
            notifyDataSetChanged();
        }
    }

}
