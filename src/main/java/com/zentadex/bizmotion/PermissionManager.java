/*
 * Gates app start on five runtime permissions: phone state, external storage read and write, and
 * fine and coarse location. Below API 23, checkPermissionAndStartApp calls the listener's
 * startApplication at once; otherwise it checks each permission and either starts the app when all
 * are held or asks for them with request code 10. The activity must pass its permission result on
 * to onRequestPermissionsResult, which starts the app only when every result is granted and
 * otherwise shows an alert whose OK calls exitApplication. The counter arrays are static, so their
 * counts build up across instances and calls.
 */
package com.zentadex.bizmotion;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    private PermissionManagerListener permissionManagerListener;

    public PermissionManager(PermissionManagerListener permissionManagerListener){
        this.permissionManagerListener = permissionManagerListener;
    }
    /**
     * Per-position counts of denials, split by whether a rationale may be shown; indexed by
     * position in the array passed to checkAndAskPermissionThenProceed, so that array must have no
     * more entries than permissions.
     */
    private static int[] showExplanation, notGranted;
    private boolean uninstall = false;
    private static final int PERMISSION_REQUEST_ALL = 10;

    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    static {
        notGranted = new int[permissions.length];
        showExplanation = new int[permissions.length];
    }

    public void checkAndAskPermissionThenProceed(AppCompatActivity activity, String[] permissionArray, int requestCode) {
        // granted counts the permissions already held; i tracks the position used for the static
        // counters.
        int i = 0, granted = 0;
        for (String perm : permissionArray) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                // The platform returns true when it suggests explaining the permission, typically
                // after an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    showExplanation[i]++;
                } else {
                    notGranted[i]++;
                }
            } else
                granted++;
            i++;
        }
        for (i = 0; i < permissionArray.length; i++) {
            if (showExplanation[i] > 0 && notGranted[i] > 0)
                uninstall = true;
        }
        // For example, 3 of 5 held gives 3 < 5, so the whole array is requested again, not only
        // the missing two; all 5 held starts the app with no prompt.
        if (granted < permissionArray.length) {
            try {
                ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
            } catch (Exception e) {
                // A failure to request is only logged; neither startApplication nor
                // exitApplication is called then.
                Log.e("Request Permission", e.getMessage());
            }
        } else {
            permissionManagerListener.startApplication();
        }

    }

    private void showAlertAndExit(Context context, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context).
                setTitle("Warning").
                setMessage(msg).
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissionManagerListener.exitApplication();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Any request code other than 10 is ignored.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_ALL: {
                int granted = 0;
                // An empty result array means the request was cancelled, so the app does not start.
                if (grantResults.length > 0) {
                    for (int grant : grantResults) {
                        if (grant == PackageManager.PERMISSION_GRANTED) {
                            granted++;
                        }
                    }
                }
                // For example, 5 results with 4 granted gives 4 < 5, so the alert is shown and its
                // OK exits.
                if (grantResults.length == 0 || granted < grantResults.length) {
                    showAlertAndExit(context, "Needed all permission to proceed\nPlease Restart the application and allow all permissions");
                } else {
                    permissionManagerListener.startApplication();
                }
                break;
            }

        }
    }

    public void checkPermissionAndStartApp(Context context) {

        if (Build.VERSION.SDK_INT >= 23) {
            // The context must be an AppCompatActivity, or this cast throws.
            checkAndAskPermissionThenProceed((AppCompatActivity) context, permissions, PERMISSION_REQUEST_ALL);
        } else {
            permissionManagerListener.startApplication();
        }
    }

}
