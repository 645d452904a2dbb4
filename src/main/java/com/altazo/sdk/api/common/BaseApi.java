package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;

/**
 * Public half of BaseApiBase: declares no calls of its own and only joins AltazoApi with the
 * Altazo instance, like every other XxxApi.
 */
public class BaseApi extends AltazoApi {

    public BaseApi(Altazo altazo) {
        super(altazo);
        TAG = BaseApi.class.getSimpleName();
    }

}
