/*
 * Records a location fix into UserSessionInfo each time an intent is handled on the IntentService
 * worker thread. The fix comes from the intent extras under the fused location key. When the
 * intent has no extras, it comes instead from the fused provider's last known location, provided
 * the application's location client is connected and a location permission is granted. Whatever
 * the source, the stored time is when handling began, not the fix's own timestamp.
 */
package com.zentadex.bizmotion.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zentadex.bizmotion.BizMotionApplication;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.utils.Logger;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class LocationUpdateService extends IntentService {

    public LocationUpdateService() {
        super("Biz-Motion");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long now = System.currentTimeMillis();
        Location location = null;
        Bundle extras = intent.getExtras();
        BizMotionApplication app = (BizMotionApplication)getApplication();
        // Take the location delivered with the intent, otherwise fall back to the last known one
        if (extras != null) {
            // Any intent that carries extras takes only this branch, so a missing location key
            // leaves location null and the last-known fallback is not tried.
            location = (Location) extras.get("com.google.android.location.LOCATION");

            if (location != null) {
                Logger.info(getClass().getSimpleName(), "Got a location: (" + location.getLatitude() + ", " + location.getLongitude() + "), timestamped " + new Date(location.getTime()) + ", accuracy=" + location.getAccuracy());

            }
        }else if(app.getLocationClient() != null && app.getLocationClient().isConnected()){
            Logger.info(getClass().getSimpleName(), "Going with last location");
            // Either fine or coarse permission is enough; with neither granted, location stays
            // null and nothing is stored.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = LocationServices.FusedLocationApi.getLastLocation(app.getLocationClient());
            }
            if(location != null){
            Logger.info(getClass().getSimpleName(), "Got a location from lastLocation: (" + location.getLatitude() + ", " + location.getLongitude() + "), timestamped " + new Date(location.getTime()) + ", accuracy=" + location.getAccuracy());
            }
        }

        if(location != null){
            UserSessionInfo.getInstance().setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            // Uses now, taken at the start of handling, so the stored time is when the intent was
            // processed.
            UserSessionInfo.getInstance().setCurrentLocationTime(now);
        }
    }
}
