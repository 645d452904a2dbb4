package com.altazo.sdk.interfaces;

/**
 * No-argument callback. IAltazoCallback declares the same isNull method.
 */
public interface IAltazoCBIsNull {

  public void isNull();
}
