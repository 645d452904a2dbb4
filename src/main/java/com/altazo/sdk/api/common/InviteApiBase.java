/*
 * Performs the invite HTTP requests: each method records an analytics hit named after its
 * endpoint, builds the URI from the client's host and API version, and fills a sorted map of
 * string fields. It then logs that map, posts it through the client's resource loader and parses
 * the JSON reply with the client's Gson into a ConsumerInviteResponse or InviteResponse. Nothing
 * is kept on this object between calls; host, version, device id, flags and parser are all read
 * from the Altazo argument each time. Any exception along the way leaves the method as an
 * AltazoException.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ConsumerInviteResponse;
import com.altazo.sdk.responses.InviteResponse;

import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.TreeMap;

/**
 * Every method follows the same steps, so a change to how requests are built, logged or parsed has
 * to be repeated in each of them.
 */
public class InviteApiBase extends AltazoApiBase implements IAltazoApi {

	/**
	 * invite/accept
	 * 
	 * @param accountId
	 * @param token
	 */
	public ConsumerInviteResponse acceptInvite(Long accountId, String token, IAltazoProgressListener progressListener,
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			String endPoint = "/invite/accept";

			// The event name swaps each '/' for '_', so "/invite/accept" becomes
			// "EndpointHit_invite_accept"; it is sent before the request, so the call is made even
			// if the post later fails.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, null, false);

			// No separator is added before "api/", so the host value must end with its own slash:
			// host "H/" and version "V" give "H/api/V/invite/accept".
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			// TreeMap iterates its keys in sorted order, so here the fields come out as accountId
			// then token whatever order they are put in.
			TreeMap<String, String> data = new TreeMap<String, String>();
			// Every field in the map is a String, so the Long id is turned into text by
			// StringHelper first.
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "token", token);

			logPayload(altazo, data);

			InputStreamReader reader = null;
			// The progress listener and abort controller go straight to the loader, which handles
			// reporting and cancelling; a null wrapper skips parsing and the method returns null.
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			ConsumerInviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				// Gson reads from the wrapper's stream, while the optional text copies below come
				// from the wrapper's separate jsonString field.
				inviteResponse = altazo.getGson().fromJson(reader,
						ConsumerInviteResponse.class);

				// The two flags are checked separately, so the response can carry the formatted
				// text, the plain text, both or neither.
				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			// Any Exception from the steps above is wrapped in a new AltazoException, so callers
			// only have to catch that one type.
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/get
	 * 
	 * @param token
	 */
	public ConsumerInviteResponse getInvite(String token, IAltazoProgressListener progressListener,
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			String endPoint = "/invite/get";

			// No account id is available for this request, so null is passed where acceptInvite
			// passes accountId.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, null, null, false);

			// "/invite/get" contains no {0}-style placeholder, so MessageFormat.format returns it
			// unchanged and the token never appears in the URI; it reaches the server only through
			// the posted map.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + MessageFormat.format(endPoint, token);
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			put(data, "token", token);
			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			ConsumerInviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader,
						ConsumerInviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/album
	 * 
	 * @param accountId
	 * @param albumId
	 * @param appKey
	 * @param location
	 */
	public InviteResponse getInviteUrlForAlbum(Long accountId, Long albumId, String appKey, Location location,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
			throws AltazoException {
		try {
			String endPoint = "/invite/album";

			// The location goes to the analytics call as well as to the payload, and it may be
			// null at this point.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, location, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			// The device id is read from the client at call time; it is posted by all four
			// getInviteUrlFor methods but not by acceptInvite, getInvite or offerLocationInvite.
			put(data, "deviceId", altazo.getDeviceId());
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "appKey", appKey);
			put(data, "albumId", StringHelper.toString(albumId));

			// A null location sends neither coordinate, so the server never gets a latitude
			// without a longitude; the doubles from Location are turned into strings first.
			if (location != null) {
				put(data, "latitude", StringHelper.toString(location.getLatitude()));
				put(data, "longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			InviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader, InviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/albumContest
	 * 
	 * @param accountId
	 * @param appKey
	 * @param albumContestId
	 * @param location
	 */
	public InviteResponse getInviteUrlForAlbumContest(Long accountId, String appKey, Long albumContestId,
			Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			String endPoint = "/invite/albumContest";

			// Same steps as getInviteUrlForAlbum; only the endpoint and the albumContestId field
			// differ.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, location, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			put(data, "deviceId", altazo.getDeviceId());
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "appKey", appKey);
			put(data, "albumContestId", StringHelper.toString(albumContestId));

			if (location != null) {
				put(data, "latitude", StringHelper.toString(location.getLatitude()));
				put(data, "longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			InviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader, InviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/gameLevel
	 * 
	 * @param accountId
	 * @param appKey
	 * @param gameLevelId
	 * @param location
	 */
	public InviteResponse getInviteUrlForGameLevel(Long accountId, String appKey, Long gameLevelId, Location location,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
			throws AltazoException {
		try {
			String endPoint = "/invite/gameLevel";

			// Only the endpoint and the gameLevelId field set this request apart from the album
			// one.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, location, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			put(data, "deviceId", altazo.getDeviceId());
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "appKey", appKey);
			put(data, "gameLevelId", StringHelper.toString(gameLevelId));

			if (location != null) {
				put(data, "latitude", StringHelper.toString(location.getLatitude()));
				put(data, "longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			InviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader, InviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/mission
	 * 
	 * @param accountId
	 * @param appKey
	 * @param missionId
	 * @param location
	 */
	public InviteResponse getInviteUrlForMission(Long accountId, String appKey, Long missionId, Location location,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
			throws AltazoException {
		try {
			String endPoint = "/invite/mission";

			// Only the endpoint and the missionId field set this request apart from the album one.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, location, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			put(data, "deviceId", altazo.getDeviceId());
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "appKey", appKey);
			put(data, "missionId", StringHelper.toString(missionId));

			if (location != null) {
				put(data, "latitude", StringHelper.toString(location.getLatitude()));
				put(data, "longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			InviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader, InviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * invite/offerLocation
	 * 
	 * @param accountId
	 * @param appKey
	 * @param offerLocationId
	 */
	public InviteResponse offerLocationInvite(Long accountId, String appKey, Long offerLocationId,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
			throws AltazoException {
		try {
			String endPoint = "/invite/offerLocation";

			// This endpoint takes no location, so analytics gets null in its place.
			sendAnalytic(altazo, "EndpointHit" + endPoint.replace('/', '_'), null, accountId, null, false);

			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endPoint;
			logEndpoint(altazo, URI);

			TreeMap<String, String> data = new TreeMap<String, String>();
			// The payload has just three fields: no device id and no coordinates are sent here.
			put(data, "accountId", StringHelper.toString(accountId));
			put(data, "appKey", appKey);
			put(data, "offerLocationId", StringHelper.toString(offerLocationId));

			logPayload(altazo, data);

			InputStreamReader reader = null;
			ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, data,
					altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			InviteResponse inviteResponse = null;
			if (wrapper != null) {
				reader = new InputStreamReader(wrapper.inputStream);
				inviteResponse = altazo.getGson().fromJson(reader, InviteResponse.class);

				if (altazo.returnFormattedJsonStrings()) {
					inviteResponse.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}

				if (altazo.returnJsonStrings()) {
					inviteResponse.setJsonString(wrapper.jsonString);
				}
			}
			// As in the other methods, the result is null only when no response stream came back;
			// a failure while posting or parsing reaches the caller as AltazoException instead.
			return inviteResponse;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}
}
