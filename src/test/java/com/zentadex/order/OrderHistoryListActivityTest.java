/*
 * Robolectric tests of the MPO's order history list. When it opens, it lists the order sent in
 * setup, and a date range can narrow it. A tap starts OrderDetailsActivity for a result under
 * APPROVED_DONE, passing the order bean and the FF_ORDER_DETAILS flag that
 * OrderDetailsActivityTest's open() also sets.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryListActivityTest {
    /**
     * One backend per test: it is started in setup and stopped in teardown.
     */
    private TestBackend backend;
    private Context context;
    private long orderId;

    @Before
    public void anMpoSendsAnOrder() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
        orderId = SentOrders.send(context, 2, 4);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theLastWeeksOrdersAreListedAndATapOpensOne() throws Exception {
        OrderHistoryListActivity a = Robolectric.setupActivity(OrderHistoryListActivity.class);
        ListView list = a.findViewById(R.id.list);
        // The range shown on opening includes the order just sent in setup, so the list waits for
        // one row.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        shadowOf(list).performItemClick(0);
        // The details start is not immediate, so the test waits for it to be recorded.
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderDetailsActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(OrderHistoryListActivity.APPROVED_DONE, next.requestCode);
        // getOrderId returns a boxed value here, so longValue() unboxes it before comparing it
        // with the stored id.
        assertEquals(orderId, ((OrderBean) next.intent.getSerializableExtra("ORDER_DETAILS_INFO")).getOrderId().longValue());
        assertTrue(next.intent.getBooleanExtra("FF_ORDER_DETAILS", false));
    }

    @Test
    public void theDateFilterReloadsTheChosenRange() throws Exception {
        OrderHistoryListActivity a = Robolectric.setupActivity(OrderHistoryListActivity.class);
        ListView list = a.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        a.findViewById(R.id.order_filter_button).performClick();
        // The filter is a dialog holding two date pickers and a done button.
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        ((DatePicker) filter.findViewById(R.id.start_date_picker)).updateDate(2020, 0, 1);
        ((DatePicker) filter.findViewById(R.id.end_date_picker)).updateDate(2020, 0, 31);
        // Months passed to updateDate count from zero. The chosen range ends before setup sent its
        // order, so the reloaded list waits for zero rows.
        filter.findViewById(R.id.done_button).performClick();
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 0);
    }
}
