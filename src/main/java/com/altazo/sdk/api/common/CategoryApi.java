/*
 * Exposes the category endpoints as deferred calls: each public method wraps an anonymous executor
 * in an AltazoApiCall, so no request is made until that call runs the executor with a progress
 * listener and abort controller. When it runs, the executor fetches the parameter specs stored
 * under its method name, registering them first if none exist yet. It then checks the caller's map
 * against them and passes the typed values to the matching method on
 * altazo.apiBase().categoryApiBase(). A false result from validateMethod yields null instead of a
 * request.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.CategoryApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.FilterTreeResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.Map;

/**
 * Each method returns a AltazoApiCall whose executor registers the parameter specs, validates the
 * caller's map and then delegates to CategoryApiBase.
 */
public class CategoryApi extends AltazoApi {

    public CategoryApi(Altazo altazo) {
        super(altazo);
        // TAG is inherited from AltazoApi and is set here to the simple class name, "CategoryApi".
        this.TAG = CategoryApi.class.getSimpleName();
    }

    /**
     * Gets Category Hierarchy from specified Category ID
     *
     * REQUIRED PARAMS: "categoryId"
     *
     * @return WrappedResponse<FilterTreeResponse>
     */
    public AltazoApiCall<WrappedResponse<FilterTreeResponse>> getCategory(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<FilterTreeResponse>>() {
            @Override
            public WrappedResponse<FilterTreeResponse> execute(IAltazoProgressListener pl, IAltazoAbortController ac) throws AltazoException {
                // The method name is the key under which parameter specs are stored and looked up,
                // so the same string must reach containsKey, addParam and validateMethod.
                String methodName = "getCategory";

                // Specs are registered only when no entry exists for this name yet, so repeated
                // executions reuse the stored specs instead of adding them again.
                if (!containsKey(methodName)) {
                    // The true flag here lines up with the REQUIRED note in the Javadoc, while
                    // every searchCategories spec passes false.
                    addParam(methodName, true, "categoryId", Long.class, false);
                }

                // The value is read from the caller's map by key and cast to the registered type;
                // when validateMethod returns false, the executor returns null without contacting
                // the server, so callers must handle a null result.
                return (validateMethod(altazo, methodName, params)) ? altazo.apiBase().categoryApiBase().getCategory(
                        (Long) getFromParams("categoryId", params),
                        pl, ac, altazo)
                        : null;
            }
        });
    }

    /**
     * Gets a List of Categories and Sub Categories under the given optional Category ID
     *
     * OPTIONAL PARAMS: "keyword", "categoryId", "rootOnly", "sortField", "descending", "start", "limit", "activeOnly"
     *
     * @return SearchResponse<CategoryResponse>
     */
    public AltazoApiCall<SearchResponse<CategoryResponse>> searchCategories(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<CategoryResponse>>() {
            @Override
            public SearchResponse<CategoryResponse> execute(IAltazoProgressListener pl, IAltazoAbortController ac) throws AltazoException {
                String methodName = "searchCategories";

                // All eight optional specs are registered together under one name check; sortField
                // expects a CategoryApiMap value rather than a plain string.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "keyword", String.class, false);
                    addParam(methodName, false, "categoryId", Long.class, false);
                    addParam(methodName, false, "rootOnly", Boolean.class, false);
                    addParam(methodName, false, "sortField", CategoryApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "activeOnly", Boolean.class, false);
                }

                // Each argument is read by the key it was registered with and passed positionally,
                // so the order must match the parameter list of CategoryApiBase.searchCategories,
                // which runs from keyword to activeOnly.
                return (validateMethod(altazo, methodName, params)) ? altazo.apiBase().categoryApiBase().searchCategories(
                        (String) getFromParams("keyword", params),
                        (Long) getFromParams("categoryId", params),
                        (Boolean) getFromParams("rootOnly", params),
                        (CategoryApiMap) getFromParams("sortField", params),
                        (Boolean) getFromParams("descending", params),
                        (Integer) getFromParams("start", params),
                        (Integer) getFromParams("limit", params),
                        (Boolean) getFromParams("activeOnly", params),
                        pl, ac, altazo)
                        : null;
            }
        });
    }
}
