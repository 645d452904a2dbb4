package com.altazo.sdk.helpers;

import com.altazo.sdk.interfaces.IAltazoProgressListener;

/**
 * Empty listener for selective overriding. AltazoTask invokes these on the main thread.
 */
public class AltazoProgressListener implements IAltazoProgressListener
{
	@Override
	public void onDownloadUpdate (float progress, long bytesFetchedOnUpdate, long totalBytesFetched, long totalBytesToFetch)
	{
		
	}

	@Override
	public void onUploadUpdate (float progress, long bytesSentOnUpdate, long totalBytesSent, long totalBytesToSend)
	{
		
	}
}
