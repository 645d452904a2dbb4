/*
 * Sends rating requests to the Altazo service and parses the replies: creating, updating, deleting
 * and searching ratings, and searching rating indexes either by ratable item or around a location.
 * Each method follows the same path: record an analytics event, build the endpoint URI from the
 * client's host and API version, gather the form values into a sorted map, post them through the
 * client's resource loader, and decode the reply with the client's Gson. The caller's progress
 * listener and abort controller go straight to the loader. Raw and formatted JSON text is added to
 * the result only when the client asks for it. The methods hold no fields and read all
 * configuration from the Altazo argument.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.RatingApiMap;
import com.altazo.sdk.enums.RatingIndexApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.RatingIndexResponse;
import com.altazo.sdk.responses.RatingResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//Service API for rating related operations
public class RatingApiBase extends AltazoApiBase implements IAltazoApi {

    //Used to make a "rating/create" call to Altazo
    public WrappedResponse<RatingResponse> createRating(Long accountId, ClassNameApiMap ratableType, Long ratableId, Integer ratingValue, Long categoryId, String locationDescription, Location location, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Posts a rating for one ratable item and returns the parsed reply, or null when the
        // loader hands back no stream. Any failure, parsing included, reaches the caller as a
        // AltazoException.
        try {
            // The analytics event is sent before any parameter is built, so it has already gone
            // out if the post or the parsing later fails.
            sendAnalytic(altazo, "EndpointHit/rating/create", null, accountId, location, false);
            // The host is joined directly to "api/", so it must already end with a path separator;
            // for example host "H/" and version "V" give "H/api/V/rating/create".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/rating/create";
            logEndpoint(altazo, URI);

            // A TreeMap keeps the keys in alphabetical order, so anything that walks the
            // parameters, such as logPayload, sees accountId, categoryId, deviceId and so on
            // rather than the order in which they were put.
            Map<String, String> parameters = new TreeMap<>();
            // The device id comes from the client, not from the caller's arguments, so it is the
            // same for every request made through one Altazo instance.
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "ratableType", ClassNameApiMap.toStringOrNull(ratableType));
            put(parameters, "ratableId", StringHelper.toString(ratableId));
            put(parameters, "ratingValue", StringHelper.toString(ratingValue));
            put(parameters, "categoryId", StringHelper.toString(categoryId));
            put(parameters, "locationDescription", locationDescription);
            // Latitude and longitude are put as a pair, and only when a Location is given; with no
            // location neither key is put.
            if (location != null) {
                put(parameters, "latitude", StringHelper.toString(location.getLatitude()));
                put(parameters, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // The payload is logged only after the map is complete, so the log shows every key
            // that is posted.
            logPayload(altazo, parameters);

            // This class never calls the progress listener or the abort controller itself; both
            // are handed to the loader unchanged so the caller can follow or cancel this post.
            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<RatingResponse> result = null;
            if (streamWrapper != null) {
                // An InputStreamReader built without a charset decodes with the platform default
                // charset. Gson reads the stream, while the wrapper's separate jsonString field
                // supplies the text copies below.
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                // The anonymous TypeToken subclass keeps the full generic type
                // WrappedResponse<RatingResponse> at runtime. With it, Gson builds RatingResponse
                // objects for the nested data; passing the raw class would lose that type
                // argument.
                Type type = new TypeToken<WrappedResponse<RatingResponse>>(){}.getType();
                result = altazo.getGson().fromJson(reader, type);
                // The two JSON text options are independent. With both enabled, the result carries
                // the formatted text and the raw text, and both come from
                // streamWrapper.jsonString.
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            // Catching Exception also catches a AltazoException raised inside, which is then
            // wrapped a second time.
            throw new AltazoException(e);
        }
    }

    //Used to make a "rating/delete" call to Altazo
    public AltazoResponse deleteRating(Long accountId, Long ratingId, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // A delete involves no location, so null is passed in its place in the analytics call.
            sendAnalytic(altazo, "EndpointHit/rating/delete", null, accountId, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/rating/delete";
            logEndpoint(altazo, URI);

            // Only three keys are posted: the rating is addressed by ratingId, with accountId and
            // deviceId sent alongside it.
            Map<String, String> parameters = new TreeMap<>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "ratingId", StringHelper.toString(ratingId));
            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            AltazoResponse result = null;
            if (streamWrapper != null) {
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                // The delete reply is decoded as a plain AltazoResponse. That type is not generic,
                // so its class literal is enough and no TypeToken is needed.
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    //Used to make a "rating/update" call to Altazo
    public WrappedResponse<RatingResponse> updateRating(Long accountId, Long ratingId, Integer ratingValue, Long categoryId, String locationDescription, Location location, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // An update takes no ratableType or ratableId. The existing rating is addressed by
            // ratingId, and only its value, category, description and location are sent again.
            sendAnalytic(altazo, "EndpointHit/rating/update", null, accountId, location, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/rating/update";
            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "ratingId", StringHelper.toString(ratingId));
            put(parameters, "ratingValue", StringHelper.toString(ratingValue));
            put(parameters, "categoryId", StringHelper.toString(categoryId));
            put(parameters, "locationDescription", locationDescription);
            if (location != null) {
                put(parameters, "latitude", StringHelper.toString(location.getLatitude()));
                put(parameters, "longitude", StringHelper.toString(location.getLongitude()));
            }
            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<RatingResponse> result = null;
            if (streamWrapper != null) {
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                // The reply uses the same WrappedResponse<RatingResponse> shape as createRating,
                // so callers can handle both results the same way.
                Type type = new TypeToken<WrappedResponse<RatingResponse>>(){}.getType();
                result = altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    //Used to make a "rating/search" call to Altazo
    public SearchResponse<RatingResponse> searchRatings(Long accountId, ClassNameApiMap ratableType, Long ratableId, List<Long> categoryIds, String keyword, RatingApiMap sortField, Boolean descending, Integer start, Integer limit, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The search events use names joined by underscores, while the create, update and
            // delete events use slashes, so any analytics filter must match each form exactly.
            sendAnalytic(altazo, "EndpointHit_rating_search", null, accountId, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/rating/search";
            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "ratableType", ClassNameApiMap.toStringOrNull(ratableType));
            put(parameters, "ratableId", StringHelper.toString(ratableId));
            // The list of category ids is turned into a single string by
            // StringHelper.commaSeparateLongs, because every value in the parameter map is one
            // String.
            put(parameters, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
            put(parameters, "keyword", keyword);
            // Rating searches take their sort field from RatingApiMap, while the two index
            // searches below use RatingIndexApiMap.
            put(parameters, "sortField", RatingApiMap.toStringOrNull(sortField));
            put(parameters, "descending", StringHelper.toString(descending));
            // start and limit are passed on as given, with no range check in this method.
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));
            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            SearchResponse<RatingResponse> result = null;
            if (streamWrapper != null) {
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                // Search replies are decoded as SearchResponse<RatingResponse>, a different
                // wrapper from the one that createRating and updateRating return.
                Type type = new TypeToken<SearchResponse<RatingResponse>>(){}.getType();
                result = altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    //Used to make a "rating/index/search" call to Altazo
    public SearchResponse<RatingIndexResponse> searchRatingIndexes(ClassNameApiMap ratableType, List<Long> ratableIds, List<Long> categoryIds, String keyword, RatingIndexApiMap sortField, Boolean descending, Integer start, Integer limit, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Index searches send no account id, device id or location, either in the analytics
            // event or in the parameters below.
            sendAnalytic(altazo, "EndpointHit_rating_index_search", null, null, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/rating/index/search";
            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<>();
            put(parameters, "ratableType", ClassNameApiMap.toStringOrNull(ratableType));
            // ratableIds is turned into one string in the same way as categoryIds, so several
            // items can be looked up in one request.
            put(parameters, "ratableIds", StringHelper.commaSeparateLongs(ratableIds));
            put(parameters, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
            put(parameters, "keyword", keyword);
            put(parameters, "sortField", RatingIndexApiMap.toStringOrNull(sortField));
            put(parameters, "descending", StringHelper.toString(descending));
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));
            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            SearchResponse<RatingIndexResponse> result = null;
            if (streamWrapper != null) {
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                Type type = new TypeToken<SearchResponse<RatingIndexResponse>>(){}.getType();
                result = altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    //Used to make a "location/rating/index/search" call to Altazo
    public SearchResponse<RatingIndexResponse> searchLocationRatingIndexes(List<Long> categoryIds, String keyword, RatingIndexApiMap sortField, Boolean descending, Integer start, Integer limit, Double searchRange, Location location, Boolean returnOverallRating, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The analytics event gets null for the location even when one is given; the
            // coordinates go only into the parameters.
            sendAnalytic(altazo, "EndpointHit_location_rating_index_search", null, null, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/location/rating/index/search";
            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<>();
            put(parameters, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
            put(parameters, "keyword", keyword);
            put(parameters, "sortField", RatingIndexApiMap.toStringOrNull(sortField));
            put(parameters, "descending", StringHelper.toString(descending));
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));
            // searchRange is put whether or not a location is given, so a request can carry a
            // range with no latitude and longitude.
            put(parameters, "searchRange", StringHelper.toString(searchRange));
            if (location != null) {
                put(parameters, "latitude", StringHelper.toString(location.getLatitude()));
                put(parameters, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // returnOverallRating is put after the coordinates here, but the TreeMap still orders
            // it by its key.
            put(parameters, "returnOverallRating", StringHelper.toString(returnOverallRating));
            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            SearchResponse<RatingIndexResponse> result = null;
            if (streamWrapper != null) {
                Reader reader = new InputStreamReader(streamWrapper.inputStream);
                Type type = new TypeToken<SearchResponse<RatingIndexResponse>>(){}.getType();
                result = altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings()) {
                    result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    result.setJsonString(streamWrapper.jsonString);
                }
            }
            return result;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
