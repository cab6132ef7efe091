package com.zentadex.bizmotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zentadex.utils.Messages;
import com.zentadex.validation.ValidateState;

/**
 * Base of every screen: a message box, and the handling of a validated server reply (an expired
 * session sends the user back to sign in).
 */
public class BizMotionActionBarActivity extends AppCompatActivity {

    public static final String SESSION_EXPIRED_MSG = "Your session has expired. Please sign in again.";

    /**
     * Shows a message with an OK button; flag tells whether it may be dismissed by back or an outside tap.
     */
    public void showAlertMessage(String title, String message, boolean flag) {
        showMessage(title, message, flag, null);
    }

    /** A message box whose OK button closes it and then runs onOk, if given. */
    private void showMessage(String title, String message, boolean cancelable, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", onOk)
                .show();
    }

    /**
     * Shows the error a validated reply carries. True means a message was shown and the caller stops.
     */
    public boolean isErrorOccurred(ValidateState state) {
        // Checks run in a fixed order: client, expired token, global, page. Only the first error
        // found is shown, and any client message counts even without the flag.
        if (state.isClientOccurred() || !isEmpty(state.getClientErrorMsg())) {
            showAlertMessage(Messages.ALERT_TITLE_ERROR, state.getClientErrorMsg(), true);
        } else if (state.isTokenExpired()) {
            // Token and login flag are cleared before the dialog appears. Even if the user never
            // presses OK, LoginActivity then shows the sign-in form on the next start.
            SharedPrefManager.getInstance().saveTokenID(this, null);
            SharedPrefManager.getInstance().setIsLogedIn(this, false);
            // Not cancelable, so the only way out is OK, which leads to sign-in.
            showMessage(Messages.ALERT_TITLE_ERROR, SESSION_EXPIRED_MSG, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the task removes every open screen, so back cannot return to one
                    // from the expired session.
                    startActivity(new Intent(BizMotionActionBarActivity.this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            });
        } else if (state.isGlobalErrorOccurred()) {
            showAlertMessage(Messages.ALERT_TITLE_ERROR, state.getGlobalErrorMsg(), true);
        } else if (state.isPageErrorOccured()) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, state.getPageErrorMsg(), true);
        } else {
            // False only when the reply carries no error of any kind.
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Null and the empty string both count as empty.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
