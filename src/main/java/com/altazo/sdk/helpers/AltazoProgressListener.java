package com.altazo.sdk.helpers;

import com.altazo.sdk.interfaces.IAltazoProgressListener;

/**
 * Empty listener for selective overriding. AltazoTask invokes these on the main thread.
 */
public class AltazoProgressListener implements IAltazoProgressListener
{
	@Override
	public void onDownloadUpdate (float mPercentBytesFetched, long mFetchedBytesOnUpdate, long mTotalBytesFetched, long mTotalBytesToFetch)
	{
		
	}

	@Override
	public void onUploadUpdate (float mPercentBytesFetched, long mFetchedBytesOnUpdate, long mTotalBytesFetched, long mTotalBytesToFetch)
	{
		
	}
}
