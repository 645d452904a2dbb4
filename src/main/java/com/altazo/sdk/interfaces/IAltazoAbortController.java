package com.altazo.sdk.interfaces;

/**
 * Abort handle passed to IAltazoExecutor.execute alongside the progress listener.
 */
public interface IAltazoAbortController {

  public void abort();

  public boolean isAborted();
}
