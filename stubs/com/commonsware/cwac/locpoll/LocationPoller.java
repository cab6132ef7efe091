/*
 * Stand-in for CommonsWare's cwac-locpoll library (com.commonsware.cwac.locpoll; no registry serves
 * it): the LocationPoller receiver a repeating alarm broadcasts to. On each broadcast it asks the
 * provider named by EXTRA_PROVIDER for one fix through the platform's LocationManager and sends the
 * EXTRA_INTENT broadcast with it under EXTRA_LOCATION; when no fix comes within the timeout, or the
 * provider is off, it sends EXTRA_ERROR and the provider's last known fix under EXTRA_LASTKNOWN, as
 * the library does. The library's own service and wake lock are left out: the poll runs on the
 * main looper of the app's process.
 */
package com.commonsware.cwac.locpoll;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("MissingPermission")
public class LocationPoller extends BroadcastReceiver {
    public static final String EXTRA_INTENT = "com.commonsware.cwac.locpoll.EXTRA_INTENT";
    public static final String EXTRA_PROVIDER = "com.commonsware.cwac.locpoll.EXTRA_PROVIDER";
    public static final String EXTRA_LOCATION = "com.commonsware.cwac.locpoll.EXTRA_LOCATION";
    public static final String EXTRA_LASTKNOWN = "com.commonsware.cwac.locpoll.EXTRA_LASTKNOWN";
    public static final String EXTRA_ERROR = "com.commonsware.cwac.locpoll.EXTRA_ERROR";

    private static final long TIMEOUT = 120000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent toBroadcast = intent.getParcelableExtra(EXTRA_INTENT);
        String provider = intent.getStringExtra(EXTRA_PROVIDER);
        if (toBroadcast == null || provider == null) {
            throw new IllegalArgumentException("EXTRA_INTENT and EXTRA_PROVIDER are required");
        }
        new Poll(context.getApplicationContext(), toBroadcast, provider).start();
    }

    private static final class Poll implements LocationListener, Runnable {
        private final Context context;
        private final Intent toBroadcast;
        private final String provider;
        private final LocationManager manager;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean done;

        Poll(Context context, Intent toBroadcast, String provider) {
            this.context = context;
            this.toBroadcast = toBroadcast;
            this.provider = provider;
            this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        void start() {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    fail("Location Provider disabled!");
                    return;
                }
                manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                handler.postDelayed(this, TIMEOUT);
            } catch (RuntimeException e) {   // no such provider, or no location permission
                fail(e.toString());
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacks(this);
            manager.removeUpdates(this);
            context.sendBroadcast(new Intent(toBroadcast).putExtra(EXTRA_LOCATION, location));
        }

        @Override
        public void run() {
            if (!done) {
                done = true;
                manager.removeUpdates(this);
                fail("Timeout!");
            }
        }

        private void fail(String error) {
            Location last = null;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (RuntimeException e) {
                // no last fix to give
            }
            context.sendBroadcast(new Intent(toBroadcast).putExtra(EXTRA_ERROR, error).putExtra(EXTRA_LASTKNOWN, last));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
