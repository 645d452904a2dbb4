package com.altazo.sdk.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

/**
 * All state is static and shared by every caller. Two paths exist: the Google Play fused client
 * (the play methods) and the platform LocationManager (the Legacy methods). An override location,
 * when set, takes priority on both paths.
 */
public class LocationService {

    public static final String STEP_INTERVAL = "Step_Interval";

    /**
     * Mean radius of the Earth in meters, used when computing distances between locations.
     *
     * @see getDistance
     */
    public static final double EARTH_DIAMETER = 6371010.0;

    /**
     * Instance of a LocationManager
     */
    private static LocationManager mLocationManager = null;
    /**
     * A provided location object that presents a scenario in which the users location could not be
     * obtained. If no locations could be received, this location will be returned as the default
     * location
     */
    private static Location mDefaultLocation = null;
    /**
     * A developer specified location that will be returned in lieu of the actual users location.
     * This will take priority over the mDefaultLocation object.
     */
    private static Location mOverrideLocation = null;
    /**
     * An agreed upon amount of time that should pass before checking for a new location.
     */
    private static long mStepInterval = 5000;
    /**
     * A time limit to how long a provided location is considered to be valid and of use in
     * location updates.
     */
    private static long mYoungLocationAgeLimit = 2 * 60 * 1000; // two minutes
    /**
     * Null until initialize runs. Most play methods check for null first.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static LocationRequest mLocationRequest;

    /**
     * Returns null if either location is null, otherwise the distance in meters.
     */
    public static Double calculateDistance(Location currentLocation, Location viewedLocation) {
        if (currentLocation != null && viewedLocation != null) {
            return getDistance(currentLocation, viewedLocation);
        } else {
            return null;
        }
    }

