package com.talmevik.luv4wrd.app.help;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.altazo.sdk.helpers.LogCat;

/**
 * Repeating alarm that starts CachingService to pre-load feed images. CachingService releases no
 * wake lock, so this is a plain receiver on a non-waking alarm: it fires once the device is awake.
 */
public class CacheAlarmReceiver extends BroadcastReceiver {

    public static String TAG = CacheAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogCat.logD(TAG, "Cache alarm received, starting CachingService.");
        context.startService(new Intent(context, CachingService.class));
    }

    /**
     * Arms (or re-arms) the hourly alarm; the first run is one interval from now.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR,
                getPendingIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context));
    }

    private PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, CacheAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
