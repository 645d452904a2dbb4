/*
 * Sends the tracking requests. Each method records an analytic hit and builds the URI from the
 * host and API version held by the Altazo argument. It fills a sorted map of string form fields,
 * posts it through the resource loader and parses the JSON reply with Gson. The search reply is a
 * generic list parsed through a TypeToken, while the save reply is a plain AltazoResponse. Any
 * exception raised inside comes out wrapped in a new AltazoException, and a null stream gives a
 * null result.
 */
package com.altazo.sdk.api.route;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.LegResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TrackingApiBase extends AltazoApiBase implements IAltazoApi {
    public ListResponse<LegResponse>  getTrackingLegs(
			Long accountId,
			Long ownerId,
			Long startDate,
			Long endDate,
			String tags,
			Boolean getLastPoint,
   			IAltazoProgressListener progressListener,
			IAltazoAbortController controller,
			Altazo altazo
	) throws AltazoException {
		try {
			// Only the path goes through replace, giving the entry "EndpointHit_tracking_search";
			// no location is reported with it.
			String altazoAnalyticEntry = "EndpointHit" + "/tracking/search".replace('/','_');
			sendAnalytic(altazo, altazoAnalyticEntry, null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/tracking/search";
			logEndpoint(altazo, URI);
			// A TreeMap orders the fields by key, so iterating it gives accountId, deviceId,
			// endDate, getLastPoint, ownerId, startDate, tags.
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "ownerId", StringHelper.toString(ownerId));
			put(map, "startDate", StringHelper.toString(startDate));
			put(map, "endDate", StringHelper.toString(endDate));
			put(map, "tags", tags);
			put(map, "getLastPoint", StringHelper.toString(getLastPoint));
			logPayload(altazo, map);
			ApacheResourceLoader.InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map,altazo.isLogEnabled(),altazo.getLogTag(), progressListener,controller);
			if (stream != null) {
				InputStream inputStream = stream.inputStream;
				InputStreamReader reader = new InputStreamReader(inputStream);
				// The anonymous TypeToken subclass keeps the type argument of
				// ListResponse<LegResponse>, which a class literal would lose.
				Type genType = new TypeToken<ListResponse<LegResponse>>(){}.getType();
				ListResponse<LegResponse> result = altazo.getGson().fromJson(reader, genType);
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
    public AltazoResponse  saveTrackingLeg(
			Long accountId,
			Double distance,
			Long duration,
			Location startLocation,
			Long startDate,
			Location endLocation,
			Long endDate,
			List<PathingStep> steps,
   			IAltazoProgressListener progressListener,
			IAltazoAbortController controller,
			Altazo altazo
	) throws AltazoException {
		try {
			// The entry becomes "EndpointHit_tracking"; the save posts to the bare /tracking path,
			// while the search uses /tracking/search.
			String altazoAnalyticEntry = "EndpointHit" + "/tracking".replace('/','_');
			sendAnalytic(altazo, altazoAnalyticEntry, null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/tracking";
			logEndpoint(altazo, URI);
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "distance", StringHelper.toString(distance));
			put(map, "duration", StringHelper.toString(duration));
			// Each location's coordinates go out as a pair under its own prefix and only when that
			// Location is non-null; a missing start leaves out startLat and startLng but still
			// sends the end pair.
			if (startLocation != null){
				put(map, "startLat", StringHelper.toString(startLocation.getLatitude()));
				put(map, "startLng", StringHelper.toString(startLocation.getLongitude()));
			}
			if (endLocation != null){
				put(map, "endLat", StringHelper.toString(endLocation.getLatitude()));
				put(map, "endLng", StringHelper.toString(endLocation.getLongitude()));
			}
			put(map, "startDate", StringHelper.toString(startDate));
			put(map, "endDate", StringHelper.toString(endDate));
			// The whole steps list travels as one form field, the string PathingStep.getListJson
			// builds from it, not one field per step.
			put(map, "steps", PathingStep.getListJson(steps));
			logPayload(altazo, map);
			ApacheResourceLoader.InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map,altazo.isLogEnabled(),altazo.getLogTag(), progressListener,controller);
			if (stream != null) {
				InputStream inputStream = stream.inputStream;
				InputStreamReader reader = new InputStreamReader(inputStream);
				AltazoResponse result = altazo.getGson().fromJson(reader, AltazoResponse.class);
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
