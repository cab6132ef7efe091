/*
 * Robolectric tests of a manager's view of the team's orders. Setup signs in as mpo1 and sends one
 * order through SentOrders, then each test signs in again as am1 before it opens the list. One
 * test opens an order, approves it on the server with ApproveOrderTask and returns RESULT_OK to
 * the list, which must reload and show the new status. The other test ticks two of three orders
 * and cancels both at once after a confirmation dialog.
 */
package com.zentadex.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.requesttask.ApproveOrderTask;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MpoOrderListActivityTest {
    /**
     * One backend per test: it is started in setup and stopped in teardown.
     */
    private TestBackend backend;
    private Context context;

    @Before
    public void anMpoSendsAnOrder() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
        // The order sent here is the single row that the manager's list expects in the first test.
        SentOrders.send(context, 2, 4);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theManagerSeesTheTeamsOrdersAndReloadsAfterADecision() throws Exception {
        // The list is opened as am1, after the order was sent as mpo1.
        backend.signIn(context, "am1", "am1pass");
        MpoOrderListActivity a = Robolectric.setupActivity(MpoOrderListActivity.class);
        ListView list = a.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A newly sent order shows the status text used for an undecided order.
        assertEquals("Not process yet", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status_tv)).getText().toString());

        shadowOf(list).performItemClick(0);
        // The details screen is not started at once, so the test waits for the start-for-result to
        // be recorded.
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult details = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderDetailsActivity.class.getName(), details.intent.getComponent().getClassName());

        long orderId = ((OrderSummaryBean) list.getAdapter().getItem(0)).getOrderId();
        // Approves the order on the server directly through the task; the details screen itself is
        // never run.
        TestBackend.run(new ApproveOrderTask(null, context, orderId, true));
        // Returning RESULT_OK for the details request must make the list reload. The wait passes
        // only once row 0 reads Approved.
        shadowOf(a).receiveResult(details.intent, Activity.RESULT_OK, null);
        TestBackend.idleUntil(() -> "Approved".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status_tv)).getText().toString()));
    }

    @Test
    public void theManagerCancelsTwoTickedOrdersTogether() throws Exception {
        // Two more orders make three rows in all.
        SentOrders.send(context, 2, 1);
        SentOrders.send(context, 2, 1);
        backend.signIn(context, "am1", "am1pass");
        MpoOrderListActivity a = Robolectric.setupActivity(MpoOrderListActivity.class);
        ListView list = a.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The current adapter is kept so that the reload can be detected as a different adapter
        // instance.
        ListAdapter shown = list.getAdapter();
        // Rows 0 and 2 are ticked and row 1 is left undecided. The tick box of each pending row
        // must be visible.
        for (int row : new int[] {0, 2}) {
            View tick = list.getAdapter().getView(row, null, list).findViewById(R.id.select_cb);
            assertEquals(View.VISIBLE, tick.getVisibility());
            tick.performClick();
        }
        // Cancelling the ticked orders asks for confirmation first, and the positive button sends
        // the cancellation.
        a.findViewById(R.id.cancel_selected_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A new adapter on the list marks the reload after cancelling.
        TestBackend.idleUntil(() -> list.getAdapter() != shown);
        Boolean[] decisions = new Boolean[3];
        for (int row = 0; row < 3; row++) {
            decisions[row] = ((OrderSummaryBean) list.getAdapter().getItem(row)).getIsApproved();
        }
        // getIsApproved is false for a cancelled order and null for a pending one, so the ticked
        // rows read false and row 1 reads null.
        assertArrayEquals(new Boolean[] {false, null, false}, decisions);
    }
}
