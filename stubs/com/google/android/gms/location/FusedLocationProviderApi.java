/*
 * Stand-in for Google Play services' fused location provider (not served here; the real one is
 * the Play services app). Works over the platform's LocationManager: the newest last-known fix of
 * all providers, and updates from the best enabled provider delivered to a PendingIntent under
 * KEY_LOCATION_CHANGED, as the real API does.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {
    public static final String KEY_LOCATION_CHANGED = "com.google.android.location.LOCATION";

    private final Map<PendingIntent, LocationListener> listeners = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager lm = manager(client);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    /**
     * Returns nothing, where the real API returns a PendingResult carrying the request's Status.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final PendingIntent callback) {
        LocationManager lm = manager(client);
        // Uses a single platform provider, GPS when it is on and network otherwise, and ignores
        // the request's priority; the real fused provider combines sources as the priority asks.
        String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        if (!lm.isProviderEnabled(provider)) {
            return;
        }
        removeLocationUpdates(client, callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    callback.send(client.getContext(), 0, new Intent().putExtra(KEY_LOCATION_CHANGED, location));
                } catch (PendingIntent.CanceledException e) {
                    removeLocationUpdates(client, callback);
                }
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
        };
        listeners.put(callback, listener);
        // Only the fastest interval sets the minimum time between updates; the request's interval,
        // which the real provider schedules by, is ignored.
        lm.requestLocationUpdates(provider, request.getFastestInterval(), 0, listener, Looper.getMainLooper());
    }

    /** Updates to a listener, on the main thread. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final com.google.android.gms.location.LocationListener listener) {
        LocationManager lm = manager(client);
        String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        if (!lm.isProviderEnabled(provider)) {
            return;
        }
        lm.requestLocationUpdates(provider, request.getFastestInterval(), 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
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
        }, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, PendingIntent callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager(client).removeUpdates(listener);
        }
    }
}
