/*
 * Entry screen. It first runs the permission check; PermissionManager then calls startApplication
 * or exitApplication. With a stored login flag and a non-empty token it skips the form. Otherwise
 * a login request runs, and its person id drives a token request. The token reply saves the
 * session and either opens IMEI registration or goes straight to the data download. Each server
 * reply arrives in serverResponse, and the LoginResponse kept in user links the two requests.
 */
package com.zentadex.bizmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentadex.requesttask.GetTokenTask;
import com.zentadex.requesttask.LoginTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.response.LoginResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Keys;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

/**
 * The launcher: asks for the app's permissions, then goes on with a stored session or signs the user
 * in (login, then a token for the signed-in person), registers this device's IMEI when the account
 * has another, and downloads the master data before the dashboard opens.
 */
public class LoginActivity extends BizMotionActionBarActivity implements PermissionManagerListener,
        ServerResponseListener {

    /**
     * Request code that lets onActivityResult tell the IMEI registration result apart.
     */
    private static final int REGISTER_IMEI_REQ = 1;
    private PermissionManager permissionManager;
    /**
     * Set by the login reply and read by the token step and saveSession, so those run only after a
     * successful login.
     */
    private LoginResponse user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.app_name));
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String loginId = ((EditText) findViewById(R.id.login_id_et)).getText().toString().trim();
                String password = ((EditText) findViewById(R.id.password_et)).getText().toString();
                // Only the login id is trimmed; a password made of spaces still counts as entered.
                if (loginId.length() == 0 || password.length() == 0) {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter your user id and password.", true);
                    return;
                }
                new LoginTask(LoginActivity.this, LoginActivity.this, loginId, password).execute();
            }
        });
        permissionManager = new PermissionManager(this);
        // The form stays usable while the permission check runs; a stored session is resumed only
        // through startApplication.
        permissionManager.checkPermissionAndStartApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager needs the grant results to decide between startApplication and
        // exitApplication.
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Without the logged-in flag or a non-empty token nothing happens, and the login form stays on
     * screen.
     */
    @Override
    public void startApplication() {
        SharedPrefManager prefs = SharedPrefManager.getInstance();
        String token = prefs.getTokenID(this);
        if (prefs.getIsLogedIn(this) && token != null && token.length() > 0) {
            if (prefs.getIsDataDownloaded(this)) {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            } else {
                openData();
            }
        }
    }

    @Override
    public void exitApplication() {
        finish();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        // The validator's result covers all error kinds; when a message is shown, nothing further
        // runs for this reply.
        if (isErrorOccurred(new ResponseValidator().validateResponse(response))) return;
        if (response.getRequestID() == LoginTask.LOGIN_REQUEST) {
            user = (LoginResponse) response.getData();
            // The token request needs the person id from the login reply.
            new GetTokenTask(this, this, user.getPersonId()).execute();
        } else if (response.getRequestID() == GetTokenTask.GET_TOKEN_REQUEST) {
            saveSession(((GetTokenResponse) response.getData()).getTokenId());
            String imei = DeviceInfo.getIMEINumber(this);
            // A device whose IMEI cannot be read skips registration and goes straight to the
            // download.
            if (imei != null && !imei.equals(user.getImeiNumber())) {
                startActivityForResult(new Intent(this, RegisterIMEIActivity.class), REGISTER_IMEI_REQ);
            } else {
                openData();
            }
        }
    }

    /**
     * Stores the signed-in user's details in SharedPrefManager. The person id saved here is what
     * the next login compares against.
     */
    private void saveSession(String tokenId) {
        SharedPrefManager prefs = SharedPrefManager.getInstance();
        // Clearing the downloaded flag makes openData choose the full InitializationActivity
        // download over the partial sync.
        if (prefs.getPersonId(this) != user.getPersonId()) {
            // another person's data is on the device: download it all again
            prefs.setIsDataDownloaded(this, false);
        }
        prefs.saveTokenID(this, tokenId);
        prefs.savePersonId(this, user.getPersonId());
        // The user id comes from the input field, not from the server reply.
        prefs.saveUserId(this, ((EditText) findViewById(R.id.login_id_et)).getText().toString().trim());
        prefs.saveUserFullName(this, user.getFullName());
        prefs.saveUserRoll(this, user.getUserRole().getName());
        prefs.setPersonCode(this, user.getPersonCode());
        prefs.setMobileNumber(this, user.getMobileNumber());
        prefs.setImageBrowseEnabled(this, user.getImageBrowseEnabled());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled registration, leaves the user on the login screen.
        if (requestCode == REGISTER_IMEI_REQ && resultCode == RESULT_OK) {
            openData();
        }
    }

    /** A full download the first time, an incremental one later; both end on the dashboard. */
    private void openData() {
        // The logged-in flag is set only here, once the user reaches the download step, so the
        // next startApplication can resume without signing in again.
        SharedPrefManager.getInstance().setIsLogedIn(this, true);
        boolean downloaded = SharedPrefManager.getInstance().getIsDataDownloaded(this);
        Intent intent = new Intent(this, downloaded ? PartialSyncDataActivity.class : InitializationActivity.class);
        // Tells the sync screen it was opened from login.
        intent.putExtra(Keys.IS_FROM_LOGIN_KEY, true);
        startActivity(intent);
        // Finishing this activity removes the login screen from the back stack.
        finish();
    }
}
