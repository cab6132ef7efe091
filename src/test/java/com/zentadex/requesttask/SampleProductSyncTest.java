/*
 * Signs in as an MPO before the test and stops the server after it, then checks that one sample
 * product sync fills SampleProductsDao and records its sync date.
 */
package com.zentadex.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SampleProductSyncTest {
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

    @Test
    public void aSampleProductSyncFillsItsTable() throws Exception {
        // A null last-sync date requests the full sample product list.
        TestBackend.run(new GetSampleProductListTask(null, context, null));
        // The row with id "101" has to come through with its name, which shows rows were written
        // and not just that the call returned.
        assertEquals("Zentacil 250 Physician Sample", new SampleProductsDao(context).getProductsList("101").getName());
        // The date is read under LAST_SYNC_DATE_SAMPLE_RPODUCT, so this checks that the sample
        // sync stores its date under that key.
        assertNotNull(SharedPrefManager.getInstance().getLastSyncDate(context, SharedPrefManager.LAST_SYNC_DATE_SAMPLE_RPODUCT));
    }
}
