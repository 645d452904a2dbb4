package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ResponseGroup;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * API for getting, updating and regenerating app-level data.
 */
public class AppDataApi extends AltazoApi {

    /**
     * App Data API constructor.
     * @param altazo See {@link AltazoApi#AltazoApi(Altazo)}
     */
    public AppDataApi(final Altazo altazo){
        super(altazo);
        // TAG is set after super() because Java requires the super call first. Anything the
        // AltazoApi constructor does with TAG sees the earlier value.
        TAG = AppDataApi.class.getSimpleName();
    }

    /**
     * Returns the game level metadata along with all pack metadata to the caller.
     * This includes points, caption, rules, etc.
     *
     * @param params See individual setters in {@link AltazoApiCall}.
     * <p>PARAMS:<br>
     * {@code
     * <br>Long      accountId               = null;                                     // The Altazo account ID of the requestor.
     * <br>String    appKey                  = null;                                     // The application key.
     * <br>Boolean   includeGameData         = null;                                     // (Optional) Whether to include the game objects in the packs of the levels returned.
     * <br>String    keyword                 = null;                                     // (Optional) A keyword to search on.
     * <br>GameLevelApiMap sortField         = null;                                     // (Optional) Field(s) to sort by (comma-delimited for nested sorts).
     * <br>Boolean   descending              = null;                                     // (Optional) If true, IDs will be sorted descending.
     * <br>Integer   start                   = null;                                     // (Optional) Starting offset for the list.
     * <br>Integer   limit                   = null;                                     // (Optional) Limit on the number of games to return.
     * <br>Boolean   gameObjectCount         = null;                                     // Get game object count in response
     * <br>Ownership filter                  = null;                                     // Possible values: "local", "foreign", or null for both.
     * <br>Long      dateCreated             = null;                                     // Filter for games created with a timestamp greater than this period of time.
     * <br>Long      ownerId                 = null;                                     // (Optional) The owner ID to query.
     * <br>List&lt;Long&gt; missionIds       = null;                                     // Optional filter for missions.
     * <br>List&lt;Long&gt; gameIds          = null;                                     // Optional filter for games.
     * <br>List&lt;Long&gt; packIds          = null;                                     // Optional filter for level packs.
     * <br>List&lt;Long&gt; gameLevelIds     = null;                                     // Optional filter for game levels.
     * <br>AppVersion appVersion             = null;                                     // App version.
     * <br>Boolean   includeHigherVersionPacks = null;                                   // Flag indicating whether to include packs are schedule for an equal or older version only.
     * <br>Boolean   includeHigherVersionLevels = null;                                  // Flag indicating whether to include levels are schedule for an equal or older version only.
     * <br>List&lt;ResponseGroup&gt; responseGroups = null;                              // Optional response data groups to include in the response.
     * <br>PurchaseType purchaseType         = null;                                     // Filter by the monetization purchase type of the levels/packs/missions.
     * }
     *</p>
     * @return {@link AppResponse}
     */
    public AltazoApiCall<AppResponse> getAppData(final Map<String,Object> params){

        // The anonymous executor keeps a reference to the caller's params map, not a copy. Nothing
        // is read, validated or sent until the AltazoApiCall runs execute, so changes to the map
        // before then are what gets sent.
        IAltazoExecutor executor = new IAltazoExecutor<AppResponse>() {

            @Override
            public AppResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Params
                String api = "getAppData";
                // Registration runs only while no entry exists for this api name, so it happens
                // once. Every parameter added here needs a matching getFromParams cast and
                // base-call argument below, or it is accepted but never sent.
                if (!containsKey(api)) {
                    // The last argument is true exactly for the entries later cast to a List. In
                    // this method the second argument is false for every entry; updateAppData sets
                    // it only for appKey and data.
                    addParam(api, false, "accountId", Long.class, false);
                    addParam(api, false, "appKey", String.class, false);
                    addParam(api, false, "includeGameData", Boolean.class, false);
                    addParam(api, false, "keyword", String.class, false);
                    addParam(api, false, "sortField", GameLevelApiMap.class, false);
                    addParam(api, false, "descending", Boolean.class, false);
                    addParam(api, false, "start", Integer.class, false);
                    addParam(api, false, "limit", Integer.class, false);
                    addParam(api, false, "gameObjectCount", Boolean.class, false);
                    addParam(api, false, "filter", Ownership.class, false);
                    addParam(api, false, "dateCreated", Long.class, false);
                    addParam(api, false, "ownerId", Long.class, false);
                    // List entries are registered with their element class, Long, and a true last
                    // argument, not with List.class.
                    addParam(api, false, "missionIds", Long.class, true);
                    addParam(api, false, "gameIds", Long.class, true);
                    addParam(api, false, "packIds", Long.class, true);
                    addParam(api, false, "gameLevelIds", Long.class, true);
                    addParam(api, false, "appVersion", AppVersion.class, false);
                    addParam(api, false, "includeHigherVersionPacks", Boolean.class, false);
                    addParam(api, false, "includeHigherVersionLevels", Boolean.class, false);
                    addParam(api, false, "responseGroups", ResponseGroup.class, true);
                    addParam(api, false, "purchaseType", PurchaseType.class, false);
                }

                // Payload
                if(validateMethod(altazo, api, params)) {
                    // Arguments are positional and must follow the order of
                    // AppDataApiBase.getAppData. Many neighbours share a type (several Boolean,
                    // Long and List<Long>), so swapping two of them still compiles and sends the
                    // value under the wrong field.
                    AppResponse response = altazo.apiBase().appDataApiBase().getAppData(
                            (Long) getFromParams("accountId", params),
                            (String) getFromParams("appKey", params),
                            (Boolean) getFromParams("includeGameData", params),
                            (String) getFromParams("keyword", params),
                            (GameLevelApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            (Boolean) getFromParams("gameObjectCount", params),
                            (Ownership) getFromParams("filter", params),
                            (Long) getFromParams("dateCreated", params),
                            (Long) getFromParams("ownerId", params),
                            (List<Long>) getFromParams("missionIds", params),
                            (List<Long>) getFromParams("gameIds", params),
                            (List<Long>) getFromParams("packIds", params),
                            (List<Long>) getFromParams("gameLevelIds", params),
                            (AppVersion) getFromParams("appVersion", params),
                            (Boolean) getFromParams("includeHigherVersionPacks", params),
                            (Boolean) getFromParams("includeHigherVersionLevels", params),
                            (List<ResponseGroup>) getFromParams("responseGroups", params),
                            (PurchaseType) getFromParams("purchaseType", params),
                            progressListener, abortController, altazo);

                    return response;
                }
                // A rejected params map yields null rather than an exception. Callers must treat
                // null as "not sent", distinct from the null the base returns when no response
                // source comes back.
                return null;
            }

        };

        // Building the call sends nothing; the executor runs only when the returned AltazoApiCall
        // is executed.
        return new AltazoApiCall<AppResponse>(altazo, executor);

    }

