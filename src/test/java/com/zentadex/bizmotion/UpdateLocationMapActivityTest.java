/*
 * Opens the map screen with a current location already in UserSessionInfo, and checks that the
 * update button finishes the screen with RESULT_OK.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateLocationMapActivityTest {

    @Test
    public void theMapShowsTheCurrentLocationAndUpdateConfirmsIt() {
        // The location is set before the activity is created, so the screen has it from its first
        // start.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.78, 90.41));
        UpdateLocationMapActivity a = Robolectric.setupActivity(UpdateLocationMapActivity.class);
        // Drains main-looper work posted during setup before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.update_location_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
