/*
 * Turns game-level requests, each given as a map from parameter names to values, into deferred
 * calls that, once run, forward typed arguments to altazo.apiBase().gameLevelApiBase(). Six
 * request kinds are covered: create, get one, list by application, list by billable entity, remove
 * and update. Each executor skips registering its parameter table when its method-name key is
 * already present. It then checks the caller's map against that table, and returns null without
 * calling the base layer when the check fails. The progress listener and abort controller arrive
 * at run time and are passed through unchanged, with altazo appended as the last argument.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.GameDifficulty;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.GameLevelListResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Each public method builds a deferred AltazoApiCall. Its executor registers a parameter table,
 * checks the supplied map against it, then passes the values in order to the matching
 * gameLevelApiBase method.
 */
public class GameLevelApi extends AltazoApi
{
    public GameLevelApi(Altazo altazo)
    {
        super(altazo);
        // TAG is assigned only after super(altazo) has returned, so any use of TAG inside the
        // superclass constructor still sees its earlier value; from here on it holds
        // "GameLevelApi".
        TAG = GameLevelApi.class.getSimpleName();
    }

    /**
     *
     * Create a game level
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("appKey", appKey);
     *                                 parameters.put("name", name);
     *                                 parameters.put("description", description);
     *                                 parameters.put("difficulty", gameDifficulty);
     *                                 parameters.put("appVersion", appVersion);
     *                                 parameters.put("assetImageId", assetImageId);
     *                                 parameters.put("assetIconId", assetIconId);
     *                                 parameters.put("gameData", gameData);
     *                                 parameters.put("gameDataSuffix", gameDataSuffix);
     *                                 parameters.put("visibility", visibility);
     *                                 parameters.put("friendGroup", friendGroup);
     *                                 parameters.put("connectionIds", connectionIds);
     *                                 parameters.put("connectionGroupIds", connectionGroupIds);
     *                                 parameters.put("balance", balance);
     *                                 parameters.put("active", active);
     *                                 parameters.put("allocateTickets", allocateTickets);
     * @return AltazoApiCall<WrappedResponse<GameLevelResponse>>
     */
    public AltazoApiCall<WrappedResponse<GameLevelResponse>> createGameLevel(final Map<String, Object> parameters)
    {
        // The parameters map is captured by reference and read only inside execute, so nothing is
        // checked when the call is built, and any change made to the same map object before the
        // call runs is what the executor will see.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<WrappedResponse<GameLevelResponse>>()
                {
                    // Runs when the AltazoApiCall is executed; the listener and controller it
                    // receives are not used here, only handed on to the base-layer method together
                    // with altazo.
                    @Override
                    public WrappedResponse<GameLevelResponse> execute(IAltazoProgressListener progressListener,
                                                                      IAltazoAbortController abortController)
                            throws AltazoException
                    {
                        // This string keys both the registration check and validateMethod, so it
                        // must be unique per method: a copied block that kept this name would find
                        // the key already present and skip its own addParam calls, then be checked
                        // against this method's table.
                        String methodName = "createGameLevel";

                        // The addParam calls run only while the key is absent, so the table is
                        // filled on the first execution and later executions reuse it; an edited
                        // addParam line therefore has no effect once the key has been registered.
                        if (!containsKey(methodName))
                        {
                            // The second argument is true in this table for accountId, name,
                            // gameData and gameDataSuffix and false for the other thirteen
                            // entries, which is what validateMethod receives for this method name.
                            addParam(methodName, true, "accountId", Long.class, false);
                            addParam(methodName, false, "appKey", String.class, false);
                            addParam(methodName, true, "name", String.class, false);
                            addParam(methodName, false, "description", String.class, false);
                            addParam(methodName, false, "difficulty", GameDifficulty.class, false);
                            addParam(methodName, false, "appVersion", AppVersion.class, false);
                            addParam(methodName, false, "assetImageId", Long.class, false);
                            addParam(methodName, false, "assetIconId", Long.class, false);
                            addParam(methodName, true, "gameData", String.class, false);
                            addParam(methodName, true, "gameDataSuffix", String.class, false);
                            addParam(methodName, false, "visibility", Visibility.class, false);
                            addParam(methodName, false, "friendGroup", Boolean.class, false);
                            // connectionIds and connectionGroupIds are the only entries here with
                            // the last argument true, and they are the two values cast to
                            // List<Long> below; that cast is unchecked, so the element types are
                            // not verified by it at run time.
                            addParam(methodName, false, "connectionIds", Long.class, true);
                            addParam(methodName, false, "connectionGroupIds", Long.class, true);
                            addParam(methodName, false, "balance", Double.class, false);
                            addParam(methodName, false, "active", Boolean.class, false);
                            addParam(methodName, false, "allocateTickets", Boolean.class, false);
                        }

                        // When validateMethod returns false, execute returns null and
                        // gameLevelApiBase is never called. Otherwise each value is fetched by
                        // name and cast to the class registered for it, so adding a parameter
                        // means touching the addParam table, this argument list and the base
                        // method's signature together. The arguments are positional and must
                        // follow createGameLevel's parameter order, with progressListener,
                        // abortController and altazo last.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().createGameLevel((Long) getFromParams("accountId", parameters),
                                        (String) getFromParams("appKey", parameters),
                                        (String) getFromParams("name", parameters),
                                        (String) getFromParams("description", parameters),
                                        (GameDifficulty) getFromParams("difficulty", parameters),
                                        (AppVersion) getFromParams("appVersion", parameters),
                                        (Long) getFromParams("assetImageId", parameters),
                                        (Long) getFromParams("assetIconId", parameters),
                                        (String) getFromParams("gameData", parameters),
                                        (String) getFromParams("gameDataSuffix", parameters),
                                        (Visibility) getFromParams("visibility", parameters),
                                        (Boolean) getFromParams("friendGroup", parameters),
                                        (List<Long>) getFromParams("connectionIds", parameters),
                                        (List<Long>) getFromParams("connectionGroupIds", parameters),
                                        (Double) getFromParams("balance", parameters),
                                        (Boolean) getFromParams("active", parameters),
                                        (Boolean) getFromParams("allocateTickets", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }

    /**
     *
     * Get a game level
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("levelId", levelId);
     *                                 parameters.put("includeGameData", includeGameData);
     * @return AltazoApiCall<WrappedResponse<GameLevelResponse>>
     */
    public AltazoApiCall<WrappedResponse<GameLevelResponse>> getGameLevel(final Map<String, Object> parameters)
    {
        // Same deferred pattern as createGameLevel: the map is read only when the returned call is
        // executed, not when this method returns.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<WrappedResponse<GameLevelResponse>>()
                {
                    @Override
                    public WrappedResponse<GameLevelResponse> execute(IAltazoProgressListener progressListener,
                                                                      IAltazoAbortController abortController)
                            throws AltazoException
                    {
                        String methodName = "getGameLevel";

                        // First execution registers the three entries; later executions find the
                        // key and go straight to validation.
                        if (!containsKey(methodName))
                        {
                            // accountId and levelId both carry a true second argument, so
                            // includeGameData is the only entry in this table registered with it
                            // false.
                            addParam(methodName, true, "accountId", Long.class, false);
                            addParam(methodName, true, "levelId", Long.class, false);
                            addParam(methodName, false, "includeGameData", Boolean.class, false);
                        }

                        // A failed check returns null in place of a WrappedResponse, so callers of
                        // getGameLevel see null rather than an exception from this line; accountId
                        // and levelId are both Long, so swapping them here would still compile and
                        // silently send each value in the other's slot.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().getGameLevel((Long) getFromParams("accountId", parameters),
                                        (Long) getFromParams("levelId", parameters),
                                        (Boolean) getFromParams("includeGameData", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }

    /**
     *
     * Get a list of game levels by application
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("appKey", appKey);
     *                                 parameters.put("keyword", keyword);
     *                                 parameters.put("start", start);
     *                                 parameters.put("limit", limit);
     *                                 parameters.put("appVersion", appVersion);
     *                                 parameters.put("includeGameData", includeGameData);
     * @return AltazoApiCall<WrappedResponse<GameLevelListResponse>>
     */
    public AltazoApiCall<WrappedResponse<GameLevelListResponse>> getGameLevelsByApplication(final Map<String, Object> parameters)
    {
        // Builds the deferred list call; paging values are taken from the same captured map when
        // the call runs.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<WrappedResponse<GameLevelListResponse>>()
                {
                    @Override
                    public WrappedResponse<GameLevelListResponse> execute(IAltazoProgressListener progressListener,
                                                                          IAltazoAbortController abortController)
                            throws AltazoException
                    {
                        String methodName = "getGameLevelsByApplication";

                        // Registration for this key happens once, so the seven entries below are
                        // fixed after the first execution.
                        if (!containsKey(methodName))
                        {
                            addParam(methodName, true, "accountId", Long.class, false);
                            // appKey has a true second argument in this table, unlike in
                            // getGameLevelsByBillableEntity and createGameLevel, where the same
                            // entry is registered with false.
                            addParam(methodName, true, "appKey", String.class, false);
                            addParam(methodName, false, "keyword", String.class, false);
                            // start and limit are registered as Integer and cast to Integer below,
                            // so a map value boxed from an int literal fits, while one stored as a
                            // Long would not match the cast.
                            addParam(methodName, false, "start", Integer.class, false);
                            addParam(methodName, false, "limit", Integer.class, false);
                            addParam(methodName, false, "appVersion", AppVersion.class, false);
                            addParam(methodName, false, "includeGameData", Boolean.class, false);
                        }

                        // On success the seven values are passed positionally in table order,
                        // accountId first and includeGameData last, followed by the listener,
                        // controller and altazo; a false check returns null without contacting the
                        // base layer.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().getGameLevelsByApplication((Long) getFromParams("accountId", parameters),
                                        (String) getFromParams("appKey", parameters),
                                        (String) getFromParams("keyword", parameters),
                                        (Integer) getFromParams("start", parameters),
                                        (Integer) getFromParams("limit", parameters),
                                        (AppVersion) getFromParams("appVersion", parameters),
                                        (Boolean) getFromParams("includeGameData", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }

    /**
     *
     * Get a list of game levels by billable entity
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("appKey", appKey);
     *                                 parameters.put("keyword", keyword);
     *                                 parameters.put("sortField", sortField);
     *                                 parameters.put("descending", descending);
     *                                 parameters.put("activeOnly", activeOnly);
     *                                 parameters.put("start", start);
     *                                 parameters.put("limit", limit);
     * @return AltazoApiCall<WrappedResponse<GameLevelListResponse>>
     */
    public AltazoApiCall<WrappedResponse<GameLevelListResponse>> getGameLevelsByBillableEntity(final Map<String, Object> parameters)
    {
        // Deferred like the others; nothing from the map is inspected until execute runs.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<WrappedResponse<GameLevelListResponse>>()
                {
                    @Override
                    public WrappedResponse<GameLevelListResponse> execute(IAltazoProgressListener progressListener,
                                                                          IAltazoAbortController abortController)
                            throws AltazoException
                    {
                        String methodName = "getGameLevelsByBillableEntity";

                        // Only the first execution adds these eight entries under this method
                        // name.
                        if (!containsKey(methodName))
                        {
                            // accountId is the only entry here with a true second argument, so
                            // every filter, sort and paging value in this table is registered with
                            // false.
                            addParam(methodName, true, "accountId", Long.class, false);
                            addParam(methodName, false, "appKey", String.class, false);
                            addParam(methodName, false, "keyword", String.class, false);
                            // sortField is registered with the GameLevelApiMap enum class, not
                            // String, and the cast below uses the same class, so the map value is
                            // expected to be one of that enum's constants.
                            addParam(methodName, false, "sortField", GameLevelApiMap.class, false);
                            // descending and activeOnly are Boolean, so the map must hold Boolean
                            // values for them, matching the casts in the call below.
                            addParam(methodName, false, "descending", Boolean.class, false);
                            addParam(methodName, false, "activeOnly", Boolean.class, false);
                            addParam(methodName, false, "start", Integer.class, false);
                            addParam(methodName, false, "limit", Integer.class, false);
                        }

                        // Arguments follow the table order, with sortField fourth between keyword
                        // and descending; descending and activeOnly are both Boolean, and start
                        // and limit both Integer, so swapping either pair would compile and
                        // silently send each value in the wrong slot.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().getGameLevelsByBillableEntity((Long) getFromParams("accountId", parameters),
                                        (String) getFromParams("appKey", parameters),
                                        (String) getFromParams("keyword", parameters),
                                        (GameLevelApiMap) getFromParams("sortField", parameters),
                                        (Boolean) getFromParams("descending", parameters),
                                        (Boolean) getFromParams("activeOnly", parameters),
                                        (Integer) getFromParams("start", parameters),
                                        (Integer) getFromParams("limit", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }

    /**
     *
     * Remove a game level
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("levelId", levelId);
     * @return AltazoApiCall<AltazoResponse>
     */
    public AltazoApiCall<AltazoResponse> removeGameLevel(final Map<String, Object> parameters)
    {
        // Returns a bare AltazoResponse rather than a WrappedResponse, unlike the other calls in
        // this class.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<AltazoResponse>()
                {
                    // Executes with the same listener and controller hand-off as the other calls,
                    // but yields the plain response type declared for removeGameLevel.
                    @Override
                    public AltazoResponse execute(IAltazoProgressListener progressListener,
                                                  IAltazoAbortController abortController) throws AltazoException
                    {
                        // Key for this method's two-entry table; it must not collide with any
                        // other method name used in this class.
                        String methodName = "removeGameLevel";

                        // Registration runs only on the first execution for this key.
                        if (!containsKey(methodName))
                        {
                            // Both entries have a true second argument here, the same pair that
                            // getGameLevel registers, but under a separate key so the two tables
                            // stay independent.
                            addParam(methodName, true, "accountId", Long.class, false);
                            addParam(methodName, true, "levelId", Long.class, false);
                        }

                        // A failed check returns null here too, so the caller receives a null
                        // AltazoResponse and no removal is sent to the base layer.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().removeGameLevel((Long) getFromParams("accountId", parameters),
                                        (Long) getFromParams("levelId", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }

    /**
     *
     * Update a game level
     *
     * @param parameters Map of parameters
     *                   Example: Map<String, Object> parameters = new HashMap<String, Object>();
     *                                 parameters.put("accountId", accountId);
     *                                 parameters.put("appKey", appKey);
     *                                 parameters.put("levelId", levelId);
     *                                 parameters.put("name", name);
     *                                 parameters.put("description", description);
     *                                 parameters.put("difficulty", gameDifficulty);
     *                                 parameters.put("appVersion", appVersion);
     *                                 parameters.put("assetImageId", assetImageId);
     *                                 parameters.put("assetIconId", assetIconId);
     *                                 parameters.put("gameData", gameData);
     *                                 parameters.put("gameDataSuffix", gameDataSuffix);
     *                                 parameters.put("visibility", visibility);
     *                                 parameters.put("friendGroup", friendGroup);
     *                                 parameters.put("connectionIds", connectionIds);
     *                                 parameters.put("connectionGroupIds", connectionGroupIds);
     *                                 parameters.put("balance", balance);
     *                                 parameters.put("active", active);
     *                                 parameters.put("allocateTickets", allocateTickets);
     * @return AltazoApiCall<WrappedResponse<GameLevelResponse>>
     */
    public AltazoApiCall<WrappedResponse<GameLevelResponse>> updateGameLevel(final Map<String, Object> parameters)
    {
        // Deferred update call; as with create, the map object is read only at execute time.
        return new AltazoApiCall<>(altazo,
                new IAltazoExecutor<WrappedResponse<GameLevelResponse>>()
                {
                    @Override
                    public WrappedResponse<GameLevelResponse> execute(IAltazoProgressListener progressListener,
                                                                      IAltazoAbortController abortController)
                            throws AltazoException
                    {
                        String methodName = "updateGameLevel";

                        // The eighteen entries below are added once for this key and reused by
                        // later executions.
                        if (!containsKey(methodName))
                        {
                            // Only accountId and levelId have a true second argument in this
                            // table, whereas createGameLevel also sets it for name, gameData and
                            // gameDataSuffix; apart from the added levelId, the entry names and
                            // classes match createGameLevel's table.
                            addParam(methodName, true, "accountId", Long.class, false);
                            addParam(methodName, false, "appKey", String.class, false);
                            addParam(methodName, true, "levelId", Long.class, false);
                            addParam(methodName, false, "name", String.class, false);
                            addParam(methodName, false, "description", String.class, false);
                            addParam(methodName, false, "difficulty", GameDifficulty.class, false);
                            addParam(methodName, false, "appVersion", AppVersion.class, false);
                            addParam(methodName, false, "assetImageId", Long.class, false);
                            addParam(methodName, false, "assetIconId", Long.class, false);
                            addParam(methodName, false, "gameData", String.class, false);
                            addParam(methodName, false, "gameDataSuffix", String.class, false);
                            addParam(methodName, false, "visibility", Visibility.class, false);
                            addParam(methodName, false, "friendGroup", Boolean.class, false);
                            // As in createGameLevel, these two entries are the only ones with the
                            // last argument true and are cast to List<Long> in the call below.
                            addParam(methodName, false, "connectionIds", Long.class, true);
                            addParam(methodName, false, "connectionGroupIds", Long.class, true);
                            addParam(methodName, false, "balance", Double.class, false);
                            addParam(methodName, false, "active", Boolean.class, false);
                            addParam(methodName, false, "allocateTickets", Boolean.class, false);
                        }

                        // Argument order is createGameLevel's with levelId inserted third, after
                        // appKey. Because accountId, levelId, assetImageId and assetIconId are all
                        // Long, misplacing one of them would still compile: with accountId 7 and
                        // levelId 42, swapping the first and third arguments would send 42 as the
                        // account and 7 as the level. A false check returns null and sends
                        // nothing.
                        return (validateMethod(altazo, methodName, parameters)) ?
                                altazo.apiBase().gameLevelApiBase().updateGameLevel((Long) getFromParams("accountId", parameters),
                                        (String) getFromParams("appKey", parameters),
                                        (Long) getFromParams("levelId", parameters),
                                        (String) getFromParams("name", parameters),
                                        (String) getFromParams("description", parameters),
                                        (GameDifficulty) getFromParams("difficulty", parameters),
                                        (AppVersion) getFromParams("appVersion", parameters),
                                        (Long) getFromParams("assetImageId", parameters),
                                        (Long) getFromParams("assetIconId", parameters),
                                        (String) getFromParams("gameData", parameters),
                                        (String) getFromParams("gameDataSuffix", parameters),
                                        (Visibility) getFromParams("visibility", parameters),
                                        (Boolean) getFromParams("friendGroup", parameters),
                                        (List<Long>) getFromParams("connectionIds", parameters),
                                        (List<Long>) getFromParams("connectionGroupIds", parameters),
                                        (Double) getFromParams("balance", parameters),
                                        (Boolean) getFromParams("active", parameters),
                                        (Boolean) getFromParams("allocateTickets", parameters),
                                        progressListener, abortController, altazo) : null;
                    }
                });
    }
}
