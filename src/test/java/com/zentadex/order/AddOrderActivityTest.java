/*
 * Exercises the order screen, AddOrderActivity, against TestBackend after signing in and syncing
 * products. Orders are built in memory or saved through OrdersDao, passed in as the
 * ORDER_DETAILS_INFO extra, and then driven by clicks on the screen, its medicine picker fragment
 * and its dialogs. Outcomes are read from the screen's totals, from the local orders table and
 * from the server through GetOrderListTask. Orders are deleted both before sign-in and after each
 * test, so each test starts with an empty local table.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.GetProductListTask;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddOrderActivityTest {
    private TestBackend backend;
    private Context context;

    @Before
    public void signInAndSyncProducts() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        new OrdersDao(context).deleteAllData();
        backend.signIn(context, "mpo1", "mpo1pass");
        // The product sync fills ProductsDao. savedOrder looks products up there, and the picker
        // tests rely on it for rows.
        TestBackend.run(new GetProductListTask(null, context, null));
    }

    @After
    public void stopServer() {
        // Clearing orders again after the test keeps saved orders from leaking into later tests
        // run in the same process.
        new OrdersDao(context).deleteAllData();
        backend.stop();
    }

    /** A new order for Greenleaf Pharmacy as ShopDetailsActivity seeds it. */
    static OrderDetailsInfo newOrder() {
        // Only the chemist fields are set. Products, payment type and delivery details are left
        // for the screen to fill in.
        OrderDetailsInfo order = new OrderDetailsInfo();
        order.setChemistId(1L);
        order.setChemistName("Greenleaf Pharmacy");
        order.setChemistAddress("12 River Street");
        order.setChemistType("RETAIL");
        order.setChemistCode("CH-001");
        return order;
    }

    /** The same order with 3 of the named product, saved on the device. */
    private OrderDetailsInfo savedOrder(String product, int amount) {
        OrderDetailsInfo order = newOrder();
        // Every synced product with exactly that name is added with the given amount. A name with
        // no match leaves the order without items.
        for (ProductBean p : new ProductsDao(context).getProductsList()) {
            if (p.getName().equals(product)) order.getProductList().add(new ProductInfo(p, amount));
        }
        new OrdersDao(context).insertOrder(order);
        // Reads the order back from the database under id 1 instead of returning the built object,
        // so the screen receives what was stored. This depends on the insert being given id 1.
        return new OrdersDao(context).getOrder(1L);
    }

    private AddOrderActivity open(OrderDetailsInfo order) {
        Intent intent = new Intent(context, AddOrderActivity.class);
        intent.putExtra("ORDER_DETAILS_INFO", order);
        return Robolectric.buildActivity(AddOrderActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AddOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static EditText findEditText(View v) {
        // Depth-first search over the view tree. It returns the first EditText met in child order,
        // or null if there is none. The quantity dialog's input field is located this way.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void itemsPickedInTheMedicineDialogAreSavedOnTheDevice() throws Exception {
        AddOrderActivity a = open(newOrder());
        // discard_ll stays hidden for an order that has not been saved.
        assertEquals(View.GONE, a.findViewById(R.id.discard_ll).getVisibility());

        a.findViewById(R.id.add_item_button).performClick();
        // The add click only queues the fragment transaction. Executing it attaches the picker so
        // it can be found under its empty tag.
        a.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("");
        ListView products = picker.getView().findViewById(R.id.listView);
        ((EditText) picker.getView().findViewById(R.id.test_edit)).setText("Zen");
        // The filter text narrows the picker to exactly one row.
        assertEquals(1, products.getAdapter().getCount());
        shadowOf(products).performItemClick(0);
        AlertDialog quantity = latestAlert();
        // Picking a row opens a quantity AlertDialog, and the 3 entered there becomes the item's
        // amount.
        findEditText(quantity.getWindow().getDecorView()).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        picker.getView().findViewById(R.id.done_button).performClick();

        assertEquals(1, ((LinearLayout) a.findViewById(R.id.item_holder_layout)).getChildCount());
        // A total of 13.50 for 3 units means 4.50 per unit.
        assertEquals("\u09f313.50", text(a, R.id.total_price_tv));
        a.findViewById(R.id.credit_radiobutton).performClick();
        a.findViewById(R.id.save_order_button).performClick();

        assertTrue(a.isFinishing());
        List<OrderDetailsInfo> saved = new OrdersDao(context).getOrdersList();
        assertEquals(1, saved.size());
        assertEquals("Zentacil 250 Cap", saved.get(0).getProductList().get(0).getProduct().getName());
        assertEquals(3, saved.get(0).getProductList().get(0).getAmount());
        // The credit radio button makes the stored payment type "CREDIT".
        assertEquals("CREDIT", saved.get(0).getPaymentType());
    }

    @Test
    public void updateStockShowsTheDepotsStockInTheMedicineDialog() throws Exception {
        AddOrderActivity a = open(newOrder());
        a.findViewById(R.id.add_item_button).performClick();
        a.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("");
        ListView products = picker.getView().findViewById(R.id.listView);
        // Before any update, the stock column shows the placeholder "(---)".
        assertEquals("(---)", stockShown(products));

        picker.getView().findViewById(R.id.update_stock_button).performClick();
        // Update stock fetches from the server asynchronously. The wait ends once the newly bound
        // first row shows a stock beginning with 800.
        TestBackend.idleUntil(() -> stockShown(products).startsWith("(800"));
    }

    /** The stock column of the first row, Dermaxa Cream 15g (800 in the North Depot). */
    private static String stockShown(ListView products) {
        // Binding with a null convertView inflates a new row on each call, so the text read always
        // reflects the adapter's current data.
        View row = products.getAdapter().getView(0, null, products);
        return ((TextView) row.findViewById(R.id.stock)).getText().toString();
    }

    @Test
    public void aSavedOrderCanBeEditedInPlace() throws Exception {
        AddOrderActivity a = open(savedOrder("Zentacil 250 Cap", 3));
        // Child 1 of an item row is its quantity field. Editing it recalculates the total without
        // any further click.
        LinearLayout row = (LinearLayout) ((LinearLayout) a.findViewById(R.id.item_holder_layout)).getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("10");
        // 10 units give 45.00, which matches the 4.50 per unit implied by 13.50 for 3 units in the
        // first test.
        assertEquals("\u09f345.00", text(a, R.id.total_price_tv));
        a.findViewById(R.id.save_order_button).performClick();

        List<OrderDetailsInfo> saved = new OrdersDao(context).getOrdersList();
        // Saving an opened saved order updates that record in place rather than adding a second
        // one.
        assertEquals(1, saved.size());
        assertEquals(10, saved.get(0).getProductList().get(0).getAmount());
    }

    @Test
    public void discardingASavedOrderDeletesIt() throws Exception {
        AddOrderActivity a = open(savedOrder("Zentacil 250 Cap", 3));
        a.findViewById(R.id.discard_button).performClick();
        // The positive answer of the discard dialog deletes the stored order and closes the
        // screen.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertTrue(new OrdersDao(context).getOrdersList().isEmpty());
    }

    /**
     * Calendar.add rolls over month and year, so "tomorrow" is correct even on a month's last day.
     * Shift position 0 counts as no shift, as the validation test shows, so a real shift is chosen
     * by index 1.
     */
    private static void pickDeliveryTomorrowMorning(AddOrderActivity a) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        a.findViewById(R.id.btn_addorder_selectdate).performClick();
        // datePickerDialog is read directly off the activity. The date is set on its picker before
        // its positive button is pressed.
        a.datePickerDialog.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        a.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((Spinner) a.findViewById(R.id.spinner_addorder_shift)).setSelection(1);
    }

    private List<OrderSummaryBean> ordersOnTheServer() throws Exception {
        // Lists the orders the server returns through the app's own GetOrderListTask.
        return ((GetOrderListResponse) TestBackend.run(new GetOrderListTask(null, context)).getData()).getOrderList();
    }

    @Test
    public void submittingSendsTheOrderAndDropsTheLocalCopy() throws Exception {
        AddOrderActivity a = open(savedOrder("Fervolin 10 Tab", 4));
        pickDeliveryTomorrowMorning(a);
        a.findViewById(R.id.submit_button).performClick();
        // The instanceof check guards message(), which would fail on a dialog of another type. The
        // wait ends only when the success text is showing.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(latestAlert()).equals("Order has been submitted successfully."));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(a.isFinishing());
        // Once submitted, the local copy is dropped and one order carrying the chemist's name
        // reaches the server.
        assertTrue(new OrdersDao(context).getOrdersList().isEmpty());
        List<OrderSummaryBean> sent = ordersOnTheServer();
        assertEquals(1, sent.size());
        assertEquals("Greenleaf Pharmacy", sent.get(0).getChemistName());
        // The server total is a double, so it is compared with a tolerance of 1e-9.
        assertEquals(29.0, sent.get(0).getTotalAmount(), 1e-9);
    }

    @Test
    public void nothingIsSentWithoutDeliveryDateShiftOrQuantity() throws Exception {
        AddOrderActivity a = open(savedOrder("Fervolin 10 Tab", 4));
        a.findViewById(R.id.submit_button).performClick();
        // Validation runs in order: date first, then shift, then quantities. Each failure shows
        // its own message and sends nothing.
        assertEquals("Please Select Delivery Date.", message(latestAlert()));

        a.findViewById(R.id.btn_addorder_selectdate).performClick();
        // Accepting the date picker without changing it still counts as choosing a date.
        a.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("Please Select Delivery Shift.", message(latestAlert()));

        ((Spinner) a.findViewById(R.id.spinner_addorder_shift)).setSelection(2);
        // The next line sets the quantity to 0. The screen refuses it with a message that names
        // the product.
        LinearLayout row = (LinearLayout) ((LinearLayout) a.findViewById(R.id.item_holder_layout)).getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("0");
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("Please add quantity for product Fervolin 10 Tab", message(latestAlert()));

        // None of the three refused submits reached the server.
        assertTrue(ordersOnTheServer().isEmpty());
    }

    @Test
    public void theMedicinePickerOpenWhileTheScreenIsRecreatedIsClosed() {
        AddOrderActivity a = open(newOrder());
        a.findViewById(R.id.add_item_button).performClick();
        idle();
        // recreate() rebuilds the activity while the picker is open. The old picker must no longer
        // be showing.
        a.recreate();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
