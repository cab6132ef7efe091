/*
 * Checks mpo1's sample stock screen against a TestBackend. Once the data layout turns visible, the
 * no-data layout must be gone. The data layout must hold three rows, the first with a set product
 * name and allocated quantity.
 */
package com.zentadex.bizmotion.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.bizmotion.R;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SampleStockListActivityTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.signIn(RuntimeEnvironment.getApplication(), "mpo1", "mpo1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theListShowsTheSamplesTheUserHolds() throws Exception {
        SampleStockListActivity a = Robolectric.setupActivity(SampleStockListActivity.class);
        LinearLayout rows = a.findViewById(R.id.ll_sample_stock_list_data);
        // The data layout turning visible is the signal that loading finished; the no-data layout
        // is checked only after that.
        TestBackend.idleUntil(() -> rows.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, a.findViewById(R.id.ll_sample_stock_list_no_data).getVisibility());
        assertEquals(3, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Zentacil 250 Physician Sample", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
        // Quantities are shown as doubles, so 40 appears as 40.0.
        assertEquals("40.0", ((TextView) first.findViewById(R.id.tv_allocated_quantity)).getText().toString());
    }
}
