package com.altazo.support.common.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Static toasts. The forms without a Context use the application context from AppHelp. A toast
 * asked for off the main thread (a service, a callback) is posted to the main thread.
 */
public class ToastHelp {

    private static final String TAG = ToastHelp.class.getSimpleName();

    public static void textShort(String text) {
        show(AppHelp.get(), text, Toast.LENGTH_SHORT);
    }

    public static void textShort(int resId) {
        textShort(AppHelp.get(), resId);
    }

    public static void textShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void textLong(String text) {
        show(AppHelp.get(), text, Toast.LENGTH_LONG);
    }

    public static void textLong(int resId) {
        textLong(AppHelp.get(), resId);
    }

    public static void textLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void textLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * A long toast that is also written to the error log.
     */
    public static void textError(String text) {
        Log.e(TAG, String.valueOf(text));
        textLong(text);
    }

    public static void textError(int resId) {
        textError(AppHelp.string(resId));
    }

    private static void show(final Context context, final String text, final int duration) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
