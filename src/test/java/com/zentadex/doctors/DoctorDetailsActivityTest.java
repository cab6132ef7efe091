/*
 * Robolectric tests of a doctor's profile screens, run against a local test backend. Each test
 * signs in as mpo1 and syncs that user's doctors into the local store, then opens activities
 * directly from intents and drives them with clicks. The doctor bean always travels under the
 * "DOCTOR_DETAILS" extra, and the helpers look the seeded doctor up by name in DoctorsDao. Results
 * that arrive after a server round trip are awaited with TestBackend.idleUntil, and the backend is
 * stopped after each test.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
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

/** A doctor's profile: assigning the 4P code and reading the 4P ranking. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsActivityTest {
    /**
     * One backend per test: it is started in setup and stopped in teardown.
     */
    private TestBackend backend;
    private Context context;

    @Before
    public void signInAndSyncDoctors() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
        // The sync has finished before any test body runs, so DoctorsDao already holds the doctors
        // and farrow() can find them.
        TestBackend.run(new GetDoctorListTask(null, context, (String) null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Reads the store again on every call, so a later call sees what the activity saved since. The
     * test fails here if the sync did not bring that doctor.
     */
    private DoctorSmallBean farrow() {
        for (DoctorSmallBean d : new DoctorsDao(context).getDoctorsList()) if (d.getName().equals("Dr. Lena Farrow")) return d;
        throw new AssertionError("Dr. Farrow not synced");
    }

    /**
     * Depth-first search that returns the first EditText in a view tree, or null if there is none.
     * It reaches the dialog's input without knowing the dialog's layout.
     */
    private static EditText editTextIn(View v) {
        if (v instanceof EditText) return (EditText) v;
        // For a leaf that is not a ViewGroup the condition fails at once, so such a leaf yields
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * setup() takes the profile through create, start and resume, so its views are filled when it
     * is returned.
     */
    private DoctorDetailsActivity open(DoctorSmallBean doctor) {
        Intent intent = new Intent(context, DoctorDetailsActivity.class).putExtra("DOCTOR_DETAILS", doctor);
        return Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void assigningA4PCodeShowsItAndStoresIt() throws Exception {
        DoctorDetailsActivity activity = open(farrow());
        // Tapping assign opens an AlertDialog. The code is typed into its EditText and confirmed
        // with the positive button.
        activity.findViewById(R.id.assign_4pcode_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("4P-77");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final TextView code = activity.findViewById(R.id.doctor_4p_code);
        // The label changes only after the server replies, so the test waits for the text instead
        // of checking it at once.
        TestBackend.idleUntil(() -> code.getText().toString().contains("4P-77"));
        assertEquals(View.VISIBLE, code.getVisibility());
        // Reading back through farrow() shows that the code was also written to the local store,
        // not only displayed.
        assertEquals("4P-77", farrow().getFourPCode());
    }

    @Test
    public void the4PRecordsListTheCompaniesByRankFromOne() throws Exception {
        DoctorSmallBean doctor = farrow();
        // Gives the doctor a code and stores the doctor as the server's master record, so the
        // records screen opens for a doctor who has one.
        doctor.setFourPCode("4P-1");
        backend.server.putMaster("doctors", doctor);
        Intent next = new Intent(context, ShowDoctors4PRecordsActivity.class).putExtra("DOCTOR_DETAILS", doctor);
        ShowDoctors4PRecordsActivity records = Robolectric.buildActivity(ShowDoctors4PRecordsActivity.class, next).setup().get();
        final ListView list = records.findViewById(R.id.list);
        // Waits until the adapter holds the three ranked companies.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        // Positions count from one, so the first row reads "1" and not "0".
        assertEquals("1", ((TextView) first.findViewById(R.id.company_position_tv)).getText().toString());
        assertEquals("Brightvale Labs", ((TextView) first.findViewById(R.id.company_name_tv)).getText().toString());
        // The rank label above the list is checked on its own, apart from the rows.
        assertEquals("GPL Rank: 2", ((TextView) records.findViewById(R.id.gpl_rank_position_tv)).getText().toString());
    }

    @Test
    public void theAddressScreenListsTheChambersEachWithAPhotoButton() {
        DoctorDetailsActivity details = open(farrow());
        // Robolectric records the started intent but does not launch it, so the test builds the
        // address screen from that intent itself.
        details.findViewById(R.id.btnInfo).performClick();
        DoctorAddressActivity address = Robolectric.buildActivity(DoctorAddressActivity.class,
                org.robolectric.Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Chambers(2)", ((TextView) address.findViewById(R.id.chamber_count_tv)).getText().toString());
        ViewGroup chambers = address.findViewById(R.id.chamber_ll);
        // Child index 1 of the chamber layout is chamber index 1; the location test relies on this
        // same mapping. Its camera button must start the location update screen.
        chambers.getChildAt(1).findViewById(R.id.camera_btn).performClick();
        assertEquals(DoctorLocationUpdateActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(address).getNextStartedActivity().getComponent().getClassName());
    }
}
