/*
 * Each test starts a fresh TestBackend with phone, storage and location permissions granted and a
 * fixed device id. It then walks through LoginActivity, the registration result,
 * InitializationActivity and DashboardActivity in the order a user meets them. Under Robolectric,
 * started intents are recorded rather than launched, so each test reads the intent a screen
 * started and builds the next activity from it.
 */
package com.zentadex.bizmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher: sign in, register the device, download the data, use the dashboard, sign out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TestBackend backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // These permissions are granted up front so that no permission request interrupts the
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gives the telephony service a device id, so the IMEI read at login has a value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static Intent next(Activity a) throws Exception {
        // The one-element array lets the lambda hand the found intent back. getNextStartedActivity
        // removes the intent from the queue, so it is kept from the first non-null read.
        final Intent[] started = new Intent[1];
        TestBackend.idleUntil(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * This helper only fills the two fields and clicks; callers wait for the outcome themselves.
     */
    private LoginActivity signIn(String loginId, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_id_et)).setText(loginId);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void signInDownloadsTheDataAndOpensTheDashboard() throws Exception {
        LoginActivity login = signIn("mpo1", "mpo1pass");
        Intent register = next(login);
        assertEquals(RegisterIMEIActivity.class.getName(), register.getComponent().getClassName());
        // Hands back RESULT_OK as if registration succeeded, which lets the login screen move on
        // to initialization.
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, new Intent());
        Intent init = next(login);
        assertEquals(InitializationActivity.class.getName(), init.getComponent().getClassName());
        // The default here is false, so the check holds only when the extra is set to true.
        assertTrue(init.getBooleanExtra("IS_FROM_LOGIN", false));

        // The activity is built from the captured intent so that IS_FROM_LOGIN reaches it.
        InitializationActivity sync = Robolectric.buildActivity(InitializationActivity.class, init).setup().get();
        assertEquals(DashboardActivity.class.getName(), next(sync).getComponent().getClassName());
        assertTrue(SharedPrefManager.getInstance().getIsDataDownloaded(app));
        assertFalse(new ProductsDao(app).getProductsList().isEmpty());
        assertFalse(new DoctorsDao(app).getDoctorsList().isEmpty());

        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        assertEquals("Rafi Dunmore", ((TextView) dashboard.findViewById(R.id.name_tv)).getText().toString());
        // The mpo1 dashboard must show 13 tiles; the surveyor test below expects 4 for its
        // account.
        assertEquals(13, ((GridView) dashboard.findViewById(R.id.gridView1)).getAdapter().getCount());
        // The sign-out confirmation is accepted, and the idle that follows lets its click take
        // effect before the checks.
        dashboard.findViewById(R.id.sign_out_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefManager.getInstance().getIsLogedIn(app));
    }

    @Test
    public void backingOutOfTheRegistrationLeavesTheUserSignedOut() throws Exception {
        LoginActivity login = signIn("mpo1", "mpo1pass");
        // Registration is canceled with no result data.
        shadowOf(login).receiveResult(next(login), Activity.RESULT_CANCELED, null);

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // A new login screen starts no other activity, showing that no session survived the
        // canceled registration.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        assertFalse(SharedPrefManager.getInstance().getIsLogedIn(app));
    }

    @Test
    public void aStoredSessionOpensTheDashboardAndAWrongPasswordIsRefused() throws Exception {
        // Stores an am1 session directly and marks the data as downloaded, so the login screen
        // should go straight to the dashboard.
        backend.signIn(app, "am1", "am1pass");
        SharedPrefManager.getInstance().setIsDataDownloaded(app, true);
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Clears only the logged-in flag, so the next sign-in goes through the server with the
        // wrong password.
        SharedPrefManager.getInstance().setIsLogedIn(app, false);
        LoginActivity login = signIn("am1", "wrong");
        // Polls because the refusal dialog appears only after the login reply comes back.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wrong login id or password",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the refusal, no screen has been started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aSurveyorsDownloadTakesTheSurveyorsChain() throws Exception {
        backend.signIn(app, "surveyor1", "surveyor1pass");
        // Starts initialization directly with IS_FROM_LOGIN set, as it would be after login, using
        // the session stored just above.
        InitializationActivity sync = Robolectric.buildActivity(InitializationActivity.class,
                new Intent(app, InitializationActivity.class).putExtra("IS_FROM_LOGIN", true)).setup().get();
        assertEquals(DashboardActivity.class.getName(), next(sync).getComponent().getClassName());
        assertTrue(SharedPrefManager.getInstance().getIsDataDownloaded(app));

        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        // The surveyor account's dashboard has 4 tiles, against 13 for mpo1.
        assertEquals(4, ((GridView) dashboard.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
