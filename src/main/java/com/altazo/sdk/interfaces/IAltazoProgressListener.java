package com.altazo.sdk.interfaces;

/**
 * Upload and download updates share one parameter order: progress, read so far, remaining, total.
 */
public interface IAltazoProgressListener {

  public void onDownloadUpdate(float progress, long totalReadSoFar, long remaining, long totalToRead);

  public void onUploadUpdate(float progress, long totalReadSoFar, long remaining, long totalToRead);
}
