/*
 * Wraps the achievement endpoints of the remote API as blocking calls that all follow one pattern:
 * record an endpoint-hit analytic, build the endpoint URL from the client's host and API version,
 * collect string parameters in a sorted map, post them through the client's resource loader, and
 * parse the returned JSON with the client's Gson into a typed response. Every method takes the
 * Altazo client last and reads all shared state from it, so the class itself holds no fields. The
 * two tier-editing methods switch to a multipart post when an icon file can be attached. Raw or
 * pretty-printed JSON is copied onto the response only when the client asks for it.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AchievementApiMap;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementShortResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no state of its own; the progress listener and abort controller are handed unchanged to
 * the loader, so progress reporting and cancellation depend entirely on it.
 */
public class AchievementApiBase extends AltazoApiBase implements IAltazoApi {
	
	/**
	 * Creates a tier under an achievement; the optional icon decides between a multipart and a
	 * plain post, while the text fields go into the map either way.
	 */
	public AltazoResponse addAchievementTier(final Long accountId, final Long achievementId, final String iconFilePath, final String title, final String description, final Long goalCount, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			// The analytic name is the path with slashes turned into underscores, e.g.
			// "/achievement/tier/add" gives "EndpointHit_achievement_tier_add"; it is sent before
			// the request, so a hit is recorded even when the request later fails.
			sendAnalytic(altazo, "EndpointHit"+"/achievement/tier/add".replace('/', '_'), null, accountId, null, false);
			// No separator is added between the host and "api/", so the host string must already
			// end with one; e.g. host "H/" and version "v2" give "H/api/v2/achievement/tier/add".
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/tier/add";
			logEndpoint(altazo, URI);
			// A TreeMap keeps the parameters in key order, so anything iterating it, such as
			// logPayload, sees them alphabetically whatever order they are put in.
			final Map<String, String> map = new TreeMap<String, String>();
			// Converted once because the same string is also handed to putFile below.
			final String accountIdStr = StringHelper.toString(accountId);
			put(map, "accountId", accountIdStr);
			put(map, "achievementId", StringHelper.toString(achievementId));
			put(map, "title", title);
			put(map, "description", description);
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "goalCount", StringHelper.toString(goalCount));
			// Logged before the icon is attached, so the log shows only the text fields and never
			// the file part.
			logPayload(altazo, map);
			InputStreamWrapper stream = null;
			AltazoResponse altazoResponse = null;
			final MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
			// putFile reports whether an icon part was added to reqEntity; only then is the
			// multipart path taken.
			final boolean isFile = putFile(altazo, iconFilePath, "icon", accountIdStr, reqEntity);
			if (isFile) {
				// The multipart loader takes the URL through this HttpPost rather than as a
				// string, and still receives the text map alongside the file entity.
				final HttpPost httpPost = new HttpPost(URI);
				stream = altazo.getResourceLoader().loadPostMultipart(map, httpPost, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			} else {
				// Without a file, reqEntity is simply dropped and the same map goes out as an
				// ordinary post.
				stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			}
			// When the loader returns no stream, the method returns null, so callers must handle a
			// null result as well as AltazoException.
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				// Gson reads straight from the response stream; the raw text in stream.jsonString
				// is kept separately for the optional copies below.
				altazoResponse = altazo.getGson().fromJson(isr, AltazoResponse.class);
				// The two flags are checked independently, so a response can carry both the
				// formatted and the raw JSON, either one, or neither.
				if (altazo.returnFormattedJsonStrings()) altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) altazoResponse.setJsonString(stream.jsonString);
			}
			return altazoResponse;
		} catch (Exception e) {
			// Every failure inside the try reaches the caller wrapped in AltazoException. This
			// covers analytics, logging, transport and JSON parsing.
			throw new AltazoException(e);
		}
	}
	/**
	 * Sends the achievement's definition fields in one post to "/achievement"; the request has the
	 * same shape whether or not achievementId is given.
	 */
	public AchievementShortResponse addOrUpdateAchievement(final Long accountId, final String appKey, final Long achievementId, final String analyticsTag, final String title, final String description, final RankType rankType, final Integer rankIncrement, final Boolean validate, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "appKey", appKey);
			put(map, "achievementId", StringHelper.toString(achievementId));
			put(map, "analyticsTag", analyticsTag);
			put(map, "title", title);
			put(map, "description", description);
			// The enum goes through its own helper rather than toString(), which would throw on a
			// null rankType.
			put(map, "rankType", RankType.toStringOrNull(rankType));
			put(map, "rankIncrement", StringHelper.toString(rankIncrement));
			put(map, "validate", StringHelper.toString(validate));
			logPayload(altazo, map);
			// Only the plain post path exists here; this endpoint takes no file.
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AchievementShortResponse achievementShortResponse = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				achievementShortResponse = altazo.getGson().fromJson(isr, AchievementShortResponse.class);
				if (altazo.returnFormattedJsonStrings()) achievementShortResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) achievementShortResponse.setJsonString(stream.jsonString);
			}
			return achievementShortResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
	 * Fetches one achievement by id and parses it into the full AchievementResponse, unlike the
	 * short form returned by addOrUpdateAchievement and searchAchievements.
	 */
	public AchievementResponse getAchievement(final Long accountId, final Long achievementId, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement/get".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/get";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "achievementId", StringHelper.toString(achievementId));
			logPayload(altazo, map);
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AchievementResponse response = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				response = altazo.getGson().fromJson(isr, AchievementResponse.class);
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(stream.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
	 * Lists achievements with progress from the consumer-side path, which differs from the
	 * "/achievement/get" path used for a single achievement.
	 */
	public ListResponse<AchievementProgressResponse> getAchievements(final Long accountId, final String connectionAccountEmail, final Long connectionAccountId, final String appKey, final Boolean includeUndiscovered, final Location location, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			// Unlike the other methods, the location is passed to the analytic as well as to the
			// request.
			sendAnalytic(altazo, "EndpointHit"+"/consumer/achievement/get".replace('/', '_'), null, accountId, location, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/achievement/get";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			// returnNulls is always sent as true; callers cannot change it.
			put(map, "returnNulls", StringHelper.toString(true));
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "connectionAccountEmail", connectionAccountEmail);
			put(map, "connectionAccountId", StringHelper.toString(connectionAccountId));
			put(map, "appKey", appKey);
			put(map, "includeUndiscovered", StringHelper.toString(includeUndiscovered));
			// Coordinates are added only when a Location is given; without one, the latitude and
			// longitude keys are absent from the map.
			if (location != null) {
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			logPayload(altazo, map);
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			ListResponse<AchievementProgressResponse> achievementListResponse = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				// The anonymous TypeToken subclass keeps the generic argument that erasure would
				// drop, so Gson builds AchievementProgressResponse elements instead of generic
				// maps.
				final Type type = new TypeToken<ListResponse<AchievementProgressResponse>>(){}.getType();
				achievementListResponse = altazo.getGson().fromJson(isr, type);
				if (altazo.returnFormattedJsonStrings()) achievementListResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) achievementListResponse.setJsonString(stream.jsonString);
			}
			return achievementListResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
	 * Deletes an achievement; only the account and achievement ids are sent, with no deviceId,
	 * unlike the create and read calls.
	 */
	public AltazoResponse removeAchievement(final Long accountId, final Long achievementId, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement/delete".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/delete";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "achievementId", StringHelper.toString(achievementId));
			logPayload(altazo, map);
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse altazoResponse = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				altazoResponse = altazo.getGson().fromJson(isr, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings()) altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) altazoResponse.setJsonString(stream.jsonString);
			}
			return altazoResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}	
	/**
	 * Same request shape as removeAchievement, but keyed by achievementTierId and posted to the
	 * tier delete path.
	 */
	public AltazoResponse removeAchievementTier(final Long accountId, final Long achievementTierId, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement/tier/delete".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/tier/delete";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "achievementTierId", StringHelper.toString(achievementTierId));
			logPayload(altazo, map);
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse altazoResponse = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				altazoResponse = altazo.getGson().fromJson(isr, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings()) altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) altazoResponse.setJsonString(stream.jsonString);
			}
			return altazoResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
	 * Pages through achievements with sorting and an active filter; start and limit are passed
	 * through as given, with no range check on this side.
	 */
	public SearchResponse<AchievementShortResponse> searchAchievements(final Long accountId, final String appKey, final AchievementApiMap sortField, final Boolean descending, final Integer start, final Integer limit, final Boolean activeOnly, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement/search".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/search";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "appKey", appKey);
			// sortField goes through AchievementApiMap's own helper, so a null sort field does not
			// throw here the way calling toString() on it would.
			put(map, "sortField", AchievementApiMap.toStringOrNull(sortField));
			put(map, "descending", StringHelper.toString(descending));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			put(map, "activeOnly", StringHelper.toString(activeOnly));
			logPayload(altazo, map);
			final InputStreamWrapper stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			SearchResponse<AchievementShortResponse> searchResponse = null;
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				// Type token as in getAchievements, here for the paged SearchResponse wrapper.
				final Type type = new TypeToken<SearchResponse<AchievementShortResponse>>(){}.getType();
				searchResponse = altazo.getGson().fromJson(isr, type);
				if (altazo.returnFormattedJsonStrings()) searchResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) searchResponse.setJsonString(stream.jsonString);
			}
			return searchResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
	 * Mirrors addAchievementTier step for step, but identifies the tier by achievementTierId
	 * instead of its parent achievement and posts to the update path; a change to the upload logic
	 * has to be made in both methods.
	 */
	public AltazoResponse updateAchievementTier(final Long accountId, final Long achievementTierId, final String iconFilePath, final String title, final String description, final Long goalCount, final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"+"/achievement/tier/update".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/achievement/tier/update";
			logEndpoint(altazo, URI);
			final Map<String, String> map = new TreeMap<String, String>();
			final String accountIdStr = StringHelper.toString(accountId);
			put(map, "accountId", accountIdStr);
			put(map, "achievementTierId", StringHelper.toString(achievementTierId));
			put(map, "title", title);
			put(map, "description", description);
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "goalCount", StringHelper.toString(goalCount));
			logPayload(altazo, map);
			InputStreamWrapper stream = null;
			AltazoResponse altazoResponse = null;
			final MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
			// With no attachable icon, the update goes out as a plain post carrying only the text
			// fields.
			final boolean isFile = putFile(altazo, iconFilePath, "icon", accountIdStr, reqEntity);
			if (isFile) {
				final HttpPost httpPost = new HttpPost(URI);
				stream = altazo.getResourceLoader().loadPostMultipart(map, httpPost, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			} else {
				stream = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			}
			if (stream != null) {
				final InputStreamReader isr = new InputStreamReader(stream.inputStream);
				altazoResponse = altazo.getGson().fromJson(isr, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings()) altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(stream.jsonString));
				if (altazo.returnJsonStrings()) altazoResponse.setJsonString(stream.jsonString);
			}
			// Null when the loader returned no stream, as in the other methods.
			return altazoResponse;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
}
