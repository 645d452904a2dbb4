/*
 * Turns each invite request into a deferred AltazoApiCall: calling a public method only builds the
 * call, and the work happens when that call runs its anonymous IAltazoExecutor. On each run the
 * executor registers the method's parameter spec under its method name if none is stored yet, then
 * checks the caller's map with validateMethod. If the check passes, it casts each value out with
 * getFromParams and forwards them to the matching InviteApiBase method. The progress listener and
 * abort controller are supplied when the call runs and are passed through unchanged. The
 * executor's result, a response object or null, is what the call yields.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ConsumerInviteResponse;
import com.altazo.sdk.responses.InviteResponse;

import java.util.Map;

/**
 * Client-facing invite calls. Each method returns a AltazoApiCall whose executor registers the
 * parameter spec for its method name once when it runs. It then validates the caller's map against
 * that spec and passes the typed values to InviteApiBase.
 */
public class InviteApi extends AltazoApi {

    public InviteApi(Altazo altazo) {
        super(altazo);

        // This runs after super(altazo) returns, so the superclass constructor executes before TAG
        // is given this value.
        TAG = InviteApi.class.getSimpleName();
    }

    /**
     *
     * @param params
     *            param map - accountId, token
     * @return Altazo API Call
     */
    public AltazoApiCall<ConsumerInviteResponse> acceptInvite(final Map<String, Object> params) {
        // The params map is captured by reference and not read until execute runs, so entries
        // added or changed after acceptInvite returns but before the call executes are the ones
        // validated and sent.
        return new AltazoApiCall<ConsumerInviteResponse>(altazo, new IAltazoExecutor<ConsumerInviteResponse>() {
            // accountId, token
            final String methodName = "acceptInvite";

            @Override
            public ConsumerInviteResponse execute(IAltazoProgressListener progressListener,
                                                  IAltazoAbortController abortController) throws AltazoException {
                ConsumerInviteResponse consumerInviteResponse = null;

                // The block runs only while no spec is stored under this name, so on later
                // executions it is skipped and the spec from the first run stays in force; edits
                // to these addParam lines take effect only where that key is still absent.
                if (!containsKey(methodName)) {
                    // Both entries here pass true as the second argument, as offerLocationInvite
                    // does, while getInvite and the four getInviteUrlFor methods pass false.
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "token", String.class, false);

                }

                // If validation fails, no request is made and the executor returns null. Callers
                // must handle a null result as well as a AltazoException.
                if (validateMethod(altazo, methodName, params)) {
                    // Each cast type has to match the class registered for that key above; if
                    // getFromParams hands back an object of another type, the cast throws
                    // ClassCastException, and nothing in this method turns that into an
                    // AltazoException.
                    String token = (String) getFromParams("token", params);
                    Long accountId = (Long) getFromParams("accountId", params);
                    // altazo is passed along because the base method reads its host, API version,
                    // device id, logging and JSON settings.
                    consumerInviteResponse = altazo.apiBase().inviteApiBase().acceptInvite(accountId, token, progressListener, abortController, altazo);
                }

                // Besides the validation case, this is also null whenever InviteApiBase got no
                // response stream back, since that method then returns null without parsing.
                return consumerInviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - token
     * @return Altazo API Call
     */
    public AltazoApiCall<ConsumerInviteResponse> getInvite(final Map<String, Object> params) {
        // getInvite needs only a token, so it skips the account id and app key that the other
        // calls carry.
        return new AltazoApiCall<ConsumerInviteResponse>(altazo, new IAltazoExecutor<ConsumerInviteResponse>() {
            //token
            final String methodName = "getInvite";

            @Override
            public ConsumerInviteResponse execute(IAltazoProgressListener progressListener,
                                                  IAltazoAbortController abortController) throws AltazoException {
                com.altazo.sdk.responses.ConsumerInviteResponse consumerInviteResponse = null;

                if (!containsKey(methodName)) {
                    // Unlike in acceptInvite, the token is registered with false as the second
                    // argument.
                    addParam(methodName, false, "token", String.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    String token = (String) getFromParams("token", params);
                    // InviteApiBase sends this token only in the posted form fields; the URI it
                    // builds does not contain it.
                    consumerInviteResponse = altazo.apiBase().inviteApiBase().getInvite(token, progressListener, abortController, altazo);
                }

                return consumerInviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - accountId, albumId, appKey, location
     * @return Altazo API Call
     */
    public AltazoApiCall<InviteResponse> getInviteUrlForAlbum(final Map<String, Object> params) {
        // Four keys are registered for the album link: two Long ids, the String app key and an
        // android.location.Location.
        return new AltazoApiCall<InviteResponse>(altazo, new IAltazoExecutor<InviteResponse>() {
            // accountId, albumId, appKey, location
            final String methodName = "getInviteUrlForAlbum";

            @Override
            public InviteResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                InviteResponse inviteResponse = null;

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "albumId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    // Location is registered like the other keys, but the base method treats a
                    // null location as "send no coordinates" instead of failing.
                    addParam(methodName, false, "location", Location.class, false);

                }

                if (validateMethod(altazo, methodName, params)) {
                    Long accountId = (Long) getFromParams("accountId", params);
                    Long albumId = (Long) getFromParams("albumId", params);
                    String appKey = (String) getFromParams("appKey", params);
                    Location location = (Location) getFromParams("location", params);
                    // accountId and albumId are both Long and sit side by side, so swapping them
                    // would still compile; the order must follow the base signature (accountId,
                    // albumId, appKey, location).
                    inviteResponse = altazo.apiBase().inviteApiBase().getInviteUrlForAlbum(accountId, albumId, appKey, location, progressListener, abortController, altazo);
                }

                return inviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - accountId, appKey, albumContestId, location
     * @return Altazo API Call
     */
    public AltazoApiCall<InviteResponse> getInviteUrlForAlbumContest(final Map<String, Object> params) {
        // Builds the same kind of link request as getInviteUrlForAlbum, but for an album contest
        // id.
        return new AltazoApiCall<InviteResponse>(altazo, new IAltazoExecutor<InviteResponse>() {
            //accountId, appKey, albumContestId, location
            final String methodName = "getInviteUrlForAlbumContest";

            @Override
            public InviteResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                com.altazo.sdk.responses.InviteResponse inviteResponse = null;

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "albumContestId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    Long accountId = (Long) getFromParams("accountId", params);
                    Long albumContestId = (Long) getFromParams("albumContestId", params);
                    String appKey = (String) getFromParams("appKey", params);
                    Location loc = (Location) getFromParams("location", params);
                    // The order differs from getInviteUrlForAlbum: appKey comes before the id
                    // here, as the base method takes (accountId, appKey, albumContestId,
                    // location).
                    inviteResponse = altazo.apiBase().inviteApiBase().getInviteUrlForAlbumContest(accountId, appKey, albumContestId, loc, progressListener, abortController, altazo);
                }

                return inviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - accountId, appKey, gameLevelId, location
     * @return Altazo API Call
     */
    public AltazoApiCall<InviteResponse> getInviteUrlForGameLevel(final Map<String, Object> params) {
        // Same four-key pattern as the album contest call, with gameLevelId in the id position.
        return new AltazoApiCall<InviteResponse>(altazo, new IAltazoExecutor<InviteResponse>() {
            // accountId, appKey, gameLevelId, location
            final String methodName = "getInviteUrlForGameLevel";

            @Override
            public InviteResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                InviteResponse inviteResponse = null;

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "gameLevelId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    Long accountId = (Long) getFromParams("accountId", params);
                    String appKey = (String) getFromParams("appKey", params);
                    Long gameLevelId = (Long) getFromParams("gameLevelId", params);
                    Location loc = (Location) getFromParams("location", params);
                    // Argument order is (accountId, appKey, gameLevelId, location), the same
                    // layout as the album contest call.
                    inviteResponse = altazo.apiBase().inviteApiBase().getInviteUrlForGameLevel(accountId, appKey, gameLevelId, loc, progressListener, abortController, altazo);
                }

                return inviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - accountId, appKey, missionId, location
     * @return Altazo API Call
     */
    public AltazoApiCall<InviteResponse> getInviteUrlForMission(final Map<String, Object> params) {
        // Same four-key pattern again, with missionId as the id.
        return new AltazoApiCall<InviteResponse>(altazo, new IAltazoExecutor<InviteResponse>() {
            //accountId, appKey, missionId, location
            final String methodName = "getInviteUrlForMission";

            @Override
            public InviteResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                InviteResponse inviteResponse = null;

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "missionId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    Long accountId = (Long) getFromParams("accountId", params);
                    String appKey = (String) getFromParams("appKey", params);
                    Long missionId = (Long) getFromParams("missionId", params);
                    Location loc = (Location) getFromParams("location", params);
                    // accountId and missionId are both Long and not adjacent here, but a mix-up
                    // between them would still compile, so check against the base order
                    // (accountId, appKey, missionId, location).
                    inviteResponse = altazo.apiBase().inviteApiBase().getInviteUrlForMission(accountId, appKey, missionId, loc, progressListener, abortController, altazo);
                }

                return inviteResponse;
            }
        });
    }

    /**
     *
     * @param params
     *            param map - accountId, appKey, offerLocationId
     * @return Altazo API Call
     */
    public AltazoApiCall<InviteResponse> offerLocationInvite(final Map<String, Object> params) {
        // Only three keys are registered and there is no location, so the base request carries no
        // coordinates and no device id.
        return new AltazoApiCall<InviteResponse>(altazo, new IAltazoExecutor<InviteResponse>() {
            //accountId, appKey, offerLocationId
            final String methodName = "offerLocationInvite";

            @Override
            public InviteResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                InviteResponse inviteResponse = null;

                if (!containsKey(methodName)) {
                    // All three entries pass true as the second argument, matching acceptInvite
                    // rather than the getInviteUrlFor methods.
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "offerLocationId", Long.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    Long accountId = (Long) getFromParams("accountId", params);
                    String appKey = (String) getFromParams("appKey", params);
                    Long offerLocationId = (Long) getFromParams("offerLocationId", params);
                    // accountId and offerLocationId are both Long, so swapping them compiles
                    // silently; keep the base order (accountId, appKey, offerLocationId).
                    inviteResponse = altazo.apiBase().inviteApiBase().offerLocationInvite(accountId, appKey, offerLocationId, progressListener, abortController, altazo);
                }

                return inviteResponse;
            }
        });
    }

}
