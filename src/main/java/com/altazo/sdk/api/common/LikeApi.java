/*
 * Turns a caller's map of named values into like and unlike calls. Each public method wraps an
 * executor in an AltazoApiCall. When execute runs, it registers the method's parameter list if
 * containsKey finds no entry under the method's name. It then checks the map with validateMethod,
 * pulls and casts each value with getFromParams, and hands them, with the progress listener and
 * abort controller, to likeApiBase() on altazo.apiBase(). When validation fails the executor
 * returns null and the base method is not called.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class LikeApi extends AltazoApi {

    public LikeApi(Altazo altazo) {
        super(altazo);
        // Assigned after super(altazo), so "LikeApi" replaces any TAG value the superclass
        // constructor may have set.
        TAG = LikeApi.class.getSimpleName();
    }

    
    /**
     * Builds no request itself; the work sits in the executor passed to AltazoApiCall. The second
     * addParam argument is true only for likableType and likableId.
     */
    public AltazoApiCall<AltazoResponse> addLike(Map<String, Object> input)  {
        // params is the caller's map itself, not a copy, so the executor reads whatever the map
        // holds when execute runs.
        final Map<String, Object> params = input;
        AltazoApiCall<AltazoResponse> apiCall = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "addLike";
                // Guarded by containsKey on the method name, so the addParam calls are skipped
                // whenever an entry for "addLike" already exists.
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, true, "likableType", ClassNameApiMap.class, false);
                    addParam(apiCallMethodName, true, "likableId", Long.class, false);
                    addParam(apiCallMethodName, false, "permissionableType", PermissionableType.class, false);
                    addParam(apiCallMethodName, false, "permissionableId", Long.class, false);
                    addParam(apiCallMethodName, false, "like", Boolean.class, false);
                    addParam(apiCallMethodName, false, "appKey", String.class, false);
                    addParam(apiCallMethodName, false, "location", Location.class, false);
                }
                // Each cast matches the class registered above for that name. The argument order
                // must match likeApiBase().addLike, where appKey is the seventh value and location
                // the eighth.
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().likeApiBase().addLike(
            		(Long) getFromParams("accountId", params)
            		,(ClassNameApiMap) getFromParams("likableType", params)
            		,(Long) getFromParams("likableId", params)
            		,(PermissionableType) getFromParams("permissionableType", params)
            		,(Long) getFromParams("permissionableId", params)
            		,(Boolean) getFromParams("like", params)
            		,(String) getFromParams("appKey", params)
            		,(Location) getFromParams("location", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

    public AltazoApiCall<AltazoResponse> removeLike(Map<String, Object> input)  {
        final Map<String, Object> params = input;
        AltazoApiCall<AltazoResponse> apiCall = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "removeLike";
                // Same guard as in addLike, keyed by "removeLike". Only accountId, likableType,
                // likableId and location are registered, matching the base removeLike, which takes
                // no permission, like or appKey values.
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, true, "likableType", ClassNameApiMap.class, false);
                    addParam(apiCallMethodName, true, "likableId", Long.class, false);
                    addParam(apiCallMethodName, false, "location", Location.class, false);
                }
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().likeApiBase().removeLike(
            		(Long) getFromParams("accountId", params)
            		,(ClassNameApiMap) getFromParams("likableType", params)
            		,(Long) getFromParams("likableId", params)
            		,(Location) getFromParams("location", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

}
