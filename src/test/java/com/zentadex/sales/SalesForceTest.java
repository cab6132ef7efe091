/*
 * Drives the area manager's sales force screens under Robolectric: the team list with its search,
 * the map of member positions, one member's info screen and that member's target screen. Helpers
 * open the list or the info screen and wait until each has loaded. They also read names from list
 * rows, join the texts of nested layouts with "|", and set a date in the latest DatePickerDialog.
 * Tests seed server data first, such as an order through OrderSeed or a position through
 * UpdateLocationTask, then open a screen and check its views or the intent it starts.
 */
package com.zentadex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.requesttask.GetChemistListTask;
import com.zentadex.requesttask.UpdateLocationTask;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.shop.ShopListActivity;
import com.zentadex.testing.OrderSeed;
import com.zentadex.testing.TestBackend;
import com.zentadex.utils.LocationEntityType;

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

/** The area manager's sales force screens against the stand-in backend, signed in as am1 (manages mpo1, mpo2, surveyor1). */
@RunWith(RobolectricTestRunner.class)
public class SalesForceTest {
    /**
     * Field force id of the team member whose orders, position and screens most tests use.
     */
    private static final long MPO1 = 4;
    private TestBackend backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "am1", "am1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Opens the team list and returns once its adapter is set, so callers can read rows or filter
     * right away.
     */
    private SalesManListActivity openList() throws Exception {
        SalesManListActivity list = Robolectric.setupActivity(SalesManListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        TestBackend.idleUntil(() -> rows.getAdapter() != null);
        return list;
    }

    /**
     * Each row's view is built from the adapter rather than read from the shown children, so every
     * row counts whether it is on screen or not. The name_tv texts are collected in adapter order.
     */
    private static List<String> names(ListView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            names.add(((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    /**
     * Only TextView and LinearLayout children are read, and any other child adds nothing. Texts
     * are joined with "|" in layout order, nested layouts included.
     */
    private static String texts(LinearLayout layout) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView) {
                all.append(((TextView) child).getText()).append('|');
            } else if (child instanceof LinearLayout) {
                all.append(texts((LinearLayout) child));
            }
        }
        return all.toString();
    }

    /**
     * Builds the summary bean that the list would pass under SALES_MAN_INFO, so the info screen
     * opens without the list. It returns once the code field is filled, which means the member's
     * data has loaded.
     */
    private SalesManInfoActivity openInfo() throws Exception {
        FieldForceSummaryBean mpo1 = new FieldForceSummaryBean();
        mpo1.setFieldForceId(MPO1);
        mpo1.setFullName("Rafi Dunmore");
        SalesManInfoActivity info = Robolectric.buildActivity(SalesManInfoActivity.class,
                new Intent(context, SalesManInfoActivity.class).putExtra("SALES_MAN_INFO", mpo1)).setup().get();
        TextView code = info.findViewById(R.id.sales_man_id);
        TestBackend.idleUntil(() -> code.getText().length() > 0);
        return info;
    }

    /**
     * Sets the newest dialog's date and presses its positive button; a DatePickerDialog has to
     * have just been opened, or the cast fails.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theListShowsTheTeamAndATapOpensThatMembersInfo() throws Exception {
        OrderSeed.place(context, MPO1, 1, 1, 10);
        SalesManListActivity list = openList();
        ListView rows = list.findViewById(R.id.list);
        // The manager's team has three members, so the list shows three rows.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(names(rows).contains("Selma Ardent"));
        // The row is found by name because the test does not fix the adapter's order.
        int rafi = names(rows).indexOf("Rafi Dunmore");
        View row = rows.getAdapter().getView(rafi, null, rows);
        // The count cell shows the number of orders, a slash and the amount: the seeded order
        // gives one order worth 45.00.
        assertEquals("1 / \u09f345.00", ((TextView) row.findViewById(R.id.count_tv)).getText().toString());

        shadowOf(rows).performItemClick(rafi);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SalesManInfoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's bean is passed on, so its id has to be the seeded member's.
        assertEquals(MPO1, (long) ((FieldForceSummaryBean) next.getSerializableExtra("SALES_MAN_INFO")).getFieldForceId());
    }

    @Test
    public void aTapOnAFilteredRowOpensThePersonThatRowShows() throws Exception {
        SalesManListActivity list = openList();
        ListView rows = list.findViewById(R.id.list);
        ((EditText) list.findViewById(R.id.editTxt)).setText("selma");
        // A lower-case search still matches one member, so the filter ignores case.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);

        // Position 0 is counted in the filtered list, and the check is that the member opened is
        // the one this row shows, not the first of the full list.
        shadowOf(rows).performItemClick(0);
        FieldForceSummaryBean opened = (FieldForceSummaryBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("SALES_MAN_INFO");
        assertEquals("Selma Ardent", opened.getFullName());
    }

    @Test
    public void aSearchThatMatchesNothingEmptiesTheSalesForceAndChemistLists() throws Exception {
        SalesManListActivity team = openList();
        ListView rows = team.findViewById(R.id.list);
        ((EditText) team.findViewById(R.id.editTxt)).setText("selma");
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);
        ((EditText) team.findViewById(R.id.editTxt)).setText("zzz");
        // A search that matches nobody has to empty the list, not leave the previous result
        // showing.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 0);

        // Chemists are synced first so the shop list has rows to filter.
        TestBackend.run(new GetChemistListTask(null, context, null));
        ShopListActivity shops = Robolectric.setupActivity(ShopListActivity.class);
        ListView chemists = shops.findViewById(R.id.list);
        ((EditText) shops.findViewById(R.id.editTxt)).setText("hmc");
        TestBackend.idleUntil(() -> chemists.getAdapter().getCount() == 1);
        ((EditText) shops.findViewById(R.id.editTxt)).setText("hmcx");
        // The chemist list follows the same rule: once the search no longer matches, it empties.
        TestBackend.idleUntil(() -> chemists.getAdapter().getCount() == 0);
    }

    @Test
    public void theMapShowsAMarkerForEachMemberWithAKnownPosition() throws Exception {
        // Only member 4 gets a position, so at most one marker should be drawn.
        TestBackend.run(new UpdateLocationTask(null, context, 23.751, 90.391, MPO1, LocationEntityType.PERSON));
        SalesManListActivity list = openList();
        list.findViewById(R.id.map_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SalesManMapActivity.class.getName(), next.getComponent().getClassName());

        SalesManMapActivity map = Robolectric.buildActivity(SalesManMapActivity.class, next).setup().get();
        // Idling lets the map fragment be created and its markers added before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View mapView = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        final List<String> titles = new ArrayList<>();
        // This canvas records every string passed to drawText instead of drawing it, so the marker
        // titles the map view draws can be read back.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                titles.add(text);
            }
        };
        // The view is laid out to the canvas size before drawing.
        mapView.layout(0, 0, 480, 800);
        mapView.draw(screen);
        // Exactly one title means members without a known position get no marker.
        assertEquals(List.of("Rafi Dunmore"), titles);
    }

    @Test
    public void theInfoScreenShowsTheMembersOrdersOfToday() throws Exception {
        OrderSeed.place(context, MPO1, 1, 1, 10);
        SalesManInfoActivity info = openInfo();
        // The code, designation and orders come from the server for member 4, not from the bean
        // built in openInfo.
        assertEquals("MPO-001", ((TextView) info.findViewById(R.id.sales_man_id)).getText().toString());
        assertEquals("Field Force", ((TextView) info.findViewById(R.id.designation_tv)).getText().toString());
        assertTrue(texts(info.findViewById(R.id.order_ll)).contains("Greenleaf Pharmacy|45.0|"));
        // The header carries the day's order total in parentheses, and the next test shows it
        // without one on a day with no orders.
        assertEquals("Order Summary   (45.0 ) ", ((TextView) info.findViewById(R.id.order_header_tv)).getText().toString());
        // With no DCR entries, the layout holds a single placeholder text.
        assertEquals("DCR list is empty|", texts(info.findViewById(R.id.dcr_ll)));
    }

    @Test
    public void pickingAnotherDayShowsThatDaysActivity() throws Exception {
        OrderSeed.place(context, MPO1, 1, 1, 10);
        SalesManInfoActivity info = openInfo();
        info.findViewById(R.id.calendar_button).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        // The wait ends when yesterday's empty order list has replaced today's, since the seeded
        // order is dated today.
        TestBackend.idleUntil(() -> texts(info.findViewById(R.id.order_ll)).equals("Order list is empty|"));
        // With no orders, the header loses its total.
        assertEquals("Order Summary", ((TextView) info.findViewById(R.id.order_header_tv)).getText().toString());
    }

    @Test
    public void theTargetButtonOpensTheMembersTargetScreen() throws Exception {
        SalesManInfoActivity info = openInfo();
        info.findViewById(R.id.target_summary_button).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(FieldForceTargetAndSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MPO1, next.getLongExtra("FIELD_FORCE_ID_KEY", 0));
        assertEquals("Rafi Dunmore", next.getStringExtra("FIELD_FORCE_NAME_KEY"));
        // The target screen receives the loaded summary response, not the summary bean the list
        // passed.
        assertTrue(next.getSerializableExtra("SALES_MAN_INFO") instanceof GetFieldForceActivitySummaryResponse);
    }

    @Test
    public void theTargetScreenShowsTheMembersMonthAndAnotherPickedMonth() throws Exception {
        OrderSeed.place(context, MPO1, 1, 1, 10);
        // The passed designation "MPO" is shown as "Field Force" below, so the screen maps
        // designations to display text.
        GetFieldForceActivitySummaryResponse summary = new GetFieldForceActivitySummaryResponse();
        summary.setDesignation("MPO");
        Intent intent = new Intent(context, FieldForceTargetAndSummaryActivity.class)
                .putExtra("FIELD_FORCE_ID_KEY", MPO1).putExtra("SALES_MAN_INFO", summary).putExtra("FIELD_FORCE_NAME_KEY", "Rafi Dunmore");
        FieldForceTargetAndSummaryActivity target = Robolectric.buildActivity(FieldForceTargetAndSummaryActivity.class, intent).setup().get();
        TextView achieved = target.findViewById(R.id.achieved_amount_tv);
        // The achieved amount is empty until the month's figures load.
        TestBackend.idleUntil(() -> achieved.getText().length() > 0);
        assertEquals("Rafi Dunmore", ((TextView) target.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("Field Force", ((TextView) target.findViewById(R.id.user_designtion_tv)).getText().toString());
        assertEquals("50000.0", ((TextView) target.findViewById(R.id.target_amount_tv)).getText().toString());
        assertEquals("45.0", achieved.getText().toString());
        assertEquals("1", ((TextView) target.findViewById(R.id.business_chemist_tv)).getText().toString());

        target.findViewById(R.id.calendar_button).performClick();
        Calendar lastMonth = Calendar.getInstance();
        // Day 1 is set first, so add(MONTH, -1) lands on the first of last month whatever today's
        // day is, for example from the 31st to the 1st of the month before.
        lastMonth.set(Calendar.DATE, 1);
        lastMonth.add(Calendar.MONTH, -1);
        pickDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        TestBackend.idleUntil(() -> achieved.getText().length() > 0);
        // Last month has no seeded order, so nothing is achieved and no chemist did business.
        assertEquals("0.0", achieved.getText().toString());
        assertEquals("0", ((TextView) target.findViewById(R.id.business_chemist_tv)).getText().toString());
        // Picking a date reloads the screen in place rather than closing it.
        assertFalse(target.isFinishing());
    }
}
