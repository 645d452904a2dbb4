package com.altazo.sdk.interfaces;

/**
 * No-argument callback. IAltazoCallback declares the same onFinished method.
 */
public interface IAltazoCBOnFinished {

  public void onFinished();
}
