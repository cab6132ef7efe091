/*
 * Records Rx visits through the real activities under Robolectric and checks the results on the
 * server and in the local DAOs. Setup signs in and syncs doctors and products first, because the
 * visit screen picks a doctor from DoctorsDao and a product from the synced list. The sent()
 * helper reads back what the server holds for the signed-in user, so a test can compare it with
 * what was typed. Other tests check that back press saves locally, that a typed count survives a
 * doctor pick, and that saved and sent visits reach their lists.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.data.RxVisitDetails;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.RxVisitDao;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetProductListTask;
import com.zentadex.requesttask.GetRxVisitListTask;
import com.zentadex.response.GetRxVisitListResponse;
import com.zentadex.response.beans.RxVisitBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Rx visits: record one with a doctor, a count and a prescribed product; send it; see it in the history. */
@RunWith(RobolectricTestRunner.class)
public class RxVisitTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signInAndSync() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        // Both syncs run before any test so that DoctorsDao and the product dialog have rows to
        // choose from.
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
        TestBackend.run(new GetProductListTask(null, app, null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Runs GetRxVisitListTask and reads its list; the cast assumes the task's data is a
     * GetRxVisitListResponse.
     */
    private List<RxVisitBean> sent() throws Exception {
        return ((GetRxVisitListResponse) TestBackend.run(new GetRxVisitListTask(null, app)).getData()).getRxVisitList();
    }

    @Test
    public void aNewRxVisitWithADoctorAndAProductIsSent() throws Exception {
        RxVisitOptionsActivity options = Robolectric.setupActivity(RxVisitOptionsActivity.class);
        options.findViewById(R.id.btn_add_rx_visit).performClick();
        RxVisitDetailsActivity visit = Robolectric.buildActivity(RxVisitDetailsActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();

        visit.findViewById(R.id.doctor_add_iv).performClick();
        Intent pick = shadowOf(visit).getNextStartedActivity();
        // The doctor picker never runs: the intent it would get is answered straight away with the
        // first stored doctor, just as a picker result would be.
        shadowOf(visit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("DOCTOR_DETAILS", new DoctorsDao(app).getDoctorsList().get(0)));
        ((EditText) visit.findViewById(R.id.number_of_rx_seen)).setText("3");
        visit.findViewById(R.id.rx_add_iv).performClick();
        // Idling the main looper lets the product dialog appear before the test reads its list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // A second idle lets the picked product's row be added to rx_add_ll before its children
        // are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) visit.findViewById(R.id.rx_add_ll)).getChildCount());

        visit.findViewById(R.id.submit_button).performClick();
        // Submitting ends with an AlertDialog, so the test waits until one is showing before it
        // taps OK.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        PrescriptionTest.tapOk();
        List<RxVisitBean> sent = sent();
        assertEquals(1, sent.size());
        // The count typed as "3" comes back from the server as Integer 3, which shows that the
        // typed value was sent.
        assertEquals(Integer.valueOf(3), sent.get(0).getRxSeen());
    }

    @Test
    public void leavingWithYesToSaveKeepsTheTypedCount() {
        RxVisitDetailsActivity visit = Robolectric.setupActivity(RxVisitDetailsActivity.class);
        ((EditText) visit.findViewById(R.id.number_of_rx_seen)).setText("7");
        // Back press with unsaved input asks whether to save, and tapping OK answers yes, so the
        // visit goes to RxVisitDao.
        visit.onBackPressed();
        PrescriptionTest.tapOk();
        // get(0) relies on this being the only visit stored during this test.
        assertEquals(7, new RxVisitDao(app).getRxSeenList().get(0).getNumberOfPrescriptionSeen());
    }

    @Test
    public void aTypedCountSurvivesPickingADoctor() {
        RxVisitDetailsActivity visit = Robolectric.setupActivity(RxVisitDetailsActivity.class);
        ((EditText) visit.findViewById(R.id.number_of_rx_seen)).setText("4");
        visit.findViewById(R.id.doctor_add_iv).performClick();
        // The assertion below checks that handling the picker result does not clear the count
        // typed before the pick.
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("DOCTOR_DETAILS", new DoctorsDao(app).getDoctorsList().get(0)));
        assertEquals("4", ((EditText) visit.findViewById(R.id.number_of_rx_seen)).getText().toString());
    }

    @Test
    public void aSavedRxVisitIsListedAndTheHistoryShowsSentOnes() throws Exception {
        RxVisitDetails saved = new RxVisitDetails();
        saved.setDoctorName("Dr. Lena Farrow");
        saved.setCreatedDate("12:01:2026:10:00");
        // Inserting straight into RxVisitDao puts one row in the saved list without going through
        // the form.
        new RxVisitDao(app).insert(saved);
        SavedRxVisitListActivity savedList = Robolectric.setupActivity(SavedRxVisitListActivity.class);
        assertEquals(1, ((ListView) savedList.findViewById(R.id.list)).getAdapter().getCount());

        com.zentadex.request.ManageRxVisitRequest request = new com.zentadex.request.ManageRxVisitRequest();
        request.setDoctorId(1L);
        request.setRxSeen(2);
        // One visit is sent to the server so the history screen has exactly one row to show.
        TestBackend.run(new com.zentadex.requesttask.ManageRxVisitTask(null, app, request));
        RxVisitHistoryListActivity history = Robolectric.setupActivity(RxVisitHistoryListActivity.class);
        final ListView rows = history.findViewById(R.id.list);
        // The test ends on this wait: a count of 1 in the history is the check.
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
    }
}
