/*
 * Owns a GoogleApiClient for the location services API and sends periodic location fixes to
 * LocationUpdateService through a PendingIntent. The three init methods build the intent, the
 * request and the client, and must run before connectGoogleApiClient. Once connected, onConnected
 * asks the fused provider for updates, but only if a location permission is granted.
 * disConnectGoogleApiClient removes those updates and closes the client. All state lives in this
 * instance's fields.
 */
package com.zentadex.bizmotion;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zentadex.bizmotion.service.LocationUpdateService;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;

/**
 * The application: holds the location client that feeds LocationUpdateService with periodic fixes.
 */
public class BizMotionApplication extends Application implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null until initGoogleApiClient runs; connect and disconnect check for this.
     */
    private GoogleApiClient locationClient;
    private LocationRequest locationRequest;
    /**
     * The same intent is used to request and to remove updates, so removal matches the earlier
     * request.
     */
    private PendingIntent pendingIntent;

    /**
     * FLAG_UPDATE_CURRENT keeps one intent for the service and refreshes its extras. From Android
     * 12 a PendingIntent must state its mutability, and it is marked mutable so the location
     * provider can add the fix to it.
     */
    public void initPendingIntent() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        pendingIntent = PendingIntent.getService(this, 0, new Intent(this, LocationUpdateService.class), flags);
    }

    /**
     * Both intervals come from Constants and take effect only when onConnected passes this request
     * to the provider.
     */
    public void initLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(Constants.LOCATION_UPDATE_INTERVAL);
        locationRequest.setFastestInterval(Constants.LOCATION_UPDATE_FASTEST_INTERVAL);
    }

    public void initGoogleApiClient() {
        locationClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Does nothing if initGoogleApiClient was never called.
     */
    public void connectGoogleApiClient() {
        if (locationClient != null) {
            locationClient.connect();
        }
    }

    /**
     * Updates are removed only while connected; a client that is still connecting or was never
     * connected is left as it is.
     */
    public void disConnectGoogleApiClient() {
        if (locationClient != null && locationClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, pendingIntent);
            locationClient.disconnect();
        }
    }

    public GoogleApiClient getLocationClient() {
        return locationClient;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either the fine or the coarse permission is enough. With neither, no updates are
        // requested, and nothing here asks again later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, pendingIntent);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Suspension and failure are only logged, and no reconnect is attempted here.
        Logger.print("Location client suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.print("Location client failed: " + connectionResult);
    }
}
