/*
 * Single callback handed an AltazoResponse; IAltazoCallback declares the same method.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.responses.AltazoResponse;

public interface IAltazoCBIsInvalid {

  public void isInvalid(AltazoResponse response);
}
