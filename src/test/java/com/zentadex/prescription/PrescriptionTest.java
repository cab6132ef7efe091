/*
 * Robolectric tests of the prescription flows, each against a fresh test backend and an emptied
 * local database. The setup signs a user in and syncs competitor products, because every capture
 * test picks the first row of the product picker dialog. Each test then drives the real screens by
 * clicking views and dialog buttons. Saved prescriptions are checked in the local SurveyDao list,
 * and sent ones through the backend list that sent() fetches. The static tapOk is shared with
 * SurveyTest, so it must stay package-visible.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetTodaysPrescriptionListTask;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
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

/** Prescriptions: capture one with a competitor product, keep it on the device, send all saved ones. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {
    /**
     * One backend per test, created in signIn and stopped in stopServer, so each test starts from
     * the seed data and a local database that TestBackend.start has emptied.
     */
    private TestBackend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        // TestBackend.run executes the task as the app would and polls the main looper up to 400
        // times at 50 ms, about 20 seconds, before failing with an AssertionError.
        TestBackend.run(new GetCompetitorProductsTask(null, app, null));
    }

    @After
    public void stopServer() {
        // Frees port 8080, which the next test's TestBackend.start asks for again.
        backend.stop();
    }

    /**
     * Presses OK on the newest dialog, then drains the main looper so the work the click posts
     * runs before the caller's next check. This needs a showing androidx AlertDialog: any other
     * dialog type throws ClassCastException, and no dialog at all gives a NullPointerException.
     */
    static void tapOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The prescription capture screen as the first synced doctor's profile opens it. */
    private com.zentadex.doctors.AddPrescriptionActivity captureFromADoctorsProfile() throws Exception {
        // Doctors must be synced first: get(0) below throws IndexOutOfBoundsException if the
        // signed-in user is given no doctors.
        TestBackend.run(new com.zentadex.requesttask.GetDoctorListTask(null, app, (String) null));
        com.zentadex.doctors.DoctorDetailsActivity doctor = Robolectric.buildActivity(com.zentadex.doctors.DoctorDetailsActivity.class,
                new android.content.Intent(app, com.zentadex.doctors.DoctorDetailsActivity.class)
                        .putExtra("DOCTOR_DETAILS", new com.zentadex.database.dao.DoctorsDao(app).getDoctorsList().get(0))).setup().get();
        // A click only records the intent in the shadow, and Robolectric does not start the
        // activity. The capture screen is built from that intent, which is null if the click
        // started nothing.
        doctor.findViewById(R.id.add_prescription_button).performClick();
        com.zentadex.doctors.AddPrescriptionActivity capture = Robolectric.buildActivity(com.zentadex.doctors.AddPrescriptionActivity.class,
                shadowOf(doctor).getNextStartedActivity()).setup().get();
        return capture;
    }

    private List<?> sent() throws Exception {
        // The person id that signIn stored, so the list holds what this user sent.
        Long me = SharedPrefManager.getInstance().getPersonId(app);
        return ((GetTodaysPrescriptionListResponse) TestBackend.run(new GetTodaysPrescriptionListTask(null, app, me)).getData()).getPrescriptionList();
    }

    @Test
    public void aQuickPrescriptionWithAProductIsSavedAndListed() {
        // Reaches the quick capture screen through the options screen's button, so the intent
        // carries whatever extras that button adds.
        PrescriptionOptionsActivity options = Robolectric.setupActivity(PrescriptionOptionsActivity.class);
        options.findViewById(R.id.quick_prescription_button).performClick();
        AddQuickPrescriptionActivity capture = Robolectric.buildActivity(AddQuickPrescriptionActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();

        capture.findViewById(R.id.medicine_add_iv).performClick();
        // Lets the product picker dialog, posted by the click, appear before the test looks it up
        // as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picks the first product (position 0) with no row view, so the picker must list at least
        // one competitor product.
        Dialog products = ShadowDialog.getLatestDialog();
        ((ListView) products.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Saving asks for confirmation, and the table is read only after tapOk presses OK.
        capture.findViewById(R.id.save_button).performClick();
        tapOk();

        List<SurveyInfo> saved = new SurveyDao(app).getPrescriptionList();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getProductBeanList().size());
        PrescriptionListActivity list = Robolectric.setupActivity(PrescriptionListActivity.class);
        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() - 1);   // the row and the "Submit all" footer
    }

    @Test
    public void submitAllSendsTheSavedPrescriptionsAndEmptiesTheList() throws Exception {
        // Seeds one unsent prescription straight through the DAO instead of through a screen, with
        // a single product (id 1) so it has content to send.
        SurveyInfo rx = new SurveyInfo();
        CreatePrescriptionProductBean product = new CreatePrescriptionProductBean();
        product.setProductId(1L);
        rx.getProductBeanList().add(product);
        rx.setCreatedDate("12:01:2026:10:00");
        new SurveyDao(app).insertSurvey(rx);

        PrescriptionListActivity list = Robolectric.setupActivity(PrescriptionListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        // Position 1 is the footer that follows the single row at 0. It is inflated off-screen
        // from the adapter only to click its submit button.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.submit_button).performClick();
        tapOk();
        // Sending runs in the background; the local list emptying marks the upload as done, and
        // only then is the backend asked for what arrived.
        TestBackend.idleUntil(() -> new SurveyDao(app).getPrescriptionList().isEmpty());
        assertEquals(1, sent().size());
    }

    @Test
    public void aPrescriptionOfADoctorIsSentFromTheDoctorsProfile() throws Exception {
        com.zentadex.doctors.AddPrescriptionActivity capture = captureFromADoctorsProfile();
        capture.findViewById(R.id.medicine_add_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Submit sends at once, with no local save, so the test waits for the result dialog
        // instead of reading the DAO.
        capture.findViewById(R.id.submit_button).performClick();
        // Waits until the newest dialog is a showing AlertDialog, the type tapOk casts to, which
        // can only appear after the background request has posted its result.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        tapOk();
        assertTrue(capture.isFinishing());
        assertEquals(1, sent().size());
    }

    @Test
    public void myHistoryCountsTheSentPrescriptionsAndOpensTheirImages() throws Exception {
        // Creates one prescription directly on the backend, with an empty bean: no doctor,
        // campaign or image is given, so history has exactly one sent item.
        CreatePrescriptionRequest request = new CreatePrescriptionRequest();
        request.setPrescription(new CreatePrescriptionBean());
        TestBackend.run(new CreatePrescriptionTask(null, app, request));
        PrescriptionOptionsActivity options = Robolectric.setupActivity(PrescriptionOptionsActivity.class);
        options.findViewById(R.id.my_prescription_history_button).performClick();
        PrescriptionHistoryListActivity history = Robolectric.buildActivity(PrescriptionHistoryListActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        final ListView rows = history.findViewById(R.id.list);
        // History loads from the backend in the background; the adapter may be null or empty until
        // it answers, so both are checked.
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        // The row's date field carries the count of the single prescription created above: "Count:
        // 1".
        assertEquals("Count: 1", ((android.widget.TextView) row.findViewById(R.id.date_tv)).getText().toString());
        rows.performItemClick(null, 0, 0);
        // The image grid starts only after another background step. peekNextStartedActivity leaves
        // the intent in place, so the getNextStartedActivity below can still read it.
        TestBackend.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null);
        assertEquals(info.androidhive.imageslider.GridViewActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsShownAndSavedWithThePrescription() throws Exception {
        // Robolectric's package manager resolves no activity for the image-capture action unless
        // one is registered like this.
        android.content.Intent camera = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.example";
        cameraApp.activityInfo.name = "camera.example.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        AddQuickPrescriptionActivity capture = Robolectric.setupActivity(AddQuickPrescriptionActivity.class);
        capture.findViewById(R.id.picture_add_iv).performClick();
        // Keeps the capture intent, because the result must be delivered against that same intent.
        android.content.Intent shot = shadowOf(capture).getNextStartedActivity();

        java.io.File photo = null;   // the camera writes the picture where the app asked
        // Searches the external files folder, which may be null, then the internal one; if several
        // files start with JPEG_, the last one found wins. If none is found, photo stays null and
        // the FileOutputStream constructor throws.
        for (java.io.File dir : new java.io.File[] {app.getExternalFilesDir(null), app.getFilesDir()})
            for (java.io.File f : dir == null ? new java.io.File[0] : dir.listFiles()) if (f.getName().startsWith("JPEG_")) photo = f;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // Writes a real 1600 x 1200 JPEG at quality 80 where the app expects it, so the app
            // finds a decodable picture.
            android.graphics.Bitmap.createBitmap(1600, 1200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Returns RESULT_OK with a null data intent, so the app has to rely on the path it chose
        // itself.
        shadowOf(capture).receiveResult(shot, android.app.Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, capture.findViewById(R.id.picture_iv).getVisibility());
        capture.findViewById(R.id.save_button).performClick();
        tapOk();
        // The stored image reference must be that file's own path.
        assertEquals(photo.getPath(), new SurveyDao(app).getPrescriptionList().get(0).getImageUrl());
    }

    @Test
    public void thePrescriptionFromPickerOpenWhileTheScreenIsRecreatedIsClosed() throws Exception {
        com.zentadex.doctors.AddPrescriptionActivity capture = captureFromADoctorsProfile();
        // Opens the prescription-source picker, then rebuilds the activity with recreate.
        capture.findViewById(R.id.iv_prescription_from).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        capture.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The latest dialog is still the one opened before recreation, and it must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
