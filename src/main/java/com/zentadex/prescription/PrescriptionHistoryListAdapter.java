/*
 * Shows one row per PrescriptionCountBean (name, designation and prescription count) and lets the
 * rows be narrowed by a name search. It holds two lists: the full list, which is the source for
 * every search, and the displayed list, which getCount, getItem and getView read. Both start as
 * the same list passed to the constructor. A search runs PrescriptionListFilter, whose
 * publishResults replaces the displayed list and refreshes the view. The filter is created on
 * first request and reused after that.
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
import com.zentadex.response.beans.PrescriptionCountBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListAdapter extends ArrayAdapter<PrescriptionCountBean> implements Filterable{
	
	private Context context;
	/**
	 * List the view reads from; publishResults replaces it with each search result.
	 */
	private List<PrescriptionCountBean> surveyInfoList = new ArrayList<PrescriptionCountBean>();
	/**
	 * Source of every search; the adapter never reassigns it after construction.
	 */
	private List<PrescriptionCountBean> fullSurveyInfoList = new ArrayList<PrescriptionCountBean>();
	private LayoutInflater inflater;
	private PrescriptionListFilter prescriptionlistFilter;
	
	/**
	 * Holder shared between getView calls; it is only meaningful within the call that set it.
	 */
	private ViewHolder holder;
	
	public PrescriptionHistoryListAdapter(Context context, List<PrescriptionCountBean> fullSurveyInfoList) {
		super(context, R.layout.prescription_history_list, fullSurveyInfoList);
		this.fullSurveyInfoList = fullSurveyInfoList;
		// Both fields point to the same list, so the adapter shows everything until a filter
		// publishes.
		this.surveyInfoList = fullSurveyInfoList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
	}
	
	@Override
	public int getCount(){
		int count = 0;
		// If the displayed list is null, the exception is logged and the count stays 0, so the
		// list shows empty.
		try{
			count = surveyInfoList.size();
		}catch(Exception ex){
			ex.printStackTrace();
		}
        return count;
    }

	@Override
	public PrescriptionCountBean getItem(int position) {
		return surveyInfoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the position in the current filtered list, so the same id can point to a
		// different bean after a search.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are inflated once and their views cached in the tag; recycled rows reuse the holder
		// instead of looking the views up again.
		if (convertView == null) {
			convertView = inflater.inflate(	R.layout.prescription_history_list, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvName.setText(surveyInfoList.get(position).getName());
		holder.tvDegree.setText(surveyInfoList.get(position).getDesignation());
		holder.tvDate.setText("Count: " + surveyInfoList.get(position).getPrescriptionCount());
		
		return convertView;
	}
	
	public class PrescriptionListFilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults filterResults = new FilterResults();
			 // A null or empty search returns the full list, which restores the unfiltered view.
			 if (constraint != null && constraint.length() != 0)
		     {
				 List<PrescriptionCountBean> filterList = new ArrayList<PrescriptionCountBean>();
				 	for (PrescriptionCountBean surveyInfo : fullSurveyInfoList) {
		                // Case-insensitive substring match on the name; for example "ali" matches
		                // "Dr. ALIM" because both sides are upper-cased first.
		                if (surveyInfo.getName().toUpperCase().contains(constraint.toString().toUpperCase())){
		                	filterList.add(surveyInfo);
		                }
		            }
		            filterResults.values = filterList;
		            filterResults.count = filterList.size();
		     }
		     else{
		    	 filterResults.values = fullSurveyInfoList;
		    	 filterResults.count = fullSurveyInfoList.size();
		     }
		     return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			 // Swaps in the result list (the filtered copy or the full list) and redraws.
			 surveyInfoList = (List<PrescriptionCountBean>) results.values;
			 notifyDataSetChanged();
		}
	}
	
	@Override
	public Filter getFilter() {
		// Lazily created so that every getFilter call shares one filter.
		if (prescriptionlistFilter == null)
	    	prescriptionlistFilter = new PrescriptionListFilter();
		return prescriptionlistFilter;
	}
	
	static class ViewHolder{
		TextView tvName, tvDegree, tvDate;
	}
	
}
