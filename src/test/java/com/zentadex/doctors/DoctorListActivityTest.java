/*
 * Robolectric tests of the doctor list screen. A search box narrows the list. A tap either opens
 * the profile or, with the ONLY_SELECTED extra, returns the chosen doctor as the activity's
 * result. A separate filter screen narrows the list by zone, area, market and sub-market. Setup
 * signs in as mpo1 and syncs that user's two doctors. Screens started by a click are built by hand
 * from the recorded intent, and the filter's reply is delivered back with receiveResult.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zentadex.beacon.R;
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

/** Browsing, searching and narrowing the doctor list (mpo1 sees Dr. Farrow and Dr. Kessel). */
@RunWith(RobolectricTestRunner.class)
public class DoctorListActivityTest {
    /**
     * One backend per test: it is started in setup and stopped in teardown.
     */
    private TestBackend backend;

    @Before
    public void signInAndSyncDoctors() throws Exception {
        backend = TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
        TestBackend.run(new GetDoctorListTask(null, context, (String) null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void searchingByNameAndTappingOpensTheDoctorsDetails() throws Exception {
        DoctorListActivity activity = Robolectric.setupActivity(DoctorListActivity.class);
        final ListView list = activity.findViewById(R.id.list);
        // Asserted without waiting, so the list must already be filled from the synced store when
        // setup() returns.
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.editTxt)).setText("Nobody");
        // Search results arrive asynchronously, so each query waits for its count. A name that
        // matches nobody must empty the list before a matching name leaves one row.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 0);
        ((EditText) activity.findViewById(R.id.editTxt)).setText("Kessel");
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        // Position 0 is the only remaining row, the single match.
        list.performItemClick(null, 0, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped doctor is passed as a serializable bean under DOCTOR_DETAILS, the same extra
        // the profile tests use to open the profile.
        assertEquals("Dr. Omar Kessel", ((DoctorSmallBean) next.getSerializableExtra("DOCTOR_DETAILS")).getName());
    }

    @Test
    public void inPickerModeATapReturnsTheDoctor() {
        // ONLY_SELECTED switches the list to picker mode, where a tap sets a result instead of
        // opening the profile.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class).putExtra("ONLY_SELECTED", true);
        DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class, pick).setup().get();
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the bean under the same DOCTOR_DETAILS key that is used to open the
        // profile.
        assertTrue(shadowOf(activity).getResultIntent().getSerializableExtra("DOCTOR_DETAILS") instanceof DoctorSmallBean);
    }

    @Test
    public void theFilterNarrowsTheListToTheChosenMarketsDoctors() throws Exception {
        DoctorListActivity list = Robolectric.setupActivity(DoctorListActivity.class);
        list.findViewById(R.id.filter_button).performClick();
        // The intent is kept so that the filter's reply can later be delivered against it.
        Intent filterIntent = shadowOf(list).getNextStartedActivity();
        DoctorSearchFilterActivity filter = Robolectric.buildActivity(DoctorSearchFilterActivity.class, filterIntent).setup().get();

        // Zone, area and market are chosen from the top down. pick waits for each spinner's rows
        // to appear before it selects one.
        pick(filter, R.id.zone_spiner, "North Depot");
        pick(filter, R.id.area_spiner, "Riverside Area");
        pick(filter, R.id.market_spiner, "Riverside Market");
        final Spinner subMarkets = filter.findViewById(R.id.submarket_spiner);
        // More than one row is required, so a spinner that holds a single row does not yet count
        // as loaded.
        TestBackend.idleUntil(() -> subMarkets.getAdapter() != null && subMarkets.getAdapter().getCount() > 1);
        assertTrue("the sub-market spinner opens on a tap", subMarkets.isClickable());
        pick(filter, R.id.submarket_spiner, "Riverside South");
        filter.findViewById(R.id.search_button).performClick();

        // Hands the filter's result intent to the list, as the list's result handler would receive
        // it.
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        final ListView doctors = list.findViewById(R.id.list);
        // Only one doctor belongs to the chosen sub-market, so the narrowed list waits for a
        // single row.
        TestBackend.idleUntil(() -> doctors.getAdapter().getCount() == 1);
        assertEquals("Dr. Omar Kessel", ((DoctorSmallBean) doctors.getAdapter().getItem(0)).getName());
    }

    /** Waits for the spinner's list and selects the row showing the given name. */
    private static void pick(Activity activity, int spinnerId, String name) throws Exception {
        final Spinner spinner = activity.findViewById(spinnerId);
        // A one-element array lets the lambda record the matched index; -1 means no match has been
        // found yet.
        final int[] row = {-1};
        TestBackend.idleUntil(() -> {
            // Rescans every row on each check, because the adapter may be null or still filling.
            // If several rows match, the last one wins.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                android.view.View v = spinner.getAdapter().getView(i, null, spinner);
                // Rows are matched by the text in android.R.id.text1, not by their position.
                if (name.equals(((android.widget.TextView) v.findViewById(android.R.id.text1)).getText().toString())) row[0] = i;
            }
            return row[0] >= 0;
        });
        spinner.setSelection(row[0]);
        // Idling the main looper runs the selection's pending listeners before the caller reads
        // the next spinner.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
