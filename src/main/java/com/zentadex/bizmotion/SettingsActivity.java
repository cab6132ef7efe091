/*
 * Offers three actions on a settings screen: partial sync, full resynchronisation and password
 * change, plus a footer with the app version. Each button calls a private handler. Full sync and
 * password change first ask for confirmation in a dialog that can't be dismissed by tapping
 * outside or pressing back. Every action starts another activity and then finishes this one, so
 * pressing back from the next screen does not return here.
 */
package com.zentadex.bizmotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.database.dao.TourPlanDao;
import com.zentadex.utils.Messages;

public class SettingsActivity extends BizMotionActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Any exception here is printed
        // and the screen still loads.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_settings);

        findViewById(R.id.partial_sync_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePartialSyncButton();
            }
        });
        findViewById(R.id.sync_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSynchButton();
            }
        });
        findViewById(R.id.change_pass_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleChangePassButton();
            }
        });
        setTitle("Settings");

        /*Set version name*/
        PackageManager mPackageManager = getPackageManager();
        // Stays empty if the package lookup fails, so the footer then shows "version" with no
        // number. If the manifest has no version name, concatenation prints "null".
        String versionName = "";
        if (mPackageManager != null) {
            try {
                // Flag 0 asks for basic package info only, which is enough to get versionName.
                PackageInfo mPackageInfo = mPackageManager.getPackageInfo(getPackageName(), 0);
                versionName = mPackageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        String text = getResources().getString(R.string.app_name) + " version " +
                versionName + " @Copyright to Acme Software Ltd.";

        ((TextView) findViewById(R.id.version_textview)).setText(text);
    }

    private void handlePartialSyncButton() {
        startPartialSyncDataActivity();
    }

    /**
     * Asks before wiping anything. Only "Yes" deletes the local data and moves on; "No" just
     * closes the dialog.
     */
    private void handleSynchButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(false).setMessage("You are going to synchronize data. All stored data will be deleted if you proceed. Do you want to proceed?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The four DAOs clear orders, surveys, appointments and tour plans one
                        // after another on the UI thread. No result is checked before moving on.
                        OrdersDao ordersDao = new OrdersDao(SettingsActivity.this);
                        ordersDao.deleteAllData();
                        SurveyDao surveyDao = new SurveyDao(SettingsActivity.this);
                        surveyDao.deleteAllData();
                        AppointmentsDao appointmentsDao = new AppointmentsDao(SettingsActivity.this);
                        appointmentsDao.deleteAllData();
                        TourPlanDao tourPlanDao = new TourPlanDao(SettingsActivity.this);
                        tourPlanDao.deleteAllData();
                        // Starts only after all four deleteAllData calls have returned.
                        startInitilizationActivity();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Empty on purpose: AlertDialog buttons close the dialog by default, so "No"
                    // leaves everything unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Only confirms the choice. The password itself is changed in ChangePasswordActivity.
     */
    private void handleChangePassButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(false).setMessage("Are you sure to change your password?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        startChangePassActivity();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();

        alertDialog.show();
    }

    /**
     * Sends IS_FROM_LOGIN as false to InitializationActivity. Finishing here takes Settings off
     * the back stack.
     */
    private void startInitilizationActivity() {
        Intent intent = new Intent(this, InitializationActivity.class);
        intent.putExtra("IS_FROM_LOGIN", false);
        startActivity(intent);

        this.finish();
    }

    /**
     * No confirmation is asked for a partial sync; the button goes straight here.
     */
    private void startPartialSyncDataActivity() {
        Intent intent = new Intent(this, PartialSyncDataActivity.class);
        startActivity(intent);

        this.finish();
    }

    private void startChangePassActivity() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
        this.finish();
    }
}
