package com.altazo.sdk.api.location;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.LocationSearchResponse;

import java.util.Map;

/**
 * Public entry point for location search. Each call is built as a AltazoApiCall that reads its
 * arguments from a name-keyed map.
 */
public class LocationApi extends AltazoApi {

	public LocationApi(Altazo altazo) {
		super(altazo);

		// TAG is set after super(...) returns, so it ends up holding this class's simple name.
		TAG = LocationApi.class.getSimpleName();
	}

	//public wrapper with hard coded method name that executes the hidden method
	public AltazoApiCall<LocationSearchResponse> searchLocations(final Map<String, Object> params) {
		// The executor keeps a reference to params, not a copy, so entries changed before the call
		// runs are the ones sent.
		return new AltazoApiCall<LocationSearchResponse>(altazo, new IAltazoExecutor<LocationSearchResponse>() {
			@Override
			public LocationSearchResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// This string is the registry key for containsKey, addParam and validateMethod, so
				// all three must use the same value.
				String methodName = "searchLocations";

				//check if parameter info has already been registered
				if(!containsKey(methodName)) {
					// Registration runs only while the method name is unknown, so the first
					// registered set is kept. Every parameter here is registered with the second
					// argument false.
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "currentLocation", Location.class, false);
					addParam(methodName, false, "query", String.class, false);
					addParam(methodName, false, "zipcode", String.class, false);
					addParam(methodName, false, "selectedMapLocation", Location.class, false);
					addParam(methodName, false, "searchRange", Double.class, false);
					addParam(methodName, false, "useGeocode", Boolean.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					// The getFromParams calls below pass values by position, so their order must
					// match the parameters of LocationApiBase.searchLocations.
					addParam(methodName, false, "limit", Integer.class, false);

				}

				//call the method only when validation passes
				return (validateMethod(altazo, methodName, params))
					//call the method passing the arguments
					? altazo.apiBase().locationApiBase()
						.searchLocations(
							(Long) getFromParams("accountId", params)
							, (Location) getFromParams("currentLocation", params)
							, (String) getFromParams("query", params)
							, (String) getFromParams("zipcode", params)
							, (Location) getFromParams("selectedMapLocation", params)
							, (Double) getFromParams("searchRange", params)
							, (Boolean) getFromParams("useGeocode", params)
							, (Integer) getFromParams("start", params)
							, (Integer) getFromParams("limit", params)
							, progressListener, abortController, altazo)
					//when validation fails, return null
					: null;
			}
		});
	}

}
