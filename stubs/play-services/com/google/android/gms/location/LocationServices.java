package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services (the on-device Play services program is not here): the fused
 * location API handed on to the platform LocationManager of the client's context.
 */
public class LocationServices {

    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last known location of all providers, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        }

        /** Updates come from every enabled provider on the main thread, until numUpdates or expiry. */
        public synchronized void requestLocationUpdates(GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
            removeLocationUpdates(client, listener);
            final LocationManager lm = manager(client);
            android.location.LocationListener forward = new android.location.LocationListener() {
                int delivered;

                @Override
                public void onLocationChanged(Location location) {
                    if (SystemClock.elapsedRealtime() > request.expirationTime || delivered >= request.numUpdates) {
                        lm.removeUpdates(this);
                        return;
                    }
                    delivered++;
                    listener.onLocationChanged(location);
                }
            };
            listeners.put(listener, forward);
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, request.fastestInterval, request.smallestDisplacement, forward, Looper.getMainLooper());
            }
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = listeners.remove(listener);
            if (forward != null) manager(client).removeUpdates(forward);
        }
    }
}
