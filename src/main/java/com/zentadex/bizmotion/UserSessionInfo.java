/*
 * Holds the device's latest known position and the time it was stored in one process-wide
 * instance, while the user's full name and person id are read through SharedPrefManager on every
 * call rather than kept here. LocationUpdateService writes the location and its time together.
 */
package com.zentadex.bizmotion;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

public class UserSessionInfo {
    private static UserSessionInfo instance;
    private LatLng currentLocation;
    /**
     * Stays -9999 until the first fix is stored; until then currentLocation is also null.
     */
    private long currentLocationTime = -9999;

    public static UserSessionInfo getInstance() {
        if (instance == null) {
            instance = new UserSessionInfo();
        }
        return instance;
    }

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getUserFullName(Context context) {
        return SharedPrefManager.getInstance().getUserFullName(context);
    }

    public long getPersonId(Context context) {
        return SharedPrefManager.getInstance().getPersonId(context);
    }

    public long getCurrentLocationTime() {
        return currentLocationTime;
    }

    public void setCurrentLocationTime(long currentLocationTime) {
        this.currentLocationTime = currentLocationTime;
    }
}
