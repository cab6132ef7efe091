/*
 * Registers the device IMEI for mpo1. The telephony manager gets a device id and the phone-state
 * permission, and the screen must show the user's full name. Pressing register must finish the
 * screen with RESULT_OK and leave the same number on the server, which a fresh sign-in reads back.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterIMEIActivityTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "mpo1", "mpo1pass");
        // The device id is read under READ_PHONE_STATE, so the permission is granted before the
        // screen is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void registeringSendsThisDevicesImeiAndReturnsOk() throws Exception {
        RegisterIMEIActivity a = Robolectric.setupActivity(RegisterIMEIActivity.class);
        assertEquals("Rafi Dunmore", ((TextView) a.findViewById(R.id.fullname_tv)).getText().toString());

        a.findViewById(R.id.register_button).performClick();
        // Registration runs asynchronously, and the screen finishing marks that it is done.
        TestBackend.idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A fresh sign-in returns the stored IMEI, which must equal the id given to the telephony
        // manager.
        assertEquals("356938035643809", backend.signIn(app, "mpo1", "mpo1pass").getImeiNumber());
    }
}
