/*
 * Exposes three Facebook operations as deferred calls for the Altazo client. Each method captures
 * the caller's parameter map and returns an AltazoApiCall. When that call's executor runs, it
 * registers the method's parameter specs unless containsKey already reports the method name, then
 * checks the map with validateMethod. If the check passes, it pulls each value by name, casts it
 * and hands it to the matching method on altazo.apiBase().facebookApiBase(). The inherited
 * parameter registry is keyed by method name, so it is the state the executors share.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TokenResponse;

import java.util.List;
import java.util.Map;

/**
 * Each method only builds a AltazoApiCall. The request runs when that call's executor runs, with
 * the progress and abort hooks supplied at that time.
 */
public class FacebookApi extends AltazoApi {
	
	public FacebookApi(Altazo altazo) {
		super(altazo);
		// This is set after super(altazo), so it replaces any tag left by the superclass
		// constructor.
		TAG = FacebookApi.class.getSimpleName();
	}
	
	
	/**
	 * Builds the call for facebookGraphInterface. The anonymous executor keeps a reference to
	 * params, not a copy, so values are read when execute runs; changes made to the map after this
	 * method returns are still seen.
	 */
	public AltazoApiCall<AltazoResponse> facebookGraphInterface(final Map<String, Object> params) {
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // methodName is the key for containsKey and addParam and is also passed to
                // validateMethod, so all three must use the same string for registration and
                // checking to line up.
                String methodName = "facebookGraphInterface";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // "event" is the only parameter here registered with the second addParam flag
                    // set to true; every other parameter passes false.
                    addParam(methodName, true, "event", EVENTS.class, false);
                    addParam(methodName, false, "permissionableType", PermissionableType.class, false);
                    addParam(methodName, false, "permissionableId", Long.class, false);
                    addParam(methodName, false, "assetId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }
                // When validateMethod returns false, no request is made and the call yields null.
                // Each cast assumes the map holds the class registered for that key; a value of
                // another class would make the cast throw ClassCastException if validateMethod let
                // it through.
                return validateMethod(altazo, methodName, params) ?
                        altazo.apiBase().facebookApiBase().facebookGraphInterface(
                                (Long) getFromParams("accountId", params),
                                (EVENTS) getFromParams("event", params),
                                (PermissionableType) getFromParams("permissionableType", params),
                                (Long) getFromParams("permissionableId", params),
								(Long) getFromParams("assetId", params),
                                (String) getFromParams("appKey", params),
                                (Location) getFromParams("location", params),
                                progressListener,
                                abortController,
                                altazo
                        ) : null;
            }
        });
    }
    
    
    /**
     * Builds the token call. Just two parameters are registered, accountId and location, both with
     * the second flag false.
     */
    public AltazoApiCall<TokenResponse> getFacebookToken(final Map<String, Object> params) {
        return new AltazoApiCall<TokenResponse>(altazo, new IAltazoExecutor<TokenResponse>() {
            @Override
            public TokenResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getFacebookToken";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }
                // Same validate-then-forward pattern as the call above, with only accountId and
                // location passed on before the listener, controller and altazo.
                return validateMethod(altazo, methodName, params) ?
                        altazo.apiBase().facebookApiBase().getFacebookToken(
                                (Long) getFromParams("accountId", params),
                                (Location) getFromParams("location", params),
                                progressListener,
                                abortController,
                                altazo
                        ) : null;
            }
        });
    }
    

    /**
     * Login with Facebook.
     */
    public AltazoApiCall<AltazoResponse> loginWithFacebook(final Map<String, Object> params) {
        // Builds the login call. Unlike the other two methods it registers no accountId, and the
        // token string is the first value forwarded.
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "loginWithFacebook";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "token", String.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "ageRestriction", Integer.class, false);
                    addParam(methodName, false, "returnProfile", Boolean.class, false);
                    // responseFilters is the only parameter registered with the last addParam flag
                    // set to true, and it is the only one read back as a List rather than a single
                    // value.
                    addParam(methodName, false, "responseFilters", ProfileFilters.class, true);
                    addParam(methodName, false, "location", Location.class, false);
                }
                // The raw List cast passes the filters on without checking element types at this
                // point, so anything else in that list is only caught later, if at all.
                return validateMethod(altazo, methodName, params) ?
                        altazo.apiBase().facebookApiBase().loginWithFacebook(
                                (String) getFromParams("token", params),
                                (String) getFromParams("appKey", params),
                                (Integer) getFromParams("ageRestriction", params),
                                (Boolean) getFromParams("returnProfile", params),
                                (List) getFromParams("responseFilters", params),
                                (Location) getFromParams("location", params),
                                progressListener,
                                abortController,
                                altazo
                        ) : null;
            }
        });
    }
    
    
}
