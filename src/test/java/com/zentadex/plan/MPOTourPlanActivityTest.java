/*
 * Covers the MPO's tour plan screens against TestBackend. MPOTourPlanActivity shows the current
 * month's plan as a table. Its create button opens UpdateTourPlanActivity, where days are chosen
 * in a calendar dialog and a sub-market is assigned to the morning slot through a list dialog. The
 * tests that need sub-markets offered first run a doctor filter search. Submitted plans are read
 * back from the server with TourPlanScreens.plansOf.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.timessquare.CalendarPickerView;
import com.zentadex.bizmotion.R;
import com.zentadex.doctors.DoctorSearchFilterActivity;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.testing.TestBackend;
import com.zentadex.utils.TourPlanQuarterType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MPOTourPlanActivityTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.signIn(RuntimeEnvironment.getApplication(), "mpo1", "mpo1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theMpoSeesThisMonthsTourPlan() throws Exception {
        MPOTourPlanActivity a = Robolectric.setupActivity(MPOTourPlanActivity.class);
        LinearLayout table = a.findViewById(R.id.main_ll);
        // The plan loads asynchronously, so the test waits until the table has its first rows.
        TestBackend.idleUntil(() -> table.getChildCount() > 0);

        List<String> shown = TourPlanScreens.texts(table);
        // The collected texts are passed as the failure message, so a mismatch shows what the
        // table held.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("DATE", "MORNING", "EVENING", "Riverside North", "Riverside South")));
        // header, its line, then a row and a line for each of the seeded days 2 and 3
        assertEquals(6, table.getChildCount());
        // For this account, the button that creates the current month's plan is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_current_button_ll).getVisibility());
    }

    /** A doctor filter searched as it opens (mpo1's depot, all its markets): it stores the sub-markets the tour plan editor offers. */
    private static void filterDoctors() throws Exception {
        DoctorSearchFilterActivity filter = Robolectric.setupActivity(DoctorSearchFilterActivity.class);
        Spinner subMarkets = filter.findViewById(R.id.submarket_spiner);
        // A non-null adapter on the sub-market spinner marks the filter's data as loaded. Only
        // then is the search pressed.
        TestBackend.idleUntil(() -> subMarkets.getAdapter() != null);
        filter.findViewById(R.id.search_button).performClick();
    }

    /** The editor for next month as the MPO's tour plan opens it, with days 6 and 7 selected. */
    private static UpdateTourPlanActivity nextMonthOn6And7() {
        MPOTourPlanActivity list = Robolectric.setupActivity(MPOTourPlanActivity.class);
        list.findViewById(R.id.create_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateTourPlanActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to true here, so false proves the create button explicitly marks the
        // plan as not the current one.
        assertFalse(next.getBooleanExtra("IS_CURRENT_TOUR_PLAN", true));

        UpdateTourPlanActivity a = Robolectric.buildActivity(UpdateTourPlanActivity.class, next).setup().get();
        a.findViewById(R.id.select_dates_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Days are picked only after the idle, once the date dialog is showing.
        pickNextMonth(6, 7);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Selects these days of next month in the open date picker and presses its yes button. */
    private static void pickNextMonth(int... days) {
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Starts from today plus one month, then sets each requested day. Days as small as 6 and 7
        // exist in every month.
        day.add(Calendar.MONTH, 1);
        for (int d : days) {
            day.set(Calendar.DAY_OF_MONTH, d);
            ((CalendarPickerView) dates.findViewById(R.id.calendar_view)).selectDate(day.getTime());
        }
        // The dialog is confirmed through its own yesButton view, found by id, rather than a
        // standard AlertDialog button.
        dates.findViewById(R.id.yesButton).performClick();
    }

    @Test
    public void datesPickedAfterTheEditorIsRecreatedReachTheNewEditor() {
        ActivityController<UpdateTourPlanActivity> editor = Robolectric.buildActivity(UpdateTourPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateTourPlanActivity.class)).setup();
        editor.get().findViewById(R.id.select_dates_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is recreated while its date dialog is open. The old dialog stays the latest
        // one, and confirming it must update the label of the new editor instance.
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        pickNextMonth(6);
        assertEquals("6", ((TextView) editor.get().findViewById(R.id.selected_dates_tv)).getText().toString());
    }

    @Test
    public void afterADoctorFilterThePickerOffersOnlyRealSubMarkets() throws Exception {
        filterDoctors();
        UpdateTourPlanActivity a = nextMonthOn6And7();
        a.findViewById(R.id.morning_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(4, offered.getAdapter().getCount());   // the depot's four, without "All sub-markets"
        // Items are SubMarketBean objects, and the first offered is the depot's first real
        // sub-market.
        assertEquals("Riverside North", ((SubMarketBean) offered.getAdapter().getItem(0)).getSubMarketName());
    }

    @Test
    public void theMpoPlansNextMonthAndSendsIt() throws Exception {
        filterDoctors();
        UpdateTourPlanActivity a = nextMonthOn6And7();
        android.app.Dialog dates = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Day 1 is set before adding a month, so the addition never clamps a late day such as the
        // 31st into a shorter month. The month is then made 1-based.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        int month = day.get(Calendar.MONTH) + 1, year = day.get(Calendar.YEAR);

        a.findViewById(R.id.morning_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog subMarketDialog = ShadowDialog.getLatestDialog();
        ListView subMarkets = subMarketDialog.findViewById(R.id.listView);
        // Clicking row 0 assigns the first offered sub-market to the morning slot.
        subMarkets.performItemClick(subMarkets.getAdapter().getView(0, null, subMarkets), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.main_ll)).getChildCount());

        a.findViewById(R.id.submit_button).performClick();
        // The date picker is itself an AlertDialog, so both earlier dialogs are excluded by
        // identity. The wait ends on the new dialog that submit raises.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != dates && ShadowDialog.getLatestDialog() != subMarketDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // Two plans come back, one for each selected day.
        CurrentTourPlanResponse saved = TourPlanScreens.plansOf(a, 4, month, year);
        assertEquals(2, saved.getTourPlans().size());
        // The second plan holds the morning detail, with sub-market id 1 and the MQ quarter type.
        TourPlanDetailsBean morning = saved.getTourPlans().get(1).getTourPlanDetails().get(0);
        assertEquals(Long.valueOf(1), morning.getSubMarketId());
        assertEquals(TourPlanQuarterType.MQ, morning.getTourPlanQuarterType());
        // Tour dates are checked as month, day and year joined by colons, with the month
        // zero-padded. A month of 4, for example, gives a prefix of 04:07:.
        assertTrue(saved.getTourPlans().get(1).getTourDate().startsWith(String.format("%02d:07:%d", month, year)));
    }

    @Test
    public void theSubMarketPickerOpenWhileTheEditorIsRecreatedIsClosed() {
        UpdateTourPlanActivity a = nextMonthOn6And7();
        a.findViewById(R.id.morning_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sub-market dialog that was open over the editor must not remain showing after
        // recreation.
        a.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
