/*
 * Sends the region requests: a lookup by region id and a text search with paging. Each method
 * records an analytics event, builds the region endpoint from the client's host and API version,
 * and posts a sorted string payload to it. The reply is parsed with the client's Gson instance
 * into a WrappedResponse holding RegionResponse data, with raw or formatted JSON text added on
 * request. A null result from the loader yields null, and any exception is rethrown as
 * AltazoException.
 */
package com.altazo.sdk.api.location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.responsesJackson.RegionResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegionApiBase extends AltazoApiBase implements IAltazoApi {

	public WrappedResponse<RegionResponse> getRegion(Long regionId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// Replacing the slashes gives the event name EndpointHit_region_get.
			String eventType = "EndpointHit" + "/region/get";
			eventType = eventType.replace('/','_');
			//send event
			sendAnalytic(altazo, eventType, null, null, null, false);

			// Host, "api/", version and path are concatenated directly, with no separator inserted
			// before "api/".
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/region/get";
			logEndpoint(altazo, URI);

			// The TreeMap keeps keys in natural order; here it holds only regionId.
			Map<String, String> payload = new TreeMap<String, String>();

			put(payload, "regionId", StringHelper.toString(regionId));

			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper
				= altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			WrappedResponse<RegionResponse> wrappedResponse = null;
			if (inputStreamWrapper != null) {
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// The TypeToken carries the full WrappedResponse<RegionResponse> type to Gson at
				// runtime, which a plain class literal cannot express.
				Type T = new TypeToken<WrappedResponse<RegionResponse>>() {}.getType();
				wrappedResponse = altazo.getGson().fromJson(reader, T);
				if(altazo.returnFormattedJsonStrings()) {
					wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				}
				
				if(altazo.returnJsonStrings()) {
					wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
				}
			}

			return wrappedResponse;

		} catch (Exception e) {
			// All failures reach the caller as a AltazoException wrapping the cause.
			throw new AltazoException(e);
		}
	}
	/**
	 * The search sends the query text as given with optional paging values; only start and limit
	 * go through StringHelper.
	 */
	public WrappedResponse<List<RegionResponse>> searchRegions(String query, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// After replacement the event name is EndpointHit_region_search.
			String eventType = "EndpointHit" + "/region/search";
			eventType = eventType.replace('/','_');
			//send event
			sendAnalytic(altazo, eventType, null, null, null, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/region/search";
			logEndpoint(altazo, URI);

			Map<String, String> payload = new TreeMap<String, String>();

			put(payload, "query", query);
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));

			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper
				= altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			WrappedResponse<List<RegionResponse>> wrappedResponse = null;
			// Parsing and both JSON string options happen only when the loader produced a result.
			if (inputStreamWrapper != null) {
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// Each list element is parsed as a RegionResponse.
				Type T = new TypeToken<WrappedResponse<List<RegionResponse>>>() {}.getType();
				wrappedResponse = altazo.getGson().fromJson(reader, T);
				if(altazo.returnFormattedJsonStrings()) {
					wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				}
				
				if(altazo.returnJsonStrings()) {
					wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
				}
			}

			return wrappedResponse;

		} catch (Exception e) {
			// Unchecked failures from the loader or Gson are wrapped as well, so callers catch a
			// single exception type.
			throw new AltazoException(e);
		}
	}

}
