/*
 * Drives the area manager's Rx visit screens under Robolectric, with TestBackend started and
 * signed in before each test and stopped after it. One test walks from the options screen through
 * the team list to one member's history, passing each started intent into the next activity. The
 * other sends visits from two team members, then checks that a date filter in one member's history
 * keeps only that member's row.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An area manager's Rx visit counts per team member, opening one member's history. */
@RunWith(RobolectricTestRunner.class)
public class RxVisitSalesForceListActivityTest {
    private TestBackend backend;

    /**
     * Each test gets its own server and a fresh manager session, so no test depends on what
     * another one sent.
     */
    @Before
    public void signInAsManager() throws Exception {
        backend = TestBackend.start();
        backend.signIn(RuntimeEnvironment.getApplication(), "am1", "am1pass");
    }

    /**
     * This pairs with the start in setup so the server does not outlive the test.
     */
    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theMemberFoundBySearchOpensTheirHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RxVisitOptionsActivity options = Robolectric.setupActivity(RxVisitOptionsActivity.class);
        // The history button has to be visible to the manager before clicking it means anything.
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_mpo_rx_visit_history).getVisibility());
        options.findViewById(R.id.btn_mpo_rx_visit_history).performClick();
        // The intent the click started is handed to the new activity, so the team list sees
        // exactly the extras the options screen set.
        RxVisitSalesForceListActivity team = Robolectric.buildActivity(RxVisitSalesForceListActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        final ListView list = team.findViewById(R.id.list);
        // The adapter starts out null and is filled later, so the test waits for all three team
        // rows before it filters.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) team.findViewById(R.id.editTxt)).setText("Selma");
        // The search narrows the list to one row, so position 0 below is that filtered row and not
        // the first row of the full list.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent history = shadowOf(team).getNextStartedActivity();
        assertEquals(RxVisitHistoryListActivity.class.getName(), history.getComponent().getClassName());
        // 5 is the field force id expected for the member the search leaves, read from
        // FIELD_FORCE_ID_KEY.
        assertEquals(5L, history.getLongExtra("FIELD_FORCE_ID_KEY", 0));
    }

    @Test
    public void aMembersHistoryStaysTheirsWhenTheDatesChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each of the two members signs in and sends one visit, so the server holds visits from
        // two people.
        for (String[] mpo : new String[][] {{"mpo1", "mpo1pass"}, {"mpo2", "mpo2pass"}}) {
            backend.signIn(app, mpo[0], mpo[1]);
            com.zentadex.request.ManageRxVisitRequest visit = new com.zentadex.request.ManageRxVisitRequest();
            visit.setRxSeen(1);
            TestBackend.run(new com.zentadex.requesttask.ManageRxVisitTask(null, app, visit));
        }
        // The history screen reads with the current session, so the test signs back in as the
        // manager.
        backend.signIn(app, "am1", "am1pass");
        RxVisitHistoryListActivity history = Robolectric.buildActivity(RxVisitHistoryListActivity.class,
                new Intent(app, RxVisitHistoryListActivity.class).putExtra("FIELD_FORCE_ID_KEY", 4L)).setup().get();
        final ListView rows = history.findViewById(R.id.list);
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        history.findViewById(R.id.filter_button).performClick();
        android.app.Dialog dates = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Both pickers are set to today, so the range covers the visits sent moments ago.
        for (int picker : new int[] {R.id.start_date_picker, R.id.end_date_picker})
            ((android.widget.DatePicker) dates.findViewById(picker)).updateDate(today.get(java.util.Calendar.YEAR),
                    today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        dates.findViewById(R.id.done_button).performClick();
        // The old adapter is kept so the wait can see the filter replace it, since the count was
        // already 1 and could not show a reload.
        final android.widget.ListAdapter before = rows.getAdapter();
        TestBackend.idleUntil(() -> rows.getAdapter() != before);
        // The count is still 1 after the reload, so the filter kept this member's visit and did
        // not add the other member's.
        assertEquals(1, rows.getAdapter().getCount());
    }
}
