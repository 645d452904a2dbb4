package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services (the on-device Play services program is not here): receives
 * fused location updates.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
