/*
 * Lists the prescription campaigns stored locally, read through PrescriptionCampaignDao, and opens
 * PrescriptionCampaignDetailsActivity for the tapped entry, passing its campaign id under
 * "PrescriptionCampaignId".
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentadex.Campaign.PrescriptionCampaignListAdapter;
import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.PrescriptionCampaignDao;
import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.List;

public class PrescriptionCampaignListActivity extends BizMotionActionBarActivity{

    ListView lv_prescriptionCampaign_main;

    /**
     * Kept as a field so the click listener can map a tapped position back to its bean.
     */
    List<PrescriptionCampaignBean> campaignBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_campaign_list);
        setTitle("Prescription Campaigns");

        lv_prescriptionCampaign_main = (ListView) findViewById(R.id.lv_prescriptionCampaign_main);

        PrescriptionCampaignDao prescriptionCampaignDao = new PrescriptionCampaignDao(getApplicationContext());
        List<PrescriptionCampaignBean> prescriptionCampaignBeanList = prescriptionCampaignDao.getCampignList();
        campaignBeanList = prescriptionCampaignBeanList;

        // With a null or empty list, no adapter or click listener is set, so the screen shows an
        // empty list.
        if(prescriptionCampaignBeanList != null && prescriptionCampaignBeanList.size() > 0){
            PrescriptionCampaignListAdapter prescriptionCampaignListAdapter = new PrescriptionCampaignListAdapter(PrescriptionCampaignListActivity.this, prescriptionCampaignBeanList);
            lv_prescriptionCampaign_main.setAdapter(prescriptionCampaignListAdapter);
            lv_prescriptionCampaign_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent prescriptionCampaignIntent = new Intent(PrescriptionCampaignListActivity.this, PrescriptionCampaignDetailsActivity.class);
                    // The adapter was built from this same list, so the position indexes it
                    // directly.
                    prescriptionCampaignIntent.putExtra("PrescriptionCampaignId", campaignBeanList.get(position).getPrescriptionCampaignId());
                    startActivity(prescriptionCampaignIntent);
                }
            });
        }
    }
}
