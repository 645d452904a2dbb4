package com.altazo.sdk.helpers;

import androidx.annotation.Nullable;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Default executor that returns null. Run through AltazoTask, the callback gets isNull and then
 * onFinished.
 */
public class AltazoExecutor<T extends AltazoResponse> implements IAltazoExecutor<T>
{	
	@Nullable
	@Override
	public T execute (@Nullable IAltazoProgressListener progressListener, @Nullable IAltazoAbortController abortController) throws AltazoException
	{
		return null;
	}
}
