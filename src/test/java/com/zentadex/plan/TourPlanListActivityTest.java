/*
 * Tests am1's team tour plan list against a TestBackend that is started and signed in before each
 * test and stopped after it. The tests wait for the list adapter, search the team by name, open a
 * member's plan screen from a row click, approve the current or a picked month, and confirm the
 * approval on the server through TourPlanScreens.plansOf. Plan screens are built by hand from the
 * intent the list starts for result.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.bizmotion.R;
import com.zentadex.request.ManageTourPlansRequest;
import com.zentadex.requesttask.ManageTourPlansTask;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.testing.TestBackend;
import com.zentadex.utils.Constants;
import com.zentadex.utils.TourPlanQuarterType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TourPlanListActivityTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.signIn(RuntimeEnvironment.getApplication(), "am1", "am1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * The adapter may not be set when the screen first shows, so callers wait for it before
     * counting or clicking rows.
     */
    private static ListView loadedList(TourPlanListActivity a) throws Exception {
        ListView list = a.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the member's row and opens the AM's tour plan screen it starts. */
    private static AMTourPlanActivity open(TourPlanListActivity a, int position) throws Exception {
        ListView list = loadedList(a);
        // The row view comes from the adapter, and position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        // The started intent is awaited, consumed and passed to buildActivity, whose setup runs
        // the plan screen through create, start and resume.
        return Robolectric.buildActivity(AMTourPlanActivity.class, next).setup().get();
    }

    @Test
    public void theAmSearchesTheTeamByName() throws Exception {
        TourPlanListActivity a = Robolectric.setupActivity(TourPlanListActivity.class);
        ListView list = loadedList(a);
        // Two team members load before any filter is typed.
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.editTxt)).setText("selma");
        // Idling the main looper lets the text change reach the list filter; "selma" leaves one
        // row, checked by name, and "nobody" leaves none.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Selma Ardent", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name_tv)).getText().toString());

        ((EditText) a.findViewById(R.id.editTxt)).setText("nobody");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void theAmApprovesAMembersTourPlan() throws Exception {
        TourPlanListActivity a = Robolectric.setupActivity(TourPlanListActivity.class);
        AMTourPlanActivity plan = open(a, 0);
        List<String> shown = TourPlanScreens.texts(plan.findViewById(R.id.main_ll));
        assertTrue(shown.toString(), shown.contains("Riverside South"));

        plan.findViewById(R.id.aprrove_button).performClick();
        // Approving shows an alert with the success message; its positive button then leaves
        // RESULT_OK on the plan screen.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tour Plan Approved successfully", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());

        Calendar now = Calendar.getInstance();
        // Member 4's current month is read from the server, with MONTH plus 1 turning Calendar's
        // 0-based month into the 1 to 12 that plansOf takes.
        assertTrue(TourPlanScreens.plansOf(a, 4, now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)).getIsApproved());
        // the list, reloaded, shows it approved, and the approved plan opens without the approve button
        shadowOf(a).receiveResult(new Intent(a, AMTourPlanActivity.class), Activity.RESULT_OK, new Intent());
        // The status is waited on rather than read once, and loadedList is called afresh in each
        // check so the current adapter is used.
        TestBackend.idleUntil(() -> "Approved".equals(((TextView) loadedList(a).getAdapter().getView(0, null, loadedList(a))
                .findViewById(R.id.status_tv)).getText().toString()));
        AMTourPlanActivity again = open(a, 0);
        // Buttons are TextViews, so an approve button that is visible would put "Approve" in the
        // collected texts.
        assertFalse(TourPlanScreens.texts(again.findViewById(R.id.main_ll)).contains("Approve"));
    }

    /** Picks the month that many months from now in the month bar and waits until it shows. */
    private static void pickMonth(AMTourPlanActivity plan, int months) throws Exception {
        // The month bar's click handler is called directly with the month text view, which opens
        // the DatePickerDialog read next.
        plan.onClickSelectMonthButton(plan.findViewById(R.id.selected_month_tv));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.add(Calendar.MONTH, months);
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();

        // The expected label is the full English month name, a space and the year; waiting for it
        // makes later steps act on the picked month.
        String label = String.format(java.util.Locale.US, "%tB", picked) + " " + picked.get(Calendar.YEAR);
        TextView month = plan.findViewById(R.id.selected_month_tv);
        TestBackend.idleUntil(() -> label.equals(month.getText().toString()));
    }

    @Test
    public void theAmApprovesTheMonthPickedInTheMonthBar() throws Exception {
        Calendar next = Calendar.getInstance();
        // Day 6 exists in every month, so adding one month keeps it; the plan date is then written
        // in the app's server date format.
        next.set(Calendar.DAY_OF_MONTH, 6);
        next.add(Calendar.MONTH, 1);
        TourPlanDetailsBean morning = new TourPlanDetailsBean();
        morning.setSubMarketId(1L);
        morning.setTourPlanQuarterType(TourPlanQuarterType.MQ);
        TourPlanBean day = new TourPlanBean();
        day.setTourDate(Constants.SERVER_DATE_FORMAT.format(next.getTime()));
        day.setTourPlanDetails(Arrays.asList(morning));
        ManageTourPlansRequest request = new ManageTourPlansRequest();
        request.setTourPlans(Arrays.asList(day));
        backend.signIn(RuntimeEnvironment.getApplication(), "mpo1", "mpo1pass");   // mpo1 sends next month's plan
        TestBackend.run(new ManageTourPlansTask(null, RuntimeEnvironment.getApplication(), request));
        backend.signIn(RuntimeEnvironment.getApplication(), "am1", "am1pass");

        TourPlanListActivity a = Robolectric.setupActivity(TourPlanListActivity.class);
        // Row 0 is taken as member 4, whose next month is checked below, and pickMonth moves the
        // screen forward one month before approving.
        AMTourPlanActivity plan = open(a, 0);
        pickMonth(plan, 1);
        plan.findViewById(R.id.aprrove_button).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The server is read once the approval's alert shows, for member 4 and next month's 1 to
        // 12 month and year.
        assertTrue(TourPlanScreens.plansOf(a, 4, next.get(Calendar.MONTH) + 1, next.get(Calendar.YEAR)).getIsApproved());
    }

    @Test
    public void theAmPicksAnotherMonth() throws Exception {
        TourPlanListActivity a = Robolectric.setupActivity(TourPlanListActivity.class);
        AMTourPlanActivity plan = open(a, 0);
        pickMonth(plan, -1);
        LinearLayout table = plan.findViewById(R.id.main_ll);
        // last month's single, approved day: header, line, row, line, and no approve button
        assertEquals(4, table.getChildCount());
        assertTrue(TourPlanScreens.texts(table).contains("Riverside North"));
    }
}
