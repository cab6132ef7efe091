/*
 * Shows the signed-in user's full name and role label, and on a tap of the register button sends
 * the device IMEI from DeviceInfo through RegisterIMEITask. When the response passes validation,
 * matches the IMEI request, has a true status and a status code of 0, the screen sets RESULT_OK
 * and closes. Any other outcome leaves it open with no result set.
 */
package com.zentadex.bizmotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentadex.requesttask.RegisterIMEITask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

public class RegisterIMEIActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requesting to turn the title OFF
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_register_imei);

        String userFullName = UserSessionInfo.getInstance().getUserFullName(this);

        TextView fullnameTV = (TextView) findViewById(R.id.fullname_tv);
        fullnameTV.setText(userFullName);

        String role = SharedPrefManager.getInstance().getUserRoll(this);
        // Only MPO and SURVEYOR get their own labels; any other role, including a missing one, is
        // shown with the AM label.
        if (UserRole.MPO.getName().equals(role)) {
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(role)) {
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.AM.getDisplayName());
        }

        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRegisterButton();
            }
        });

        setTitle("Register IMEI");
    }

    private void handleRegisterButton() {
        // Each tap starts a new task; its response arrives in serverResponse.
        RegisterIMEITask registerIMEITask = new RegisterIMEITask(this, this,
                DeviceInfo.getIMEINumber(this));
        registerIMEITask.execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator responseValidator = new ResponseValidator();
        // Every validation state goes to isErrorOccurred here, not only client and token errors,
        // and the method stops when that returns true.
        if (isErrorOccurred(responseValidator.validateResponse(response))) {
            return;
        }

        // Any other request ID, or a false status, is ignored and the screen stays open.
        if (response.getRequestID() == RegisterIMEITask.REGISTER_IMEI_REQUEST && response.getStatus()) {
            BaseResponse baseResponse = (BaseResponse) response.getData();
            if (baseResponse.getStatusCode() == 0) {
                // The empty Intent carries no data; the caller learns of success only from
                // RESULT_OK.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
