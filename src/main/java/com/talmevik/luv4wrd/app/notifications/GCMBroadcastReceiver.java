package com.talmevik.luv4wrd.app.notifications;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages (com.google.android.c2dm.intent.RECEIVE) and hands them to
 * GCMIntentService as a wakeful service; the service releases the wake lock with
 * completeWakefulIntent when it is done.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName component = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(component));
    }
}
