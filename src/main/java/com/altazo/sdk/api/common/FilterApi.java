package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.FilterApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.FilterResponse;
import com.altazo.sdk.responses.FilterTreeResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.Map;

/**
 * An object that represents the interface for public calls to filter logic
 */
public class FilterApi extends AltazoApi {

    /**
     * The object that represents the interface for public calls to filter logic
     * @param altazo
     * The ALTAZO instance
     */
    public FilterApi(Altazo altazo) {
        super(altazo);

        // Assigned after super() so this class name replaces whatever tag the parent constructor
        // left in place.
        TAG = FilterApi.class.getSimpleName();
    }

    /**
     * This method provides a public interface for the getFilter call in our documented api<br />
     * @param params
     * The API parameters containing (* = required) :
     * <table border="1">
     * <tr><th>Name</th><th>Type</th><th>Description</th></tr>
     * <tr><td>filterId *</td><td>Long</td><td>The unique ID of the filter you are trying to describe</td></tr>
     * </table>
     * @return
     * The object that represents this API call
     */
    public AltazoApiCall<WrappedResponse<FilterTreeResponse>> getFilter(final Map<String, Object> params) {
        // Nothing is sent here. The executor runs only when the returned call is executed, and
        // params is read at that moment, so entries changed before then are the ones used.
        return new AltazoApiCall<WrappedResponse<FilterTreeResponse>>(altazo, new IAltazoExecutor<WrappedResponse<FilterTreeResponse>>() {
            @Override
            public WrappedResponse<FilterTreeResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                WrappedResponse<FilterTreeResponse> response = null;
                String method = "getFilter";
                // Parameter specs are registered once per method name, and the same string is used
                // later to look them up, so each public method needs its own distinct name.
                if (!containsKey(method)) {
                    // Passing true marks filterId as a required entry, matching the starred row in
                    // the table above.
                    addParam(method, true, "filterId", Long.class, false);
                }

                // When validation fails, response stays null and null is returned instead of an
                // exception being thrown.
                if (validateMethod(altazo, method, params)) {
                    response = altazo.apiBase().filterApiBase().getFilter(
                            (Long) getFromParams("filterId", params),
                            progressListener, abortController, altazo);
                }

                return response;
            }
        });
    }

    /**
     * This method provides a public interface for the searchFilters call in our documented api<br />
     * @param params
     * The API parameters containing (* = required) :
     * <table border="1">
     * <tr><th>Name</th><th>Type</th><th>Description</th></tr>
     * <tr><td>keyword</td><td>String</td><td>A string to search for (optional)</td></tr>
     * <tr><td>rootOnly</td><td>Boolean</td><td>If true, return root filters only (optional)</td></tr>
     * <tr><td>sortField</td><td>FilterApiMap</td><td>The field name that should be sorted by (optional)</td></tr>
     * <tr><td>descending</td><td>Boolean</td><td>If true, sort in descending order (optional)</td></tr>
     * <tr><td>start</td><td>Integer</td><td>The index to start returning results (for paging) (optional)</td></tr>
     * <tr><td>limit</td><td>Integer</td><td>The maximum number of results to return (for paging) (optional)</td></tr>
     * <tr><td>activeOnly</td><td>Boolean</td><td>If true, only return active filters (optional)</td></tr>
     * </table>
     * @return
     * The object that represents this API call
     */
    public AltazoApiCall<SearchResponse<FilterResponse>> searchFilters(final Map<String, Object> params) {
        return new AltazoApiCall<SearchResponse<FilterResponse>>(altazo, new IAltazoExecutor<SearchResponse<FilterResponse>>() {
            @Override
            public SearchResponse<FilterResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                SearchResponse<FilterResponse> response = null;
                String method = "searchFilters";
                if (!containsKey(method)) {
                    // All seven are registered with false, matching the table, where none is
                    // starred.
                    addParam(method, false, "keyword", String.class, false);
                    addParam(method, false, "rootOnly", Boolean.class, false);
                    addParam(method, false, "sortField", FilterApiMap.class, false);
                    addParam(method, false, "descending", Boolean.class, false);
                    addParam(method, false, "start", Integer.class, false);
                    addParam(method, false, "limit", Integer.class, false);
                    addParam(method, false, "activeOnly", Boolean.class, false);
                }

                if (validateMethod(altazo, method, params)) {
                    // Arguments are positional. rootOnly, descending and activeOnly are all
                    // Boolean, and start and limit are both Integer, so swapping two of them still
                    // compiles but sends the wrong values.
                    response = altazo.apiBase().filterApiBase().searchFilters(
                            (String) getFromParams("keyword", params),
                            (Boolean) getFromParams("rootOnly", params),
                            (FilterApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            (Boolean) getFromParams("activeOnly", params),
                            progressListener, abortController, altazo);
                }

                return response;
            }
        });
    }
}
