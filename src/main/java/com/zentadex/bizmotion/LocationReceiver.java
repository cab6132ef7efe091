package com.zentadex.bizmotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.commonsware.cwac.locpoll.LocationPoller;
import com.google.android.gms.maps.model.LatLng;
import com.zentadex.requesttask.UpdateCurrentLocationTask;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;

import java.util.Date;

/**
 * Receives each result of the location poll DashboardActivity schedules: stores the fix (or, after
 * a timeout, the last known one) with its time in UserSessionInfo and reports it to the server.
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh fix is preferred. The last known location is used only when the poll produced
        // none.
        Location location = intent.getParcelableExtra(LocationPoller.EXTRA_LOCATION);
        if (location == null) {
            location = intent.getParcelableExtra(LocationPoller.EXTRA_LASTKNOWN);
        }
        // No fix at all: the previous location and time are kept.
        if (location == null) {
            Logger.info(getClass().getSimpleName(), "No location: " + intent.getStringExtra(LocationPoller.EXTRA_ERROR));
            return;
        }
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        // Stores the time of the fix itself, which for a last known location may be well before
        // this broadcast.
        UserSessionInfo.getInstance().setCurrentLocationTime(location.getTime());

        // The application context is used because the receiver's context is valid only during
        // onReceive.
        UpdateCurrentLocationTask task = new UpdateCurrentLocationTask(null, context.getApplicationContext(),
                location.getLatitude(), location.getLongitude(),
                Constants.SERVER_DATE_FORMAT.format(new Date(location.getTime())));
        // Runs with no screen in front, so no progress dialog is shown.
        task.setDialogShow(false);
        task.execute();
    }
}
