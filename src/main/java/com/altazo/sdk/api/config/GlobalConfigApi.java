/*
 * Exposes the two global-config calls as deferred AltazoApiCall objects: each public method only
 * captures the caller's params map, and the work happens when the wrapped IAltazoExecutor runs. At
 * that point the executor registers the method's parameter specs under its method name if they are
 * not yet present. It then checks the map with validateMethod, casts each value out of it and
 * delegates to GlobalConfigApiBase through altazo.apiBase(). A failed validation gives a null
 * result.
 */
package com.altazo.sdk.api.config;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.GlobalConfigApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.GlobalConfigResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

public class GlobalConfigApi extends AltazoApi {

    public GlobalConfigApi(Altazo altazo) {

        super(altazo);

        // Set after super(altazo), so TAG holds "GlobalConfigApi" for this instance.
        TAG = GlobalConfigApi.class.getSimpleName();

    }

    /*	Loads a single global config by its id.

		PARAMETERS

			globalConfigId 			Long		Id of the global config (required)
	 	 */
    public AltazoApiCall<WrappedResponse<GlobalConfigResponse>> getGlobalConfig(final Map<String, Object> params) {

        // The params map is read inside execute, not when this method runs, so its contents at
        // execution time are what get validated and sent.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<GlobalConfigResponse>>() {

            @Override
            public WrappedResponse<GlobalConfigResponse> execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController)
                    throws AltazoException {

                String methodName = "getGlobalConfig";

                // Specs are registered lazily and only once per method name; on later executions
                // containsKey is true and the addParam calls are skipped.
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "globalConfigId", Long.class, false);
                }

                // When validateMethod returns false the call yields null instead of a response. A
                // value of another type under globalConfigId would fail the Long cast with
                // ClassCastException unless validation rejects it first.
                if (validateMethod(altazo, methodName, params))
                    return altazo.apiBase().globalConfigApiBase().getGlobalConfig(
                            (Long) getFromParams("globalConfigId", params),
                            progressListener, abortController, altazo);
                else return null;
            }

        });

    }

    /*	Searches the global configs.

		PARAMETERS

			names	 		List		Config names to match
			keyword 		String		Keyword to match
			sortField 		GlobalConfigApiMap	Sort by field
			descending 		Boolean		Descending vs ascending sort order
			start 			Integer		Start at index
			limit 			Integer		Maximum number of results
			activeOnly		Boolean		Return active configs only
	 	 */
    public AltazoApiCall<SearchResponse<GlobalConfigResponse>> searchGlobalConfig(final Map<String, Object> params) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<GlobalConfigResponse>>() {

            @Override
            public SearchResponse<GlobalConfigResponse> execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController)
                    throws AltazoException {

                String methodName = "searchGlobalConfig";

                if (!containsKey(methodName)) {
                    // names is the only spec here whose last flag is true, and it is registered
                    // with String.class even though its value is cast to a raw List below. All
                    // seven specs pass false as the second argument.
                    addParam(methodName, false, "names", String.class, true);
                    addParam(methodName, false, "keyword", String.class, false);
                    addParam(methodName, false, "sortField", GlobalConfigApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "activeOnly", Boolean.class, false);
                }

                // Arguments must be passed in the exact order of the base method's parameters, and
                // each cast must match the class registered above, with names as the one list.
                if (validateMethod(altazo, methodName, params))
                    return altazo.apiBase().globalConfigApiBase().searchGlobalConfig(
                            (List) getFromParams("names", params),
                            (String) getFromParams("keyword", params),
                            (GlobalConfigApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            (Boolean) getFromParams("activeOnly", params),
                            progressListener, abortController, altazo);
                else return null;

            }

        });

    }

}
