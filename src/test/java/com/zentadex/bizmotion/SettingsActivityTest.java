/*
 * Robolectric tests of the settings screen's full and partial sync buttons and of the partial-sync
 * screen. Each test runs against a TestBackend started and signed in before the test and stopped
 * after it. Tests click views, idle the main looper or poll with TestBackend.idleUntil until the
 * expected activity or dialog appears, then check stored rows and shared preferences.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Signs in as the mpo1 test account, so the token and person id that tasks read from
        // preferences are present.
        backend.signIn(app, "mpo1", "mpo1pass");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The first idle lets the confirmation dialog show; the second runs whatever the positive
     * button's click posts to the main thread, before the caller asserts.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFullSyncDeletesTheStoredWorkAndDownloadsAgain() {
        // This stored order is the one the full sync must delete.
        new OrdersDao(app).insertOrder(new OrderDetailsInfo());
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.sync_Button).performClick();
        confirm();
        assertTrue(new OrdersDao(app).getOrdersList().isEmpty());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(InitializationActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the check holds only if the extra is present and set
        // to false.
        assertFalse(next.getBooleanExtra("IS_FROM_LOGIN", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPartialSyncBringsTheChangesSinceTheLastOne() throws Exception {
        // Runs the doctor download once with the stored last doctor sync date, so the local table
        // has a doctor to change.
        TestBackend.run(new GetDoctorListTask(null, app,
                SharedPrefManager.getInstance().getLastSyncDate(app, SharedPrefManager.LAST_SYNC_DATE_DOCTOR)));
        DoctorSmallBean doctor = new DoctorsDao(app).getDoctorsList().get(0);
        doctor.setName("Dr. Renamed");
        // The new name goes only to the server's master data; the local copy keeps the old name
        // until a sync brings the change.
        backend.server.putMaster("doctors", doctor);

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.partial_sync_Button).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PartialSyncDataActivity.class.getName(), next.getComponent().getClassName());
        // Starts the sync screen with the exact intent the settings screen sent.
        PartialSyncDataActivity sync = Robolectric.buildActivity(PartialSyncDataActivity.class, next).setup().get();
        TestBackend.idleUntil(sync::isFinishing);
        boolean renamed = false;
        for (DoctorSmallBean d : new DoctorsDao(app).getDoctorsList()) {
            // Thanks to the |= the flag stays true once any row matches, so the order of rows does
            // not matter.
            renamed |= d.getDoctorId().equals(doctor.getDoctorId()) && "Dr. Renamed".equals(d.getName());
        }
        assertTrue(renamed);
    }

    @Test
    public void theDownloadingLabelStopsBlinkingOnceTheSyncScreenIsGone() throws Exception {
        // The sync screen is started with no extras.
        ActivityController<PartialSyncDataActivity> sync = Robolectric.buildActivity(PartialSyncDataActivity.class).setup();
        TestBackend.idleUntil(sync.get()::isFinishing);
        // The screen is destroyed after it finishes, so any work it left scheduled now runs with
        // no live activity.
        sync.pause().stop().destroy();
        View label = sync.get().findViewById(R.id.downloading_tv);
        int shown = label.getVisibility();
        // Waits 1.5 seconds and then idles the main looper; the label's visibility must still
        // match the value read before the wait.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, label.getVisibility());
    }

    @Test
    public void aSyncWithAnExpiredSessionSaysSoInsteadOfWaitingForever() throws Exception {
        // Replaces the stored token; the test then expects the sync to end in a showing dialog and
        // a signed-out state.
        SharedPrefManager.getInstance().saveTokenID(app, "expired");
        Robolectric.setupActivity(PartialSyncDataActivity.class);
        // Polls until a dialog exists and is showing.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SharedPrefManager.getInstance().getIsLogedIn(app));
    }
}
