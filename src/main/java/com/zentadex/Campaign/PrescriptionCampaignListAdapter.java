/*
 * Fills one row view per PrescriptionCampaignBean in the list it is given, reusing row views the
 * list recycles.
 */
package com.zentadex.Campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.List;

/**
 * Rows of the prescription campaign list: campaign name, its display text and the product.
 */
public class PrescriptionCampaignListAdapter extends ArrayAdapter<PrescriptionCampaignBean> {

	public PrescriptionCampaignListAdapter(Context context, List<PrescriptionCampaignBean> campaignList) {
		super(context, R.layout.prescription_list, campaignList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout, so the layout is inflated only when no view is
		// passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.prescription_list, parent, false);
		}
		// Every call sets all three text views, so a reused row never keeps text from its previous
		// item. The date_tv view shows the product name.
		PrescriptionCampaignBean campaign = getItem(position);
		((TextView) convertView.findViewById(R.id.name_tv)).setText(campaign.getCampaignName());
		((TextView) convertView.findViewById(R.id.degree_tv)).setText(campaign.getCampaignDisplayText());
		((TextView) convertView.findViewById(R.id.date_tv)).setText(campaign.getProductName());
		// The same view comes back whether it was reused or newly inflated.
		return convertView;
	}
}
