/*
 * Exposes the analytics operations of the SDK's applications module. Each operation takes a
 * loosely typed parameter map and forwards its entries to the matching method of
 * altazo.apiBase().analyticsApiBase(). Five of the six public methods return an AltazoApiCall
 * whose executor does the work when run. It registers that method's parameter names and types
 * through the inherited addParam, keyed by the method name, and skips this whenever containsKey
 * reports that name. It then checks the map with validateMethod, pulls each value out with
 * getFromParams, casts it to its registered type, and passes the progress listener, abort
 * controller and altazo through unchanged.
 */
package com.altazo.sdk.api.application;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.AgeGroup;
import com.altazo.sdk.enums.AnalyticsApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserActivityResponse;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Applications module -> Analytics api
 *
 */
public class AnalyticsApi extends AltazoApi {

    /**
     * Relies on the altazo instance kept by AltazoApi, which every executor below reads both for
     * validateMethod and to reach apiBase().
     */
    public AnalyticsApi(Altazo altazo) {
        super(altazo);
        // Assigned after super(altazo) because the super call has to come first, so this value
        // replaces whatever the base constructor left in the inherited TAG.
        TAG = AnalyticsApi.class.getSimpleName();
    }

    /**
     * Creates an analytics object on the server
     */
    public AltazoApiCall<AltazoResponse> addAnalytic(Map<String, Object> params) {
        // Nothing is validated or sent when addAnalytic returns; that happens in execute, once the
        // AltazoApiCall runs this executor with a progress listener and an abort controller.
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // This one local feeds addParam, containsKey and validateMethod alike, which keeps
                // the registration and the later check tied to the same name.
                String methodName = "addAnalytic";

                // The block is skipped whenever containsKey already reports this name, so a
                // parameter added to the list below only takes effect on an execution where that
                // check comes back false.
                if (!containsKey(methodName)) {
                    // The second argument is true for tag, appVersion, device and deviceOS and
                    // false for the other thirteen entries; the third is the map key, and the
                    // fourth is the class the matching cast below uses.
                    addParam(methodName, true, "tag", String.class, false);
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, true, "appVersion", AppVersion.class, false);
                    addParam(methodName, true, "device", String.class, false);
                    addParam(methodName, false, "deviceType", String.class, false);
                    addParam(methodName, true, "deviceOS", String.class, false);
                    addParam(methodName, false, "model", String.class, false);
                    // The registered type is android.location.Location, so the map value under
                    // this key has to be that Android class for the cast in the call below to
                    // succeed.
                    addParam(methodName, false, "location", Location.class, false);
                    addParam(methodName, false, "customId", Long.class, false);
                    addParam(methodName, false, "achievementIncrement", Long.class, false);
                    addParam(methodName, false, "city", String.class, false);
                    addParam(methodName, false, "state", String.class, false);
                    addParam(methodName, false, "country", String.class, false);
                    addParam(methodName, false, "zip", String.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "clientTime", Long.class, false);
                }

