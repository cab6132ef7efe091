/*
 * Robolectric checks of the order options screen, where the saved user role decides which order
 * screens the buttons start and whether the team orders row shows.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderOptionsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks the button and returns the class name of the activity it started;
     * getNextStartedActivity also removes that intent from the shadow's queue, so each call sees
     * only the click just made.
     */
    private static String next(OrderOptionsActivity a, int button) {
        a.findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aManagerOpensSavedOrdersHistoryAndTheTeamsOrders() {
        // The role must be saved before setupActivity, which runs the activity through its create
        // and resume steps.
        SharedPrefManager.getInstance().saveUserRoll(context, UserRole.AM.getName());
        OrderOptionsActivity a = Robolectric.setupActivity(OrderOptionsActivity.class);
        assertEquals(OrderListActivity.class.getName(), next(a, R.id.my_save_order_button));
        assertEquals(OrderHistoryListActivity.class.getName(), next(a, R.id.my_order_history_button));
        assertEquals(MpoOrderListActivity.class.getName(), next(a, R.id.mpo_order_button));
    }

    @Test
    public void anMpoHasNoTeamOrders() {
        SharedPrefManager.getInstance().saveUserRoll(context, UserRole.MPO.getName());
        OrderOptionsActivity a = Robolectric.setupActivity(OrderOptionsActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.mpo_order_button_ll).getVisibility());
    }
}
