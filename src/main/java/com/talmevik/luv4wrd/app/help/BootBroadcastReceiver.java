/*
 * On each broadcast it receives, this receiver arms the caching alarm through the shared
 * CacheAlarmReceiver. It does so only when a user is logged in, the intent action is
 * BOOT_COMPLETED, and the image-caching preference is on, where a missing preference counts as on.
 * In every other case it only logs why nothing was started.
 */
package com.talmevik.luv4wrd.app.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altazo.sdk.helpers.LogCat;
import com.altazo.support.common.help.AppHelp;

public class BootBroadcastReceiver extends BroadcastReceiver {

    public static String TAG = BootBroadcastReceiver.class.getSimpleName();
    /**
     * Static and final, so every instance of this receiver shares one alarm receiver.
     */
    public final static CacheAlarmReceiver cacheAlarmReceiver = new CacheAlarmReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogCat.logD(TAG, "BootBroadcastReceiver received action.");
        if (AppHelp.loggedInUser() != null) {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                if (AppHelp.defaultSharedPreferences().getBoolean("preference_image_caching", true)) {
                    LogCat.logD(TAG, "Starting alarm for caching.");
                    cacheAlarmReceiver.setAlarm(context);
                }
            } else {
                LogCat.logD(TAG, "Did not start caching alarm due to being wrong Intent Action");
            }
        } else {
            LogCat.logD(TAG, "Did not start caching alarm due to not being logged in");
        }
    }
}
