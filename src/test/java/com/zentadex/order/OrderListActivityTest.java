/*
 * Robolectric tests of the locally saved order list, which use no backend. Setup clears OrdersDao
 * and inserts one order built by AddOrderActivityTest.newOrder with a total of 29; teardown clears
 * the table again so that no rows pass from one test to the next. A tap reopens the saved order in
 * AddOrderActivity, the menu item leads to the chemist list, and the button leads to the order
 * history.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.shop.ShopListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private Context context;

    @Before
    public void oneOrderIsSaved() {
        context = RuntimeEnvironment.getApplication();
        // Cleared first so the list holds exactly this one order, whatever an earlier run left
        // behind.
        new OrdersDao(context).deleteAllData();
        OrderDetailsInfo order = AddOrderActivityTest.newOrder();
        order.setTotalPrice(29);
        new OrdersDao(context).insertOrder(order);
    }

    @After
    public void clear() {
        new OrdersDao(context).deleteAllData();
    }

    @Test
    public void theSavedOrdersAreListedAndATapReopensOne() {
        OrderListActivity a = Robolectric.setupActivity(OrderListActivity.class);
        ListView list = a.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The total of 29 is shown as 29.00 after a prefix character.
        assertEquals("\u09f329.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.total_price_tv)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddOrderActivity.class.getName(), next.getComponent().getClassName());
        // The whole saved order is passed on, so the editor receives its chemist name.
        assertEquals("Greenleaf Pharmacy", ((OrderDetailsInfo) next.getSerializableExtra("ORDER_DETAILS_INFO")).getChemistName());
    }

    @Test
    public void addOrderOpensTheChemistListAndTheButtonTheHistory() {
        OrderListActivity a = Robolectric.setupActivity(OrderListActivity.class);
        // A menu item with id 0 is passed straight to onOptionsItemSelected, and the screen must
        // then start the chemist list.
        a.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(ShopListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.order_list_button).performClick();
        assertEquals(OrderHistoryListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
