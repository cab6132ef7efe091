/*
 * Shows the prescription menu and sends each button to another screen through an explicit Intent.
 * onCreate wires the five fixed buttons. populateUI then hides or shows the MPO pending and MPO
 * history rows based on the stored user role, and appends one button per campaign read from
 * PrescriptionCampaignDao. The three history buttons all open PrescriptionHistoryListActivity and
 * differ only in the int sent under "PRESCRIPTION_HISTORY_FILTER_TYPE". A campaign button opens
 * AddQuickPrescriptionActivity with a SurveyInfo for that campaign, while the plain
 * quick-prescription button opens it with no extra.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.PrescriptionCampaignDao;
import com.zentadex.response.beans.PrescriptionCampaignBean;
import com.zentadex.utils.UserRole;

import java.util.List;

/**
 * Menu screen that opens quick prescription, saved prescriptions, the prescription history
 * lists and a quick prescription for each stored campaign.
 */
public class PrescriptionOptionsActivity extends BizMotionActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature has to be called before setContentView. The try/catch keeps a
            // failure here from stopping the layout from loading.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_prescription_options);
        setTitle("Prescription");
        findViewById(R.id.quick_prescription_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuickPrescriptionActivity();
            }
        });
        findViewById(R.id.my_save_prescription_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMySavedPrescriptionListActivity();
            }
        });
        findViewById(R.id.my_prescription_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrescriptionHistoryListActivity(PrescriptionHistoryListActivity.MY_PRESCRIPTION_HISTORY);
            }
        });
        findViewById(R.id.mpo_pending_prescription_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrescriptionHistoryListActivity(PrescriptionHistoryListActivity.MPO_PENDING_PRESCRIPTION);
            }
        });
        findViewById(R.id.mpo_prescription_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPrescriptionHistoryListActivity(PrescriptionHistoryListActivity.MPO_PRESCRIPTION_HISTORY);
            }
        });
        // Must run after setContentView, because it looks up main_ll and the MPO rows in the
        // inflated layout.
        populateUI();
    }

    private void startMySavedPrescriptionListActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PrescriptionListActivity.class);
        startActivity(intent);
    }

    private void startPrescriptionHistoryListActivity(int filterType) {
        Intent intent = new Intent();
        // The int is one of the three PrescriptionHistoryListActivity constants used by the
        // buttons above, and it picks which history list opens.
        intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", filterType);
        intent.setClass(this, PrescriptionHistoryListActivity.class);
        startActivity(intent);
    }

    private void startQuickPrescriptionActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AddQuickPrescriptionActivity.class);
        startActivity(intent);
    }

    private void populateUI() {
        // equals is called on the constant's name, so a null stored role does not throw; it takes
        // the else branch and shows the MPO rows.
        String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
        // MPO users do not get the MPO pending/history options
        if (UserRole.MPO.getName().equals(userRoll)) {
            findViewById(R.id.mpo_pending_prescription_ll).setVisibility(View.GONE);
            findViewById(R.id.mpo_prescription_history_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mpo_pending_prescription_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.mpo_prescription_history_ll).setVisibility(View.VISIBLE);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Campaigns are read from the local database each time onCreate runs, so the buttons
        // reflect what is stored when the screen is created.
        PrescriptionCampaignDao prescriptionCampaignDao = new PrescriptionCampaignDao(this);
        List<PrescriptionCampaignBean> campaignList = prescriptionCampaignDao.getCampignList();
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        // One button per stored campaign, below the other options.
        for (final PrescriptionCampaignBean campaign : campaignList) {
            // Inflating with mainLayout as parent and attachToRoot false gives the button the
            // parent's layout params without attaching it. addView below then attaches it once, in
            // list order. An empty campaign list adds no buttons.
            Button button = (Button) inflater.inflate(R.layout.layout_campaign_button, mainLayout, false);
            button.setText(campaign.getCampaignDisplayText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCampaignButton(campaign);
                }
            });
            mainLayout.addView(button);
        }
    }
    private void handleCampaignButton(PrescriptionCampaignBean prescriptionCampaignBean){
        Intent intent = new Intent();
        // A fresh SurveyInfo carries only the campaign id and display text. It is sent under
        // "SURVEY_INFO"; the plain quick-prescription button sends no such extra.
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setCampaignId(prescriptionCampaignBean.getPrescriptionCampaignId());
        surveyInfo.setCampaignDisplayText(prescriptionCampaignBean.getCampaignDisplayText());
        intent.putExtra("SURVEY_INFO",surveyInfo);
        intent.setClass(this, AddQuickPrescriptionActivity.class);
        startActivity(intent);
    }
}
