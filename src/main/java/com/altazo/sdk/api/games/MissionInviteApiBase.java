package com.altazo.sdk.api.games;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.MissionInviteStatus;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.MissionResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Raw HTTP layer for the mission invite endpoints. Every method runs the same steps: record an
 * analytic, build the URI, collect the parameters, post them, then parse the body with Gson. Any
 * exception on the way comes out as a AltazoException, and a null load result makes the method
 * return null.
 */
public class MissionInviteApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Sends a challenge invite.
     *
     * @param accountId          The account's unique identifier
     * @param missionId          The mission's unique identifier
     * @param permissionableType The permissionable's entity type
     * @param permissionableId   The permissionable's unique identifier
     * @param status             The status of the invite
     * @param returnAppResponse  True to parse the response as an AppResponse, otherwise a plain AltazoResponse is returned
     * @param progressListener   The progress listener to trigger upward progress through multi-part
     * @param abortController    The abort controller listener to check for outside interruption during progress
     * @param altazo             The Altazo instance to use to access credentials and configuration
     * @return AltazoResponse (or AppResponse), or null if nothing was loaded
     * @throws AltazoException if the request fails
     * @deprecated Use the mission invite endpoints instead.
     */
    @Deprecated
    public AltazoResponse sendChallengeInvite(Long accountId, Long missionId, PermissionableType permissionableType, Long permissionableId, MissionInviteStatus status,
                                              Boolean returnAppResponse, IAltazoProgressListener progressListener,
                                              IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The try also covers the analytics call and the URI building, so a failure in any step
        // reaches the caller only as a AltazoException.
        try {
            // The event name replaces every slash with an underscore, so this sends
            // "EndpointHit_challenge_invite".
            sendAnalytic(altazo, "EndpointHit" + "/challenge/invite".replace('/', '_'), null, accountId, null, false);
            // The host is joined to "api/" with no separator added, so getHost() has to end with a
            // slash. A host of "h/" and API version "v" gives "h/api/v/challenge/invite".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/challenge/invite";
            logEndpoint(altazo, URI);
            // A TreeMap iterates its keys in sorted order, so the order of the put calls below
            // does not change the order seen by anything that walks the map.
            Map<String, String> parameters = new TreeMap<String, String>();
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "missionId", StringHelper.toString(missionId));
            put(parameters, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(parameters, "permissionableId", StringHelper.toString(permissionableId));
            put(parameters, "status", MissionInviteStatus.toStringOrNull(status));
            put(parameters, "returnAppResponse", StringHelper.toString(returnAppResponse));
            // The device id comes from the Altazo instance rather than from an argument, so every
            // request carries it.
            put(parameters, "deviceId", altazo.getDeviceId());
            logPayload(altazo, parameters);
            AltazoResponse altazoResponse = null;
            // loadPost may yield null. In that case altazoResponse stays null and null is returned
            // without any parsing.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                // The explicit null check keeps a null returnAppResponse from being unboxed, which
                // would throw, and null is treated like false. The same flag is sent as a
                // parameter above, so the parsed type follows what the server was asked to return.
                if (returnAppResponse != null && returnAppResponse) {
                    // The body is parsed directly as the subclass so the app fields are kept, and
                    // it is returned through the AltazoResponse variable.
                    AppResponse appResponse = altazo.getGson().fromJson(stream, AppResponse.class);
                    altazoResponse = appResponse;
                    if (altazo.returnFormattedJsonStrings()) {
                        // Gson has already read the stream, so the raw text is taken from the
                        // wrapper's jsonString field instead of the reader.
                        appResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        appResponse.setJsonString(inputStreamWrapper.jsonString);
                    }
                } else {
                    altazoResponse = altazo.getGson().fromJson(stream, AltazoResponse.class);
                    if (altazo.returnFormattedJsonStrings()) {
                        altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                    }
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            // Checked and runtime exceptions alike, including Gson parse errors, are wrapped here,
            // so callers only need to catch AltazoException.
            throw new AltazoException(e);
        }
    }

    /**
     * Creates a mission invite.
     *
     * @param accountId         The account's unique identifier
     * @param missionId         The mission's unique identifier
     * @param includeGameData   True to include gameData fields on the response
     * @param progressListener  The progress listener to trigger upward progress through multi-part
     * @param abortController   The abort controller listener to check for outside interruption during progress
     * @param altazo            The Altazo instance to use to access credentials and configuration
     * @return A response containing mission data, or null if nothing was loaded
     * @throws AltazoException if the request fails
     */
    public WrappedResponse<MissionResponse> createMissionInvite(Long accountId, Long missionId, Boolean includeGameData, IAltazoProgressListener progressListener,
                                                                IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // This follows the same flow as sendChallengeInvite, but the body is always parsed as
        // WrappedResponse<MissionResponse>. No flag chooses the response type.
        try {
            // track when the endpoint is hit
            sendAnalytic(altazo, "EndpointHit" + "/mission/invite/create".replace('/', '_'), null, accountId, null, false);

            // Build the endpoint URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/invite/create";
            logEndpoint(altazo, URI);

            // Build the parameters
            Map<String, String> parameters = new TreeMap<String, String>();
            // deviceId is put first here and last in sendChallengeInvite. The TreeMap sorts both,
            // so the two maps iterate in the same key order.
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "missionId", StringHelper.toString(missionId));
            put(parameters, "includeGameData", StringHelper.toString(includeGameData));

            // Log the parameters
            logPayload(altazo, parameters);

            // Get the response
            WrappedResponse<MissionResponse> altazoResponse = null;
            // A null wrapper means nothing was loaded, and the method returns null.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if(inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                // The anonymous TypeToken subclass keeps the MissionResponse type argument at
                // runtime. Passing WrappedResponse.class instead would lose it to erasure, and
                // Gson would fill fields of the type parameter with plain maps.
                final Type responseType = new  TypeToken<WrappedResponse<MissionResponse>>(){}.getType();
                altazoResponse = altazo.getGson().fromJson(stream, responseType);
                if(altazo.returnFormattedJsonStrings()) {
                    // The raw text comes from the wrapper because the parse above consumed the
                    // stream.
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            // Every exception, parse errors included, leaves this method as a AltazoException.
            throw new AltazoException(e);
        }
    }

    /**
     * Returns a specific mission invite.
     *
     * @param accountId         The account's unique identifier
     * @param missionId         The mission's unique identifier
     * @param missionInviteId   The mission invite's unique identifier
     * @param includeGameData   True to include gameData fields on the response
     * @param progressListener  The progress listener to trigger upward progress through multi-part
     * @param abortController   The abort controller listener to check for outside interruption during progress
     * @param altazo            The Altazo instance to use to access credentials and configuration
     * @return A response containing mission and invite data, or null if nothing was loaded
     * @throws AltazoException if the request fails
     */
    public WrappedResponse<MissionResponse> getMissionInvite(Long accountId, Long missionId, Long missionInviteId, Boolean includeGameData, IAltazoProgressListener progressListener,
                                                             IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // This matches createMissionInvite except for the path and the extra missionInviteId
        // parameter.
        try {
            // track when the endpoint is hit
            sendAnalytic(altazo, "EndpointHit" + "/mission/invite/get".replace('/', '_'), null, accountId, null, false);

            // Build the endpoint URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/invite/get";
            logEndpoint(altazo, URI);

            // Build the parameters
            Map<String, String> parameters = new TreeMap<String, String>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "missionId", StringHelper.toString(missionId));
            put(parameters, "missionInviteId", StringHelper.toString(missionInviteId));
            put(parameters, "includeGameData", StringHelper.toString(includeGameData));

            // Log the parameters
            logPayload(altazo, parameters);

            // Get the response
            WrappedResponse<MissionResponse> altazoResponse = null;
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if(inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                // A TypeToken is needed here for the same erasure reason as in
                // createMissionInvite. A plain class literal would drop MissionResponse.
                final Type responseType = new  TypeToken<WrappedResponse<MissionResponse>>(){}.getType();
                altazoResponse = altazo.getGson().fromJson(stream, responseType);
                if(altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Removes a specific mission invite.
     *
     * @param accountId         The account's unique identifier
     * @param missionId         The mission's unique identifier
     * @param missionInviteId   The mission invite's unique identifier to delete
     * @param includeGameData   True to include gameData fields on the response
     * @param progressListener  The progress listener to trigger upward progress through multi-part
     * @param abortController   The abort controller listener to check for outside interruption during progress
     * @param altazo            The Altazo instance to use to access credentials and configuration
     * @return A response containing the result of the removal, or null if nothing was loaded
     * @throws AltazoException if the request fails
     */
    public WrappedResponse<MissionResponse> removeMissionInvite(Long accountId, Long missionId, Long missionInviteId, Boolean includeGameData, IAltazoProgressListener progressListener,
                                                                       IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Deleting still returns a WrappedResponse<MissionResponse>, and includeGameData is sent
        // with the request just as it is for a read.
        try {
            // track when the endpoint is hit
            sendAnalytic(altazo, "EndpointHit" + "/mission/invite/delete".replace('/', '_'), null, accountId, null, false);

            // Build the endpoint URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/invite/delete";
            logEndpoint(altazo, URI);

            // Build the parameters
            Map<String, String> parameters = new TreeMap<String, String>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "missionId", StringHelper.toString(missionId));
            put(parameters, "missionInviteId", StringHelper.toString(missionInviteId));
            put(parameters, "includeGameData", StringHelper.toString(includeGameData));

            // Log the parameters
            logPayload(altazo, parameters);

            // Get the response
            WrappedResponse<MissionResponse> altazoResponse = null;
            // Null from the loader makes this method return null, so a null result does not by
            // itself show whether the invite was removed.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if(inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                final Type responseType = new  TypeToken<WrappedResponse<MissionResponse>>(){}.getType();
                altazoResponse = altazo.getGson().fromJson(stream, responseType);
                if(altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Searches mission invites.
     *
     * @param accountId             The account's unique identifier
     * @param appKey                The application's unique key
     * @param appVersion            The application's version
     * @param missionId             The mission's unique identifier
     * @param status                The statuses of the invite, sent comma separated
     * @param lastUpdated           The last time the invite was updated
     * @param start                 The starting index of items to return
     * @param limit                 # of items to limit in the response
     * @param keyword               Only return items with a title or description containing this keyword
     * @param filterByBillable      If true, will filter the items returned in the response to those that the permissionable has the rights to bill against
     * @param includeGameData       True to include gameData fields on the response
     * @param progressListener      The progress listener to trigger upward progress through multi-part
     * @param abortController       The abort controller listener to check for outside interruption during progress
     * @param altazo                The Altazo instance to use to access credentials and configuration
     * @return A response containing search results, or null if nothing was loaded
     * @throws AltazoException if the request fails
     */
    public WrappedResponse<MissionResponse> searchMissionInvites(Long accountId, String appKey, AppVersion appVersion, Long missionId, List<MissionInviteStatus> status,
                                                                 Long lastUpdated, Integer start, Integer limit, String keyword,
                                                                 Boolean filterByBillable, Boolean includeGameData, IAltazoProgressListener progressListener,
                                                                 IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // All filters go into one POST. There is no paging loop here, so each call issues a single
        // request for the window given by start and limit.
        try {
            // track when the endpoint is hit
            sendAnalytic(altazo, "EndpointHit" + "/mission/invite/search".replace('/', '_'), null, accountId, null, false);

            // Build the endpoint URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/invite/search";
            logEndpoint(altazo, URI);

            // Build the parameters
            Map<String, String> parameters = new TreeMap<String, String>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "appKey", appKey);
            // The version object is flattened into one string parameter by
            // AppVersion.toStringOrNull.
            put(parameters, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(parameters, "missionId", StringHelper.toString(missionId));
            // The list of statuses becomes a single value joined with commas. Two statuses go out
            // as one "status" entry holding both names separated by a comma.
            put(parameters, "status", MissionInviteStatus.separateValues(status, ","));
            put(parameters, "lastUpdated", StringHelper.toString(lastUpdated));
            // start and limit are sent as given, with no defaults or range checks applied here.
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));
            put(parameters, "keyword", keyword);
            put(parameters, "filterByBillable", StringHelper.toString(filterByBillable));
            put(parameters, "includeGameData", StringHelper.toString(includeGameData));

            // Log the parameters
            logPayload(altazo, parameters);

            // Get the response
            WrappedResponse<MissionResponse> altazoResponse = null;
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if(inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                final Type responseType = new  TypeToken<WrappedResponse<MissionResponse>>(){}.getType();
                altazoResponse = altazo.getGson().fromJson(stream, responseType);
                if(altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Updates a mission invite, e.g. to accept or decline it.
     *
     * @param accountId          The account's unique identifier
     * @param missionId          The mission's unique identifier
     * @param missionInviteId    The mission invite's unique identifier
     * @param status             The status of the invite
     * @param permissionableType The permissionable's entity type
     * @param permissionableId   The permissionable's unique identifier
     * @param includeGameData    True to include gameData fields on the response
     * @param progressListener   The progress listener to trigger upward progress through multi-part
     * @param abortController    The abort controller listener to check for outside interruption during progress
     * @param altazo             The Altazo instance to use to access credentials and configuration
     * @return A response containing updated invite and mission data, or null if nothing was loaded
     * @throws AltazoException if the request fails
     */
    public WrappedResponse<MissionResponse> updateMissionInvite(Long accountId, Long missionId, Long missionInviteId, MissionInviteStatus status, PermissionableType permissionableType,
                                                                       Long permissionableId, Boolean includeGameData, IAltazoProgressListener progressListener,
                                                                       IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // This posts to the mission invite update path and identifies the invite by
        // missionInviteId as well as missionId.
        try {
            // track when the endpoint is hit
            sendAnalytic(altazo, "EndpointHit" + "/mission/invite/update".replace('/', '_'), null, accountId, null, false);

            // Build the endpoint URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/mission/invite/update";
            logEndpoint(altazo, URI);

            // Build the parameters
            Map<String, String> parameters = new TreeMap<String, String>();
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "missionId", StringHelper.toString(missionId));
            put(parameters, "missionInviteId", StringHelper.toString(missionInviteId));
            // status, permissionableType and permissionableId are the same fields that
            // sendChallengeInvite sends.
            put(parameters, "status", MissionInviteStatus.toStringOrNull(status));
            put(parameters, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(parameters, "permissionableId", StringHelper.toString(permissionableId));
            put(parameters, "includeGameData", StringHelper.toString(includeGameData));

            // Log the parameters
            logPayload(altazo, parameters);

            // Get the response
            WrappedResponse<MissionResponse> altazoResponse = null;
            // If nothing is loaded, the update returns null.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, parameters, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if(inputStreamWrapper != null) {
                Reader stream = new InputStreamReader(inputStreamWrapper.inputStream);
                // The TypeToken keeps MissionResponse at runtime, as in createMissionInvite.
                final Type responseType = new  TypeToken<WrappedResponse<MissionResponse>>(){}.getType();
                altazoResponse = altazo.getGson().fromJson(stream, responseType);
                if(altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if(altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return altazoResponse;
        } catch (Exception e) {
            // Every failure, parse errors included, is rethrown as a AltazoException.
            throw new AltazoException(e);
        }
    }


}
