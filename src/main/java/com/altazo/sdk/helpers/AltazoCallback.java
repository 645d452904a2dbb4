/*
 * No-op base callback, so subclasses override only the events they need. onPreExecute and
 * onPostExecute return true, and AltazoTask only goes on to the result handlers and onFinished
 * when onPostExecute returns true.
 */
package com.altazo.sdk.helpers;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCallback;
import com.altazo.sdk.responses.AltazoResponse;

public class AltazoCallback<T extends AltazoResponse> implements IAltazoCallback<T>
{
	@Override
	public boolean onPreExecute ()
	{
		return true;
	}
	
	/**
	 * Returning false here makes AltazoTask skip isNull, isValid, isInvalid and onFinished.
	 */
	@Override
	public boolean onPostExecute ()
	{
		return true;
	}
	
	@Override
	public void isNull ()
	{
		
	}
	
	@Override
	public void isValid (T altazoResponse)
	{
		
	}

	@Override
	public void isInvalid (AltazoResponse altazoResponse)
	{
		
	}
	
	@Override
	public void onFinished ()
	{
		
	}

	@Override
	public void onException(AltazoException exception)
	{
		
	}
}
