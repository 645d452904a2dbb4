/*
 * Sends the postal code requests: one fetches a single record by id, and the other searches by
 * coordinates, radius and paging. Both follow the same sequence: an analytics event, the endpoint
 * address, a sorted string payload, a POST through the client's resource loader, and Gson parsing
 * into a WrappedResponse. The raw or formatted JSON text is attached when the client asks for it.
 * Neither method holds state; every setting comes from the Altazo argument, and every exception is
 * rethrown as AltazoException.
 */
package com.altazo.sdk.api.location;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.PostalCodeResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PostalCodeApiBase extends AltazoApiBase implements IAltazoApi {

	public WrappedResponse<PostalCodeResponse> getPostalCode(Long postalCodeId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// Once slashes are replaced, the event name becomes EndpointHit_postalCode_get.
			String eventType = "EndpointHit" + "/postalCode/get";
			eventType = eventType.replace('/','_');
			//send event
			sendAnalytic(altazo, eventType, null, null, null, false);

			// Host and "api/" are joined with no separator, giving host + api/ + version +
			// /postalCode/get.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/postalCode/get";
			logEndpoint(altazo, URI);

			Map<String, String> payload = new TreeMap<String, String>();

			put(payload, "postalCodeId", StringHelper.toString(postalCodeId));

			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper
				= altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			WrappedResponse<PostalCodeResponse> wrappedResponse = null;
			// When the loader returns null, the method returns null without parsing.
			if (inputStreamWrapper != null) {
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// A TypeToken subclass keeps the generic argument that erasure would drop, so Gson
				// builds a PostalCodeResponse inside the wrapper.
				Type T = new TypeToken<WrappedResponse<PostalCodeResponse>>() {}.getType();
				wrappedResponse = altazo.getGson().fromJson(reader, T);
				// Formatted and raw JSON copies are controlled by separate client flags, and both
				// come from the text the loader kept alongside the stream.
				if(altazo.returnFormattedJsonStrings()) {
					wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				}
				
				if(altazo.returnJsonStrings()) {
					wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
				}
			}

			return wrappedResponse;

		} catch (Exception e) {
			// All failures surface as a AltazoException wrapping the cause.
			throw new AltazoException(e);
		}
	}
	/**
	 * Unlike the single lookup, this sends search parameters; the coordinates come from the
	 * Location and are omitted together when it is null.
	 */
	public WrappedResponse<List<PostalCodeResponse>> getPostalCodes(Location location, Double miles, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// After replacement the event name is EndpointHit_postalCode_search.
			String eventType = "EndpointHit" + "/postalCode/search";
			eventType = eventType.replace('/','_');
			//send event
			sendAnalytic(altazo, eventType, null, null, null, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/postalCode/search";
			logEndpoint(altazo, URI);

			Map<String, String> payload = new TreeMap<String, String>();

			if(location != null) {
				put(payload, "latitude", StringHelper.toString(location.getLatitude()));
				put(payload, "longitude", StringHelper.toString(location.getLongitude()));
			}

			put(payload, "miles", StringHelper.toString(miles));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));

			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper
				= altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			WrappedResponse<List<PostalCodeResponse>> wrappedResponse = null;
			if (inputStreamWrapper != null) {
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// The token here describes a list inside the wrapper, so each element is parsed as
				// a PostalCodeResponse.
				Type T = new TypeToken<WrappedResponse<List<PostalCodeResponse>>>() {}.getType();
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
			// Wrapping keeps the declared throws clause to AltazoException only, including for
			// unchecked errors from the loader or Gson.
			throw new AltazoException(e);
		}
	}

}
