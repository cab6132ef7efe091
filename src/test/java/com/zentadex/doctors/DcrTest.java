/*
 * Drives the doctor-call screens against TestBackend. Each test signs in, syncs doctors and
 * reaches AppointmentDetailsActivity the way the app does: it clicks through DoctorDetailsActivity
 * or the saved-call list and builds each next activity from the intent the previous one started.
 * Results are checked in the device database through AppointmentsDao and on the server by running
 * the app's own request tasks. Dialogs are answered through the latest dialog's shadow, and the
 * main looper is idled after clicks so posted work finishes before the assertions.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorSmallBean;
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

import java.util.List;

/** Doctor calls (DCR): record one at the doctor's, save it, send it, see it in the history, approve it. */
@RunWith(RobolectricTestRunner.class)
public class DcrTest {
    private TestBackend backend;
    private Application app;

    /**
     * The doctor list is synced here because newDcrFor looks doctors up in DoctorsDao. Fine
     * location permission and an enabled GPS provider are set up front so the position that fix()
     * injects later has a granted permission and an enabled provider to arrive through.
     */
    @Before
    public void signInWithALocationFix() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Injects one GPS position, stamped with the current time, into the shadow location manager.
     * newDcrFor calls it only after the DCR screen has been set up.
     */
    private static void fix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.751);
        here.setLongitude(90.391);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The DCR screen as the doctor's profile opens it. */
    private AppointmentDetailsActivity newDcrFor(String doctorName) {
        DoctorSmallBean doctor = null;
        // Scans every synced doctor and keeps the last one whose name matches exactly. With no
        // match, the extra carries null.
        for (DoctorSmallBean d : new DoctorsDao(app).getDoctorsList()) if (d.getName().equals(doctorName)) doctor = d;
        DoctorDetailsActivity details = Robolectric.buildActivity(DoctorDetailsActivity.class,
                new Intent(app, DoctorDetailsActivity.class).putExtra("DOCTOR_DETAILS", doctor)).setup().get();
        // The click only records a start intent in the shadow. The DCR activity is then built from
        // that captured intent, so it gets the same extras the app passes.
        details.findViewById(R.id.add_appointment_button).performClick();
        AppointmentDetailsActivity dcr = Robolectric.buildActivity(AppointmentDetailsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The fix is sent after setup, and the looper is idled afterwards so location callbacks
        // and other posted work run before the caller types anything.
        fix();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dcr;
    }

    /** Dr. Lena Farrow's DCR, with the synced products' picker opened from its add button. */
    private AppointmentDetailsActivity dcrWithTheProductPickerOpen() throws Exception {
        // Products are synced first so that the picker opened by item_add_iv has rows to show.
        TestBackend.run(new com.zentadex.requesttask.GetProductListTask(null, app, null));
        AppointmentDetailsActivity dcr = newDcrFor("Dr. Lena Farrow");
        dcr.findViewById(R.id.item_add_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dcr;
    }

    private List<DoctorVisitBeanMobile> sentVisits() throws Exception {
        // Asks the server for the visit list through the app's request task and unwraps the
        // response data. The tests use it to see what a submit actually delivered.
        return ((GetDoctorVisitListResponse) TestBackend.run(new GetDoctorVisitListTask(null, app, null, null)).getData()).getDoctorVisitList();
    }

    @Test
    public void aDcrIsSavedOnTheDeviceWithWhatWasTyped() {
        AppointmentDetailsActivity dcr = newDcrFor("Dr. Lena Farrow");
        ((EditText) dcr.findViewById(R.id.commet_et)).setText("Asked for samples");
        ((EditText) dcr.findViewById(R.id.number_of_rx_seen)).setText("4");
        dcr.findViewById(R.id.save_button).performClick();

        // Saving shows a dialog whose positive button must be pressed before the activity is
        // checked as finishing.
        tapOk();
        assertTrue(dcr.isFinishing());
        List<DoctorAppoinmentDetails> saved = new AppointmentsDao(app).getAppointmentList();
        assertEquals(1, saved.size());
        assertEquals("Asked for samples", saved.get(0).getComment());
        // The text "4" typed into the field is stored as the integer 4.
        assertEquals(4, saved.get(0).getNumberOfPrescriptionSeen());
    }

    @Test
    public void leavingWithYesToSaveKeepsWhatWasTyped() {
        AppointmentDetailsActivity dcr = newDcrFor("Dr. Lena Farrow");
        ((EditText) dcr.findViewById(R.id.commet_et)).setText("Busy today");
        ((EditText) dcr.findViewById(R.id.requirement_et)).setText("Journal");
        // Back with typed input shows a dialog. Its positive answer saves both fields, as the
        // reads of comment and requirement below confirm.
        dcr.onBackPressed();
        tapOk();
        DoctorAppoinmentDetails saved = new AppointmentsDao(app).getAppointmentList().get(0);
        assertEquals("Busy today", saved.getComment());
        assertEquals("Journal", saved.getDoctorRequirement());
    }

    @Test
    public void aSavedDcrIsOpenedFromMySavedDcrAndSent() throws Exception {
        AppointmentDetailsActivity first = newDcrFor("Dr. Omar Kessel");
        ((EditText) first.findViewById(R.id.commet_et)).setText("Follow-up");
        first.findViewById(R.id.save_button).performClick();
        tapOk();

        // The next line clicks the first child of the first view inside the content frame, which
        // is the first option in this screen's layout; that opens the saved-call list.
        DcrOptionsActivity options = Robolectric.setupActivity(DcrOptionsActivity.class);
        ((android.view.ViewGroup) ((android.view.ViewGroup) options.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        DoctorCallListActivity saved = Robolectric.buildActivity(DoctorCallListActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        ((ListView) saved.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Clicking row 0 of the saved list starts the DCR screen for that saved call, again built
        // from the captured intent.
        AppointmentDetailsActivity dcr = Robolectric.buildActivity(AppointmentDetailsActivity.class,
                shadowOf(saved).getNextStartedActivity()).setup().get();
        dcr.findViewById(R.id.submit_button).performClick();
        // The submit completes asynchronously, so the test waits until a dialog is showing with
        // the success text. Checking isShowing first keeps an earlier, dismissed dialog from
        // matching.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message().startsWith("DCR has been submitted"));
        tapOk();
        // After a successful submit and OK, the local copy is gone and exactly one visit is on the
        // server.
        assertTrue(new AppointmentsDao(app).getAppointmentList().isEmpty());

        List<DoctorVisitBeanMobile> sent = sentVisits();
        assertEquals(1, sent.size());
        assertEquals("Dr. Omar Kessel", sent.get(0).getDoctorName());
    }

    private static String message() {
        // Reads the message view of the latest dialog. A dialog without android.R.id.message gives
        // a null view and throws.
        return String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /**
     * Assumes the latest dialog is an androidx AlertDialog, so any other dialog type fails the
     * cast. Idling afterwards lets the click's handlers finish.
     */
    private static void tapOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPromotedProductPickedFromTheListIsSentWithTheCall() throws Exception {
        // The picker is already open; its first product row is clicked next.
        AppointmentDetailsActivity dcr = dcrWithTheProductPickerOpen();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dcr.findViewById(R.id.submit_button).performClick();
        // The picker may still be the latest dialog. The instanceof check ensures message() is
        // only read from an AlertDialog, and the wait ends on the success text.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message().startsWith("DCR has been submitted"));

        com.zentadex.requesttask.ResponseObject details = TestBackend.run(
                new com.zentadex.requesttask.GetDoctorVisitDetailsTask(null, app, sentVisits().get(0).getDoctorVisitId()));
        // Fetches the visit's details from the server by the id of the first sent visit and
        // expects the one picked product among its promoted products.
        assertEquals(1, ((com.zentadex.response.GetDoctorVisitDetailsResponse) details.getData()).getDoctorVisitDetails().getPromotedProducts().size());
    }

    @Test
    public void aProductUncheckedInThePickerStaysOutWhenItsRowIsShownAgain() throws Exception {
        AppointmentDetailsActivity dcr = dcrWithTheProductPickerOpen();
        ListView products = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Passing null as convertView makes the adapter inflate and bind a fresh row for position
        // 0.
        android.view.View row = products.getAdapter().getView(0, null, products);
        row.findViewById(R.id.cb_select_medicine).performClick();
        // Two clicks check and then uncheck the product, so it ends unselected.
        row.findViewById(R.id.cb_select_medicine).performClick();
        products.getAdapter().getView(0, null, products);   // the row is bound again, e.g. after scrolling
        // Zero children in item_add_ll means that binding the row again did not re-add the
        // unchecked product to the DCR.
        assertEquals(0, ((android.view.ViewGroup) dcr.findViewById(R.id.item_add_ll)).getChildCount());
    }

    @Test
    public void theProductPickerOpenWhileTheDcrIsRecreatedIsClosed() throws Exception {
        AppointmentDetailsActivity dcr = dcrWithTheProductPickerOpen();
        // recreate() destroys and rebuilds the activity. The dialog left from the old instance
        // must not still be showing.
        dcr.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
