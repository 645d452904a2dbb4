/*
 * Wraps the game-level endpoints (create, get, search by application, search by billable entity,
 * delete and update) as calls that all take the same path. Each one records an analytics hit,
 * builds the endpoint URI from the instance's host and API version, and gathers its arguments into
 * a sorted string payload. It then logs the URI and payload, posts through the instance's resource
 * loader and parses the reply with the instance's Gson. The methods keep no state of their own:
 * logging, the JSON-string flags, the HTTP loader and the Gson instance are all read from the
 * Altazo instance passed last. Replies come back as a WrappedResponse around one level or a level
 * list, or as a plain AltazoResponse for deletion.
 */
package com.altazo.sdk.api.games;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.GameDifficulty;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.GameLevelListResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Declares no fields, so every public method stands alone. A new endpoint repeats the same
 * sequence of analytics, URI, payload, post and parse, changing only the path, the keys and the
 * response type.
 */
public class GameLevelApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Each method throws only AltazoException. Every other exception in the try block is wrapped,
     * including a NullPointerException from a null instance and Gson parse errors.
     */
    @SuppressWarnings("serial")
	public WrappedResponse<GameLevelResponse> createGameLevel(Long accountId, String appKey, String name, String description, GameDifficulty difficulty, AppVersion appVersion, Long assetImageId, Long assetIconId, String gameData, String gameDataSuffix, Visibility visibility, Boolean friendGroup, List<Long> connectionIds, List<Long> connectionGroupIds, Double balance, Boolean active, Boolean allocateTickets, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        // The analytic name is built by replacing each slash in the path with an underscore, so
        // "/level/create" becomes "EndpointHit_level_create". It is sent before the request and
        // inside the try, so it is called even when the post later fails, and a failure while
        // sending it also surfaces as AltazoException.
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/create".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for creating the game level
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/create";

            // No separator is added between the host and "api/", so the host must supply its own
            // trailing slash. A host of "h/" with API version "v1" gives "h/api/v1/level/create",
            // while "h" would give "hapi/v1/level/create".
            logEndpoint(instance, uri);

            // A TreeMap keeps its keys in case-sensitive alphabetical order, so the logged payload
            // always lists them the same way. Here "accountId" comes first, then "active" and
            // "allocateTickets", and "visibility" comes last; "assetIconId" sorts before
            // "assetImageId".
            Map<String, String> payloadMap = new TreeMap<String, String>();
            // put is the inherited helper, not Map.put. Because the map holds only strings, every
            // argument is turned into a String before it goes in.
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "appKey", appKey);
            put(payloadMap, "name", name);
            put(payloadMap, "description", description);
            // Enum and version arguments are converted by their own types' toStringOrNull helpers
            // rather than by StringHelper, so each of those types decides its own form in the
            // payload.
            put(payloadMap, "difficulty", GameDifficulty.toStringOrNull(difficulty));
            put(payloadMap, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payloadMap, "assetImageId", StringHelper.toString(assetImageId));
            put(payloadMap, "assetIconId", StringHelper.toString(assetIconId));
            put(payloadMap, "gameData", gameData);
            put(payloadMap, "gameDataSuffix", gameDataSuffix);
            put(payloadMap, "visibility", Visibility.toStringOrNull(visibility));
            put(payloadMap, "friendGroup", StringHelper.toString(friendGroup));
            // Each list of ids is flattened into one string value, because a payload value cannot
            // hold a collection.
            put(payloadMap, "connectionIds", StringHelper.commaSeparateLongs(connectionIds));
            put(payloadMap, "connectionGroupIds", StringHelper.commaSeparateLongs(connectionGroupIds));
            put(payloadMap, "balance", StringHelper.toString(balance));
            put(payloadMap, "active", StringHelper.toString(active));
            put(payloadMap, "allocateTickets", StringHelper.toString(allocateTickets));

            // Logging runs only after the map is complete, so the log shows exactly the fields
            // handed to the loader.
            logPayload(instance, payloadMap);

            // A null wrapper is passed through as a null return, not an exception. Callers must
            // handle null as well as AltazoException.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            // The reply is parsed from the wrapper's stream. The optional copies below come from
            // the wrapper's separate jsonString field, so they do not need to re-read a stream
            // that has already been consumed.
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                // An InputStreamReader built without a charset decodes the reply with the
                // platform's default encoding.
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                // The anonymous TypeToken subclass captures the full generic type. Passing
                // WrappedResponse.class alone would leave Gson with no way to know which class
                // belongs inside the wrapper.
                Type responseType = new TypeToken<WrappedResponse<GameLevelResponse>>() {}.getType();
                WrappedResponse<GameLevelResponse> wrappedResponse = gson.fromJson(reader, responseType);
                // The formatted and raw flags are checked independently. With both set the
                // response carries both strings, and with neither it carries only the parsed
                // fields.
                if (instance.returnFormattedJsonStrings()) {
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return wrappedResponse;
            }
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts the account, the level id and the includeGameData flag to /level/get. The reply is
     * parsed exactly as in createGameLevel, into a WrappedResponse holding a single level.
     */
    @SuppressWarnings("serial")
	public WrappedResponse<GameLevelResponse> getGameLevel(Long accountId, Long levelId, Boolean includeGameData, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/get".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for retrieving the game level
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/get";

            logEndpoint(instance, uri);

            Map<String, String> payloadMap = new TreeMap<String, String>();
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "levelId", StringHelper.toString(levelId));
            // The sorted payload order is accountId, includeGameData, levelId, whatever order the
            // arguments are put in.
            put(payloadMap, "includeGameData", StringHelper.toString(includeGameData));

            logPayload(instance, payloadMap);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                Type responseType = new TypeToken<WrappedResponse<GameLevelResponse>>() {}.getType();
                WrappedResponse<GameLevelResponse> wrappedResponse = gson.fromJson(reader, responseType);
                if (instance.returnFormattedJsonStrings()) {
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return wrappedResponse;
            }
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts to /level/search, filtered by application key and optional keyword and appVersion,
     * with start and limit sent as strings. Unlike the single-level calls, the reply is parsed as
     * a level list.
     */
    @SuppressWarnings("serial")
	public WrappedResponse<GameLevelListResponse> getGameLevelsByApplication(Long accountId, String appKey, String keyword, Integer start, Integer limit, AppVersion appVersion, Boolean includeGameData, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/search".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for searching by application for game levels
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/search";

            logEndpoint(instance, uri);

            Map<String, String> payloadMap = new TreeMap<String, String>();
            // Sorted key order here is accountId, appKey, appVersion, includeGameData, keyword,
            // limit, start, so "limit" precedes "start" in the payload and in the log.
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "appKey", appKey);
            put(payloadMap, "keyword", keyword);
            put(payloadMap, "start", StringHelper.toString(start));
            put(payloadMap, "limit", StringHelper.toString(limit));
            put(payloadMap, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payloadMap, "includeGameData", StringHelper.toString(includeGameData));

            logPayload(instance, payloadMap);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                // The type argument must match the shape of this endpoint's reply. It is the only
                // line in the parsing block that differs between the list searches and the
                // single-level calls.
                Type responseType = new TypeToken<WrappedResponse<GameLevelListResponse>>() {}.getType();
                WrappedResponse<GameLevelListResponse> wrappedResponse = gson.fromJson(reader, responseType);
                if (instance.returnFormattedJsonStrings()) {
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return wrappedResponse;
            }
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts to /level/searchByBillableEntity. Compared with the application search it adds
     * sortField, descending and activeOnly, and it sends no appVersion or includeGameData.
     */
    @SuppressWarnings("serial")
	public WrappedResponse<GameLevelListResponse> getGameLevelsByBillableEntity(Long accountId, String appKey, String keyword, GameLevelApiMap sortField, Boolean descending, Boolean activeOnly, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/searchByBillableEntity".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for searching by billable entity for game levels
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/searchByBillableEntity";

            // The analytic sent above for this path is "EndpointHit_level_searchByBillableEntity":
            // both slashes become underscores and the camel case is kept.
            logEndpoint(instance, uri);

            Map<String, String> payloadMap = new TreeMap<String, String>();
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "appKey", appKey);
            put(payloadMap, "keyword", keyword);
            // sortField is converted by GameLevelApiMap's own helper, and the sort direction goes
            // separately in "descending".
            put(payloadMap, "sortField", GameLevelApiMap.toStringOrNull(sortField));
            put(payloadMap, "descending", StringHelper.toString(descending));
            put(payloadMap, "activeOnly", StringHelper.toString(activeOnly));
            put(payloadMap, "start", StringHelper.toString(start));
            put(payloadMap, "limit", StringHelper.toString(limit));

            logPayload(instance, payloadMap);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                Type responseType = new TypeToken<WrappedResponse<GameLevelListResponse>>() {}.getType();
                WrappedResponse<GameLevelListResponse> wrappedResponse = gson.fromJson(reader, responseType);
                if (instance.returnFormattedJsonStrings()) {
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return wrappedResponse;
            }
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts the account and level id to /level/delete. The reply carries no level body, so it is
     * parsed as a plain AltazoResponse rather than a WrappedResponse.
     */
    @SuppressWarnings("serial")
	public AltazoResponse removeGameLevel(Long accountId, Long levelId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/delete".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for removing the level
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/delete";

            logEndpoint(instance, uri);

            Map<String, String> payloadMap = new TreeMap<String, String>();
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "levelId", StringHelper.toString(levelId));

            logPayload(instance, payloadMap);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                // AltazoResponse is not generic, so its Class object is enough for Gson and no
                // TypeToken is needed.
                AltazoResponse altazoResponse = gson.fromJson(reader, AltazoResponse.class);
                if (instance.returnFormattedJsonStrings()) {
                    // altazoResponse gets the same optional raw and formatted JSON handling as the
                    // wrapped responses.
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    altazoResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return altazoResponse;
            }
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts to /level/update with the same fields as createGameLevel plus levelId, and parses the
     * reply into a single-level WrappedResponse. Apart from the path, the analytic name and that
     * extra key, the two methods run the same steps.
     */
    @SuppressWarnings("serial")
	public WrappedResponse<GameLevelResponse> updateGameLevel(Long accountId, String appKey, Long levelId, String name, String description, GameDifficulty difficulty, AppVersion appVersion, Long assetImageId, Long assetIconId, String gameData, String gameDataSuffix, Visibility visibility, Boolean friendGroup, List<Long> connectionIds, List<Long> connectionGroupIds, Double balance, Boolean active, Boolean allocateTickets, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo instance) throws AltazoException {
        try {
            // Analytics
            sendAnalytic(instance, "EndpointHit" + "/level/update".replace('/', '_'), null, accountId, null, false);
            // Send a post to the URI for updating the level
            String uri = instance.getHost() + "api/" + instance.getApiVersion() + "/level/update";

            logEndpoint(instance, uri);

            Map<String, String> payloadMap = new TreeMap<String, String>();
            put(payloadMap, "accountId", StringHelper.toString(accountId));
            put(payloadMap, "appKey", appKey);
            // In the sorted map "levelId" falls between "gameDataSuffix" and "name", so its place
            // in the argument list does not affect the order of the payload.
            put(payloadMap, "levelId", StringHelper.toString(levelId));
            put(payloadMap, "name", name);
            put(payloadMap, "description", description);
            put(payloadMap, "difficulty", GameDifficulty.toStringOrNull(difficulty));
            put(payloadMap, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payloadMap, "assetImageId", StringHelper.toString(assetImageId));
            put(payloadMap, "assetIconId", StringHelper.toString(assetIconId));
            put(payloadMap, "gameData", gameData);
            put(payloadMap, "gameDataSuffix", gameDataSuffix);
            put(payloadMap, "visibility", Visibility.toStringOrNull(visibility));
            put(payloadMap, "friendGroup", StringHelper.toString(friendGroup));
            put(payloadMap, "connectionIds", StringHelper.commaSeparateLongs(connectionIds));
            put(payloadMap, "connectionGroupIds", StringHelper.commaSeparateLongs(connectionGroupIds));
            put(payloadMap, "balance", StringHelper.toString(balance));
            put(payloadMap, "active", StringHelper.toString(active));
            put(payloadMap, "allocateTickets", StringHelper.toString(allocateTickets));

            logPayload(instance, payloadMap);

            // The progress listener and abort controller go to the loader exactly as given. This
            // method does not check them for null or call them itself.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = instance.getResourceLoader().loadPost(uri, payloadMap, instance.isLogEnabled(), instance.getLogTag(), progressListener, abortController);
            if (inputStreamWrapper != null) {
                Gson gson = instance.getGson();
                Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
                Type responseType = new TypeToken<WrappedResponse<GameLevelResponse>>() {}.getType();
                WrappedResponse<GameLevelResponse> wrappedResponse = gson.fromJson(reader, responseType);
                if (instance.returnFormattedJsonStrings()) {
                    wrappedResponse.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (instance.returnJsonStrings()) {
                    wrappedResponse.setJsonString(inputStreamWrapper.jsonString);
                }
                return wrappedResponse;
            }
            // As in the other methods, a missing wrapper ends the call here, and the analytic and
            // log calls have already run.
            return null;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

}
