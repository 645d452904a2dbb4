/*
 * Types implementing this expose a string form through getValue.
 */
package com.altazo.sdk.interfaces;

public interface IAltazoEnum {
  public String getValue();
}
