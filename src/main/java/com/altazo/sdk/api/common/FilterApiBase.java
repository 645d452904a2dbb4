package com.altazo.sdk.api.common;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.FilterApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.FilterResponse;
import com.altazo.sdk.responses.FilterTreeResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * An object that represents the interface for public calls to filter logic
 */
public class FilterApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * The object that represents the interface for public calls to filter logic
     */
    public FilterApiBase() {

    }

    /**
     * This method provides a public interface for the getFilter call in our documented api<br />
     * @param filterId
     * The unique ID of the filter you are trying to describe
     * @param progressListener
     * If you want a callback of upload progress, define your progress listener here
     * @param abortController
     * You can define an abort controller here if you want to abort a request
     * @param altazo
     * The ALTAZO object to use
     * @return
     * The filter information returned from the server, or null if nothing was loaded
     * @throws AltazoException
     * If anything fails, a AltazoException will be thrown
     */
    public WrappedResponse<FilterTreeResponse> getFilter(Long filterId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // This is sent before the request is built, so the hit is counted even when loading
            // later fails. The event name becomes "EndpointHit_filter_get".
            sendAnalytic(altazo, "EndpointHit" + "/filter/get".replace('/', '_'), null, null, null, false);

            // No separator is inserted before "api/", so the host must end with '/'. With host
            // "H/" and version "V" this gives "H/api/V/filter/get".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/filter/get";

            logEndpoint(altazo, URI);

            // TreeMap keeps its keys in alphabetical order, so the logged payload has a stable
            // order no matter which order the puts happen in.
            Map<String, String> params = new TreeMap<>();

            put(params, "filterId", StringHelper.toString(filterId));

            logPayload(altazo, params);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            WrappedResponse<FilterTreeResponse> response = null;
            // A null wrapper means nothing was loaded, and null is returned rather than an
            // exception.
            if (inputStreamWrapper != null) {
                // No charset is given, so the stream is decoded with the platform default.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                // The anonymous TypeToken subclass keeps the generic arguments that erasure would
                // otherwise drop. WrappedResponse.class alone would lose FilterTreeResponse.
                final Type responseType = new TypeToken<WrappedResponse<FilterTreeResponse>>() { }.getType();
                response = altazo.getGson().fromJson(inputStreamReader, responseType);

                // The two flags are independent. With both set, the response carries both the
                // formatted text and the raw text.
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * This method provides a public interface for the searchFilters call in our documented api<br />
     * @param keyword
     * A string to search for (optional)
     * @param rootOnly
     * If true, return root filters only (optional)
     * @param sortField
     * The field name that should be sorted by (optional)
     * @param descending
     * If true, sort in descending order (optional)
     * @param start
     * The index to start returning results (for paging) (optional)
     * @param limit
     * The maximum number of results to return (for paging) (optional)
     * @param activeOnly
     * If true, only return active filters (optional)
     * @param progressListener
     * If you want a callback of upload progress, define your progress listener here
     * @param abortController
     * You can define an abort controller here if you want to abort a request
     * @param altazo
     * The ALTAZO object to use
     * @return
     * The search results of filters, or null if nothing was loaded
     * @throws AltazoException
     * If anything fails, a AltazoException will be thrown
     */
    public SearchResponse<FilterResponse> searchFilters(String keyword, Boolean rootOnly, FilterApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The event name here becomes "EndpointHit_filter_search".
            sendAnalytic(altazo, "EndpointHit" + "/filter/search".replace('/', '_'), null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/filter/search";

            logEndpoint(altazo, URI);

            Map<String, String> params = new TreeMap<>();

            put(params, "keyword", keyword);
            put(params, "rootOnly", StringHelper.toString(rootOnly));
            // The enum is converted through FilterApiMap's own helper rather than StringHelper.
            put(params, "sortField", FilterApiMap.toStringOrNull(sortField));
            put(params, "descending", StringHelper.toString(descending));
            put(params, "start", StringHelper.toString(start));
            put(params, "limit", StringHelper.toString(limit));
            put(params, "activeOnly", StringHelper.toString(activeOnly));

            logPayload(altazo, params);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            SearchResponse<FilterResponse> response = null;
            if (inputStreamWrapper != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                // As in getFilter, the TypeToken preserves FilterResponse inside SearchResponse,
                // which a class literal would lose to erasure.
                final Type responseType = new TypeToken<SearchResponse<FilterResponse>>() { }.getType();
                response = altazo.getGson().fromJson(inputStreamReader, responseType);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
