/*
 * Adapts doctor visit records to history rows showing doctor, field force name, visit status, date
 * and approval state, and filters them by doctor name. It keeps two lists: the full one given at
 * construction and the shown one. getCount, getItem and getView read the shown list, and the
 * filter replaces it. With a DcrItemSelectedListener supplied, pending rows also get a check box
 * whose clicks report the row position and its new checked state.
 */
package com.zentadex.doctors;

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
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorCallHistoryListAdapter extends ArrayAdapter<DoctorVisitBeanMobile> implements Filterable{
  /**
   * The shown rows; this starts as the same list object as fullAppointmentList and is replaced by
   * each filter result.
   */
  private List<DoctorVisitBeanMobile> appointmentList = new ArrayList<DoctorVisitBeanMobile>();
  private List<DoctorVisitBeanMobile> fullAppointmentList = new ArrayList<DoctorVisitBeanMobile>();
  private LayoutInflater inflater;
  private Context context;
  private DoctorCallListFilter prescriptionlistFilter;
  /**
   * The holder of the row bound most recently; getView sets it before every use.
   */
  private ViewHolder holder;
  private DcrItemSelectedListener selectedListener;
  
  public DoctorCallHistoryListAdapter(Context context,  List<DoctorVisitBeanMobile> appointmentList) {
    // The list is also handed to ArrayAdapter, but the row count and items come from the fields
    // below, not from the superclass.
    super(context, R.layout.prescription_list, appointmentList);
    this.fullAppointmentList = appointmentList;
    this.appointmentList = appointmentList;
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /** The same list with a check box on each pending row, whose ticks reach the given listener. */
  public DoctorCallHistoryListAdapter(Context context, List<DoctorVisitBeanMobile> appointmentList, DcrItemSelectedListener selectedListener) {
    this(context, appointmentList);
    this.selectedListener = selectedListener;
  }
  
  @Override
  public int getCount() {
    return appointmentList.size();
  }
  
  @Override
  public DoctorVisitBeanMobile getItem(int position) {
    return appointmentList.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    // The ID is just the position in the shown list, so it changes when the filter changes.
    return position;
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // New rows are inflated and their views stored in a tag; recycled rows reuse that tag, so
    // findViewById runs once per row view.
    if(view==null){
      view = inflater.inflate(R.layout.dcr_history_list, null);
      holder = new ViewHolder();
      holder.tvName = (TextView) view.findViewById(R.id.name_tv);
      holder.tvVisitedBy = (TextView) view.findViewById(R.id.visited_by_tv);
      holder.tvDegree = (TextView) view.findViewById(R.id.degree_tv);
      holder.tvDate = (TextView) view.findViewById(R.id.date_tv);
      holder.tvApproveStatus = (TextView) view.findViewById(R.id.approve_status_tv);
      holder.cbSelected = (CheckBox) view.findViewById(R.id.select_cb);
      view.setTag(holder);  
    } else {
      holder = (ViewHolder) view.getTag();
    }
    holder.tvName.setText(appointmentList.get(position).getDoctorName());
    holder.tvVisitedBy.setText(appointmentList.get(position).getFieldForceName());
    holder.tvDegree.setText(appointmentList.get(position).getVisitStatus());
    Date appDate=null;
    try {
      // The server-format date string is reformatted for display; a null or unparseable value
      // leaves the date blank.
      appDate = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getVisitDate());
      String dateStr = Constants.CLIENT_DATE_FORMAT.format(appDate);
      holder.tvDate.setText(dateStr);
    }catch (Exception e){
      holder.tvDate.setText("");
      e.printStackTrace();
    }
    String approve_status_title = "";
    
    // true shows Approved and false shows Cancelled, each in its own color; null means pending and
    // shows Not process yet.
    if (appointmentList.get(position).getIsApproved() != null){
      approve_status_title = appointmentList.get(position).getIsApproved()  ? "Approved" : "Cancelled";
      holder.tvApproveStatus.setText(approve_status_title);
      holder.tvApproveStatus.setTextColor(appointmentList.get(position).getIsApproved() ? 
          context.getResources().getColor(R.color.approve_color) 
          : context.getResources().getColor(R.color.cancel_color));
    }else{
      approve_status_title = "Not process yet";
      holder.tvApproveStatus.setText(approve_status_title);
      holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
    }
    // The check box is shown only when a listener exists and the visit is pending, so the click
    // handler below cannot be reached with a null listener.
    holder.cbSelected.setVisibility(selectedListener != null && appointmentList.get(position).getIsApproved() == null ? View.VISIBLE : View.GONE);
    // A click listener, not a checked-change one, is used so that this programmatic setChecked on
    // recycled rows does not notify the listener.
    holder.cbSelected.setChecked(appointmentList.get(position).isSelected());
    holder.cbSelected.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is in the shown list, which may be filtered.
        selectedListener.dcrItemSelected(position, ((CheckBox) v).isChecked());
      }
    });
    return  view;
  }
  
  @Override
  public Filter getFilter() {
    if (prescriptionlistFilter == null)
      prescriptionlistFilter = new DoctorCallListFilter();

    return prescriptionlistFilter;
  }

  
  public class DoctorCallListFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence searchText) {

      FilterResults results = new FilterResults();
      // Matching is a case-insensitive substring test on the doctor name, always run over the full
      // list: the text abc keeps a row named xABCy. Null or empty text restores the full list.
      if ((searchText != null) && (searchText.length() != 0)) {

        List<DoctorVisitBeanMobile> filterList = new ArrayList<DoctorVisitBeanMobile>();
              
        for (DoctorVisitBeanMobile appointment : fullAppointmentList) {
          if (appointment.getDoctorName().toUpperCase().contains(searchText.toString().toUpperCase())) {
            filterList.add(appointment);
          }
        }
        results.values = filterList;
        results.count = filterList.size();
      } else {
        results.values = fullAppointmentList;
        results.count = fullAppointmentList.size();
      }
      return results;

    }
    
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Swapping in the new list and notifying redraws the rows from it.
      appointmentList = (List<DoctorVisitBeanMobile>) results.values;
      notifyDataSetChanged();
    }
  }
  static class ViewHolder {
    TextView tvName;
    TextView tvDegree;
    TextView tvDate;
    TextView tvApproveStatus;
    TextView tvVisitedBy;
    CheckBox cbSelected;
  }
}
