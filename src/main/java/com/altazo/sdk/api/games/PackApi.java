package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.GameLevelListResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.Map;

/**
 * Pack API for searching and managing packs. Each call validates the supplied parameter map
 * and delegates to the pack API base of the {@link Altazo} instance.
 */
public class PackApi extends AltazoApi {

    /**
     * Creates the pack API for the given {@link Altazo} instance
     */
    public PackApi(Altazo altazo) {
        // Java requires the super call to come first, so TAG can only be set after it. This
        // replaces any TAG value left by the superclass constructor with "PackApi".
        super(altazo);
        TAG = PackApi.class.getSimpleName();
    }

    /**
     * Removes a pack
     *
     * @param params Map used to provide parameters to the deletePack method:
     *               <p/>
     *               accountId(long) The account's unique identifier <br>
     *               levelId(long) The pack's unique identifier <br>
     *               return WrappedResponse of type GameLevelResponse
     */
    public AltazoApiCall<WrappedResponse<GameLevelResponse>> deletePack(final Map<String, Object> params) {
        // Nothing is sent here. The returned call holds an executor, and the parameter map is read
        // only when execute runs. The map is captured by reference, so entries changed before
        // execution are the ones used.
        return new AltazoApiCall<WrappedResponse<GameLevelResponse>>(altazo, new IAltazoExecutor<WrappedResponse<GameLevelResponse>>() {
            @Override
            public WrappedResponse<GameLevelResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "deletePack";
                // Parameter definitions for a method name are registered on the first execution
                // only. A parameter added to this block takes effect only if no definitions exist
                // yet for this name.
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "levelId", Long.class, false);
                }
                // When validation fails the call yields null instead of throwing, so callers have
                // to treat null as a rejected parameter map as well as any null from the request.
                if (validateMethod(altazo, methodName, params)) {
                    // The cast types must match the classes registered with addParam above.
                    // Otherwise the cast fails inside execute.
                    return altazo.apiBase().packApiBase().deletePack((Long) getFromParams("accountId", params), (Long) getFromParams("levelId", params),
                            progressListener, abortController, altazo);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * Returns pack data
     *
     * @param params Map used to provide parameters to the getPack method:
     *               <p/>
     *               accountId(long) The account's unique identifier <br>
     *               levelId(long) The pack's unique identifier <br>
     *               includeGameData(Boolean) true to include gameData fields on the response <br>
     *               return WrappedResponse of type GameLevelResponse
     */
    public AltazoApiCall<WrappedResponse<GameLevelResponse>> getPack(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<GameLevelResponse>>(altazo, new IAltazoExecutor<WrappedResponse<GameLevelResponse>>() {
            @Override
            public WrappedResponse<GameLevelResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getPack";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "levelId", Long.class, false);
                    addParam(methodName, false, "includeGameData", Boolean.class, false);
                }
                if (validateMethod(altazo, methodName, params)) {
                    // Arguments are positional, so their order must match the getPack signature on
                    // the pack API base.
                    return altazo.apiBase().packApiBase().getPack((Long) getFromParams("accountId", params), (Long) getFromParams("levelId", params),
                            (Boolean) getFromParams("includeGameData", params), progressListener, abortController, altazo);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * Returns the packs of an application
     *
     * @param params Map used to provide parameters to the getPacksByApplication method:
     *               <p/>
     *               accountId(long) The account's unique identifier <br>
     *               appKey(String) The level's application key <br>
     *               keyword(String) Only return items with a title or description containing this keyword <br>
     *               start(int) The starting index to return from the response <br>
     *               limit(int) The number of items to limit in the response <br>
     *               appVersion(AppVersion) The current version of the application <br>
     *               includeGameData(Boolean) true to include gameData fields on the response <br>
     *               return WrappedResponse of type GameLevelListResponse
     */
    public AltazoApiCall<WrappedResponse<GameLevelListResponse>> getPacksByApplication(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<GameLevelListResponse>>(altazo, new IAltazoExecutor<WrappedResponse<GameLevelListResponse>>() {
            @Override
            public WrappedResponse<GameLevelListResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getPacksByApplication";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, false, "keyword", String.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "appVersion", AppVersion.class, false);
                    addParam(methodName, false, "includeGameData", Boolean.class, false);
                }
                if (validateMethod(altazo, methodName, params)) {
                    // Arguments are positional, so this order must match getPacksByApplication on
                    // the pack API base: accountId, appKey, keyword, start, limit, appVersion,
                    // includeGameData.
                    return altazo.apiBase().packApiBase().getPacksByApplication((Long) getFromParams("accountId", params), (String) getFromParams("appKey", params),
                            (String) getFromParams("keyword", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params),
                            (AppVersion) getFromParams("appVersion", params), (Boolean) getFromParams("includeGameData", params),
                            progressListener, abortController, altazo);
                } else {
                    return null;
                }
            }
        });
    }
}
