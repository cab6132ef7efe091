/*
 * Tests the signed-in MPO's profile screens under Robolectric: the tabbed profile, its options
 * menu and the daily summary. The texts helper joins every TextView under a view into one string,
 * each text followed by "|", so a test can check what is shown without knowing the layout. The
 * item helper finds a menu entry by its title. Tests that need data seed it first, for example an
 * order through OrderSeed, then wait on a view's text before they assert.
 */
package com.zentadex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.SampleProductAllocationListActivity;
import com.zentadex.bizmotion.TargetAndSummaryActivity;
import com.zentadex.testing.OrderSeed;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The profile screens of the signed-in MPO, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
     * Walks the tree depth first: a TextView, including subclasses such as Button, yields its text
     * plus "|", a ViewGroup joins its children in order, and any other view yields "". For a
     * layout with TextViews "A" and "B" the result is "A|B|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Returns the first item whose title matches exactly, using contentEquals because getTitle
     * gives a CharSequence. If nothing matches, the test fails with an AssertionError that names
     * the title.
     */
    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void theTabsShowTheTourPlanAndTheDoctorVisitPlan() {
        ProfileTabActivity profile = Robolectric.setupActivity(ProfileTabActivity.class);
        ActionBar bar = profile.getSupportActionBar();
        assertEquals("Rafi Dunmore", bar.getTitle().toString());
        assertEquals("Tour Plan", bar.getSelectedTab().getText().toString());
        // The trailing "|" ends the match at the text boundary, so a longer text that only starts
        // with this name would not pass.
        assertTrue(texts(profile.findViewById(android.R.id.content)).contains("Mr. Karim Uddin|"));

        bar.getTabAt(1).select();
        // Selecting a tab only schedules a fragment transaction, so it is run now to put the
        // second tab's content in place before it is read.
        profile.getSupportFragmentManager().executePendingTransactions();
        String shown = texts(profile.findViewById(android.R.id.content));
        assertTrue(shown.contains("DR. Sample Person|"));
        // The first tab's entry has to be gone, which shows that tabs replace each other's content
        // rather than stacking it.
        assertTrue(!shown.contains("Mr. Karim Uddin|"));
    }

    @Test
    public void goingBackToTheFirstTabShowsTheTourPlanAgain() {
        ProfileTabActivity profile = Robolectric.setupActivity(ProfileTabActivity.class);
        ActionBar bar = profile.getSupportActionBar();
        bar.getTabAt(1).select();
        profile.getSupportFragmentManager().executePendingTransactions();
        bar.getTabAt(0).select();
        profile.getSupportFragmentManager().executePendingTransactions();
        // The extra idle lets any work the restored tab posted run before its content is checked.
        shadowOf(profile.getMainLooper()).idle();
        assertTrue("the tour plan tab is blank", texts(profile.findViewById(android.R.id.content)).contains("Mr. Karim Uddin|"));
    }

    @Test
    public void theMenuOpensTheTargetAndTheSampleAllocation() {
        ProfileTabActivity profile = Robolectric.setupActivity(ProfileTabActivity.class);
        // RoboMenu gives onCreateOptionsMenu a menu to fill without a real action bar, and its
        // items are then chosen by title.
        Menu menu = new RoboMenu(profile);
        profile.onCreateOptionsMenu(menu);
        profile.onOptionsItemSelected(item(menu, "Target & Summary"));
        assertEquals(TargetAndSummaryActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.onOptionsItemSelected(item(menu, "Sample Allocation"));
        assertEquals(SampleProductAllocationListActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDailySummaryShowsTodaysOrdersAndAnotherPickedDay() throws Exception {
        // Seeds an order for field force 4, so today's summary has one chemist and one order to
        // show.
        OrderSeed.place(context, 4, 1, 1, 10);
        DailySummaryActivity daily = Robolectric.setupActivity(DailySummaryActivity.class);
        TextView count = daily.findViewById(R.id.chemistCount);
        // The count stays empty until the summary loads, so non-empty text means loaded.
        TestBackend.idleUntil(() -> count.getText().length() > 0);
        assertEquals("Rafi Dunmore", ((TextView) daily.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("Field Force", ((TextView) daily.findViewById(R.id.user_designation_tv)).getText().toString());
        assertEquals("1", count.getText().toString());
        assertEquals("45.0", ((TextView) daily.findViewById(R.id.amountTotal)).getText().toString());
        // endsWith looks at the last order row, whose texts end with the chemist and then the
        // amount.
        assertTrue(texts(daily.findViewById(R.id.order_ll)).endsWith("|Greenleaf Pharmacy|45.0|"));

        daily.findViewById(R.id.calendar_button).performClick();
        Calendar yesterday = Calendar.getInstance();
        // One day back from now is a day with no seeded order, so the summary should fall to zero.
        yesterday.add(Calendar.DATE, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        // updateDate only moves the dialog's pickers, and the positive button is what applies the
        // date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> count.getText().toString().equals("0"));
        // The order layout is emptied for the empty day rather than keeping today's row.
        assertEquals(0, ((LinearLayout) daily.findViewById(R.id.order_ll)).getChildCount());
    }
}
