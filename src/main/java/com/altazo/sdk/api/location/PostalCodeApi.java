/*
 * Exposes postal code lookup by id and postal code search near a location as deferred calls. Each
 * method returns an AltazoApiCall around an executor. Only when that executor runs does it
 * register the method's parameter descriptions (once per method name), validate the caller's
 * name-keyed map, and pass the cast values to the matching PostalCodeApiBase method. A failed
 * validation makes the call yield null instead of a response.
 */
package com.altazo.sdk.api.location;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.PostalCodeResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

public class PostalCodeApi extends AltazoApi {

	public PostalCodeApi(Altazo altazo) {
		super(altazo);

		TAG = PostalCodeApi.class.getSimpleName();
	}

	/**
	 * The params map is only read when the executor runs, so the map reference is captured and any
	 * changes made to it before execution are seen.
	 */
	public AltazoApiCall<WrappedResponse<PostalCodeResponse>> getPostalCode(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<PostalCodeResponse>>(altazo, new IAltazoExecutor<WrappedResponse<PostalCodeResponse>>() {
			@Override
			public WrappedResponse<PostalCodeResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// The same name drives the registry check, each addParam and validateMethod, tying
				// this parameter list to this call.
				String methodName = "getPostalCode";

				//check if parameter info has already been registered
				if(!containsKey(methodName)) {
					// Registered as a Long, so the map value is cast to Long below; a value of
					// another type would fail at that cast unless validation rejects it first.
					addParam(methodName, true, "postalCodeId", Long.class, false);

				}

				//call the method only when validation passes
				return (validateMethod(altazo, methodName, params))
					//call the method passing the arguments
					? altazo.apiBase().postalCodeApiBase()
						.getPostalCode(
							(Long) getFromParams("postalCodeId", params)
							, progressListener, abortController, altazo)
					//when validation fails, return null
					: null;
			}
		});
	}
	/**
	 * Like getPostalCode, this yields null when validation fails; the location, radius and paging
	 * values are forwarded in the order the base method declares them.
	 */
	public AltazoApiCall<WrappedResponse<List<PostalCodeResponse>>> getPostalCodes(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<List<PostalCodeResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<PostalCodeResponse>>>() {
			@Override
			public WrappedResponse<List<PostalCodeResponse>> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "getPostalCodes";

				//check if parameter info has already been registered
				if(!containsKey(methodName)) {
					// The Location is passed through whole; the base method splits it into
					// latitude and longitude and omits both when it is null.
					addParam(methodName, true, "location", Location.class, false);
					addParam(methodName, false, "miles", Double.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);

				}

				//call the method only when validation passes
				return (validateMethod(altazo, methodName, params))
					//call the method passing the arguments
					? altazo.apiBase().postalCodeApiBase()
						.getPostalCodes(
							(Location) getFromParams("location", params)
							, (Double) getFromParams("miles", params)
							, (Integer) getFromParams("start", params)
							, (Integer) getFromParams("limit", params)
							, progressListener, abortController, altazo)
					//when validation fails, return null
					: null;
			}
		});
	}

}
