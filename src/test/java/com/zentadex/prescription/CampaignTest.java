/*
 * Tests prescription campaigns with mpo1 signed in and the campaign list synced before each test.
 * A prescription is sent from the campaign's capture screen, then the campaign list opens campaign
 * 1's details, whose report table must count that prescription.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetPrescriptionCampaignListTask;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Prescription campaigns: the synced list, and a campaign's report of the prescriptions sent for it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signInAndSync() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        // Campaigns are synced before any screen is built, since the options screen adds a button
        // per campaign after its fixed options.
        TestBackend.run(new GetPrescriptionCampaignListTask(null, app));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aPrescriptionTakenForACampaignIsCountedInItsReport() throws Exception {
        TestBackend.run(new GetCompetitorProductsTask(null, app, null));
        PrescriptionOptionsActivity options = Robolectric.setupActivity(PrescriptionOptionsActivity.class);
        Button campaign = (Button) ((LinearLayout) options.findViewById(R.id.main_ll)).getChildAt(5);   // after the five fixed options
        assertEquals("Zentacil 250", campaign.getText().toString());
        campaign.performClick();
        AddQuickPrescriptionActivity capture = Robolectric.buildActivity(AddQuickPrescriptionActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        // Two rounds open the medicine picker and choose its rows 0 then 1; the idle lets the
        // dialog show before getLatestDialog reads it.
        for (int i = 0; i < 2; i++) {
            capture.findViewById(R.id.medicine_add_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, i, i);
        }
        capture.findViewById(R.id.submit_button).performClick();
        // Waits for the submit's alert to be both an AlertDialog and showing before tapOk is
        // called.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        PrescriptionTest.tapOk();

        PrescriptionCampaignListActivity campaigns = Robolectric.setupActivity(PrescriptionCampaignListActivity.class);
        ListView list = campaigns.findViewById(R.id.lv_prescriptionCampaign_main);
        // Two campaigns are synced; row 0, with campaign id 1, is the one whose report is checked.
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.name_tv);
        assertEquals("Zentacil Spring Drive", name.getText().toString());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(campaigns).getNextStartedActivity();
        // The id travels as a Serializable Long extra, so it is compared with Long.valueOf(1), not
        // an int.
        assertEquals(Long.valueOf(1), next.getSerializableExtra("PrescriptionCampaignId"));

        PrescriptionCampaignDetailsActivity report = Robolectric.buildActivity(PrescriptionCampaignDetailsActivity.class, next).setup().get();
        final TableLayout table = report.findViewById(R.id.report_data);
        // The wait needs more than one row because row 1, the first after index 0, is read; its
        // third cell holds the count, 1 for the single prescription.
        TestBackend.idleUntil(() -> table.getChildCount() > 1);
        TableRow mine = (TableRow) table.getChildAt(1);
        assertEquals("1", ((TextView) mine.getChildAt(2)).getText().toString());
    }
}
