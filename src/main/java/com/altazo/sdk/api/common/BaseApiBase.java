package com.altazo.sdk.api.common;

import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;

/**
 * Declares no members and only joins AltazoApiBase with the IAltazoApi type.
 */
public class BaseApiBase extends AltazoApiBase implements IAltazoApi {
}
