/*
 * Stand-in for the YouTube Android Player API (withdrawn by its maker, not served by any registry
 * reached here): why a player could not start. The stand-in player always starts, so no caller
 * gets one of these from it.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The video player is not available.")
                .setPositiveButton("OK", null).create();
    }
}
