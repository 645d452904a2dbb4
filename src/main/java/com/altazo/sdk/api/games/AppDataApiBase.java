package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ResponseGroup;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests for getting, updating and regenerating app-level data.
 */
public class AppDataApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Returns the game level metadata along with all pack metadata to the caller.
     * This includes points, caption, rules, etc.
     *
     * @param accountId                 The Altazo account ID of the requestor.
     * @param appKey                    The application key, sent as "gameType".
     * @param includeGameData           (Optional) Whether to include the game objects in the packs of the levels returned.
     * @param keyword                   (Optional) A keyword to search on.
     * @param sortField                 (Optional) Field(s) to sort by (comma-delimited for nested sorts).
     * @param descending                (Optional) If true, IDs will be sorted descending.
     * @param start                     (Optional) Starting offset for the list.
     * @param limit                     (Optional) Limit on the number of games to return.
     * @param gameObjectCount           Get game object count in response
     * @param filter                    Possible values: "local", "foreign", or null for both.
     * @param dateCreated               Filter for games created with a timestamp greater than this period of time.
     * @param ownerId                   (Optional) The owner ID to query.
     * @param missionIds                Optional filter for missions.
     * @param gameIds                   Optional filter for games.
     * @param packIds                   Optional filter for level packs.
     * @param gameLevelIds              Optional filter for game levels.
     * @param appVersion                App version.
     * @param includeHigherVersionPacks Flag indicating whether to include packs are schedule for an equal or older version only.
     * @param includeHigherVersionLevels Flag indicating whether to include levels are schedule for an equal or older version only.
     * @param responseGroups            Optional response data groups to include in the response.
     * @param purchaseType              Filter by the monetization purchase type of the levels/packs/missions.
     * @return {@link AppResponse}
     */
    public AppResponse getAppData(final Long accountId, final String appKey, Boolean includeGameData, final String keyword, GameLevelApiMap sortField,
                                  final Boolean descending, final Integer start, final Integer limit, final Boolean gameObjectCount, Ownership filter,
                                  final Long dateCreated, final Long ownerId, final List<Long> missionIds, final List<Long> gameIds,
                                  final List<Long> packIds, final List<Long> gameLevelIds, final AppVersion appVersion, final Boolean includeHigherVersionPacks,
                                  final Boolean includeHigherVersionLevels, final List<ResponseGroup> responseGroups, final PurchaseType purchaseType,
                                  IAltazoProgressListener progressListener, IAltazoAbortController abortController,
                                  final Altazo altazo) throws AltazoException {

        // The try also covers sendAnalytic, so if the analytic call throws, no POST is sent and
        // the caller sees a AltazoException.
        try {

            // Send Analytics
            sendAnalytic(altazo, "EndpointHit" + "/app/get".replace('/', '_'),
                    null, accountId, null, false);


            // Build the URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/app/get";
            // No separator is inserted before "api/", so getHost() must supply it. The event name
            // above is "EndpointHit_app_get" after the slashes become underscores.
            logEndpoint(altazo, URI);


            // Add the post parameters
            Map<String, String> payload = new TreeMap<>();
            // TreeMap keeps keys sorted, so the order of these put calls changes nothing in what
            // is logged or sent. deviceId comes from the Altazo instance, not from the caller's
            // map.
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // The app key travels under the field name "gameType", not "appKey".
            put(payload, "gameType", appKey);
            put(payload, "includeGameData", StringHelper.toString(includeGameData));
            put(payload, "keyword", keyword);
            put(payload, "sortField", GameLevelApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            put(payload, "gameObjectCount", StringHelper.toString(gameObjectCount));
            put(payload, "filter", Ownership.toStringOrNull(filter));
            put(payload, "dateCreated", StringHelper.toString(dateCreated));
            put(payload, "ownerId", StringHelper.toString(ownerId));
            // Each payload value is a single String, so every ID list is flattened into one field
            // rather than repeated keys.
            put(payload, "missionIds", StringHelper.commaSeparateLongs(missionIds));
            put(payload, "gameIds", StringHelper.commaSeparateLongs(gameIds));
            put(payload, "packIds", StringHelper.commaSeparateLongs(packIds));
            put(payload, "gameLevelIds", StringHelper.commaSeparateLongs(gameLevelIds));
            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "includeHigherVersionPacks", StringHelper.toString(includeHigherVersionPacks));
            put(payload, "includeHigherVersionLevels", StringHelper.toString(includeHigherVersionLevels));
            // Response groups are joined with an explicit "," separator.
            put(payload, "responseGroups", ResponseGroup.separateValues(responseGroups, ","));
            put(payload, "purchaseType", PurchaseType.toStringOrNull(purchaseType));
            // Logging happens after the last put, so the log shows the full map passed to
            // loadPost.
            logPayload(altazo, payload);


            // Build the response
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            AppResponse response = null;
            // A null source skips parsing and the method returns null without an exception.
            if (source != null) {
                // Convert JSON to a POJO
                Reader stream = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(stream, AppResponse.class);
                // The formatted and raw JSON flags are independent; both strings may be set on the
                // same response.
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings()) response.setJsonString(source.jsonString);
            }
            return response;

        } catch(Exception e){
            // Every exception is wrapped in a new AltazoException, including runtime ones and any
            // AltazoException thrown inside the try.
            throw new AltazoException(e);
        }
    }

    /**
     * Asks the service to regenerate the app data.
     *
     * @param accountId                 The Altazo account ID of the requestor.
     * @return {@link AltazoResponse}
     */
    public AltazoResponse regenerateAppData(final Long accountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, final Altazo altazo)
            throws AltazoException {

        AltazoResponse response = null;
        try{

            // Send Analytics
            sendAnalytic(altazo, "EndpointHit" + "/app/regen".replace('/', '_'),
                    null, accountId, null, false);

            // Build the URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/app/regen";
            logEndpoint(altazo, URI);


            // Add the post parameters
            Map<String, String> payload = new TreeMap<>();
            // Unlike get and post, regen sends only accountId, with no deviceId or gameType. The
            // event name is "EndpointHit_app_regen".
            put(payload, "accountId", StringHelper.toString(accountId));
            logPayload(altazo, payload);


            // Build the response
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            // With a null source, response stays at its initial null and that is returned.
            if (source != null){
                // Convert JSON to a POJO
                Reader stream = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(stream, AltazoResponse.class);
                if(altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if(altazo.returnJsonStrings()) response.setJsonString(source.jsonString);
            }
            return response;

        } catch(Exception e){
            // Same wrapping rule as getAppData: any exception becomes a new AltazoException.
            throw new AltazoException(e);
        }
    }

    /**
     * Updates the app-level data and returns the app data to the caller.
     *
     * @param accountId The Altazo account ID of the requestor.
     * @param appKey The application key, sent as "gameType".
     * @param includeGameData (Optional) Whether to include the game objects in the packs of the levels returned.
     * @param keyword (Optional) A keyword to search on.
     * @param sortField (Optional) Field(s) to sort by (comma-delimited for nested sorts).
     * @param descending (Optional) If true, IDs will be sorted descending.
     * @param start (Optional) Starting offset for the list.
     * @param limit (Optional) Limit on the number of games to return.
     * @param gameObjectCount Get game object count in response
     * @param filter Possible values: "local", "foreign", or null for both.
     * @param dateCreated Filter for games created with a timestamp greater than this period of time.
     * @param ownerId (Optional) The owner ID to query.
     * @param missionIds Optional filter for missions.
     * @param challengeIds Optional filter for challenges.
     * @param gameIds Optional filter for games.
     * @param packIds Optional filter for level packs.
     * @param gameLevelIds Optional filter for game levels.
     * @param appVersion App version.
     * @param includeHigherVersionPacks Flag indicating whether to include packs are schedule for an equal or older version only.
     * @param includeHigherVersionLevels Flag indicating whether to include levels are schedule for an equal or older version only.
     * @param responseGroups Optional response data groups to include in the response.
     * @param purchaseType Filter by the monetization purchase type of the levels/packs/missions.
     * @param data Data for app-level
     * @return {@link AppResponse}
     */
    public AppResponse updateAppData(final Long accountId, final String appKey, Boolean includeGameData, final String keyword,
                                     GameLevelApiMap sortField, final Boolean descending, final Integer start, final Integer limit,
                                     final Boolean gameObjectCount, Ownership filter, final Long dateCreated, final Long ownerId,
                                     final List<Long> missionIds, final List<Long> challengeIds, final List<Long> gameIds,
                                     final List<Long> packIds, final List<Long> gameLevelIds, final AppVersion appVersion,
                                     final Boolean includeHigherVersionPacks, final Boolean includeHigherVersionLevels,
                                     final List<ResponseGroup> responseGroups, final PurchaseType purchaseType, final String data,
                                     IAltazoProgressListener progressListener, IAltazoAbortController abortController, final Altazo altazo)
            throws AltazoException {

        try {

            // Send Analytics
            sendAnalytic(altazo, "EndpointHit" + "/app/post".replace('/', '_'),
                    null, accountId, null, false);


            // Build the URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/app/post";
            logEndpoint(altazo, URI);


            // Add the post parameters
            Map<String, String> payload = new TreeMap<>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // The app key is sent as "gameType" here too. The event name above is
            // "EndpointHit_app_post".
            put(payload, "gameType", appKey);
            put(payload, "includeGameData", StringHelper.toString(includeGameData));
            put(payload, "keyword", keyword);
            put(payload, "sortField", GameLevelApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            put(payload, "gameObjectCount", StringHelper.toString(gameObjectCount));
            put(payload, "filter", Ownership.toStringOrNull(filter));
            put(payload, "dateCreated", StringHelper.toString(dateCreated));
            put(payload, "ownerId", StringHelper.toString(ownerId));
            put(payload, "missionIds", StringHelper.commaSeparateLongs(missionIds));
            // challengeIds is sent only by this endpoint; getAppData has no such field.
            put(payload, "challengeIds", StringHelper.commaSeparateLongs(challengeIds));
            put(payload, "gameIds", StringHelper.commaSeparateLongs(gameIds));
            put(payload, "packIds", StringHelper.commaSeparateLongs(packIds));
            put(payload, "gameLevelIds", StringHelper.commaSeparateLongs(gameLevelIds));
            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "includeHigherVersionPacks", StringHelper.toString(includeHigherVersionPacks));
            put(payload, "includeHigherVersionLevels", StringHelper.toString(includeHigherVersionLevels));
            put(payload, "responseGroups", ResponseGroup.separateValues(responseGroups, ","));
            put(payload, "purchaseType", PurchaseType.toStringOrNull(purchaseType));
            // data is put as given, with no conversion.
            put(payload, "data", data);
            logPayload(altazo, payload);


            // Build the response
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            AppResponse response = null;
            if (source != null) {
                // Convert JSON to a POJO
                Reader stream = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(stream, AppResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings()) response.setJsonString(source.jsonString);
            }
            return response;

        } catch(Exception e){
            // Same wrapping rule: every exception from analytics, request or parsing comes out as
            // a AltazoException.
            throw new AltazoException(e);
        }

    }


}
