/*
 * Checks how the base activity's isErrorOccurred handles a ValidateState. With no error it returns
 * false and shows no dialog. A client or global error returns true and shows its message. An
 * expired token clears the saved token and login flag and shows the session-expired message;
 * confirming that message opens the login screen and finishes the activity.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.validation.ValidateState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BizMotionActionBarActivityTest {

    /**
     * Returns null when no dialog exists or the latest one is not showing, so a test can assert
     * that nothing was shown.
     */
    private static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anErrorIsShownAndStopsTheCaller() {
        BizMotionActionBarActivity a = Robolectric.setupActivity(BizMotionActionBarActivity.class);

        // A new ValidateState carries no error, so the call must return false and leave no dialog.
        assertFalse(a.isErrorOccurred(new ValidateState()));
        assertNull(shownMessage());

        ValidateState client = new ValidateState();
        client.setClientErrorMsg("Could not connect");
        assertTrue(a.isErrorOccurred(client));
        assertTrue(shownMessage().equals("Could not connect"));

        ValidateState global = new ValidateState();
        // The global case sets both the flag and the message, and the shown text must be the
        // message.
        global.setGlobalErrorOccurred(true);
        global.setGlobalErrorMsg("Not allowed");
        assertTrue(a.isErrorOccurred(global));
        assertTrue(shownMessage().equals("Not allowed"));
    }

    @Test
    public void anExpiredTokenSignsTheUserOut() {
        BizMotionActionBarActivity a = Robolectric.setupActivity(BizMotionActionBarActivity.class);
        SharedPrefManager prefs = SharedPrefManager.getInstance();
        prefs.saveTokenID(a, "t-1");
        prefs.setIsLogedIn(a, true);

        ValidateState expired = new ValidateState();
        expired.setTokenExpired(true);
        assertTrue(a.isErrorOccurred(expired));
        // After an expired token, the stored token reads back as an empty string and the logged-in
        // flag as false.
        assertEquals("", prefs.getTokenID(a));
        assertFalse(prefs.getIsLogedIn(a));
        assertTrue(shownMessage().equals(BizMotionActionBarActivity.SESSION_EXPIRED_MSG));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper tasks so that work triggered by the button has happened before
        // the next activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