                // If validateMethod returns false, the executor returns null, so the call can
                // finish with a null result and no exception. Otherwise the seventeen values are
                // passed by position and must follow analyticsApiBase().addAnalytic's parameter
                // order. A value of the wrong type fails at its cast with ClassCastException; for
                // example, an Integer stored under clientTime breaks the Long cast.
                return validateMethod(altazo, methodName, params) ? altazo.apiBase().analyticsApiBase().addAnalytic(
                        (String) getFromParams("tag", params),
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("appKey", params),
                        (AppVersion) getFromParams("appVersion", params),
                        (String) getFromParams("device", params),
                        (String) getFromParams("deviceType", params),
                        (String) getFromParams("deviceOS", params),
                        (String) getFromParams("model", params),
                        (Location) getFromParams("location", params),
                        (Long) getFromParams("customId", params),
                        (Long) getFromParams("achievementIncrement", params),
                        (String) getFromParams("city", params),
                        (String) getFromParams("state", params),
                        (String) getFromParams("country", params),
                        (String) getFromParams("zip", params),
                        (String) getFromParams("locationDescription", params),
                        (Long) getFromParams("clientTime", params),
                        progressListener,
                        abortController,
                        altazo
                ) : null;
            }
        });
    }

    /**
     * Unlike addAnalytic, this registers appKey, device and data with true as the second argument,
     * does not register tag at all, and passes eight map values instead of seventeen.
     */
    public AltazoApiCall<AltazoResponse> addAnalyticBatch(Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "addAnalyticBatch";

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, false, "appVersion", AppVersion.class, false);
                    addParam(methodName, true, "device", String.class, false);
                    addParam(methodName, false, "deviceType", String.class, false);
                    addParam(methodName, false, "deviceOS", String.class, false);
                    addParam(methodName, false, "model", String.class, false);
                    addParam(methodName, true, "data", String.class, false);
                }

                // As in addAnalytic, a false validation yields null. The eight values plus
                // listener, controller and altazo must stay in the base method's parameter order,
                // and accountId must be a Long rather than an Integer.
                return validateMethod(altazo, methodName, params) ? altazo.apiBase().analyticsApiBase().addAnalyticBatch(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("appKey", params),
                        (AppVersion) getFromParams("appVersion", params),
                        (String) getFromParams("device", params),
                        (String) getFromParams("deviceType", params),
                        (String) getFromParams("deviceOS", params),
                        (String) getFromParams("model", params),
                        (String) getFromParams("data", params),
                        progressListener,
                        abortController,
                        altazo
                ) : null;
            }
        });
    }

    /**
     * Runs immediately on the calling thread instead of returning a AltazoApiCall. It therefore
     * bypasses the addParam and validateMethod checks, and it passes on
     * UnsupportedEncodingException unchanged.
     */
    public String createGriplyUrlWithAnalytics(String griplyUrl, String appKey, Map<String, String> parameters) throws UnsupportedEncodingException {
        // Delegates straight to analyticsApiBase with the arguments as given; nothing here checks
        // griplyUrl, appKey or parameters before the call.
        return altazo.apiBase().analyticsApiBase().createGriplyUrlWithAnalytics(griplyUrl, appKey, parameters);
    }

    /**
     * Registers the same parameters as getAnalyticsFiltered plus groupByRoot, twenty-seven in all,
     * each with false as the second argument.
     */
    public AltazoApiCall<AltazoResponse> getAnalyticsAggregatedFiltered(Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getAnalyticsAggregatedFiltered";

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    // startDate and endDate are registered and cast as Long, so a map entry built
                    // from a plain int literal autoboxes to Integer and fails; a value such as 0L
                    // passes.
                    addParam(methodName, false, "startDate", Long.class, false);
                    addParam(methodName, false, "endDate", Long.class, false);
                    addParam(methodName, false, "device", String.class, false);
                    addParam(methodName, false, "deviceType", String.class, false);
                    addParam(methodName, false, "deviceOS", String.class, false);
                    addParam(methodName, false, "model", String.class, false);
                    addParam(methodName, false, "gender", AudienceGender.class, false);
                    addParam(methodName, false, "ageGroup", AgeGroup.class, false);
                    addParam(methodName, false, "country", String.class, false);
                    addParam(methodName, false, "state", String.class, false);
                    addParam(methodName, false, "city", String.class, false);
                    addParam(methodName, false, "zip", String.class, false);
                    addParam(methodName, false, "tag", String.class, false);
                    addParam(methodName, false, "userAccountId", Long.class, false);
                    addParam(methodName, false, "userAccountDisplay", String.class, false);
                    addParam(methodName, false, "userAccountUsername", String.class, false);
                    // groupByRoot is the one key that getAnalyticsFiltered lacks. Like groupBy,
                    // distinctCount and sortField, it must hold an AnalyticsApiMap constant, so a
                    // String under any of these keys fails its cast below.
                    addParam(methodName, false, "groupByRoot", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "groupBy", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "distinctCount", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "sortField", AnalyticsApiMap.class, false);
                    // descending and hideUnknown must be Boolean objects; a String such as "true"
                    // under either key throws ClassCastException at the cast.
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "hideUnknown", Boolean.class, false);
                    addParam(methodName, false, "responseFormat", ResponseFormat.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // The twenty-seven casts follow registration order, with groupByRoot just before
                // groupBy. Swapping two entries of the same type, such as country and state, would
                // still compile but hand each value to the other's parameter in the base method.
                return validateMethod(altazo, methodName, params) ? altazo.apiBase().analyticsApiBase().getAnalyticsAggregatedFiltered(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("appKey", params),
                        (Long) getFromParams("startDate", params),
                        (Long) getFromParams("endDate", params),
                        (String) getFromParams("device", params),
                        (String) getFromParams("deviceType", params),
                        (String) getFromParams("deviceOS", params),
                        (String) getFromParams("model", params),
                        (AudienceGender) getFromParams("gender", params),
                        (AgeGroup) getFromParams("ageGroup", params),
                        (String) getFromParams("country", params),
                        (String) getFromParams("state", params),
                        (String) getFromParams("city", params),
                        (String) getFromParams("zip", params),
                        (String) getFromParams("tag", params),
                        (Long) getFromParams("userAccountId", params),
                        (String) getFromParams("userAccountDisplay", params),
                        (String) getFromParams("userAccountUsername", params),
                        (AnalyticsApiMap) getFromParams("groupByRoot", params),
                        (AnalyticsApiMap) getFromParams("groupBy", params),
                        (AnalyticsApiMap) getFromParams("distinctCount", params),
                        (AnalyticsApiMap) getFromParams("sortField", params),
                        (Boolean) getFromParams("descending", params),
                        (Boolean) getFromParams("hideUnknown", params),
                        (ResponseFormat) getFromParams("responseFormat", params),
                        (Integer) getFromParams("limit", params),
                        (Location) getFromParams("location", params),
                        progressListener,
                        abortController,
                        altazo
                ) : null;
            }
        });
    }

    /**
     * Mirrors getAnalyticsAggregatedFiltered without groupByRoot, leaving twenty-six parameters,
     * all registered with false as the second argument.
     */
    public AltazoApiCall<AltazoResponse> getAnalyticsFiltered(Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getAnalyticsFiltered";

                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "startDate", Long.class, false);
                    addParam(methodName, false, "endDate", Long.class, false);
                    addParam(methodName, false, "device", String.class, false);
                    addParam(methodName, false, "deviceType", String.class, false);
                    addParam(methodName, false, "deviceOS", String.class, false);
                    addParam(methodName, false, "model", String.class, false);
                    addParam(methodName, false, "gender", AudienceGender.class, false);
                    addParam(methodName, false, "ageGroup", AgeGroup.class, false);
                    addParam(methodName, false, "country", String.class, false);
                    addParam(methodName, false, "state", String.class, false);
                    addParam(methodName, false, "city", String.class, false);
                    addParam(methodName, false, "zip", String.class, false);
                    addParam(methodName, false, "tag", String.class, false);
                    addParam(methodName, false, "userAccountId", Long.class, false);
                    addParam(methodName, false, "userAccountDisplay", String.class, false);
                    addParam(methodName, false, "userAccountUsername", String.class, false);
                    // With groupByRoot absent, groupBy is the first of the four AnalyticsApiMap
                    // keys, and the casts below keep that same position.
                    addParam(methodName, false, "groupBy", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "distinctCount", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "sortField", AnalyticsApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "hideUnknown", Boolean.class, false);
                    addParam(methodName, false, "responseFormat", ResponseFormat.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // Passes twenty-six values, with groupBy directly after userAccountUsername
                // because this base method's list has no groupByRoot slot. A false validation
                // again returns null instead of calling the server.
                return validateMethod(altazo, methodName, params) ? altazo.apiBase().analyticsApiBase().getAnalyticsFiltered(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("appKey", params),
                        (Long) getFromParams("startDate", params),
                        (Long) getFromParams("endDate", params),
                        (String) getFromParams("device", params),
                        (String) getFromParams("deviceType", params),
                        (String) getFromParams("deviceOS", params),
                        (String) getFromParams("model", params),
                        (AudienceGender) getFromParams("gender", params),
                        (AgeGroup) getFromParams("ageGroup", params),
                        (String) getFromParams("country", params),
                        (String) getFromParams("state", params),
                        (String) getFromParams("city", params),
                        (String) getFromParams("zip", params),
                        (String) getFromParams("tag", params),
                        (Long) getFromParams("userAccountId", params),
                        (String) getFromParams("userAccountDisplay", params),
                        (String) getFromParams("userAccountUsername", params),
                        (AnalyticsApiMap) getFromParams("groupBy", params),
                        (AnalyticsApiMap) getFromParams("distinctCount", params),
                        (AnalyticsApiMap) getFromParams("sortField", params),
                        (Boolean) getFromParams("descending", params),
                        (Boolean) getFromParams("hideUnknown", params),
                        (ResponseFormat) getFromParams("responseFormat", params),
                        (Integer) getFromParams("limit", params),
                        (Location) getFromParams("location", params),
                        progressListener,
                        abortController,
                        altazo
                ) : null;
            }
        });
    }

    /**
     * The only method here whose result is a ListResponse of UserActivityResponse rather than a
     * plain AltazoResponse.
     */
    public AltazoApiCall<ListResponse<UserActivityResponse>> getAnalyticsUserActivity(Map<String, Object> params) {
        // The executor is typed with ListResponse<UserActivityResponse>, so a null from failed
        // validation reaches the caller as a null list response rather than as an empty list.
        return new AltazoApiCall<ListResponse<UserActivityResponse>>(altazo, new IAltazoExecutor<ListResponse<UserActivityResponse>>() {
            @Override
            public ListResponse<UserActivityResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getAnalyticsUserActivity";

                // start and limit are registered with true as the second argument and accountId
                // with false; start and limit are cast to Integer, so a Long such as 20L in the
                // map throws ClassCastException.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, true, "start", Integer.class, false);
                    addParam(methodName, true, "limit", Integer.class, false);
                }

                // Values go in the order accountId, start, limit. Because start and limit share
                // the Integer type, swapping them still compiles: start 0 and limit 20 would then
                // arrive as start 20 and limit 0.
                return validateMethod(altazo, methodName, params) ? altazo.apiBase().analyticsApiBase().getAnalyticsUserActivity(
                        (Long) getFromParams("accountId", params),
                        (Integer) getFromParams("start", params),
                        (Integer) getFromParams("limit", params),
                        progressListener,
                        abortController,
                        altazo
                ) : null;
            }
        });
    }

}
