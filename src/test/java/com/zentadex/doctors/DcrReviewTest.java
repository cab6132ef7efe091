/*
 * Takes a sent DCR through history and manager review against a TestBackend. Before each test mpo1
 * sends one call. Each test then does one of four things: opens the call from mpo1's history,
 * signs in as am1 and approves it, approves two ticked calls together, or declines the cancel
 * prompt. Approval is read back through GetDoctorVisitListTask, where null marks a call with no
 * decision.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.request.CreateDoctorAppointmentRequest;
import com.zentadex.requesttask.CreateDoctorAppointmentTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A sent DCR in mpo1's history, and its approval or cancellation by the manager am1. */
@RunWith(RobolectricTestRunner.class)
public class DcrReviewTest {
    private TestBackend backend;
    private Application app;

    /**
     * Every test starts with exactly one call from mpo1, and openFirst relies on that when it
     * waits for a list of one row.
     */
    @Before
    public void mpo1SendsACall() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        sendCall();
    }

    private void sendCall() throws Exception {
        // Only the doctor id and the comment are set, so the doctor name shown later comes from
        // the backend's data for doctor 1.
        CreateDoctorAppointmentRequest call = new CreateDoctorAppointmentRequest();
        call.setDoctorId(1L);
        call.setComments("Detailed Zentacil");
        // The task gets null in its first argument and runs through TestBackend.run, outside any
        // screen, before the next step.
        TestBackend.run(new CreateDoctorAppointmentTask(null, app, call));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Opens the first row of a DCR list screen and returns the details screen it starts. */
    private DoctorVisitDetailsActivity openFirst(Activity listScreen) throws Exception {
        final ListView list = listScreen.findViewById(R.id.list);
        // Waits until the list is bound with exactly one row, which is the call sent in setup.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        TestBackend.idleUntil(() -> shadowOf(listScreen).peekNextStartedActivity() != null);
        // The click only records the intent, so the details activity is built from that intent to
        // receive the same extras.
        return Robolectric.buildActivity(DoctorVisitDetailsActivity.class, shadowOf(listScreen).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the approval flag of the first visit in the list for the signed-in user; null means no
     * decision yet.
     */
    private Boolean decision() throws Exception {
        return ((GetDoctorVisitListResponse) TestBackend.run(new GetDoctorVisitListTask(null, app, null, null)).getData())
                .getDoctorVisitList().get(0).getIsApproved();
    }

    @Test
    public void theHistoryShowsTheSentCallAndItsDetails() throws Exception {
        DoctorVisitDetailsActivity details = openFirst(Robolectric.setupActivity(DoctorCallHistoryListActivity.class));
        assertEquals("Dr. Lena Farrow", ((TextView) details.findViewById(R.id.doctor_name_tv)).getText().toString());
        // For the user who sent the call, the approve and cancel section is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.Approve_DCR_ll).getVisibility());
    }

    @Test
    public void theManagerApprovesAPendingCallFromMpoDcr() throws Exception {
        backend.signIn(app, "am1", "am1pass");
        DcrOptionsActivity options = Robolectric.setupActivity(DcrOptionsActivity.class);
        options.findViewById(R.id.mpo_dcr_button).performClick();
        // The intent recorded by the button's click is used to build the pending list, so that
        // list gets the extras the options screen set.
        MpoDcrListActivity pending = Robolectric.buildActivity(MpoDcrListActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();

        DoctorVisitDetailsActivity details = openFirst(pending);
        details.findViewById(R.id.approve_dcr_button).performClick();
        // The confirmation may follow an asynchronous step, so the wait requires an AlertDialog
        // that is actually showing.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the approval and its result handling run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(Boolean.TRUE, decision());
    }

    @Test
    public void theManagerApprovesTwoTickedCallsTogether() throws Exception {
        // Together with the call sent in setup, this makes three pending calls.
        sendCall();
        sendCall();
        backend.signIn(app, "am1", "am1pass");
        MpoDcrListActivity pending = Robolectric.setupActivity(MpoDcrListActivity.class);
        final ListView list = pending.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The middle row stays unticked, and its id is kept to check later that it is still
        // pending.
        Long kept = ((DoctorVisitBeanMobile) list.getAdapter().getItem(1)).getDoctorVisitId();
        for (int row : new int[] {0, 2}) {
            // getView builds a fresh row for each position, and its tick box must be visible to
            // the manager before it is clicked.
            View tick = list.getAdapter().getView(row, null, list).findViewById(R.id.select_cb);
            assertEquals(View.VISIBLE, tick.getVisibility());
            tick.performClick();
        }
        pending.findViewById(R.id.approve_selected_button).performClick();

        // Approved rows leave the pending list, so one remaining row shows the bulk approval went
        // through.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(kept, ((DoctorVisitBeanMobile) list.getAdapter().getItem(0)).getDoctorVisitId());
        for (DoctorVisitBeanMobile visit : ((GetDoctorVisitListResponse) TestBackend.run(new GetDoctorVisitListTask(null, app, null, null)).getData()).getDoctorVisitList()) {
            // Every other visit must read TRUE, while the kept one still reads null.
            assertEquals(kept.equals(visit.getDoctorVisitId()) ? null : Boolean.TRUE, visit.getIsApproved());
        }
    }

    @Test
    public void answeringNoToCancelKeepsTheDetailsOpen() throws Exception {
        backend.signIn(app, "am1", "am1pass");
        DoctorVisitDetailsActivity details = openFirst(Robolectric.setupActivity(MpoDcrListActivity.class));
        details.findViewById(R.id.disapprove_dcr_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs queued work after the No answer, so any effect of that answer would show before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(details.isFinishing());
        // The call stays undecided on the backend.
        assertTrue(decision() == null);
    }
}
