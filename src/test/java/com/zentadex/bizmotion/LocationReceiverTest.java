/*
 * Follows one location fix from polling to the server. The test fires the LocationPoller broadcast
 * aimed at LocationReceiver and feeds the GPS provider a fix. It waits until UserSessionInfo
 * records that fix's time. Then, signed in as am1, it reads the field-forces list and expects
 * those coordinates for the field force with id 4.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.commonsware.cwac.locpoll.LocationPoller;
import com.zentadex.requesttask.GetFieldForcesInfoTask;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationReceiverTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        // Fine location is granted before the poll so that the location request is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aPolledFixIsStoredAndReported() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The poll names the GPS provider, so that provider must report enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the broadcast DashboardActivity's alarm sends
        Intent poll = new Intent(app, LocationPoller.class);
        // EXTRA_INTENT is the broadcast the poller sends with its result, here aimed at
        // LocationReceiver, and EXTRA_PROVIDER is the provider it asks.
        poll.putExtra(LocationPoller.EXTRA_INTENT, new Intent(app, LocationReceiver.class));
        poll.putExtra(LocationPoller.EXTRA_PROVIDER, LocationManager.GPS_PROVIDER);
        app.sendBroadcast(poll);
        // Handles the broadcast on the main looper, so the poller is set up before the fix is
        // simulated.
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.75);
        fix.setLongitude(90.39);
        fix.setTime(1_700_000_000_000L);
        shadowOf(lm).simulateLocation(fix);
        // The test waits on this fix's exact time, so an older stored location cannot satisfy the
        // wait.
        TestBackend.idleUntil(() -> UserSessionInfo.getInstance().getCurrentLocationTime() == fix.getTime());
        assertEquals(23.75, UserSessionInfo.getInstance().getCurrentLocation().latitude, 1e-9);

        // Switches to am1 so the team list that includes field force 4 can be read.
        backend.signIn(app, "am1", "am1pass");
        GetFieldForcesInfoResponse team = (GetFieldForcesInfoResponse) TestBackend.run(new GetFieldForcesInfoTask(null, app)).getData();
        // If no field force with id 4 is in the list, the Optional's get throws and fails the
        // test.
        FieldForceSummaryBean mpo1 = team.getFieldForces().stream().filter(f -> f.getFieldForceId() == 4).findFirst().get();
        assertEquals(23.75, mpo1.getLatitude(), 1e-9);
        assertEquals(90.39, mpo1.getLongitude(), 1e-9);
    }
}
