/*
 * Robolectric test of the chemist list screen: before each test it starts the local backend, signs
 * in a seeded user and syncs chemists. The test then filters the list by typing and taps the
 * remaining row to check which chemist is handed on.
 */
package com.zentadex.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.requesttask.GetChemistListTask;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {
    /**
     * Stopped after each test, since the next start opens a server on the same port.
     */
    private TestBackend backend;

    @Before
    public void signInAndSyncChemists() throws Exception {
        backend = TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
        TestBackend.run(new GetChemistListTask(null, context, null));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void searchingNarrowsTheListAndATapOpensThatChemist() throws Exception {
        ShopListActivity a = Robolectric.setupActivity(ShopListActivity.class);
        ListView list = a.findViewById(R.id.list);
        // The sync leaves two chemists, both listed before any filter is typed.
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.editTxt)).setText("hmc");
        // The filter applies asynchronously, so the adapter count is polled on the main looper
        // until one row remains.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's ChemistBean travels under SHOP_DETAILS, the key the details screen
        // reads.
        assertEquals("Harbour Medicine Corner", ((ChemistBean) next.getSerializableExtra("SHOP_DETAILS")).getName());
    }
}
