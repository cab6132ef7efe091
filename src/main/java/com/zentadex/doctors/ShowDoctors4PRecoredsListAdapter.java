/*
 * Shows a ranked list of companies, each row with its 1-based rank, the company name and the value
 * at the same index. No items are stored in ArrayAdapter itself. Instead, setDoctors4PInfo swaps
 * in two parallel lists and triggers a redraw, and getCount follows the length of the name list.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.P4DoctorVisitBean;

import java.util.ArrayList;

public class ShowDoctors4PRecoredsListAdapter extends ArrayAdapter<P4DoctorVisitBean> {
	private ArrayList<String>companyList;
	/**
	 * Matched to companyList by index. It may be null or shorter than companyList.
	 */
	private ArrayList<Double>companyInfo;
	private Context context;
	private ViewHolder holder;
	private LayoutInflater inflater;

	public ShowDoctors4PRecoredsListAdapter(Context context) {
		// No items are passed to ArrayAdapter, because the rows come from the two list fields.
		super(context, R.layout.mpo_dcr_list);
		this.context = context;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	
	public void setDoctors4PInfo(ArrayList<String> companyList
			, ArrayList<Double>companyInfo){
		
		// Both lists are stored by reference, not copied.
		this.companyList = companyList;
		this.companyInfo = companyInfo;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list has zero rows until setDoctors4PInfo supplies a company list.
		if(companyList!=null){
			return companyList.size();
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when nothing can be reused. The holder stored in the tag spares
		// the three lookups each time a row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.doctors_4p_info_list_item, null);

			holder = new ViewHolder();
			holder.tvCompanyName = (TextView) convertView
					.findViewById(R.id.company_name_tv);
			holder.tvCompanyPosition = (TextView)convertView.findViewById(R.id.company_position_tv);
			holder.tv4PInfo = (TextView) convertView
					.findViewById(R.id.company_info_tv);
			
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		
		// Ranks count from 1. Appending "" stops the int from being read as a resource id.
		holder.tvCompanyPosition.setText(""+(position+1));
		holder.tvCompanyName.setText(companyList.get(position));
		
		// The value is set only when one exists for this position. Otherwise the row shows a
		// blank value.
		holder.tv4PInfo.setText("");
		if(companyInfo!=null){
			if(companyInfo.size()>position){
				holder.tv4PInfo.setText(""+companyInfo.get(position));
				
			}
		}
		
		return convertView;
	}

	
	static class ViewHolder {
		TextView tvCompanyPosition;
		TextView tvCompanyName;
		TextView tv4PInfo;
		
	}}