    /**
     * Picks between two fixes. A null currentBestLocation returns newLocation unchanged. Otherwise
     * newLocation must be non-null. With the default two-minute limit, a fix more than 120000 ms
     * newer wins outright, and one more than 120000 ms older loses outright. A delta of exactly
     * 120000 ms falls through to the accuracy rules.
     */
    public static Location getBetterLocation(Location newLocation, Location currentBestLocation) {
        if (currentBestLocation != null) {
            final long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
            final boolean isSignificantlyNewer = timeDelta > LocationService.getYoungLocationAgeLimit();
            final boolean isSignificantlyOlder = timeDelta < -getYoungLocationAgeLimit();
            final boolean isNewer = timeDelta > 0;
            if (isSignificantlyNewer) {
                return newLocation;
            } else if (isSignificantlyOlder) {
                return currentBestLocation;
            } else {
                // Accuracy is in meters, and the cast truncates toward zero. For example, 30.6 m
                // vs 30.0 m gives 0, so that fix is neither more nor less accurate.
                int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
                final boolean isLessAccurate = accuracyDelta > 0;
                final boolean isMoreAccurate = accuracyDelta < 0;
                // A newer fix from the same provider may be up to 200 m less accurate. Example:
                // 100 m vs 30 m (delta 70) is accepted, but 250 m vs 30 m (delta 220) is rejected.
                final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
                final boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), currentBestLocation.getProvider());
                if (isMoreAccurate) {
                    return newLocation;
                } else if (isNewer && !isLessAccurate) {
                    return newLocation;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    return newLocation;
                }
                return currentBestLocation;
            }
        }
        return newLocation;
    }

    public static Location getDefaultLocation() {
        return mDefaultLocation;
    }

    public static double getDistance(final Location startPoint, final Location endPoint) {
        // Cosine is even and periodic, so neither the abs nor a difference across ±180 degrees
        // changes the result.
        double diffLongitudes = Math.toRadians(Math.abs(endPoint.getLongitude() - startPoint.getLongitude()));
        double startLat = Math.toRadians(startPoint.getLatitude());
        double endLat = Math.toRadians(endPoint.getLatitude());
        // Spherical law of cosines. Example: two points on the equator 1 degree apart give
        // 0.0174533 rad × 6371010 ≈ 111195 m.
        double centralAngle = Math.acos(Math.min(1.0, Math.max(-1.0, (Math.sin(startLat) * Math.sin(endLat)) + (Math.cos(startLat) * Math.cos(endLat) * Math.cos(diffLongitudes)))));
        return EARTH_DIAMETER * centralAngle;
    }

    /**
     * Obtains the last known location, preferring the Google Play location services and falling
     * back to the legacy location providers. If no location could be obtained the default
     * location is used.
     *
     * @return A Location instance containing the last known location if one is found, otherwise
     * an instance of the provided default location.
     * @see setDefaultLocation
     */
    public static Location getLastLocation() {
        // The Play path returns the override, or null when the client is missing or not connected.
        // Only then does the legacy path run, which can also return the default location.
        Location location = getLastPlayLocation();
        if (location == null) {
            location = LocationService.getLastLocationLegacy();
        }

        return location;
    }

    /**
     * Obtains the better of the last locations reported by the GPS and network providers. If no
     * location could be obtained the default location is used.
     *
     * @return A Location instance containing the last known location if one is found, otherwise
     * an instance of the provided default location.
     * @see setDefaultLocation
     */
    public static Location getLastLocationLegacy() {
        // Precedence: override, then the default if no manager exists, then the better of the GPS
        // and network fixes, then the default.
        Location location;
        if (LocationService.mOverrideLocation != null) {
            location = LocationService.mOverrideLocation;
        } else if (mLocationManager == null) {
            location = LocationService.mDefaultLocation;
        } else {
            Location gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            boolean gpsUsable = gpsLocation != null;
            boolean networkUsable = networkLocation != null;

            if (!gpsUsable && !networkUsable) {
                location = LocationService.mDefaultLocation;
            } else if (gpsUsable && networkUsable) {
                // The GPS fix is passed as the newcomer and the network fix as the current best.
                // Ties in time and accuracy therefore keep the network fix.
                location = getBetterLocation(gpsLocation, networkLocation);
            } else if (gpsUsable) {
                location = gpsLocation;
            } else {
                location = networkLocation;
            }
        }

        return location;
    }

    /**
     * Obtains the last location that was reported by the given provider. If no location could be
     * obtained one is generated utilizing the default location.
     *
     * @param provider Name used to refer to the requested location provider.
     * @return A Location instance containing the last known location associated with the
     * specified provider if one is found, otherwise an instance of the provided default
     * location.
     * @see setDefaultLocation
     */
    public static Location getLastLocationLegacy(String provider) {
        // Same precedence as the no-argument version, but reads only the named provider.
        Location location;
        if (LocationService.mOverrideLocation != null) {
            location = LocationService.mOverrideLocation;
        } else if (LocationService.mLocationManager == null) {
            location = LocationService.mDefaultLocation;
        } else {
            location = LocationService.mLocationManager.getLastKnownLocation(provider);

            if (location == null) {
                location = LocationService.mDefaultLocation;
            }
        }

        return location;
    }

    public static Location getOverrideLocation() {
        return LocationService.mOverrideLocation;
    }

    /**
     * Obtains a user provided amount of time that should pass before seeking out location updates
     * from a specified location provider.
     *
     * @return A long containing some number of milliseconds that will be used as an agreed upon rate
     * in which to pass before location providers can update.
     */
    public static long getStepIntervalLegacy() {
        return LocationService.mStepInterval;
    }

    /**
     * Obtains the static limit in which to use when only considering new locations
     *
     * @return A long value representing the limit of time in milliseconds
     */
    public static long getYoungLocationAgeLimit() {
        return LocationService.mYoungLocationAgeLimit;
    }

    public static void initialize(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Only builds the client. playConnect or playOnStart must run before any fused call can
        // succeed.
        LocationService.mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .build();
    }

    public static void initializeLegacy(Context context) {
        if (context != null) {
            // A null context leaves any existing manager in place.
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Checks the location manager to determine if the GPS provider is enabled. If the location manager
     * is not set up the context object is utilized to obtain the system location services.
     *
     * @return TRUE if the GPS provider is enabled, otherwise FALSE
     */
    public static boolean isGPSEnabled(Context context) {
        boolean enabled = false;
        // If no manager exists yet and a context is given, this creates the shared manager. Later
        // legacy calls then use it. A null context without a manager returns false.
        if (LocationService.mLocationManager != null) {
            enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else if (context != null) {
            LocationService.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            enabled = LocationService.mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        return enabled;
    }

    /**
     * Checks the location manager to determine if the network provider is enabled. If the location
     * manager is not set up the context object is utilized to obtain the system location services.
     *
     * @return TRUE if the network provider is enabled, otherwise FALSE
     */
    public static boolean isNetworkEnabled(Context context) {
        boolean enabled = false;
        if (LocationService.mLocationManager != null) {
            enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else if (context != null) {
            LocationService.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            enabled = LocationService.mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        return enabled;
    }

    public static boolean isSameProvider(String provider1, String provider2) {
        // Null-safe. Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    public static void playConnect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    public static void playCreateUpdateRequest(int setPriority, int setNumUpdates, long setInterval, long setFastestInterval, long setExpirationDuration, long setExpirationTime, float setSmallestDisplacement) {
        // Each call replaces the previous request. playRequestUpdates uses whichever request was
        // built last.
        LocationService.mLocationRequest = LocationRequest.create();
        LocationService.mLocationRequest.setPriority(setPriority);
        LocationService.mLocationRequest.setNumUpdates(setNumUpdates);
        LocationService.mLocationRequest.setInterval(setInterval);
        LocationService.mLocationRequest.setFastestInterval(setFastestInterval);
        LocationService.mLocationRequest.setExpirationDuration(setExpirationDuration);
        LocationService.mLocationRequest.setExpirationTime(setExpirationTime);
        LocationService.mLocationRequest.setSmallestDisplacement(setSmallestDisplacement);
    }

    public static void playDisconnect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    public static void playOnStart() {
        playConnect();
    }

    public static void playOnStop(LocationListener locationListener) {
        // Removes updates and also disconnects the client.
        playRemoveUpdates(locationListener);
    }

    public static void playRemoveUpdates(LocationListener locationListener) {
        if (mGoogleApiClient != null) {
            // Updates are removed only while connected, but the client is disconnected either way.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            }
            mGoogleApiClient.disconnect();
        }
    }

    public static void playRequestUpdates(LocationListener locationListener) {
        // Expects initialize, playCreateUpdateRequest and a connected client first. Nothing here
        // checks for null.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
    }

    public static void removeUpdate(android.location.LocationListener locationListener) {
        // Expects the manager to have been set by initializeLegacy, isGPSEnabled or
        // isNetworkEnabled.
        LocationService.mLocationManager.removeUpdates(locationListener);
    }

    /**
     * Makes a request for location updates using the specified location listener to retrieve
     * any resulting locations. This method serves as a combination between the both location
     * providers currently implemented by this framework, both GPS, and Network (WiFi/Cellular).
     * <p/>
     * If no location is returned by any of the providers the default location will be returned.
     *
     * @param gpsLocationListener     Accepts an instance of a {@link android.location.LocationListener}.
     *                                A location listener encasing a call back method to handle any
     *                                locations that need to be processed.
     * @param networkLocationListener Accepts an instance of a {@link android.location.LocationListener}.
     *                                A location listener encasing a call back method to handle any
     *                                locations that need to be processed.
     * @return A Location instance that was obtained immediately following the request of location
     * updates, OR the provided default location.
     * @see requestUpdatesFromProvider, setDefaultLocation
     */
    public static Location requestUpdatesFromBothProviders(android.location.LocationListener gpsLocationListener, android.location.LocationListener networkLocationListener) {
        // Both listeners are registered before the override check, so updates keep arriving even
        // when the override is returned.
        Location gpsLocation = requestUpdatesFromProvider(LocationManager.GPS_PROVIDER, gpsLocationListener);
        Location networkLocation = requestUpdatesFromProvider(LocationManager.NETWORK_PROVIDER, networkLocationListener);

        Location best;
        if (LocationService.mOverrideLocation != null) {
            best = LocationService.mOverrideLocation;
        } else if (gpsLocation != null && networkLocation != null) {
            best = getBetterLocation(gpsLocation, networkLocation);
        } else if (gpsLocation != null) {
            best = gpsLocation;
        } else if (networkLocation != null) {
            best = networkLocation;
        } else {
            best = LocationService.mDefaultLocation;
        }

        return best;
    }

    /**
     * Makes a request for location updates using the specified location provider and location
     * listener to retrieve any resulting locations.
     *
     * @param provider         Name of the provider with which to register.
     * @param locationListener Accepts an instance of a {@link android.location.LocationListener}. A
     *                         location listener encasing a call back method to handle any locations
     *                         that need to be processed.
     * @return A Location instance that was obtained immediately following the request of location
     * updates.
     */
    public static Location requestUpdatesFromProvider(String provider, android.location.LocationListener locationListener) {
        Location location;
        // Expects a non-null manager. An enabled provider with no last known fix returns null, not
        // the default.
        if (LocationService.mLocationManager.isProviderEnabled(provider)) {
            // Updates arrive at most every mStepInterval ms and only after moving at least 10
            // meters.
            mLocationManager.requestLocationUpdates(provider, LocationService.mStepInterval, 10F, locationListener);
            location = mLocationManager.getLastKnownLocation(provider);
        } else {
            location = LocationService.mOverrideLocation != null ? LocationService.mOverrideLocation : LocationService.mDefaultLocation;
        }

        return location;
    }

    /**
     * Assigns the provided object to the {@code LocationService#mDefaultLocation}.
     *
     * @param location An object containing valid latitude and longitude values.
     */
    public static void setDefaultLocation(Location location) {
        LocationService.mDefaultLocation = location;
    }

    /**
     * Assigns a provided latitude and longitude value to the {@code LocationService#mDefaultLocation}.
     *
     * @param latitude  Latitude value specified in degrees. Positive values indicate latitudes
     *                  north of the equator and negative values indicate latitudes south of the
     *                  equator.
     * @param longitude Longitude value specified in degrees. Positive values indicate longitudes
     *                  east of the prime meridian and negative values indicate longitudes west of
     *                  the prime meridian.
     */
    public static void setDefaultLocation(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            Location value = new Location(LocationManager.GPS_PROVIDER);
            value.setLatitude(latitude);
            value.setLongitude(longitude);

            LocationService.mDefaultLocation = value;
        } else {
            // A null in either coordinate clears the default.
            LocationService.mDefaultLocation = null;
        }
    }

    /**
     * Assigns the provided object to the overwrite location.
     *
     * @param location An object containing valid latitude and longitude values.
     */
    public static void setOverrideLocation(Location location) {
        LocationService.mOverrideLocation = location;
    }

    /**
     * Assigns a provided latitude and longitude value to the {@code LocationService#mOverrideLocation}.
     *
     * @param latitude  Latitude value specified in degrees. Positive values indicate latitudes
     *                  north of the equator and negative values indicate latitudes south of the
     *                  equator.
     * @param longitude Longitude value specified in degrees. Positive values indicate longitudes
     *                  east of the prime meridian and negative values indicate longitudes west of
     *                  the prime meridian.
     */
    public static void setOverrideLocation(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            Location value = new Location(LocationManager.GPS_PROVIDER);
            value.setLatitude(latitude);
            value.setLongitude(longitude);

            LocationService.mOverrideLocation = value;
        } else {
            // A null in either coordinate clears the override.
            LocationService.mOverrideLocation = null;
        }
    }

    /**
     * Minimum interval demarcation that specifies the minimum amount of time between updates utilized
     * by the location manager
     *
     * @param stepInterval Desired interval in milliseconds
     * @see getStepIntervalLegacy
     */
    public static void setStepIntervalLegacy(long stepInterval) {
        // Floor of 100 ms. For example, 0 becomes 100, and 5000 stays 5000.
        LocationService.mStepInterval = Math.max(100, stepInterval);
    }

    /**
     * Sets the time limit within which a location is considered young when comparing locations.
     *
     * @param youngLocationAgeLimit Desired limit in milliseconds
     * @see getYoungLocationAgeLimit
     */
    public static void setYoungLocationAgeLimit(long youngLocationAgeLimit) {
        // Floor of 1 ms, so a zero or negative value cannot collapse the newer/older window in
        // getBetterLocation. For example, -5 becomes 1.
        LocationService.mYoungLocationAgeLimit = Math.max(1, youngLocationAgeLimit);
    }

    /**
     * Converts the provided latitude and longitude values to an instance of a location object.
     * <p/>
     * This is a convenience method.
     *
     * @param latitude  Latitude value specified in degrees. Positive values indicate latitudes
     *                  north of the equator and negative values indicate latitudes south of the
     *                  equator.
     * @param longitude Longitude value specified in degrees. Positive values indicate longitudes
     *                  east of the prime meridian and negative values indicate longitudes west of
     *                  the prime meridian.
     * @return A location object with the provided latitude and longitude values, otherwise null.
     */
    public static Location toLocation(Double latitude, Double longitude) {
        Location toReturn = null;
        // A NaN in either coordinate yields null, just like a null value.
        if ((latitude != null && !latitude.isNaN()) && (longitude != null && !longitude.isNaN())) {
            toReturn = new Location(LocationManager.GPS_PROVIDER);
            toReturn.setLatitude(latitude);
            toReturn.setLongitude(longitude);
        }

        return toReturn;
    }

    /**
     * Converts the provided latitude and longitude values to an instance of a location object.
     * The latitude and longitude values are first converted from micro-degrees (degrees *
     * 1E6) to degrees. <p/> This is a convenience method.
     *
     * @param latitude  Latitude value specified in micro-degrees (degrees * 1E6). Positive values
     *                  indicate latitudes north of the equator and negative values indicate
     *                  latitudes south of the equator.
     * @param longitude Longitude value specified in micro-degrees (degrees * 1E6). Positive values
     *                  indicate longitudes east of the prime meridian and negative values indicate
     *                  longitudes west of the prime meridian.
     * @return A location object with the provided latitude and longitude values, otherwise null.
     */
    public static Location toLocationE6(Integer latitude, Integer longitude) {
        Location toReturn = null;
        if ((latitude != null) && (longitude != null)) {
            toReturn = new Location(LocationManager.GPS_PROVIDER);
            // Dividing by the double 1E6 keeps the fraction. Example: 37422000 / 1E6 = 37.422
            // degrees.
            toReturn.setLatitude(latitude / 1E6);
            toReturn.setLongitude(longitude / 1E6);
        }

        return toReturn;
    }

    private static Location getLastPlayLocation() {
        // The override is returned even when no client exists or it is not connected.
        if (LocationService.mOverrideLocation != null) {
            return LocationService.mOverrideLocation;
        } else if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } else {
            return null;
        }
    }

    /**
     * Checks the current device for Google Play services.
     *
     * @return TRUE if Google Play services is available, otherwise FALSE
     */
    public boolean googlePlayServicesConnected(Context context) {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Only SUCCESS counts as available. Every other result code gives false. This checks
        // availability on the device, not whether mGoogleApiClient is connected.
        boolean response = false;
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            // In debug mode, log the status
            if (Altazo.getInstance().isLogEnabled()) {
                LogCat.logD("Location Updates", "Google Play services is available.");
            }
            response = true;
        }

        return response;
    }
}
