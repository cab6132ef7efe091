/*
 * Adapts a list of doctor summary beans to rows with name, degree, office address and a circular
 * profile photo, searchable through a name-or-code filter. Two list fields start as the same list.
 * fullDoctorListInfo is the fixed source for filtering. doctorListInfo is the visible list that
 * getCount, getItem, getView and the add button read, and publishResults replaces it after each
 * filter pass. A row's add icon opens AppointmentDetailsActivity for that row's doctor, and the
 * isOnlySelected constructor hides that icon.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DoctorsListAdapter extends ArrayAdapter<DoctorSmallBean> implements Filterable {

    private Context context;
    /**
     * Visible rows; starts as the constructor list and is replaced by each filter result.
     */
    private List<DoctorSmallBean> doctorListInfo = new ArrayList<DoctorSmallBean>();
    /**
     * Unfiltered source that the filter searches, and restores when the query is empty.
     */
    private List<DoctorSmallBean> fullDoctorListInfo = new ArrayList<DoctorSmallBean>();
    private LayoutInflater inflater;
    private DoctorsListFilter doctorslistFilter;
    /**
     * Holder for the row currently being bound; reassigned on each getView call.
     */
    private ViewHolder holder;
    private boolean isOnlySelected;


    static class ViewHolder {
        TextView tvDoctorName;
        TextView tvStatus;
        TextView tvAddress;
        TextView tvDoctorDegree;
        ImageView ivAddAppointment;
        ImageView ivDoctorPhoto;

    }
    public DoctorsListAdapter(Context context,List<DoctorSmallBean> doctorListInfo){
        // The superclass gets the same list object, but counts and items come from doctorListInfo
        // through the overrides below.
        super(context, R.layout.doctors_list, doctorListInfo);
        this.fullDoctorListInfo = doctorListInfo;
        this.doctorListInfo = doctorListInfo;
        this.context = context;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public DoctorsListAdapter(Context context,List<DoctorSmallBean> doctorListInfo,boolean isOnlySelected){
        this(context,doctorListInfo);
        this.isOnlySelected = isOnlySelected;
    }

    @Override
    public int getCount() {
        return doctorListInfo.size();
    }

    @Override
    public DoctorSmallBean getItem(int position) {
        return doctorListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current visible list, so they change whenever filtering changes
        // that list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its views cached in a tag holder; a recycled row reuses that
        // holder instead of looking the views up again.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.doctors_list, null);
            holder = new ViewHolder();
            holder.tvDoctorName=(TextView) convertView.findViewById(R.id.doctor_name_tv);
            holder.tvAddress =(TextView) convertView.findViewById(R.id.address_tv);
            holder.ivDoctorPhoto =(ImageView) convertView.findViewById(R.id.iv_captured_image);
            holder.tvStatus =(TextView) convertView.findViewById(R.id.status_tv);
            holder.tvDoctorDegree =(TextView) convertView.findViewById(R.id.degree_tv);
            holder.ivAddAppointment =(ImageView) convertView.findViewById(R.id.btn_add_dcr);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolder)convertView.getTag();
        }



        holder.tvAddress.setText(doctorListInfo.get(position).getOfficeAddress());
        holder.tvDoctorDegree.setText(doctorListInfo.get(position).getDegree());
        holder.tvDoctorName.setText(doctorListInfo.get(position).getName());

        // Image load errors are logged and the row falls back to the default icon. The placeholder
        // and error drawables keep a default icon in the row.
        try {
            Picasso.with(context).load(doctorListInfo.get(position).getProfileImageUrl())
                    .placeholder(context.getResources().getDrawable(R.drawable.doctor_icon))
                    .error(context.getResources().getDrawable(R.drawable.doctor_icon))
                    .transform(new CircleTransform())
                    .into(holder.ivDoctorPhoto);

        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivDoctorPhoto);
            holder.ivDoctorPhoto.setImageResource(R.drawable.doctor_icon);
        }

        if(isOnlySelected){
            holder.ivAddAppointment.setVisibility(View.GONE);
        }

        // The listener is reset on every bind, so a recycled row opens the doctor at its current
        // position, not the one it first showed.
        holder.ivAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppointmentDetailsActivity(position);
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused for later queries.
        if(doctorslistFilter == null){
            doctorslistFilter = new DoctorsListFilter();
        }
        return doctorslistFilter;
    }

    public class DoctorsListFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length()!=0) {
                List<DoctorSmallBean> temp = new ArrayList<>();
                // Match by name (case-insensitive) or exact doctor code
                for(DoctorSmallBean item:fullDoctorListInfo){
                    // For example, query "ra" matches name "Rahman" because both sides are
                    // upper-cased, while the code must equal the query exactly, case included.
                    if(item.getName().toUpperCase().contains(constraint.toString().toUpperCase())
                            || item.getCode().equals(constraint.toString())){
                        temp.add(item);
                    }
                }

                results.values = temp;
                results.count = temp.size();

            }

            else {
                // A null or empty query restores the whole source list.
                results.values = fullDoctorListInfo;
                results.count = fullDoctorListInfo.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches the list is shown empty.
            doctorListInfo = (List<DoctorSmallBean>) results.values;
            notifyDataSetChanged();
        }
    }

    private void startAppointmentDetailsActivity(int position) {
        // Reads the visible list, so the position matches the filtered row that was tapped.
        DoctorSmallBean doctorBean = doctorListInfo.get(position);
        DoctorAppoinmentDetails appoinmentDetails = new DoctorAppoinmentDetails();
        appoinmentDetails.setDoctorId(doctorBean.getDoctorId());
        appoinmentDetails.setDoctorName(doctorBean.getName());
        appoinmentDetails.setDoctorDegree(doctorBean.getDegree());
        Intent intent = new Intent();
        // The new activity receives only the doctor's id, name and degree, under the
        // APPOINTMENT_DETAILS key.
        intent.putExtra("APPOINTMENT_DETAILS",appoinmentDetails);
        intent.setClass(context,AppointmentDetailsActivity.class);
        context.startActivity(intent);
    }
}
