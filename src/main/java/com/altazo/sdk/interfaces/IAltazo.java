/*
 * Getter-only view of the SDK settings: API version, app key and app version, device identity
 * fields, host, log tag and logging flag, connection and socket timeouts with separate upload
 * values, a shared Gson and resource loader, and several state flags.
 */
package com.altazo.sdk.interfaces;

import com.google.gson.Gson;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.loader.ApacheResourceLoader;

public interface IAltazo {
  String getApiVersion();

  String getAppKey();

  AppVersion getAppVersion();

  int getConnectionTimeout();

  int getConnectionTimeoutForUpload();

  String getCustomUserAgent();

  String getDevice();

  String getDeviceId();

  String getDeviceModel();

  String getDeviceOS();

  String getDeviceType();

  Gson getGson();

  String getHost();

  String getLogTag();

  ApacheResourceLoader getResourceLoader();

  int getSocketTimeout();

  int getSocketTimeoutForUpload();

  boolean isInitialized();

  boolean isLogEnabled();

  boolean isTcpNoDelayEnabled();

  boolean isUsingProd();

}
