package com.altazo.sdk.interfaces;

/**
 * Upload and download updates share one parameter order: progress, bytes in this update, bytes so
 * far, total bytes.
 */
public interface IAltazoProgressListener {

  public void onDownloadUpdate(float progress, long bytesOnUpdate, long totalBytesSoFar, long totalBytes);

  public void onUploadUpdate(float progress, long bytesOnUpdate, long totalBytesSoFar, long totalBytes);
}
