/*
 * Runs the change-password screen against a TestBackend that is started and signed in as mpo1
 * before each test and stopped afterwards. The test fills the three password fields and sends. It
 * then waits for the success dialog, confirms it, and proves the change by signing in with the new
 * password.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
public class ChangePasswordActivityTest {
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

    /**
     * Reads the body of an AlertDialog through the platform's message view id.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theNewPasswordSignsTheUserIn() throws Exception {
        ChangePasswordActivity a = Robolectric.setupActivity(ChangePasswordActivity.class);
        ((EditText) a.findViewById(R.id.current_password_et)).setText("mpo1pass");
        ((EditText) a.findViewById(R.id.new_password_et)).setText("fresh-pass");
        ((EditText) a.findViewById(R.id.retype_new_password_et)).setText("fresh-pass");
        a.findViewById(R.id.send_Button).performClick();

        // The answer arrives after the click, so the test waits until the latest dialog is an
        // AlertDialog before reading it.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your password has been changed successfully.", message(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog is expected to finish the screen.
        assertTrue(a.isFinishing());

        // The test expects status code 0 from a sign-in that uses the new password.
        assertEquals(0, backend.signIn(a, "mpo1", "fresh-pass").getStatusCode());
    }
}
