package com.altazo.sdk.api.location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.responsesJackson.RegionResponse;

import java.util.List;
import java.util.Map;

/**
 * Public entry point for region lookups and searches driven by named map arguments.
 */
public class RegionApi extends AltazoApi {

	public RegionApi(Altazo altazo) {
		super(altazo);

		// TAG is set after super(...) returns, so it holds this class's simple name.
		TAG = RegionApi.class.getSimpleName();
	}

	public AltazoApiCall<WrappedResponse<RegionResponse>> getRegion(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<RegionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<RegionResponse>>() {
			@Override
			public WrappedResponse<RegionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// Registry key for containsKey, addParam and validateMethod, so all three must use
				// the same string.
				String methodName = "getRegion";

				//check if parameter info has already been registered
				if(!containsKey(methodName)) {
					// regionId is the only parameter and is registered with the second argument
					// true.
					addParam(methodName, true, "regionId", Long.class, false);

				}

				//call the method only when validation passes
				return (validateMethod(altazo, methodName, params))
					//call the method passing the arguments
					? altazo.apiBase().regionApiBase()
						.getRegion(
							(Long) getFromParams("regionId", params)
							, progressListener, abortController, altazo)
					//when validation fails, return null
					: null;
			}
		});
	}
	/**
	 * Text search over regions, paged by start and limit.
	 */
	public AltazoApiCall<WrappedResponse<List<RegionResponse>>> searchRegions(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<List<RegionResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<RegionResponse>>>() {
			@Override
			public WrappedResponse<List<RegionResponse>> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "searchRegions";

				//check if parameter info has already been registered
				if(!containsKey(methodName)) {
					// query is registered with true, and start and limit with false. Registration
					// happens only while the name is unknown, so the first set is kept.
					addParam(methodName, true, "query", String.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					// The values below are passed by position and must follow the parameter order
					// of RegionApiBase.searchRegions.
					addParam(methodName, false, "limit", Integer.class, false);

				}

				//call the method only when validation passes
				return (validateMethod(altazo, methodName, params))
					//call the method passing the arguments
					? altazo.apiBase().regionApiBase()
						.searchRegions(
							(String) getFromParams("query", params)
							, (Integer) getFromParams("start", params)
							, (Integer) getFromParams("limit", params)
							, progressListener, abortController, altazo)
					//when validation fails, return null
					: null;
			}
		});
	}

}
