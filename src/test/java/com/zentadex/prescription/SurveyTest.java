/*
 * Robolectric tests of the doctor survey flows, run as a surveyor against a fresh test backend.
 * The setup signs in and syncs both doctors and competitor products. openedSurvey and filledSurvey
 * reach the survey screen through the first stored doctor's profile. Saved surveys are checked in
 * the local SurveyDao survey list and on the list screen. Sent ones are checked in what the
 * backend server recorded and in the result dialog's message. Confirmations go through
 * PrescriptionTest.tapOk, so each dialog they press must be an androidx AlertDialog.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.doctors.DoctorDetailsActivity;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetTodaysPrescriptionListTask;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.CreateSurveyBean;
import com.zentadex.testing.TestBackend;
import com.zentadex.utils.PrescriptionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A surveyor's doctor survey: chosen type and a competitor product; saved on the device or sent. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private TestBackend backend;
    private Application app;

    /**
     * Doctors are synced here because openedSurvey reads the first stored doctor, and get(0)
     * throws if none were synced.
     */
    @Before
    public void signInAndSync() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "surveyor1", "surveyor1pass");
        TestBackend.run(new GetDoctorListTask(null, app, (String) null));
        TestBackend.run(new GetCompetitorProductsTask(null, app, null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** The survey screen as a doctor's profile opens it. */
    private AddSurveyActivity openedSurvey() {
        DoctorDetailsActivity doctor = Robolectric.buildActivity(DoctorDetailsActivity.class, new Intent(app, DoctorDetailsActivity.class)
                .putExtra("DOCTOR_DETAILS", new DoctorsDao(app).getDoctorsList().get(0))).setup().get();
        // The survey button only records an intent; the survey screen is built from it with the
        // doctor extras it carries.
        doctor.findViewById(R.id.survey_button).performClick();
        return Robolectric.buildActivity(AddSurveyActivity.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
    }

    /** The survey screen as a doctor's profile opens it, with PRESENCE and one competitor product chosen. */
    private AddSurveyActivity filledSurvey() {
        AddSurveyActivity survey = openedSurvey();
        ((Spinner) survey.findViewById(R.id.survey_type_spiner)).setSelection(1);
        survey.findViewById(R.id.medicine_add_iv).performClick();
        // The first idle lets the picker dialog appear. The second, after picking row 0, lets the
        // screen apply the chosen product before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return survey;
    }

    private static String message() {
        // Reads the platform message view of the newest dialog. String.valueOf turns a null text
        // into "null" instead of throwing, but a dialog with no message view gives a
        // NullPointerException.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    @Test
    public void aSavedSurveyIsListedWithSubmitAll() {
        AddSurveyActivity survey = filledSurvey();
        survey.findViewById(R.id.save_button).performClick();
        PrescriptionTest.tapOk();

        List<SurveyInfo> saved = new SurveyDao(app).getSurveyList();
        assertEquals(1, saved.size());
        assertEquals("PRESENCE", saved.get(0).getSurveyType());
        assertEquals(1, saved.get(0).getProductBeanList().size());
        ListView list = Robolectric.setupActivity(SurveyListActivity.class).findViewById(R.id.list);
        // Two adapter items: one saved survey plus the footer.
        assertEquals("the row and the Submit all footer", 2, list.getAdapter().getCount());
    }

    @Test
    public void aSurveyTheDeviceCannotStoreIsNotReportedAsSaved() {
        AddSurveyActivity survey = filledSurvey();
        // Drops the survey table under the already filled screen, through the app's open helper,
        // so the save's insert fails.
        BizMotionSQLiteOpenHelper.getInstance(app).getWritableDatabase().execSQL("DROP TABLE survey");
        survey.findViewById(R.id.save_button).performClick();
        // Only idles, with no tapOk, because the failure dialog is read without being dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Survey could not be saved.", message());
    }

    @Test
    public void submitAllSendsTheSavedSurveysAsSurveys() throws Exception {
        filledSurvey().findViewById(R.id.save_button).performClick();
        PrescriptionTest.tapOk();
        // filledSurvey picks PRESENCE first; switching to position 3 makes this a CLUSTER survey,
        // which needs the cluster name field filled.
        AddSurveyActivity cluster = filledSurvey();
        ((Spinner) cluster.findViewById(R.id.survey_type_spiner)).setSelection(3);
        ((android.widget.EditText) cluster.findViewById(R.id.cluster_name_et)).setText("Lakeside cluster");
        cluster.findViewById(R.id.save_button).performClick();
        PrescriptionTest.tapOk();

        ListView rows = Robolectric.setupActivity(SurveyListActivity.class).findViewById(R.id.list);
        // Position 2 is the footer after the two saved rows at 0 and 1.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.submit_button).performClick();
        PrescriptionTest.tapOk();
        // The local list emptying marks the background upload as done.
        TestBackend.idleUntil(() -> new SurveyDao(app).getSurveyList().isEmpty());
        List<CreateSurveyBean> sent = backend.server.surveys();
        // Both surveys arrived, in the order they were saved, with the cluster name sent along.
        assertEquals(2, sent.size());
        assertEquals(PrescriptionType.PRESENCE, sent.get(0).getSurveyType());
        assertEquals(PrescriptionType.CLUSTER, sent.get(1).getSurveyType());
        assertEquals("Lakeside cluster", sent.get(1).getClusterName());
        Long me = SharedPrefManager.getInstance().getPersonId(app);
        // Zero prescriptions for this user show that the surveys were not sent as prescriptions.
        assertEquals(0, ((GetTodaysPrescriptionListResponse) TestBackend.run(new GetTodaysPrescriptionListTask(null, app, me)).getData()).getPrescriptionList().size());
    }

    @Test
    public void submittingASurveySendsIt() throws Exception {
        AddSurveyActivity survey = filledSurvey();
        survey.findViewById(R.id.submit_button).performClick();
        // The result dialog appears only once the background request posts back; until then the
        // newest dialog may still be the product picker.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Survey has been submitted successfully.", message());
        PrescriptionTest.tapOk();
        assertTrue(survey.isFinishing());
    }

    @Test
    public void aQuickSurveyWithoutADoctorIsSent() throws Exception {
        SurveyListActivity surveys = Robolectric.setupActivity(SurveyListActivity.class);
        // Selects the list screen's options menu item that the test addresses as 0, which starts
        // the quick survey screen with no doctor attached.
        shadowOf(surveys).clickMenuItem(0);
        AddQuickSurveyActivity survey = Robolectric.buildActivity(AddQuickSurveyActivity.class, shadowOf(surveys).getNextStartedActivity()).setup().get();
        ((Spinner) survey.findViewById(R.id.survey_type_spiner)).setSelection(2);
        survey.findViewById(R.id.medicine_add_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        survey.findViewById(R.id.submit_button).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Survey has been submitted successfully.", message());
    }

    @Test
    public void aSavedClusterSurveyReopensWithItsClusterName() {
        AddSurveyActivity survey = filledSurvey();
        ((Spinner) survey.findViewById(R.id.survey_type_spiner)).setSelection(3);
        ((android.widget.EditText) survey.findViewById(R.id.cluster_name_et)).setText("Riverside cluster");
        // Saves a CLUSTER survey with its name, then reopens it from the first row of the saved
        // list.
        survey.findViewById(R.id.save_button).performClick();
        PrescriptionTest.tapOk();

        SurveyListActivity surveys = Robolectric.setupActivity(SurveyListActivity.class);
        ((ListView) surveys.findViewById(R.id.list)).performItemClick(null, 0, 0);
        AddSurveyActivity reopened = Robolectric.buildActivity(AddSurveyActivity.class, shadowOf(surveys).getNextStartedActivity()).setup().get();
        // The reopened screen must restore the cluster name from the saved survey.
        assertEquals("Riverside cluster", ((TextView) reopened.findViewById(R.id.cluster_name_et)).getText().toString());
    }

    @Test
    public void theProductPickerOpenWhileTheSurveyIsRecreatedIsClosed() {
        AddSurveyActivity survey = openedSurvey();
        // Opens the product picker on an unfilled survey, then rebuilds the activity with
        // recreate.
        survey.findViewById(R.id.medicine_add_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        survey.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is still the latest dialog, and it must no longer be showing after the
        // rebuild.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
