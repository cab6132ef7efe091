/*
 * Stand-in for Google Play services' location settings check (not served here). Reads the
 * platform's LocationManager: SUCCESS when GPS or network location is on, else RESOLUTION_REQUIRED
 * with the system's location settings screen as the resolution.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        // The request is ignored; Play services checks settings against the request's priorities.
        LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        LocationSettingsStates states = new LocationSettingsStates(lm.isProviderEnabled(LocationManager.GPS_PROVIDER),
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        Status status = states.isLocationUsable() ? new Status(LocationSettingsStatusCodes.SUCCESS, null)
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return new PendingResult<>(new LocationSettingsResult(status, states));
    }
}
