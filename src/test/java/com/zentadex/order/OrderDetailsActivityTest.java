/*
 * Robolectric tests of one order's detail screen, seen by a manager and by the sending MPO. Setup
 * sends an order as mpo1 and keeps its id. open() reads that order back through SentOrders and
 * starts the screen with it. Actions raise AlertDialogs: alertSaying waits for one by its message
 * text, and press clicks a button and idles the main looper. Approving or cancelling ends with
 * RESULT_OK and sets the stored approved flag to true or false. A decided order, or one viewed by
 * its sender, shows no approve or cancel buttons.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    private TestBackend backend;
    private Context context;
    /**
     * Id of the order sent in setup; open() and the assertions read the order again through
     * SentOrders.
     */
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

    /** Opens the order as OrderHistoryListActivity does, after getOrderDetails. */
    private OrderDetailsActivity open() throws Exception {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        // The order is read fresh on each call, so opening it after a decision shows the new
        // state.
        intent.putExtra("ORDER_DETAILS_INFO", SentOrders.read(context, orderId));
        intent.putExtra("FF_ORDER_DETAILS", true);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the newest dialog is an AlertDialog with exactly this message, so a dialog left
     * over from an earlier step does not match.
     */
    private static AlertDialog alertSaying(String message) throws Exception {
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted, such as finishing the activity or showing the
        // next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theManagerApprovesAPendingOrder() throws Exception {
        backend.signIn(context, "am1", "am1pass");
        OrderDetailsActivity a = open();
        assertEquals("Not process yet", text(a, R.id.status_tv));
        // The total is shown to two decimals after a prefix character, so 29.00 here.
        assertEquals("\u09f329.00", text(a, R.id.total_price_tv));

        a.findViewById(R.id.approve_order_button).performClick();
        press(alertSaying("Order has been approved successfully"), DialogInterface.BUTTON_POSITIVE);
        // Confirming the success message finishes the screen with RESULT_OK, which the order lists
        // use as their signal to reload.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(SentOrders.read(context, orderId).getApproved());
    }

    @Test
    public void theManagerCancelsAPendingOrderAfterConfirming() throws Exception {
        backend.signIn(context, "am1", "am1pass");
        OrderDetailsActivity a = open();
        a.findViewById(R.id.cancel_order_button).performClick();
        // Cancel asks first, and only the positive answer goes ahead; a second dialog then reports
        // success.
        press(alertSaying("Do you want to cancel this order?"), DialogInterface.BUTTON_POSITIVE);
        press(alertSaying("Order has been cancel successfully"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A cancelled order stores approved as false, not null.
        assertFalse(SentOrders.read(context, orderId).getApproved());
    }

    @Test
    public void onlyAManagerDecidesAndOnlyOnce() throws Exception {
        // Still signed in as mpo1 from setup, so the sender sees neither decision button.
        OrderDetailsActivity mine = open();
        assertEquals(View.GONE, mine.findViewById(R.id.approve_order_button).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.cancel_order_button).getVisibility());

        backend.signIn(context, "am1", "am1pass");
        open().findViewById(R.id.approve_order_button).performClick();
        // The approval is awaited only by its message, and that dialog is left open.
        alertSaying("Order has been approved successfully");
        // A fresh open reads the decided order, which names the approver and hides the approve
        // button.
        OrderDetailsActivity decided = open();
        assertEquals("Approved", text(decided, R.id.status_tv));
        assertEquals("Approved By Tomas Weld", text(decided, R.id.approved_by_tv));
        assertEquals(View.GONE, decided.findViewById(R.id.approve_order_button).getVisibility());
    }
}
