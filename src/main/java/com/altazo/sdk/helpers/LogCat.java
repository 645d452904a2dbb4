/*
 * Wraps the android.util.Log levels d, e, i, w and wtf, splitting any message longer than 4000
 * characters into consecutive 4000-character chunks. Each chunk is a separate log call, and the
 * method recurses on the remainder. The overloads taking a Throwable pass it with every chunk.
 */
package com.altazo.sdk.helpers;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogCat
{
	public static void logD(@NonNull String tag, @NonNull String log)
	{
		// log must not be null, since length() is read first. Example: 9000 characters log as
		// 4000, 4000 and then 1000; exactly 4000 characters go in one call.
		if (log.length() > 4000)
		{
			Log.d(tag, log.substring(0, 4000));
			LogCat.logD(tag, log.substring(4000));
		}
		else
		{
			Log.d(tag, log);
		}
	}
	
	public static void logD(@NonNull String tag, @NonNull String log, @Nullable Throwable throwable)
	{
		if (log.length() > 4000)
		{
			// The throwable goes with every chunk, so its stack trace is printed once per chunk.
			Log.d(tag, log.substring(0, 4000), throwable);
			LogCat.logD(tag, log.substring(4000), throwable);
		}
		else
		{
			Log.d(tag, log, throwable);
		}
	}
	
	public static void logE(@NonNull String tag, @NonNull String log)
	{
		if (log.length() > 4000)
		{
			Log.e(tag, log.substring(0, 4000));
			LogCat.logE(tag, log.substring(4000));
		}
		else
		{
			Log.e(tag, log);
		}
	}
	
	public static void logE(@NonNull String tag, @NonNull String log, @Nullable Throwable throwable)
	{
		if (log.length() > 4000)
		{
			// Recursion depth grows with the message length divided by 4000.
			Log.e(tag, log.substring(0, 4000), throwable);
			LogCat.logE(tag, log.substring(4000), throwable);
		}
		else
		{
			Log.e(tag, log, throwable);
		}
	}
	
	public static void logI(@NonNull String tag, @NonNull String log)
	{		
		if (log.length() > 4000)
		{
			Log.i(tag, log.substring(0, 4000));
			LogCat.logI(tag, log.substring(4000));
		}
		else
		{
			Log.i(tag, log);
		}
	}
	
	public static void logI(@NonNull String tag, @NonNull String log, @Nullable Throwable throwable)
	{
		if (log.length() > 4000)
		{
			Log.i(tag, log.substring(0, 4000), throwable);
			LogCat.logI(tag, log.substring(4000), throwable);
		}
		else
		{
			Log.i(tag, log, throwable);
		}
	}
	
	public static void logW(@NonNull String tag, @NonNull String log)
	{
		if (log.length() > 4000)
		{
			Log.w(tag, log.substring(0, 4000));
			LogCat.logW(tag, log.substring(4000));
		}
		else
		{
			Log.w(tag, log);
		}
	}
	
	public static void logW(@NonNull String tag, @NonNull String log, @Nullable Throwable throwable)
	{
		if (log.length() > 4000)
		{
			Log.w(tag, log.substring(0, 4000), throwable);
			LogCat.logW(tag, log.substring(4000), throwable);
		}
		else
		{
			Log.w(tag, log, throwable);
		}
	}
	
	/**
	 * Each chunk is a separate Log.wtf call, so a long message raises several wtf reports.
	 */
	public static void logWTF(@NonNull String tag, @NonNull String log)
	{
		if (log.length() > 4000)
		{
			Log.wtf(tag, log.substring(0, 4000));
			LogCat.logWTF(tag, log.substring(4000));
		}
		else
		{
			Log.wtf(tag, log);
		}
	}
	
	public static void logWTF(@NonNull String tag, @NonNull String log, @Nullable Throwable throwable)
	{
		if (log.length() > 4000)
		{
			// As in the other Throwable overloads, each chunk carries the same throwable.
			Log.wtf(tag, log.substring(0, 4000), throwable);
			LogCat.logWTF(tag, log.substring(4000), throwable);
		}
		else
		{
			Log.wtf(tag, log, throwable);
		}
	}
}
