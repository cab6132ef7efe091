/*
 * Tests, as user mpo1, the target-and-summary screen and the sample allocation list. One test
 * seeds an order and checks the figures for this month, then for a previous month chosen in the
 * date picker. Another test checks where the summary button leads. A third reads every row of the
 * sample list in display order, header included.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.profile.DailySummaryActivity;
import com.zentadex.testing.OrderSeed;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The signed-in MPO's own target and summary and sample allocation screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OwnTargetAndSamplesTest {
    private TestBackend backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Finds a TextView by id under any view, so it serves both the whole window and single list
     * rows.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theTargetScreenShowsThisMonthAndAPickedMonth() throws Exception {
        // The order is seeded before the screen is created, so this month's figures already
        // include it when they load.
        OrderSeed.place(context, 4, 1, 1, 10);
        TargetAndSummaryActivity target = Robolectric.setupActivity(TargetAndSummaryActivity.class);
        // The decor view is one root from which all of the screen's text views can be found.
        View screen = target.getWindow().getDecorView();
        // The figures arrive asynchronously, and an empty achieved-amount text means they have not
        // come yet.
        TestBackend.idleUntil(() -> text(screen, R.id.achieved_amount_tv).length() > 0);
        assertEquals("Rafi Dunmore", text(screen, R.id.user_name_tv));
        assertEquals("Field Force", text(screen, R.id.user_designtion_tv));
        assertEquals("50000.0", text(screen, R.id.target_amount_tv));
        // Amounts appear as double strings with a trailing .0, while the rxp target and the
        // chemist count appear as integers.
        assertEquals("45.0", text(screen, R.id.achieved_amount_tv));
        assertEquals("40", text(screen, R.id.rxp_target_amount_tv));
        assertEquals("2", text(screen, R.id.total_chemist_count_tv));

        target.findViewById(R.id.calendar_button).performClick();
        // This Calendar holds the first day of the previous month, and its year is read from the
        // same Calendar. A run in January therefore picks December of the year before.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DATE, 1);
        lastMonth.add(Calendar.MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, as updateDate's month argument expects.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> text(screen, R.id.achieved_amount_tv).length() > 0);
        assertEquals("0.0", text(screen, R.id.achieved_amount_tv));
    }

    @Test
    public void theSummaryButtonOpensTheDailySummary() {
        TargetAndSummaryActivity target = Robolectric.setupActivity(TargetAndSummaryActivity.class);
        target.findViewById(R.id.summary_button).performClick();
        // Only the started intent is checked; the daily summary activity itself is never created.
        Intent next = shadowOf(target).getNextStartedActivity();
        assertEquals(DailySummaryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSampleListShowsThisMonthsAllocationsByName() throws Exception {
        SampleProductAllocationListActivity samples = Robolectric.setupActivity(SampleProductAllocationListActivity.class);
        LinearLayout list = samples.findViewById(R.id.ll_sampleList);
        // Rows are added once the allocations load, so the wait for a first child keeps the loop
        // from reading an empty layout.
        TestBackend.idleUntil(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins code, name and quantity with spaces, so the header row reads as its column
            // titles.
            rows.add(text(row, R.id.tv_sampleProductAllocation_id) + " " + text(row, R.id.tv_sampleProductAllocation_name)
                    + " " + text(row, R.id.tv_sampleProductAllocation_quantity));
        }
        // S-102 is expected before S-101, so the list is not sorted by code.
        assertEquals(List.of("CODE PRODUCT NAME QUANTITY", "S-102 Fervolin 10 Physician Sample 20.0", "S-101 Zentacil 250 Physician Sample 40.0"), rows);
    }
}
