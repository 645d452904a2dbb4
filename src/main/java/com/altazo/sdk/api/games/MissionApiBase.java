package com.altazo.sdk.api.games;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is used for Mission calls. A mission is a collection of game levels. Once a mission is created
 * you can associate any number of audiences and games with it.
 * @exclude
 */
public class MissionApiBase extends com.altazo.sdk.api.AltazoApiBase implements com.altazo.sdk.api.IAltazoApi {

	/**
	 * Create a new mission.
	 * This block of code must always run on a background thread.
	 * @param accountId ID for the user who's account this is
	 * @param title Title for the mission
	 * @param startDate Start date represented in milliseconds
	 * @param endDate End date represented in milliseconds
	 * @param active Indication of the active state of the mission. Must be true or false.
	 * @param gameLevelIds A list of game level ids used in the mission, sent comma separated.
	 * @param audienceIds A list of audience ids to be targeted for the mission, sent comma separated.
	 * @param offerId The id for the tracking offer for the mission.
	 * @param balance The total billable entities required to support impressions on the mission.
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 * @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a response object containing the mission created
	 * @throws AltazoException if exception occurred while creating the mission
	 */
	public com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> createMission(Long accountId,
			String title,
			Long startDate,
			Long endDate,
			Boolean active,
			List<Long> gameLevelIds,
			List<Long> audienceIds,
			Long offerId,
			Double balance,
			final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
			final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
			final com.altazo.sdk.Altazo altazo) throws AltazoException {
		com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> response = null;
		try {
			// The analytic event name swaps every slash for an underscore, so "/mission/create"
			// becomes "EndpointHit_mission_create". It is sent before the request is built, so it
			// is recorded even when the call fails later. Anything it throws is wrapped by the
			// catch below like a request failure.
			sendAnalytic(altazo, "EndpointHit" + "/mission/create".replace('/', '_'), null, accountId, null, false);
			// The host is joined to "api/" with no separator, so getHost() must end in a slash.
			// The result has the form host + "api/" + apiVersion + "/mission/create".
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/create";
			logEndpoint(altazo, URI);
			// A TreeMap keeps the parameters ordered by key name. The logged payload and the
			// posted fields therefore come out alphabetically ("accountId", "active",
			// "audienceIds", ...), not in the order of the put calls below.
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"title",title);
			put(payload,"startDate",StringHelper.toString(startDate));
			put(payload,"endDate",StringHelper.toString(endDate));
			put(payload,"active",StringHelper.toString(active));
			// Each id list goes as one comma separated field, as the parameter docs state, not as
			// a repeated parameter.
			put(payload,"gameLevelIds", StringHelper.commaSeparateLongs(gameLevelIds));
			put(payload,"audienceIds", StringHelper.commaSeparateLongs(audienceIds));
			put(payload,"offerId",StringHelper.toString(offerId));
			put(payload,"balance",StringHelper.toString(balance));
			// This runs only after every field is added, so the log shows exactly the payload that
			// is posted.
			logPayload(altazo,payload);
			// This is a blocking network call, which is why the method must run off the main
			// thread. The progress listener and abort controller are handed to the loader
			// unchanged.
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			// A null wrapper leaves response null, and null is returned rather than an exception
			// thrown. Callers must check for it.
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				// The anonymous TypeToken subclass keeps the generic argument at runtime. Passing
				// WrappedResponse.class alone would lose MissionResponse to erasure, and Gson
				// would fill the item with generic maps instead.
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, responseType);
				// This call needs a parsed object. If the body is empty, Gson returns null, so
				// this call throws and the catch below turns it into a AltazoException. The
				// formatted and raw flags are checked separately, so both strings can be set on
				// the same response.
				if(altazo.returnFormattedJsonStrings()){
					response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					response.setJsonString(wrapper.jsonString);
				}
			}
		} catch (Exception ex) {
			// Every failure, including runtime errors from parsing or the setters, leaves as a
			// AltazoException with the original as its cause. Callers only have to handle one
			// checked type.
			throw new AltazoException(ex);
		}
		return response;
	}

	/**
	 * Returns a list of ads for the given app, device and filters
	 * @param appKey Key used to identify the app to Altazo
	 * @param suffix optional suffix used to differentiate content in the app
	 * @param accountId Optional account id for a specific Altazo user (Targeted advertising)
	 * @param appVersion app version
	 * @param location of user
	 * @param device iOS, Android
	 * @param deviceVersion of device
	 * @param start index of AdLink in the result set
	 *  @param limit the number of results to return
	 * @param includeScores true or false (IAB Rating)
	 * @param includeGameData to indicate whether we need IAB rating
	 * @param includeAudiences to indicate whether we need Audiences array
	 * @param allocatesTickets to indicate whether we need tracking tickets to be allocated on our tracking objects
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 *  @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a WrappedResponse with a list of MissionResponse objects
	 * @throws AltazoException if an exception occurred while finding creatives
	 */
	public com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>> findAds(String appKey,
			String suffix,
			Long accountId,
			com.altazo.sdk.data.AppVersion appVersion,
			android.location.Location location,
			String device,
			String deviceVersion,
			Integer start,
			Integer limit,
			Boolean includeScores,
			Boolean includeGameData,
			Boolean includeAudiences,
			Boolean allocatesTickets,
			final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
			final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
			final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// This follows the same flow as createMission but posts to /ads/find, and its analytic
		// event becomes "EndpointHit_ads_find".
		com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>> result = null;
		try {
			// Unlike the mission create, get and update calls, the caller's location is passed to
			// the analytic as well as to the payload.
			sendAnalytic(altazo, "EndpointHit" + "/ads/find".replace('/', '_'), null, accountId, location, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/ads/find";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"appKey",appKey);
			put(payload,"suffix", suffix);
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"appVersion",com.altazo.sdk.data.AppVersion.toStringOrNull(appVersion));
			// Latitude and longitude are sent only as a pair, and both are left out when location
			// is null. One cannot be sent without the other.
			if(location!=null){
				put(payload,"latitude", StringHelper.toString(location.getLatitude()));
				put(payload,"longitude",StringHelper.toString(location.getLongitude()));
			}
			put(payload,"device",device);
			put(payload,"deviceVersion",deviceVersion);
			put(payload,"start", StringHelper.toString(start));
			put(payload,"limit",StringHelper.toString(limit));
			put(payload,"includeScores",StringHelper.toString(includeScores));
			put(payload,"includeGameData",StringHelper.toString(includeGameData));
			put(payload,"includeAudiences",StringHelper.toString(includeAudiences));
			put(payload,"allocatesTickets",StringHelper.toString(allocatesTickets));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				// The list type needs its own token. Without it Gson cannot know the element type,
				// and the list items would not be MissionResponse objects.
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>>>(){}.getType();
				result = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					result.setJsonString(wrapper.jsonString);
				}
			}
			// The return sits inside the try, so a null wrapper returns the null set at the top.
			return result;
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
	}

	/**
	 * Get a list of content using the parameters as a filter
	 * @param appKey Key used to identify the app to Altazo
	 * @param suffix optional suffix used to differentiate content in the app
	 * @param type Type ({@link com.altazo.sdk.enums.CreativeType}) supported
	 * @param accountId Optional account id for a specific Altazo user (Targeted advertising)
	 * @param appVersion app version
	 * @param location of user
	 * @param device iOS, Android
	 * @param deviceIdentifier device ID null for no match
	 * @param deviceVersion of device
	 * @param start index of AdLink in the result set
	 *  @param limit the number of results to return
	 * @param includeGameData to indicate whether we need IAB rating
	 * @param includeAudiences to indicate whether we need Audiences array
	 * @param allocatesTickets to indicate whether we need tracking tickets to be allocated on our tracking objects
     * @param randomize used to indicate whether we need the resulting missions randomized
	 * @param targetedAdsOnly used to indicate whether only targeted ads are desirable in result set
	 * @param missionIds used to optionally prioritize ads entity ids
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 *  @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a WrappedResponse with a list of MissionResponse objects
	 * @throws AltazoException if an exception occurred while finding content
	 */
	public com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>> findMissions(String appKey,
																												 String suffix,
																												 com.altazo.sdk.enums.CreativeType type,
																												 Long accountId,
																												 com.altazo.sdk.data.AppVersion appVersion,
																												 android.location.Location location,
																												 String device,
																												 Long deviceIdentifier,
																												 String deviceVersion,
																												 Integer start,
																												 Integer limit,
																												 Boolean includeGameData,
																												 Boolean includeAudiences,
																												 Boolean allocatesTickets,
																												 Boolean randomize,
                                                                                                                 Boolean targetedAdsOnly,
                                                                                                                 List<Long> missionIds,
																												 final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
																												 final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
																												 final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// There is no initializer here. Both branches of the wrapper check assign result, which
		// the compiler requires before the return after the try.
		com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>> result;
		try {
			// The analytic event becomes "EndpointHit_mission_find" and carries the location, as
			// in findAds.
			sendAnalytic(altazo, "EndpointHit" + "/mission/find".replace('/', '_'), null, accountId, location, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/find";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"appKey",appKey);
			put(payload,"suffix",suffix);
			put(payload,"type",com.altazo.sdk.enums.CreativeType.toStringOrNull(type));
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"appVersion",com.altazo.sdk.data.AppVersion.toStringOrNull(appVersion));
			// As in findAds, latitude and longitude are both present or both absent.
			if(location!=null){
				put(payload,"latitude", StringHelper.toString(location.getLatitude()));
				put(payload,"longitude",StringHelper.toString(location.getLongitude()));
			}
			put(payload,"device",device);
			put(payload,"deviceIdentifier", StringHelper.toString(deviceIdentifier));
			put(payload,"deviceVersion",deviceVersion);
			put(payload,"start", StringHelper.toString(start));
			put(payload,"limit",StringHelper.toString(limit));
			put(payload,"includeGameData",StringHelper.toString(includeGameData));
			put(payload,"includeAudiences",StringHelper.toString(includeAudiences));
			put(payload,"allocatesTickets",StringHelper.toString(allocatesTickets));
            put(payload,"randomize",StringHelper.toString(randomize));
            put(payload,"targetedAdsOnly",StringHelper.toString(targetedAdsOnly));
            // The mission ids are comma joined into a single field, like the id lists in
            // createMission.
            put(payload,"missionIds", StringHelper.commaSeparateLongs(missionIds));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<List<com.altazo.sdk.responses.MissionResponse>>>(){}.getType();
				result = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					result.setJsonString(wrapper.jsonString);
				}
			}
			else {
				// The null result is explicit here, but the outcome is the same as the methods
				// that initialize to null: no wrapper means a null return.
				result = null;
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return result;
	}

	/**
	 * Get an existing mission
	 * @param accountId to which the mission belongs keep this secret
	 * @param missionId ID for a mission to retrieve
	 * @param returnCreative Boolean flag if true will result in the full creative to be loaded into the response
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 * @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return WrappedResponse with the MissionResponse
	 * @throws AltazoException if an exception occurred while getting missions
	 */
	public com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> getMission(Long accountId,
																										 Long missionId,
																										 Boolean returnCreative,
																										 final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
																										 final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
																										 final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// This posts accountId, missionId and returnCreative to /mission/get and parses one
		// MissionResponse. It returns null when no wrapper comes back.
		com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> response = null;
		try {
			// The analytic event becomes "EndpointHit_mission_get" and carries no location.
			sendAnalytic(altazo, "EndpointHit" + "/mission/get".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/get";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"missionId",StringHelper.toString(missionId));
			put(payload,"returnCreative",StringHelper.toString(returnCreative));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					response.setJsonString(wrapper.jsonString);
				}
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return response;
	}

	/**
	 * Remove an existing mission.
	 * A ws response in the event that the mission was removed
	 * @param accountId to which the mission belongs keep this secret
	 * @param missionId ID for a mission to delete
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 * @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return an object containing information about the results of this operation
	 * @throws AltazoException if an exception occurred while deleting missions
	 */
	public com.altazo.sdk.responses.AltazoResponse removeMission(Long accountId, Long missionId, final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener, final com.altazo.sdk.interfaces.IAltazoAbortController abortController, final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// Both branches of the wrapper check assign result, so it is always set before the return.
		com.altazo.sdk.responses.AltazoResponse result;
		try {
			// The analytic event becomes "EndpointHit_mission_delete".
			sendAnalytic(altazo, "EndpointHit" + "/mission/delete".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/delete";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"missionId",StringHelper.toString(missionId));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				// AltazoResponse is not generic, so a plain class literal is enough here and no
				// TypeToken is needed.
				result = altazo.getGson().fromJson(reader, com.altazo.sdk.responses.AltazoResponse.class);
				if(altazo.returnFormattedJsonStrings()){
					result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					result.setJsonString(wrapper.jsonString);
				}
			}
			else {
				result = null;
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return result;
	}

	/**
	 * Search for mission formats. These represent the different expressions for missions.
	 * @param start index of AdLink in the result set
	 * @param limit the number of results to return
	 * @param activeOnly Boolean flag to indicate only active formats returned
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 * @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a list of MissionFormatResponse objects wrapped in a response container
	 * @throws AltazoException if an exception occurred while searching for mission formats
	 */
	public com.altazo.sdk.responses.SearchResponse<com.altazo.sdk.responses.MissionFormatResponse> searchMissionFormats(Integer start,
																														 Integer limit,
																														 Boolean activeOnly,
																														 final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
																														 final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
																														 final com.altazo.sdk.Altazo altazo) throws AltazoException {
		com.altazo.sdk.responses.SearchResponse<com.altazo.sdk.responses.MissionFormatResponse> response = null;
		try {
			// No account id is passed to the analytic for this call, only the event name
			// "EndpointHit_mission_format_search". Every slash in the nested path becomes an
			// underscore.
			sendAnalytic(altazo, "EndpointHit" + "/mission/format/search".replace('/', '_'), null, null, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/format/search";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			// The device id comes from the connection, not from a parameter, so every call carries
			// the current device.
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload,"start", StringHelper.toString(start));
			put(payload,"limit",StringHelper.toString(limit));
			put(payload,"activeOnly",StringHelper.toString(activeOnly));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				// The search results are parsed into SearchResponse, not WrappedResponse, so the
				// token must name that container.
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.SearchResponse<com.altazo.sdk.responses.MissionFormatResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					response.setJsonString(wrapper.jsonString);
				}
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return response;
	}

	/**
	 * Search for missions owned by the account, optionally filtered by suffixes.
	 * @param accountId to which the missionResponse belongs keep this secret
	 * @param start index of AdLink in the result set
	 *  @param limit the number of results to return
	 * @param includeGameData to indicate whether we need game data with the mission
	 * @param includeAudiences to indicate whether we need audiences with the mission
     * @param includeInactive to indicate whether we need missions that are inactive
	 * @param suffix list of suffixes to filter the search query
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 *  @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a WrappedResponse with MissionResponse
	 * @throws AltazoException if an exception occurred while searching missions
	 */
	public com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> searchMissions(Long accountId,
                                                                                                              Integer start,
                                                                                                              Integer limit,
                                                                                                              Boolean includeGameData,
                                                                                                              Boolean includeAudiences,
                                                                                                              Boolean includeInactive,
                                                                                                              List<String> suffix,
                                                                                                              final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
                                                                                                              final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
                                                                                                              final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// This follows the same flow as the other calls and returns null when no wrapper comes
		// back.
		com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> response = null;
		try {
			// The analytic event becomes "EndpointHit_mission_search".
			sendAnalytic(altazo, "EndpointHit" + "/mission/search".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/search";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"start", StringHelper.toString(start));
			put(payload,"limit",StringHelper.toString(limit));
			put(payload,"includeGameData",StringHelper.toString(includeGameData));
			put(payload,"includeAudiences",StringHelper.toString(includeAudiences));
            put(payload,"includeInactive",StringHelper.toString(includeInactive));
			// The suffixes are strings, so they go through commaSeparateValues rather than the
			// Long helper used for id lists. They are sent as a single "suffix" field.
			put(payload,"suffix",StringHelper.commaSeparateValues(suffix));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					response.setJsonString(wrapper.jsonString);
				}
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return response;
	}

    /**
     * Search for missions by billable entity, optionally filtered by suffixes.
     * @param accountId to which the missionResponse belongs keep this secret
     * @param start index of AdLink in the result set
     *  @param limit the number of results to return
     * @param includeGameData to indicate whether we need game data with the mission
     * @param includeAudiences to indicate whether we need audiences with the mission
     * @param includeInactive to indicate whether we need missions that are inactive
     * @param suffix list of suffixes to filter the search query
     * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
     *  @param abortController controller that can be used to abort a download
     * @param altazo the connection to Altazo
     * @return a WrappedResponse with MissionResponse
     * @throws AltazoException if an exception occurred while searching missions
     */
    public com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> searchMissionsByBillableEntity(Long accountId,
                                                                                                              Integer start,
                                                                                                              Integer limit,
                                                                                                              Boolean includeGameData,
                                                                                                              Boolean includeAudiences,
                                                                                                              Boolean includeInactive,
                                                                                                              List<String> suffix,
                                                                                                              final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
                                                                                                              final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
                                                                                                              final com.altazo.sdk.Altazo altazo) throws AltazoException {
        // The parameters and payload match searchMissions exactly. Only the endpoint and the
        // analytic name differ.
        com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> response = null;
        try {
            // Only slashes are replaced, so the camel case survives and the event becomes
            // "EndpointHit_mission_searchByBillableEntity".
            sendAnalytic(altazo, "EndpointHit" + "/mission/searchByBillableEntity".replace('/', '_'), null, accountId, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/searchByBillableEntity";
            logEndpoint(altazo, URI);
            Map<String, String> payload = new TreeMap<String, String>();
            put(payload,"accountId",StringHelper.toString(accountId));
            put(payload,"start", StringHelper.toString(start));
            put(payload,"limit",StringHelper.toString(limit));
            put(payload,"includeGameData",StringHelper.toString(includeGameData));
            put(payload,"includeAudiences",StringHelper.toString(includeAudiences));
            put(payload,"includeInactive",StringHelper.toString(includeInactive));
            // Like searchMissions, the suffix list is sent as one comma separated "suffix" field.
            put(payload,"suffix",StringHelper.commaSeparateValues(suffix));
            logPayload(altazo,payload);
            com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
                java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse>>(){}.getType();
                response = altazo.getGson().fromJson(reader, responseType);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    response.setJsonString(wrapper.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
        return response;
    }

	/**
	 * Update a missionResponse
	 * @param accountId to which the missionResponse belongs keep this secret
	 * @param missionId ID of the mission to update
	 * @param title to be set for the mission
	 * @param startDate to be set for the mission
	 * @param endDate to be set for the mission
	 * @param active flag to be set for the mission
	 * @param gameLevelIds for the mission
     * @param audienceIds for the mission
	 * @param offerId associated with the mission
	 * @param balance available for the mission. Translates to the number of billable entities remaining
	 * @param progressListener callback for send of file, returns number of bytes sent, and total bytes for the file
	 * @param abortController controller that can be used to abort a download
	 * @param altazo the connection to Altazo
	 * @return a generic wrapped missionResponse response object containing the updated missionResponse
	 * @throws AltazoException if an exception occurred while updating the mission
	 */
	public com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> updateMission(Long accountId,
																											 Long missionId,
																											 String title,
																											 Long startDate,
																											 Long endDate,
																											 Boolean active,
																											 List<Long> gameLevelIds,
																											 List<Long> audienceIds,
																											 Long offerId,
																											 Double balance,
																											 final com.altazo.sdk.interfaces.IAltazoProgressListener progressListener,
																											 final com.altazo.sdk.interfaces.IAltazoAbortController abortController,
																											 final com.altazo.sdk.Altazo altazo) throws AltazoException {
		// This returns null when no wrapper comes back, as createMission does.
		com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse> response = null;
		try {
			// The analytic event becomes "EndpointHit_mission_update".
			sendAnalytic(altazo, "EndpointHit" + "/mission/update".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/update";
			logEndpoint(altazo, URI);
			// The payload is the createMission payload plus missionId, which selects the mission
			// to change. The TreeMap sorts it the same way.
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload,"accountId",StringHelper.toString(accountId));
			put(payload,"missionId",StringHelper.toString(missionId));
			put(payload,"title",title);
			put(payload,"startDate",StringHelper.toString(startDate));
			put(payload,"endDate",StringHelper.toString(endDate));
			put(payload,"active",StringHelper.toString(active));
			put(payload,"gameLevelIds", StringHelper.commaSeparateLongs(gameLevelIds));
            put(payload,"audienceIds", StringHelper.commaSeparateLongs(audienceIds));
            put(payload,"offerId",StringHelper.toString(offerId));
			// The balance is a Double and is converted to text like the other numeric fields.
			put(payload,"balance",StringHelper.toString(balance));
			logPayload(altazo,payload);
			com.altazo.sdk.loader.ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (wrapper != null) {
				InputStreamReader reader  = new InputStreamReader(wrapper.inputStream);
				java.lang.reflect.Type responseType = new TypeToken<com.altazo.sdk.responses.WrappedResponse<com.altazo.sdk.responses.MissionResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, responseType);
				if(altazo.returnFormattedJsonStrings()){
					response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
				}
				if(altazo.returnJsonStrings()) {
					response.setJsonString(wrapper.jsonString);
				}
			}
		} catch (Exception ex) {
			throw new AltazoException(ex);
		}
		return response;
	}
}
