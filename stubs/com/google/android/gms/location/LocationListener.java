/*
 * Stand-in for Google Play services (not served here): the fused provider's listener for updates.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
