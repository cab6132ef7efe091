/*
 * Lets the signed-in user change their password. The send button reads three text fields and
 * checks them locally. Only then does it start a ChangeAuthPasswordTask, with this activity as
 * both its context and its listener. The task reports back through serverResponse, which shows
 * either a success dialog that closes the screen or a warning carrying the server's status
 * message. The back icon closes the screen without sending anything.
 */
package com.zentadex.bizmotion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.requesttask.ChangeAuthPasswordTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ChangeAuthPasswordResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

public class ChangePasswordActivity extends BizMotionActionBarActivity implements View.OnClickListener, ServerResponseListener {
    private Button sendButton;
    private EditText etCurrentPass, etNewPass, etRetypeNewPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; any exception here is only
        // printed, so the layout still loads.
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_change_password);
        sendButton = (Button) findViewById(R.id.send_Button);
        sendButton.setOnClickListener(this);
        etCurrentPass = (EditText) findViewById(R.id.current_password_et);
        etNewPass = (EditText) findViewById(R.id.new_password_et);
        etRetypeNewPass = (EditText) findViewById(R.id.retype_new_password_et);

        // Click on back button
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the send button is routed here; the back icon has its own listener.
        if (v == sendButton) {
            sendPassChangeRequest(etCurrentPass.getText().toString(), etNewPass.getText().toString(),
                    etRetypeNewPass.getText().toString());
        }
    }

    /**
     * Checks run in order, and the first failure shows a warning and returns, so at most one
     * message appears per tap. Blank checks use trim, so a field of only spaces counts as empty.
     * The match check compares untrimmed text, so "abc " and "abc" are reported as not matching.
     */
    private void sendPassChangeRequest(String currPass, String newPass, String retypePass) {
        if (currPass == null || currPass.trim().length() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter current password.", true);
            return;
        }
        if (newPass == null || newPass.trim().length() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter yor new password.", true);
            return;
        }
        if (retypePass == null || retypePass.trim().length() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter yor new password.", true);
            return;
        }
        if (!retypePass.equals(newPass)) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Your new password does not match.", true);
            return;
        }
        new ChangeAuthPasswordTask(this, this, currPass, newPass).execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator rv = new ResponseValidator();
        // Returns early when isErrorOccurred reports a problem in the validated response.
        if(isErrorOccurred(rv.validateResponse(response))) return;
        if (response.getRequestID() == ChangeAuthPasswordTask.CHANGE_AUTH_PASS_REQUEST) {
            // A false status produces no message at all; only a status code of 0 in the payload
            // counts as success.
            if (response.getStatus()) {
                ChangeAuthPasswordResponse cpResponse = (ChangeAuthPasswordResponse) response.getData();
                if (cpResponse.getStatusCode() == 0) {
                    // The dialog cannot be cancelled, so the screen closes only through Ok.
                    new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
                            .setMessage("Your password has been changed successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, cpResponse.getStatusMsg(), true);
                }
            }
        }
    }
}
