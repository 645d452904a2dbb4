/*
 * Holds a one-way abort flag that abort sets and nothing clears; volatile makes a flag set on one
 * thread visible to another polling isAborted.
 */
package com.altazo.sdk.helpers;

import com.altazo.sdk.interfaces.IAltazoAbortController;

public class AltazoAbortController implements IAltazoAbortController
{
	private volatile boolean mAbort;
	
	public AltazoAbortController ()
	{
		mAbort = false;
	}
	
	public AltazoAbortController (boolean abort)
	{
		mAbort = abort;
	}
	
	public static AltazoAbortController newInstance (boolean abort)
	{
		return new AltazoAbortController (abort);
	}

	@Override
	public void abort()
	{
		mAbort = true;
	}

	@Override
	public boolean isAborted()
	{
		return mAbort;
	}
}
