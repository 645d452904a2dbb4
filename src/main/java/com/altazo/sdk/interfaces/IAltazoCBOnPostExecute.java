package com.altazo.sdk.interfaces;

/**
 * Boolean-returning hook. IAltazoCallback declares the same onPostExecute signature.
 */
public interface IAltazoCBOnPostExecute {

  public boolean onPostExecute();
}
