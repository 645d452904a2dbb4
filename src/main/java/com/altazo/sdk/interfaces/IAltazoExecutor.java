package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Produces a typed AltazoResponse, and failures surface as AltazoException. Both arguments are
 * supplied by the caller.
 */
public interface IAltazoExecutor<T extends AltazoResponse> {
  public T execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException;
}
