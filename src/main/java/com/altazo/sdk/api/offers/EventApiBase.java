/*
 * Performs the event requests. Each method records an analytic hit, builds the endpoint URI and
 * collects its arguments as strings in a sorted form map. It then posts the map through the Altazo
 * resource loader and parses the reply with the Altazo Gson instance. The Altazo argument supplies
 * the host, API version, device id, loader, Gson and the two JSON-string flags, so the methods
 * keep no state of their own. A null stream from the loader gives a null result.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferTransactionResponse;
import com.altazo.sdk.responses.SearchResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the form payload for each event endpoint, posts it and parses the JSON reply. Every
 * failure inside surfaces as a AltazoException.
 */
public class EventApiBase extends AltazoApiBase implements IAltazoApi {
    public OfferResponse  attendEvent(
			Long accountId,
			String appKey,
			Long listingId,
			Long retailerLocationId,
			Location location,
   			IAltazoProgressListener progressListener,
			IAltazoAbortController controller,
			Altazo altazo
	) throws AltazoException {
		try {
			// replace applies only to the path literal, not the whole concatenation, so the entry
			// becomes "EndpointHit_event_attend".
			String altazoAnalyticEntry = "EndpointHit" + "/event/attend".replace('/','_');
			// The hit is sent before the URI is built or the post made, so it is recorded even if
			// the request later fails; this endpoint passes its location along, while the search
			// below passes null.
			sendAnalytic(altazo, altazoAnalyticEntry, null, accountId, location, false);
			// No separator is inserted between the host and "api/"; the path literal supplies its
			// own leading slash after the version.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/event/attend";
			logEndpoint(altazo, URI);
			// A TreeMap keeps the fields in key order, e.g. accountId before appKey before
			// deviceId, whatever order the puts run in.
			Map<String, String> map = new TreeMap<String, String>();
			// deviceId comes from the Altazo instance on every request and is not among the
			// parameters EventApi declares.
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "appKey", appKey);
			put(map, "listingId", StringHelper.toString(listingId));
			put(map, "retailerLocationId", StringHelper.toString(retailerLocationId));
			// Latitude and longitude are sent only together and only when a location was given;
			// without one neither field is put.
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			logPayload(altazo, map);
			ApacheResourceLoader.InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map,altazo.isLogEnabled(),altazo.getLogTag(), progressListener,controller);
			if (stream != null) {
				InputStream inputStream = stream.inputStream;
				InputStreamReader reader = new InputStreamReader(inputStream);
				// The body is parsed straight from the stream, while stream.jsonString supplies
				// the text for the optional copies below.
				OfferResponse result = altazo.getGson().fromJson(reader, OfferResponse.class);
				// Raw and formatted JSON are attached only when the matching Altazo flags are set.
				if (altazo.returnFormattedJsonStrings())
					result.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings())
					result.setJsonString(stream.jsonString);
				return result;
			} else {
				return null;
			}
    } catch (Exception e) {
		// Any exception is wrapped in a new AltazoException, including a AltazoException raised
		// inside the try.
		throw new AltazoException(e);
    }
}
    public SearchResponse<OfferTransactionResponse>  searchEventTransactions(
			Long accountId,
			String keyword,
			Long retailerId,
			Long retailerLocationId,
			Long listingId,
			Long offerId,
			Long offerLocationId,
			List<Long> customerAccountIds,
			List<Long> affiliatedCategoryIds,
			OfferTransactionApiMap sortField,
			Boolean descending,
			Integer start,
			Integer limit,
   			IAltazoProgressListener progressListener,
			IAltazoAbortController controller,
			Altazo altazo
	) throws AltazoException {
		try {
			String altazoAnalyticEntry = "EndpointHit" + "/event/attendance/search".replace('/','_');
			// No location is reported with this hit, whose entry is
			// "EndpointHit_event_attendance_search".
			sendAnalytic(altazo, altazoAnalyticEntry, null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/event/attendance/search";
			logEndpoint(altazo, URI);
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "keyword", keyword);
			put(map, "retailerId", StringHelper.toString(retailerId));
			put(map, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(map, "listingId", StringHelper.toString(listingId));
			put(map, "offerId", StringHelper.toString(offerId));
			put(map, "offerLocationId", StringHelper.toString(offerLocationId));
			put(map, "customerAccountIds", StringHelper.commaSeparateLongs(customerAccountIds));
			put(map, "affiliatedCategoryIds", StringHelper.commaSeparateLongs(affiliatedCategoryIds));
			put(map, "sortField", OfferTransactionApiMap.toStringOrNull(sortField));
			put(map, "descending", StringHelper.toString(descending));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			logPayload(altazo, map);
			ApacheResourceLoader.InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map,altazo.isLogEnabled(),altazo.getLogTag(), progressListener,controller);
			if (stream != null) {
				InputStream inputStream = stream.inputStream;
				InputStreamReader reader = new InputStreamReader(inputStream);
				// An anonymous TypeToken subclass is needed because a class literal cannot carry
				// the type argument OfferTransactionResponse, which Gson needs to build the page's
				// items.
				Type genType = new TypeToken<SearchResponse<OfferTransactionResponse>>(){}.getType();
				SearchResponse<OfferTransactionResponse> result = altazo.getGson().fromJson(reader, genType);
				if (altazo.returnFormattedJsonStrings())
					result.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings())
					result.setJsonString(stream.jsonString);
				return result;
			} else {
				return null;
			}
    } catch (Exception e) {
		throw new AltazoException(e);
    }
}

}
