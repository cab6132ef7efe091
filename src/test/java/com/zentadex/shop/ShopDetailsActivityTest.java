/*
 * Robolectric tests of the shop details screen against the local test backend. Each test starts
 * the backend, which also empties the local database, then signs in a seeded user and syncs
 * chemists into the ChemistsDao table before opening the screen. The order is required: the sync
 * runs as the signed-in user, and the screen's extra is read from the synced rows. Tests click the
 * screen's views, then check the intent Robolectric records as next started, or the rows the DAOs
 * read back.
 */
package com.zentadex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zentadex.beacon.R;
import com.zentadex.bizmotion.MapActivity;
import com.zentadex.bizmotion.UpdateLocationMapActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.order.AddOrderActivity;
import com.zentadex.requesttask.GetChemistListTask;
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
public class ShopDetailsActivityTest {
    /**
     * Created anew before each test and stopped after it, since every start opens a server on the
     * same port 8080 and resets the database.
     */
    private TestBackend backend;
    private Context context;

    @Before
    public void startServer() throws Exception {
        // Besides starting the server, start() drops the cached database helper, so the chemist
        // and order tables begin empty for this test.
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Signs in, syncs the chemists and opens the details of Greenleaf Pharmacy (id 1) as the list does. */
    private ShopDetailsActivity open(String login, String password) throws Exception {
        backend.signIn(context, login, password);
        TestBackend.run(new GetChemistListTask(null, context, null));
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        // Reads the row the sync on the line above just wrote, so this must follow the sync.
        intent.putExtra("SHOP_DETAILS", new ChemistsDao(context).getChemist(1));
        // setup() takes the activity through creation to a resumed, visible state, so its views
        // can be found and clicked at once.
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailsShowTheChemistAndItsPlaceOpensOnTheMap() throws Exception {
        ShopDetailsActivity a = open("mpo1", "mpo1pass");
        assertEquals("Greenleaf Pharmacy", ((TextView) a.findViewById(R.id.shop_name_tv)).getText().toString());
        assertEquals("Code: GLP", ((TextView) a.findViewById(R.id.tv_shopdetails_code)).getText().toString());
        ImageView location = a.findViewById(R.id.location_iv);
        // The image is polled rather than read once: idleUntil idles the main looper up to 400
        // times with 50 ms pauses, about 20 seconds, before failing.
        TestBackend.idleUntil(() -> location.getDrawable() instanceof BitmapDrawable);

        a.findViewById(R.id.location_ll).performClick();
        // Returns the intent the click started without launching that activity, so its extras can
        // be inspected directly.
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        LatLng position = map.getParcelableExtra("position");
        // The seeded position of chemist 1, compared within 1e-9 so only exact seed values pass.
        assertEquals(23.7501, position.latitude, 1e-9);
        assertEquals(90.3901, position.longitude, 1e-9);
    }

    @Test
    public void updatingTheLocationStoresItOnTheServerAndOnTheDevice() throws Exception {
        ShopDetailsActivity a = open("mpo1", "mpo1pass");
        a.findViewById(R.id.update_location_button).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateLocationMapActivity.class.getName(), pick.getComponent().getClassName());

        // The RESULT_OK intent carries no extras, so the picked position is put into the
        // UserSessionInfo singleton before the result is delivered.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.8, 90.42));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // The dialog check is repeated inside the poll; shown() returns false until the success
        // text appears.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog(), "Location has been updated successfully."));
        assertEquals(23.8, new ChemistsDao(context).getChemist(1).getLatitude(), 1e-9);

        // Wiping the local table and syncing again means 90.42 can only come back from the server,
        // proving the update reached it as well as the device.
        new ChemistsDao(context).deleteAllData();
        TestBackend.run(new GetChemistListTask(null, context, null));
        assertEquals(90.42, new ChemistsDao(context).getChemist(1).getLongitude(), 1e-9);
    }

    @Test
    public void addOrderStartsANewOrderForTheChemist() throws Exception {
        ShopDetailsActivity a = open("mpo1", "mpo1pass");
        a.findViewById(R.id.add_order_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddOrderActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailsInfo order = (OrderDetailsInfo) next.getSerializableExtra("ORDER_DETAILS_INFO");
        // A new order is expected to carry id -1 together with the chemist's id and name.
        assertEquals(-1, order.getId());
        assertEquals(1L, order.getChemistId().longValue());
        assertEquals("Greenleaf Pharmacy", order.getChemistName());
    }

    @Test
    public void anOrderAlreadySavedForTheChemistIsReopenedNotDuplicated() throws Exception {
        ShopDetailsActivity a = open("mpo1", "mpo1pass");
        // Emptying the orders table first leaves the inserted row as the only saved order.
        new OrdersDao(context).deleteAllData();
        OrderDetailsInfo saved = new OrderDetailsInfo();
        saved.setChemistId(1L);
        saved.setChemistName("Greenleaf Pharmacy");
        new OrdersDao(context).insertOrder(saved);

        a.findViewById(R.id.add_order_button).performClick();
        OrderDetailsInfo order = (OrderDetailsInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("ORDER_DETAILS_INFO");
        // The started order must carry the id the DAO reads back for 1L, not -1, so the saved
        // order is reopened rather than a second one created.
        assertEquals(new OrdersDao(context).getOrder(1L).getId(), order.getId());
        new OrdersDao(context).deleteAllData();
    }

    @Test
    public void aSurveyorCannotOrder() throws Exception {
        ShopDetailsActivity a = open("surveyor1", "surveyor1pass");
        // The seeded surveyor role hides the add-order button entirely, not just disabling it.
        assertEquals(View.GONE, a.findViewById(R.id.add_order_button).getVisibility());
    }

    /**
     * A missing message view fails the test at once through assertNotNull; a different text only
     * returns false, so idleUntil keeps polling.
     */
    static boolean shown(Dialog dialog, String text) {
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        return text.equals(message.getText().toString());
    }
}
