/*
 * Performs the location search request. It records an analytics event, builds the endpoint address
 * and a sorted string payload from the typed arguments, posts the payload through the client's
 * resource loader, and parses the reply with the client's Gson instance. Host, API version, device
 * id, logging settings and the loader all come from the Altazo argument, so the class keeps no
 * request state of its own. Any exception along the way is rethrown as AltazoException.
 */
package com.altazo.sdk.api.location;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.LocationSearchResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

public class LocationApiBase extends AltazoApiBase implements IAltazoApi {

	public LocationSearchResponse searchLocations(Long accountId, Location currentLocation, String query, String zipcode, Location selectedMapLocation, Double searchRange, Boolean useGeocode, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// Slashes are replaced below, so the event name sent is EndpointHit_location_search.
			String eventType = "EndpointHit" + "/location/search";
			eventType = eventType.replace('/','_');
			//send event
			sendAnalytic(altazo, eventType, null, accountId, currentLocation, false);

			// No separator is inserted before "api/", so the address is host + api/ + version +
			// /location/search exactly as concatenated.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/location/search";
			logEndpoint(altazo, URI);

			// A TreeMap keeps the keys in alphabetical order, so the logged payload lists them
			// sorted rather than in insertion order.
			Map<String, String> payload = new TreeMap<String, String>();

			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));

			// Latitude and longitude are added only as a pair and only when a location is given;
			// the selected map location below follows the same rule.
			if(currentLocation != null) {
				put(payload, "currentlatitude", StringHelper.toString(currentLocation.getLatitude()));
				put(payload, "currentlongitude", StringHelper.toString(currentLocation.getLongitude()));
			}

			put(payload, "query", query);
			put(payload, "zipcode", zipcode);

			if(selectedMapLocation != null) {
				put(payload, "selectedMaplatitude", StringHelper.toString(selectedMapLocation.getLatitude()));
				put(payload, "selectedMaplongitude", StringHelper.toString(selectedMapLocation.getLongitude()));
			}

			put(payload, "searchRange", StringHelper.toString(searchRange));
			put(payload, "useGeocode", StringHelper.toString(useGeocode));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));

			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper
				= altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			LocationSearchResponse locationSearchResponse = null;
			// If the loader returns null, nothing is parsed and the method returns null.
			if (inputStreamWrapper != null) {
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				locationSearchResponse = altazo.getGson().fromJson(reader, LocationSearchResponse.class);
				// The formatted and raw JSON options are independent, so either, both or neither
				// string may be set on the parsed response.
				if(altazo.returnFormattedJsonStrings()) {
					locationSearchResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				}
				
				if(altazo.returnJsonStrings()) {
					locationSearchResponse.setJsonString(inputStreamWrapper.jsonString);
				}
			}

			return locationSearchResponse;

		} catch (Exception e) {
			// Every failure, including runtime errors from parsing, reaches the caller as a
			// AltazoException wrapping the original.
			throw new AltazoException(e);
		}
	}

}
