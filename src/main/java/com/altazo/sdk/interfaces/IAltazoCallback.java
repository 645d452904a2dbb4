/*
 * Gathers in one interface the seven methods that the IAltazoCB interfaces each declare alone,
 * with isValid typed to T.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AltazoResponse;

public interface IAltazoCallback<T extends AltazoResponse> {

  public void isInvalid(AltazoResponse response);

  public void isNull();

  public void isValid(T response);

  public void onException(AltazoException exception);

  public void onFinished();

  public boolean onPostExecute();

  public boolean onPreExecute();
}
