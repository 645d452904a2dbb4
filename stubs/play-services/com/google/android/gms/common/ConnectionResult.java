package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (the on-device Play services program is not here): the
 * result code of a Play services check.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