    /**
     * Asks the service to regenerate the app data.
     *
     * @param params See individual setters in {@link AltazoApiCall}.
     * <p>PARAMS:<br>
     * {@code
     * <br>Long     accountId               = null;                                     // The Altazo account ID of the requestor.
     * }
     *</p>
     * @return {@link AltazoResponse}
     */
    public AltazoApiCall<AltazoResponse> regenerateAppData(final Map<String,Object> params){

        IAltazoExecutor executor = new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {


                // Params
                String api = "regenerateAppData";
                // regenerateAppData takes only accountId, and it is registered with the second
                // flag false.
                if(!containsKey(api)) {
                    addParam(api, false, "accountId", Long.class, false);
                }


                // Payload
                if(validateMethod(altazo, api, params)) {
                    // accountId is passed even when absent from the map; the base puts it into the
                    // payload after StringHelper.toString.
                    AltazoResponse response = altazo.apiBase().appDataApiBase().regenerateAppData(
                            (Long) getFromParams("accountId", params),
                            progressListener, abortController, altazo);

                    return response;
                }

                // Same null-on-rejection rule as the other two methods.
                return null;
            }

        };

        return new AltazoApiCall<AltazoResponse>(altazo, executor);

    }

    /**
     * Updates the app-level data and returns the app data to the caller.
     *
     * @param params See individual setters in {@link AltazoApiCall}.
     * <p>PARAMS:<br>
     * {@code
     * <br>Long      accountId               = null;                                     // The Altazo account ID of the requestor.
     * <br>String    appKey                  = null;                                     // (Required) The application key.
     * <br>Boolean   includeGameData         = null;                                     // (Optional) Whether to include the game objects in the packs of the levels returned.
     * <br>String    keyword                 = null;                                     // (Optional) A keyword to search on.
     * <br>GameLevelApiMap sortField         = null;                                     // (Optional) Field(s) to sort by (comma-delimited for nested sorts).
     * <br>Boolean   descending              = null;                                     // (Optional) If true, IDs will be sorted descending.
     * <br>Integer   start                   = null;                                     // (Optional) Starting offset for the list.
     * <br>Integer   limit                   = null;                                     // (Optional) Limit on the number of games to return.
     * <br>Boolean   gameObjectCount         = null;                                     // Get game object count in response
     * <br>Ownership filter                  = null;                                     // Possible values: "local", "foreign", or null for both.
     * <br>Long      dateCreated             = null;                                     // Filter for games created with a timestamp greater than this period of time.
     * <br>Long      ownerId                 = null;                                     // (Optional) The owner ID to query.
     * <br>List&lt;Long&gt; missionIds       = null;                                     // Optional filter for missions.
     * <br>List&lt;Long&gt; challengeIds     = null;                                     // Optional filter for challenges.
     * <br>List&lt;Long&gt; gameIds          = null;                                     // Optional filter for games.
     * <br>List&lt;Long&gt; packIds          = null;                                     // Optional filter for level packs.
     * <br>List&lt;Long&gt; gameLevelIds     = null;                                     // Optional filter for game levels.
     * <br>AppVersion appVersion             = null;                                     // App version.
     * <br>Boolean   includeHigherVersionPacks = null;                                   // Flag indicating whether to include packs are schedule for an equal or older version only.
     * <br>Boolean   includeHigherVersionLevels = null;                                  // Flag indicating whether to include levels are schedule for an equal or older version only.
     * <br>List&lt;ResponseGroup&gt; responseGroups = null;                              // Optional response data groups to include in the response.
     * <br>PurchaseType purchaseType         = null;                                     // Filter by the monetization purchase type of the levels/packs/missions.
     * <br>String    data                    = null;                                     // (Required) Data for app-level
     * }
     *</p>
     * @return {@link AppResponse}
     */
    public AltazoApiCall<AppResponse> updateAppData(final Map<String,Object> params){

        IAltazoExecutor executor = new IAltazoExecutor<AppResponse>() {

            @Override
            public AppResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Params
                String api = "updateAppData";
                // This list repeats getAppData's plus challengeIds and data. When a shared
                // parameter changes, update both methods and both base calls.
                if (!containsKey(api)) {
                    addParam(api, false, "accountId", Long.class, false);
                    // appKey is registered with the second flag true here but false in getAppData,
                    // matching the "(Required)" mark in this method's Javadoc only.
                    addParam(api, true, "appKey", String.class, false);
                    addParam(api, false, "includeGameData", Boolean.class, false);
                    addParam(api, false, "keyword", String.class, false);
                    addParam(api, false, "sortField", GameLevelApiMap.class, false);
                    addParam(api, false, "descending", Boolean.class, false);
                    addParam(api, false, "start", Integer.class, false);
                    addParam(api, false, "limit", Integer.class, false);
                    addParam(api, false, "gameObjectCount", Boolean.class, false);
                    addParam(api, false, "filter", Ownership.class, false);
                    addParam(api, false, "dateCreated", Long.class, false);
                    addParam(api, false, "ownerId", Long.class, false);
                    addParam(api, false, "missionIds", Long.class, true);
                    // challengeIds exists only for updateAppData. getAppData neither registers nor
                    // sends it.
                    addParam(api, false, "challengeIds", Long.class, true);
                    addParam(api, false, "gameIds", Long.class, true);
                    addParam(api, false, "packIds", Long.class, true);
                    addParam(api, false, "gameLevelIds", Long.class, true);
                    addParam(api, false, "appVersion", AppVersion.class, false);
                    addParam(api, false, "includeHigherVersionPacks", Boolean.class, false);
                    addParam(api, false, "includeHigherVersionLevels", Boolean.class, false);
                    addParam(api, false, "responseGroups", ResponseGroup.class, true);
                    addParam(api, false, "purchaseType", PurchaseType.class, false);
                    // data is the second entry flagged true, matching its "(Required)" mark.
                    addParam(api, true, "data", String.class, false);
                }

                // Payload
                if(validateMethod(altazo, api, params)) {
                    // Same positional rule as getAppData, with challengeIds after missionIds and
                    // data last, before the listener, controller and altazo.
                    AppResponse response = altazo.apiBase().appDataApiBase().updateAppData(
                            (Long) getFromParams("accountId", params),
                            (String) getFromParams("appKey", params),
                            (Boolean) getFromParams("includeGameData", params),
                            (String) getFromParams("keyword", params),
                            (GameLevelApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            (Boolean) getFromParams("gameObjectCount", params),
                            (Ownership) getFromParams("filter", params),
                            (Long) getFromParams("dateCreated", params),
                            (Long) getFromParams("ownerId", params),
                            (List<Long>) getFromParams("missionIds", params),
                            (List<Long>) getFromParams("challengeIds", params),
                            (List<Long>) getFromParams("gameIds", params),
                            (List<Long>) getFromParams("packIds", params),
                            (List<Long>) getFromParams("gameLevelIds", params),
                            (AppVersion) getFromParams("appVersion", params),
                            (Boolean) getFromParams("includeHigherVersionPacks", params),
                            (Boolean) getFromParams("includeHigherVersionLevels", params),
                            (List<ResponseGroup>) getFromParams("responseGroups", params),
                            (PurchaseType) getFromParams("purchaseType", params),
                            (String) getFromParams("data", params), progressListener, abortController, altazo);

                    return response;
                }

                // Null when validateMethod rejects the map; no request is sent.
                return null;
            }

        };

        return new AltazoApiCall<AppResponse>(altazo, executor);

    }

}
