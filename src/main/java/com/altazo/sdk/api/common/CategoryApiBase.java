/*
 * Performs the category HTTP calls: each method records an analytics hit, builds the endpoint URI
 * from the client's host and API version, fills a sorted string payload, posts it through the
 * client's resource loader and parses the reply with the client's Gson into the declared response
 * type. The Altazo instance passed as the last argument supplies the configuration and
 * collaborators. A null reply from the loader becomes a null result, and any exception raised
 * along the way is rethrown wrapped in AltazoException.
 */
package com.altazo.sdk.api.common;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.CategoryApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.FilterTreeResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class CategoryApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Marked deprecated; it posts only categoryId to the "/categories" path and parses a
     * ListResponse rather than a wrapped or search result.
     */
    @Deprecated
    public ListResponse<CategoryResponse> getCategories(
            Long categoryId,
            IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
            throws AltazoException {
        try {
            // The event name swaps slashes for underscores, so "/categories" is reported as
            // "EndpointHit_categories".
            sendAnalytic(altazo, "EndpointHit" + "/categories".replace('/', '_'), null, null, null, false);

            // No separator is inserted between getHost() and "api/", so the host value must carry
            // its own trailing slash; with API version "v1" the path ends in "api/v1/categories".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/categories";
            logEndpoint(altazo, URI);

            // A TreeMap keeps keys in alphabetical order, so the payload order does not depend on
            // the order of the put calls.
            Map<String, String> payload = new TreeMap<String, String>();
            // The boxed id is turned into text first because the payload holds only strings.
            put(payload, "categoryId", StringHelper.toString(categoryId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),
                    progressListener, abortController);

            // result stays null when the loader returns no wrapper, and that null is returned to
            // the caller.
            ListResponse<CategoryResponse> result = null;
            if (inputStreamWrapper != null) {
                // InputStreamReader without a charset decodes with the platform default charset.
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);

                // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // CategoryResponse items instead of generic maps.
                Type type = new TypeToken<ListResponse<CategoryResponse>>() {
                }.getType();
                result = altazo.getGson().fromJson(reader, type);

                // The formatted and raw JSON copies are controlled by separate client flags, so
                // either, both or neither may be attached; both come from the wrapper's
                // jsonString, not from re-serializing result.
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return result;
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    public WrappedResponse<FilterTreeResponse> getCategory(
            Long categoryId,
            IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
            throws AltazoException {
        try {
            // Reported as "EndpointHit_category_get" after the slash replacement.
            sendAnalytic(altazo, "EndpointHit" + "/category/get".replace('/', '_'), null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/category/get";
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            // Same single-key payload as getCategories, but sent to "/category/get" and parsed as
            // a WrappedResponse of FilterTreeResponse.
            put(payload, "categoryId", StringHelper.toString(categoryId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),
                    progressListener, abortController);

            WrappedResponse<FilterTreeResponse> result = null;
            if (inputStreamWrapper != null) {
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);

                Type type = new TypeToken<WrappedResponse<FilterTreeResponse>>() {
                }.getType();
                result = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return result;
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    public SearchResponse<CategoryResponse> searchCategories(
            String keyword,
            Long categoryId,
            Boolean rootOnly,
            CategoryApiMap sortField,
            Boolean descending,
            Integer start,
            Integer limit,
            Boolean activeOnly,
            IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            // Reported as "EndpointHit_category_search".
            sendAnalytic(altazo, "EndpointHit" + "/category/search".replace('/', '_'), null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/category/search";
            logEndpoint(altazo, URI);

            // With all eight keys present the TreeMap order is activeOnly, categoryId, descending,
            // keyword, limit, rootOnly, sortField, start.
            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "keyword", keyword);
            put(payload, "categoryId", StringHelper.toString(categoryId));
            put(payload, "rootOnly", StringHelper.toString(rootOnly));
            // The sort field goes through CategoryApiMap.toStringOrNull rather than StringHelper,
            // since its value is a CategoryApiMap.
            put(payload, "sortField", CategoryApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            put(payload, "activeOnly", StringHelper.toString(activeOnly));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),
                    progressListener, abortController);

            SearchResponse<CategoryResponse> result = null;
            if (inputStreamWrapper != null) {
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);

                Type type = new TypeToken<SearchResponse<CategoryResponse>>() {
                }.getType();
                result = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return result;
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }
}
