package com.altazo.sdk.interfaces;

import com.altazo.sdk.responses.AltazoResponse;

/**
 * Callback typed to a specific AltazoResponse subclass, so no cast is needed.
 */
public interface IAltazoCBIsValid<T extends AltazoResponse> {

  public void isValid(T response);
}
