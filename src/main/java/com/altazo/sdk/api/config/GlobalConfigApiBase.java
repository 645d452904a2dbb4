/*
 * Performs the two global-config requests that GlobalConfigApi delegates to. Each one records an
 * analytic hit, builds host + "api/" + version + endpoint, fills a sorted form map, logs URI and
 * payload, posts through the Altazo resource loader and parses the JSON body with Gson. The
 * results are generic wrappers, so each method builds a TypeToken to tell Gson the
 * GlobalConfigResponse type argument. A null stream from the loader gives a null result, and every
 * exception is rethrown wrapped in AltazoException.
 */
package com.altazo.sdk.api.config;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.GlobalConfigApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.GlobalConfigResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GlobalConfigApiBase extends AltazoApiBase implements IAltazoApi {

    public WrappedResponse<GlobalConfigResponse> getGlobalConfig(
            Long globalConfigId,
            IAltazoProgressListener progressListener,
            IAltazoAbortController abortController,
            Altazo altazo) throws AltazoException {

        try {

            String endpoint = "/config/get";
            // The config id goes in the third sendAnalytic slot, where the permission calls pass
            // null, and no account or location is sent. The event name here is
            // "EndpointHit_config_get".
            sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), globalConfigId, null, null, false);

            // generate URI

            String URI = new StringBuilder(String.valueOf(altazo.getHost()))
                    .append("api/")
                    .append(altazo.getApiVersion())
                    .append(endpoint)
                    .toString();

            logEndpoint(altazo, URI);

            // generate payload

            Map<String, String> postParams = new TreeMap<>();

            // The id is the only form field; unlike the permission calls, no deviceId or location
            // is posted.
            put(postParams, "globalConfigId", StringHelper.toString(globalConfigId));

            logPayload(altazo, postParams);

            // get response json

            ApacheResourceLoader.InputStreamWrapper iStreamWrapper = altazo.getResourceLoader()
                    .loadPost(URI, postParams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (iStreamWrapper != null) {
                Reader streamReader = new InputStreamReader(iStreamWrapper.inputStream);
                // A TypeToken subclass is needed because
                // WrappedResponse<GlobalConfigResponse>.class can't be written. Erasure drops the
                // type argument, so without the token Gson would not know to build
                // GlobalConfigResponse for the type parameter.
                Type wrappedResponseType = new TypeToken<WrappedResponse<GlobalConfigResponse>>() {
                }.getType();

                WrappedResponse<GlobalConfigResponse> wrappedResponse = altazo.getGson().fromJson(streamReader, wrappedResponseType);

                // The formatted and raw copies are controlled by separate flags, so either, both
                // or neither may be attached to the result.
                if (altazo.returnFormattedJsonStrings())
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(iStreamWrapper.jsonString));

                if (altazo.returnJsonStrings())
                    wrappedResponse.setJsonString(iStreamWrapper.jsonString);

                return wrappedResponse;
            } else {
                return null;
            }

        } catch (Exception ex) {
            // Parse errors and request errors alike are rethrown as AltazoException.
            throw new AltazoException(ex);
        }
    }

    public SearchResponse<GlobalConfigResponse> searchGlobalConfig(
            List<String> names,
            String keyword,
            GlobalConfigApiMap sortField,
            Boolean descending,
            Integer start,
            Integer limit,
            Boolean activeOnly,
            IAltazoProgressListener progressListener,
            IAltazoAbortController abortController,
            Altazo altazo) throws AltazoException {

        try {

            String endpoint = "/config/search";
            // Search passes null for the id, account and location, so only the event name
            // "EndpointHit_config_search" sets it apart.
            sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, null, null, false);

            // generate URI

            String URI = new StringBuilder(String.valueOf(altazo.getHost()))
                    .append("api/")
                    .append(altazo.getApiVersion())
                    .append(endpoint)
                    .toString();

            logEndpoint(altazo, URI);

            // generate payload

            Map<String, String> postParams = new TreeMap<>();

            // names is joined into one field by commaSeparateValues, whereas keyword goes in as
            // given with no conversion.
            put(postParams, "names", StringHelper.commaSeparateValues(names));
            put(postParams, "keyword", keyword);
            put(postParams, "sortField", GlobalConfigApiMap.toStringOrNull(sortField));
            put(postParams, "descending", StringHelper.toString(descending));
            // Neither start nor limit is checked or given a default here; null values go to put
            // the same way as the other optional fields.
            put(postParams, "start", StringHelper.toString(start));
            put(postParams, "limit", StringHelper.toString(limit));
            put(postParams, "activeOnly", StringHelper.toString(activeOnly));

            // The logged and posted order is alphabetical by key: activeOnly, descending, keyword,
            // limit, names, sortField, start.
            logPayload(altazo, postParams);

            // get response json

            ApacheResourceLoader.InputStreamWrapper iStreamWrapper = altazo.getResourceLoader()
                    .loadPost(URI, postParams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (iStreamWrapper != null) {
                Reader streamReader = new InputStreamReader(iStreamWrapper.inputStream);
                // The same erasure problem as in getGlobalConfig applies, here for SearchResponse,
                // so a TypeToken carries the GlobalConfigResponse argument.
                Type searchResponseType = new TypeToken<SearchResponse<GlobalConfigResponse>>() {
                }.getType();

                SearchResponse<GlobalConfigResponse> searchResponse = altazo.getGson().fromJson(streamReader, searchResponseType);

                if (altazo.returnFormattedJsonStrings())
                    searchResponse.setFormattedJsonString(StringHelper.formatJsonString(iStreamWrapper.jsonString));

                if (altazo.returnJsonStrings())
                    searchResponse.setJsonString(iStreamWrapper.jsonString);

                return searchResponse;
            } else {
                return null;
            }

        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

    }

}
