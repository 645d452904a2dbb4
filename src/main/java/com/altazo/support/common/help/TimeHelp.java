package com.altazo.support.common.help;

/**
 * Static time helpers.
 */
public class TimeHelp {

    /**
     * True when the time, in milliseconds since the epoch, lies before the current time.
     */
    public static boolean beforeNow(long millis) {
        return millis < System.currentTimeMillis();
    }
}
