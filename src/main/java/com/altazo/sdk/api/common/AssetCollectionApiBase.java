package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AssetCollectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AssetCollectionListResponse;
import com.altazo.sdk.responses.AssetCollectionResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implementation of Asset Collections API
 */
public class AssetCollectionApiBase extends AltazoApiBase implements IAltazoApi {

	/**
	 * Creates a new asset collection or updates an existing one
	 *
	 * @param accountId accountId
	 * @param collectionType collectionType
	 * @param collectionId collectionId
	 * @param title title
	 * @param coverAssetId coverAssetId
	 * @param startDate startDate
	 * @param endDate endDate
	 * @param tags tags
	 * @param description description
	 * @param publicRead publicRead
	 * @param publicWrite publicWrite
	 * @param publicDelete publicDelete
	 * @param publicAdd publicAdd
	 * @param locationDescription locationDescription
	 * @param visibility visibility
	 * @param location location
	 * @param progressListener progressListener
	 * @param abort abort
	 * @param altazo altazo
	 * @return {@link com.altazo.sdk.responses.AssetCollectionResponse}
	 * @throws AltazoException AltazoException
	 */
	public AssetCollectionResponse addOrUpdateAssetCollection(final Long accountId, final String collectionType, final Long collectionId, final String title, final Long coverAssetId, final Long startDate, final Long endDate, final List<String> tags, final String description, final Boolean publicRead, final Boolean publicWrite, final Boolean publicDelete, final Boolean publicAdd, final String locationDescription, final Visibility visibility, final Location location, final IAltazoProgressListener progressListener, final IAltazoAbortController abort, final Altazo altazo) throws AltazoException {
		
		// Every exception from this block leaves as a AltazoException wrapping the cause,
		// including ones from sendAnalytic and logging. The analytic name replaces each slash with
		// an underscore, giving "EndpointHit_consumer_collection".
		try {

			// analytic event
            sendAnalytic(altazo, "EndpointHit" + "/consumer/collection".replace('/', '_'), null, accountId, location, false);
			
			// construct URI
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/collection";
			
			// The URI is plain concatenation. No separator is added between getHost() and "api/",
			// and the path supplies the slash after the version.
			logEndpoint(altazo, URI);
			
			// add API parameters
			Map<String, String> params = new TreeMap<String, String>();
			// params is a TreeMap, so keys are logged and passed in alphabetical order whatever
			// the order of these put calls. deviceId comes from the Altazo instance, not from the
			// caller.
			put(params, "deviceId", altazo.getDeviceId());
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "collectionType", collectionType);
			put(params, "collectionId", StringHelper.toString(collectionId));
			put(params, "title", title);
			put(params, "coverAssetId", StringHelper.toString(coverAssetId));
			put(params, "startDate", StringHelper.toString(startDate));
			put(params, "endDate", StringHelper.toString(endDate));
			// The list is sent as one value joined with ",".
			put(params, "tags", StringHelper.separateValues(tags, ","));
			put(params, "description", description);
			put(params, "publicRead", StringHelper.toString(publicRead));
			put(params, "publicWrite", StringHelper.toString(publicWrite));
			put(params, "publicDelete", StringHelper.toString(publicDelete));
			put(params, "publicAdd", StringHelper.toString(publicAdd));
			put(params, "locationDescription", locationDescription);
            put(params, "visibility", Visibility.toStringOrNull(visibility));
			// Latitude and longitude come from the same Location and are added only together,
			// never one without the other.
			if (location != null){
				put(params, "latitude", StringHelper.toString(location.getLatitude()));
				put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			// Logged after every parameter is in place, so the log shows the same map that
			// loadPost receives.
			logPayload(altazo, params);

			// make actual http call
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abort);
			// result stays null when loadPost returns no wrapper, and that null is returned as is.
			AssetCollectionResponse result = null;
			if(wrapper != null)
			{
				Reader reader = new InputStreamReader(wrapper.inputStream);
				// Gson reads the body from the stream, while the optional string copies below use
				// wrapper.jsonString.
				result = altazo.getGson().fromJson(reader, AssetCollectionResponse.class);
				// The formatted and raw flags are checked independently, so neither, one or both
				// strings may be attached.
				if(altazo.returnFormattedJsonStrings())
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				if(altazo.returnJsonStrings())
					result.setJsonString(wrapper.jsonString);
			}
			return result;
		} catch (Exception e) {
			throw new AltazoException(e);
		}

	}
	
	/**
	 * Retrieves a particular asset collection
	 * @param accountId accountId
	 * @param collectionId collectionId
	 * @param location location
	 * @param progressListener progressListener
	 * @param abort abort
	 * @param altazo altazo
	 * @return {@link com.altazo.sdk.responses.AssetCollectionResponse}
	 * @throws AltazoException exception
	 */
	public AssetCollectionResponse getAssetCollection(Long accountId, Long collectionId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abort, Altazo altazo) throws AltazoException {
		
		// Any exception becomes a AltazoException. The analytic name here is
		// "EndpointHit_consumer_collection_get".
		try {
			
			// analytic event
			sendAnalytic(altazo, "EndpointHit" + "/consumer/collection/get".replace('/', '_'), null, accountId, location, false);
			
			// construct URI
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/collection/get";
			
			logEndpoint(altazo, URI);
			
			// add API parameters
			Map<String, String> params = new TreeMap<String, String>();
			// Only deviceId, accountId, collectionId and an optional location are sent to this
			// endpoint.
			put(params, "deviceId", altazo.getDeviceId());
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "collectionId", StringHelper.toString(collectionId));
			if (location != null){
				put(params, "latitude", StringHelper.toString(location.getLatitude()));
				put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, params);

			// make actual http call
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abort);
			// Stays null when loadPost returns no wrapper.
			AssetCollectionResponse result = null;
			if (wrapper != null) {
				Reader reader = new InputStreamReader(wrapper.inputStream);
				result = altazo.getGson().fromJson(reader, AssetCollectionResponse.class);
				if (altazo.returnFormattedJsonStrings())
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				if (altazo.returnJsonStrings())
					result.setJsonString(wrapper.jsonString);
			}
			return result;
		} catch (Exception e) {
			throw new AltazoException(e);
		}

	}
	
	/**
	 * Searches for asset collections that match the supplied parameters
	 * 
	 * @param accountId = current account ID
	 * @param appId = current app ID
	 * @param collectionType = collection type
	 * @param ownerId = user ID of the collection owner
	 * @param keyword = text search
	 * @param filters = additional filters, sent comma-separated
	 * @param sortField = field by which to sort
	 * @param descending = descending sort
	 * @param start = starting index (useful for paging)
	 * @param limit = number of results to return (useful for paging)
	 * @param dateCreated = creation date filter
	 * @param location = location
	 * @param progressListener = progress listener
	 * @param abort = abort action
	 * @param altazo = altazo
	 * @return Instance of {@link AssetCollectionListResponse}
	 * @throws AltazoException exception
	 */
	public AssetCollectionListResponse searchAssetCollections(final Long accountId, final String appId, final String collectionType, final Long ownerId, final String keyword, final List<Ownership> filters, final AssetCollectionApiMap sortField, final Boolean descending, final Integer start, final Integer limit, final Long dateCreated, final Location location, final IAltazoProgressListener progressListener, final IAltazoAbortController abort, final Altazo altazo) throws AltazoException {

		// Any exception becomes a AltazoException. The analytic name here is
		// "EndpointHit_consumer_collection_search".
		try {
			
			// analytic event
			sendAnalytic(altazo, "EndpointHit" + "/consumer/collection/search".replace('/', '_'), null, accountId, location, false);
			
			// construct URI
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/collection/search";
			
			logEndpoint(altazo, URI);
			
			// add API parameters
			Map<String, String> params = new TreeMap<String, String>();
			put(params, "deviceId", altazo.getDeviceId());
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "appId", appId);
			put(params, "collectionType", collectionType);
			put(params, "ownerId", StringHelper.toString(ownerId));
			put(params, "keyword", keyword);
			// Sent under the singular key "filter" as one value joined with ",", although the
			// caller's map uses "filters".
			put(params, "filter", Ownership.separateValues(filters, ","));
			put(params, "sortField", AssetCollectionApiMap.toStringOrNull(sortField));
			put(params, "descending", StringHelper.toString(descending));
			// start and limit page the results and are sent as strings.
			put(params, "start", StringHelper.toString(start));
			put(params, "limit", StringHelper.toString(limit));
			put(params, "dateCreated", StringHelper.toString(dateCreated));
			// Latitude and longitude are added only together.
			if (location != null){
				put(params, "latitude", StringHelper.toString(location.getLatitude()));
				put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, params);
			
			// make actual http call			
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abort);
			// Stays null when loadPost returns no wrapper.
			AssetCollectionListResponse result = null;
			if (wrapper != null) {
				Reader reader = new InputStreamReader(wrapper.inputStream);
				result = altazo.getGson().fromJson(reader, AssetCollectionListResponse.class);
				if (altazo.returnFormattedJsonStrings())
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				if (altazo.returnJsonStrings())
					result.setJsonString(wrapper.jsonString);
			}
			return result;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
}
