/*
 * Robolectric tests that the location update screen replaces a doctor's coordinates, or a
 * chamber's, with the position held in the UserSessionInfo singleton. Each test sets that position
 * before opening the screen, presses the update button and waits for the screen to finish. It then
 * reads the local store, and also reads it after a fresh sync so that the server's values are
 * checked too. When no position is known, a warning dialog appears and the stored coordinates stay
 * as they were.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zentadex.beacon.R;
import com.zentadex.bizmotion.DashboardActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.DoctorsDao;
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
import org.robolectric.shadows.ShadowDialog;

/** Setting a doctor's location to where the user stands, from the doctor's profile. */
@RunWith(RobolectricTestRunner.class)
public class DoctorLocationUpdateActivityTest {
    /**
     * One backend per test: it is started in setup and stopped in teardown.
     */
    private TestBackend backend;
    private Application app;

    @Before
    public void signInAndSync() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Looks the doctor up by id in the local store on each call and returns null when there is
     * none. Callers therefore always see the latest saved or synced copy.
     */
    private DoctorSmallBean stored(long id) {
        for (DoctorSmallBean d : new DoctorsDao(app).getDoctorsList()) if (d.getDoctorId() == id) return d;
        return null;
    }

    /** The location update as the doctor's profile opens it. */
    private DoctorLocationUpdateActivity openUpdate(DoctorSmallBean doctor) {
        // Goes through the profile's update button rather than building the intent by hand, so the
        // test uses exactly the intent the profile starts.
        DoctorDetailsActivity details = Robolectric.buildActivity(DoctorDetailsActivity.class,
                new Intent(app, DoctorDetailsActivity.class).putExtra("DOCTOR_DETAILS", doctor)).setup().get();
        details.findViewById(R.id.btn_doctor_details_update_location).performClick();
        return Robolectric.buildActivity(DoctorLocationUpdateActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theDoctorsLocationBecomesTheCurrentOne() throws Exception {
        // The position must be set before the screen opens; 23.8 and 90.4 become the expected
        // latitude and longitude.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.8, 90.4));
        DoctorSmallBean doctor = new DoctorsDao(app).getDoctorsList().get(0);
        DoctorLocationUpdateActivity update = openUpdate(doctor);

        update.findViewById(R.id.update_location_button).performClick();
        // Waiting for the screen to finish lets the saved latitude be read straight afterwards.
        TestBackend.idleUntil(update::isFinishing);
        assertEquals(23.8, stored(doctor.getDoctorId()).getLatitude(), 1e-9);
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));   // the server's copy replaces the local one
        // Longitude is checked only after the re-sync, so it shows that the server stored the
        // value as well.
        assertEquals(90.4, stored(doctor.getDoctorId()).getLongitude(), 1e-9);
    }

    @Test
    public void anUpdateBeforeAnyFixWarnsAndSendsNothing() throws Exception {
        Robolectric.setupActivity(DashboardActivity.class);   // no fix has come since the dashboard opened
        // Doctor id 1 comes from the sync, and its latitude is kept for comparison after the
        // attempt that must fail.
        DoctorSmallBean doctor = stored(1);
        DoctorLocationUpdateActivity update = openUpdate(doctor);
        update.findViewById(R.id.update_location_button).performClick();
        // Idling lets the click's warning dialog appear before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Current location is not found yet. Please try again.", String.valueOf(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
        // A fresh sync still returns the old latitude, so no update reached the server.
        assertEquals(doctor.getLatitude(), stored(1).getLatitude(), 1e-9);
    }

    @Test
    public void aChambersPhotoButtonSetsThatChambersLocation() throws Exception {
        // 23.7 is the latitude that the second chamber must end up with.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.7, 90.3));
        DoctorSmallBean doctor = stored(1);
        DoctorAddressActivity address = Robolectric.buildActivity(DoctorAddressActivity.class,
                new Intent(app, DoctorAddressActivity.class).putExtra("DOCTOR_DETAILS", doctor)).setup().get();
        ((android.view.ViewGroup) address.findViewById(R.id.chamber_ll)).getChildAt(1).findViewById(R.id.camera_btn).performClick();
        DoctorLocationUpdateActivity update = Robolectric.buildActivity(DoctorLocationUpdateActivity.class,
                shadowOf(address).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.update_location_button).performClick();
        TestBackend.idleUntil(update::isFinishing);

        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
        assertEquals(23.7, stored(1).getChambers().get(1).getLatitude(), 1e-9);
        // The doctor's own latitude is unchanged, because a chamber update leaves the main
        // location alone.
        assertEquals(doctor.getLatitude(), stored(1).getLatitude());
    }
}
