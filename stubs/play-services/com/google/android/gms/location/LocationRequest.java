package com.google.android.gms.location;

import android.os.SystemClock;

/**
 * Stand-in for Google Play services (the on-device Play services program is not here): the
 * parameters of a location update request, with Play services' defaults.
 */
public class LocationRequest {
    int priority = 102;
    int numUpdates = Integer.MAX_VALUE;
    long interval = 3600000;
    long fastestInterval = 600000;
    long expirationTime = Long.MAX_VALUE;
    float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /** millis from now, on the elapsedRealtime clock. */
    public LocationRequest setExpirationDuration(long millis) {
        long now = SystemClock.elapsedRealtime();
        this.expirationTime = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis;
        return this;
    }

    /** An elapsedRealtime time. */
    public LocationRequest setExpirationTime(long millis) {
        this.expirationTime = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }
}
