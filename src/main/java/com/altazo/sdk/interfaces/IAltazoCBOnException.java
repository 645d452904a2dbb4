package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;

/**
 * Callback receiving a AltazoException. IAltazoCallback declares the same signature.
 */
public interface IAltazoCBOnException {

  public void onException(AltazoException exception);
}
