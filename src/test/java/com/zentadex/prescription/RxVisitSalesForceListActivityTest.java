package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.testing.FreshDatabase;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An area manager's Rx visit counts per team member, opening one member's history. */
@RunWith(RobolectricTestRunner.class)
public class RxVisitSalesForceListActivityTest {
    private TestBackend backend;

    @Before
    public void signInAsManager() throws Exception {
        FreshDatabase.use();
        backend = TestBackend.start();
        backend.signIn(RuntimeEnvironment.getApplication(), "am1", "am1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theMemberFoundBySearchOpensTheirHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RxVisitOptionsActivity options = Robolectric.setupActivity(RxVisitOptionsActivity.class);
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_mpo_rx_visit_history).getVisibility());
        options.findViewById(R.id.btn_mpo_rx_visit_history).performClick();
        RxVisitSalesForceListActivity team = Robolectric.buildActivity(RxVisitSalesForceListActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        final ListView list = team.findViewById(R.id.list);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) team.findViewById(R.id.editTxt)).setText("Selma");
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent history = shadowOf(team).getNextStartedActivity();
        assertEquals(RxVisitHistoryListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(5L, history.getLongExtra("FIELD_FORCE_ID_KEY", 0));
    }
}
