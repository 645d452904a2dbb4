package com.altazo.sdk.interfaces;

/**
 * Boolean-returning hook. IAltazoCallback declares the same onPreExecute signature.
 */
public interface IAltazoCBOnPreExecute {

  public boolean onPreExecute();
}
