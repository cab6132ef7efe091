/*
 * Before each test mpo1 sends a prescription for doctor 1 and am1 signs in. The first test walks
 * am1 from the options screen to the pending list, the image grid and the full-screen view,
 * approves there, and checks the server copy is not rejected. The second approves through the task
 * first and opens the full-screen view directly from the fetched list to check no decision buttons
 * show.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.ApprovePrescriptionTask;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.GetTodaysPrescriptionListTask;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import info.androidhive.imageslider.FullScreenViewActivity;
import info.androidhive.imageslider.GridViewActivity;

/** The manager am1 reviews mpo1's sent prescription: pending list, image grid, full-screen approve. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionReviewTest {
    private TestBackend backend;
    private Application app;
    private long mpo1;

    @Before
    public void mpo1SendsAPrescription() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // mpo1's person id is kept because later queries ask for mpo1's list while am1 is signed
        // in.
        mpo1 = backend.signIn(app, "mpo1", "mpo1pass").getPersonId();
        CreatePrescriptionRequest request = new CreatePrescriptionRequest();
        CreatePrescriptionBean rx = new CreatePrescriptionBean();
        rx.setDoctorId(1L);
        request.setPrescription(rx);
        TestBackend.run(new CreatePrescriptionTask(null, app, request));
        backend.signIn(app, "am1", "am1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theManagerApprovesAPendingPrescriptionInTheFullScreenView() throws Exception {
        PrescriptionOptionsActivity options = Robolectric.setupActivity(PrescriptionOptionsActivity.class);
        options.findViewById(R.id.mpo_pending_prescription_button).performClick();
        PrescriptionHistoryListActivity pending = Robolectric.buildActivity(PrescriptionHistoryListActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        final ListView people = pending.findViewById(R.id.list);
        // Waits until the pending list holds exactly one row, for the mpo1 who sent.
        TestBackend.idleUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        people.performItemClick(null, 0, 0);
        // The row click's start is awaited, then checked to target GridViewActivity before that
        // screen is built from it.
        TestBackend.idleUntil(() -> shadowOf(pending).peekNextStartedActivity() != null);
        Intent gridIntent = shadowOf(pending).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), gridIntent.getComponent().getClassName());

        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class, gridIntent).setup().get();
        GridView cells = grid.findViewById(R.id.grid_view);
        // One cell for the one prescription; clicking the cell view starts the full-screen
        // activity.
        assertEquals(1, cells.getAdapter().getCount());
        cells.getAdapter().getView(0, null, cells).performClick();
        FullScreenViewActivity image = Robolectric.buildActivity(FullScreenViewActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        image.findViewById(R.id.approve_button).performClick();
        // The status text changes to Approved only after the approval returns, so it is waited on
        // rather than read at once.
        PrescriptionTest.tapOk();

        final TextView status = image.findViewById(R.id.status_tv);
        TestBackend.idleUntil(() -> "Approved".contentEquals(status.getText()));
        GetTodaysPrescriptionListResponse mine = (GetTodaysPrescriptionListResponse)
                TestBackend.run(new GetTodaysPrescriptionListTask(null, app, mpo1)).getData();
        // The server copy is read by mpo1's id and compared with Boolean.FALSE, so a null value
        // also fails.
        assertEquals(Boolean.FALSE, mine.getPrescriptionList().get(0).isRejected());
    }

    @Test
    public void anAlreadyApprovedPrescriptionOffersTheManagerNoButtons() throws Exception {
        GetTodaysPrescriptionListResponse mine = (GetTodaysPrescriptionListResponse)
                TestBackend.run(new GetTodaysPrescriptionListTask(null, app, mpo1)).getData();
        // Approval goes through the task, then the list is fetched again so the bean handed to the
        // screen carries the decided state.
        TestBackend.run(new ApprovePrescriptionTask(null, app, mine.getPrescriptionList().get(0).getPrescriptionId()));
        GetTodaysPrescriptionListResponse decided = (GetTodaysPrescriptionListResponse)
                TestBackend.run(new GetTodaysPrescriptionListTask(null, app, mpo1)).getData();
        FullScreenViewActivity image = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent(app, FullScreenViewActivity.class).putExtra("SURVEY_INFO", decided).putExtra("position", 0)).setup().get();
        assertEquals("Approved", ((TextView) image.findViewById(R.id.status_tv)).getText().toString());
        // Comparing against VISIBLE lets either GONE or INVISIBLE pass.
        assertNotEquals("approve button shown", View.VISIBLE, image.findViewById(R.id.approve_button).getVisibility());
        assertNotEquals("reject button shown", View.VISIBLE, image.findViewById(R.id.disapprove_button).getVisibility());
    }
}
