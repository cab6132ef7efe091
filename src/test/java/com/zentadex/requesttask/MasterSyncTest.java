/*
 * Runs the app's product and depot sync tasks against TestBackend and checks what lands in the
 * local tables. The product test syncs once and keeps the last sync date stored in
 * SharedPrefManager. It then renames one product and adds one on the server, syncs again from that
 * date, and checks that the table grew by exactly one and took the rename. Another test sets a bad
 * token and checks that the reply is reported as expired.
 */
package com.zentadex.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.database.dao.DepotsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.testing.TestBackend;
import com.zentadex.validation.ResponseValidator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's own sync task and DAO against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MasterSyncTest {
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
     * Looks up one stored product by its id, which the DAO takes as a string.
     */
    private ProductBean stored(long id) {
        return new ProductsDao(context).getProductsList(String.valueOf(id));
    }

    @Test
    public void aFirstSyncFillsTheTableAndALaterOneAppliesChanges() throws Exception {
        TestBackend.run(new GetProductListTask(null, context, null));
        List<ProductBean> first = new ProductsDao(context).getProductsList();
        assertTrue(first.size() > 1);
        // The stored sync date marks where the next sync starts, so the first run has to have set
        // it.
        String since = SharedPrefManager.getInstance().getLastSyncDate(context, SharedPrefManager.LAST_SYNC_DATE_PRODUCT);
        assertTrue(since != null);

        ProductBean changed = first.get(0);
        changed.setName("Renamed tablet");
        // putMaster with an existing product's bean updates it on the server, and the later sync
        // should bring that rename down.
        backend.server.putMaster("products", changed);
        ProductBean added = new ProductBean();
        added.setCode("NEW-1");
        added.setName("New syrup");
        added.setIsActive(true);
        added.setIsApproved(true);
        // The id returned for the new product is kept so its row can be looked up after the sync.
        long addedId = backend.server.putMaster("products", added);

        // Passing since asks only for changes after the first sync, not the whole list again.
        ResponseObject later = TestBackend.run(new GetProductListTask(null, context, since));
        assertFalse(new ResponseValidator().validateResponse(later).isClientOccurred());
        // One new row plus one update in place gives exactly one more row, so the renamed product
        // must not be stored twice.
        assertEquals(first.size() + 1, new ProductsDao(context).getProductsList().size());
        assertEquals("Renamed tablet", stored(changed.getProductId()).getName());
        assertEquals("New syrup", stored(addedId).getName());
    }

    @Test
    public void aDepotSyncFillsItsTable() throws Exception {
        ResponseObject reply = TestBackend.run(new GetDepotListTask(null, context, null));
        assertFalse(new ResponseValidator().validateResponse(reply).isClientOccurred());
        assertFalse(new DepotsDao(context).getDepotList().isEmpty());
    }

    @Test
    public void aBadTokenComesBackAsExpired() throws Exception {
        // Overwriting the saved token makes the next request carry a value the server rejects.
        SharedPrefManager.getInstance().saveTokenID(context, "not-a-token");
        ResponseObject reply = TestBackend.run(new GetProductListTask(null, context, null));
        // ResponseValidator reports that rejection as an expired token.
        assertTrue(new ResponseValidator().validateResponse(reply).isTokenExpired());
    }
}
