/*
 * Checks the dashboard as user am1 against a TestBackend. The grid holds 14 entries, and entries
 * 10 and 13 open the salesman list and the settings screens. The profile area opens the profile
 * tabs, and the tap view fills the dues placeholder with rows.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zentadex.profile.ProfileTabActivity;
import com.zentadex.sales.SalesManListActivity;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "am1", "am1pass");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * getNextStartedActivity removes the start it returns, so each call must follow its own click
     * in order.
     */
    private static String started(DashboardActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGridOpensTheRolesScreensAndTapShowsTheDues() throws Exception {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        GridView grid = dashboard.findViewById(R.id.gridView1);
        assertEquals(14, grid.getAdapter().getCount());
        // The grid click needs a row view, so the adapter builds one for the same position;
        // position and id are passed as the same number.
        grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 10);
        assertEquals(SalesManListActivity.class.getName(), started(dashboard));
        grid.performItemClick(grid.getAdapter().getView(13, null, grid), 13, 13);
        assertEquals(SettingsActivity.class.getName(), started(dashboard));

        dashboard.findViewById(R.id.profile_ll).performClick();
        assertEquals(ProfileTabActivity.class.getName(), started(dashboard));

        dashboard.findViewById(R.id.tv_tap).performClick();
        LinearLayout dues = dashboard.findViewById(R.id.ll_getAnsDues_placeholder);
        // Dues load asynchronously. The wait ends at the first child, after which the section must
        // be visible and hold more than one child.
        TestBackend.idleUntil(() -> dues.getChildCount() > 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_getAnsDues).getVisibility());
        assertTrue(dues.getChildCount() > 1);
    }
}
