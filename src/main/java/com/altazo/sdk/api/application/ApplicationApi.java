/*
 * Exposes the SDK's application and placement operations as deferred calls. Each public method
 * wraps an anonymous IAltazoExecutor in an AltazoApiCall and returns it without doing any work.
 * When the call runs the executor, the executor does three things in order. If containsKey reports
 * no entry for its method name, it registers that method's parameter keys and classes through the
 * inherited addParam registry. It then checks the caller's map with validateMethod. Last, it reads
 * each value with getFromParams, casts it, and passes it to the matching method of
 * altazo.apiBase().applicationApiBase(), with the progress listener, abort controller and altazo
 * appended.
 */
package com.altazo.sdk.api.application;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AdSize;
import com.altazo.sdk.enums.ApplicationApiMap;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ScoringType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.ApplicationResponse;
import com.altazo.sdk.responses.ApplicationShortResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.PlacementResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Wrapper used to call 'application' methods from the SDK API.
 * @see Altazo
 */
public class ApplicationApi extends AltazoApi {
    /**
     * TAG is assigned only after super(altazo) returns, so code in the superclass constructor runs
     * before TAG holds this class's name.
     */
    public ApplicationApi(Altazo altazo) {
        // The Altazo instance goes to the superclass. The executors below read it back through the
        // inherited altazo field, both to build each AltazoApiCall and to reach apiBase().
        super(altazo);
        // TAG is not declared in this class, so this assignment overwrites an inherited field with
        // the simple name ApplicationApi.
        TAG = ApplicationApi.class.getSimpleName();
    }

    /**
     * Builds a deferred call. Nothing is registered, validated or sent until the AltazoApiCall
     * runs the executor. The executor holds the same params map object, so entries changed before
     * it runs are the ones sent.
     */
    public AltazoApiCall<ApplicationResponse> createApplication(final Map<String, Object> params) { 
        // The returned call carries the altazo instance and this executor. execute receives the
        // progress listener and abort controller from whatever runs the call and forwards both
        // unchanged to the base method, followed by altazo.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ApplicationResponse>() { @Override public ApplicationResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "createApplication";
                // Parameter metadata is kept per method name in the inherited registry, so the 34
                // addParam calls below run only when containsKey finds no entry for the name
                // createApplication.
                if (!containsKey(methodName)) {
                    // Each addParam gives the method name, a flag, the key, a class and a final
                    // flag. The final flag is true only for categoryIds, the one value read back
                    // below as a List<Long>. The first flag is false for all 34 keys here, unlike
                    // appKey or placementId in several later methods. platforms is registered and
                    // read as a single String, while getApplicationList reads the same key as a
                    // List<PlatformType>.
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, false, "appName", String.class, false); addParam(methodName, false, "about", String.class, false); addParam(methodName, false, "bundleId", String.class, false); addParam(methodName, false, "appIconAssetId", Long.class, false); addParam(methodName, false, "appLogoAssetId", Long.class, false); addParam(methodName, false, "facebookAppId", String.class, false); addParam(methodName, false, "facebookAppSecret", String.class, false); addParam(methodName, false, "googleApiKey", String.class, false); addParam(methodName, false, "updateEULADate", Boolean.class, false); addParam(methodName, false, "eulaVersion", String.class, false); addParam(methodName, false, "landingPageUrl", String.class, false); addParam(methodName, false, "showInActivities", Boolean.class, false); addParam(methodName, false, "activityDescription", String.class, false); addParam(methodName, false, "inviteWelcomeText", String.class, false); addParam(methodName, false, "invitePageUrl", String.class, false); addParam(methodName, false, "platforms", String.class, false); addParam(methodName, false, "categoryIds", Long.class, true); addParam(methodName, false, "scoringType", ScoringType.class, false); addParam(methodName, false, "hintCost", Integer.class, false); addParam(methodName, false, "maxScore", Integer.class, false); addParam(methodName, false, "ticketsPerPoint", Float.class, false); addParam(methodName, false, "hasGameData", Boolean.class, false); addParam(methodName, false, "publicNotifications", Boolean.class, false); addParam(methodName, false, "useMatchingAlgorithm", Boolean.class, false); addParam(methodName, false, "globalTickets", Boolean.class, false); addParam(methodName, false, "buildVersion", Float.class, false); addParam(methodName, false, "apiVersion", Float.class, false); addParam(methodName, false, "placementName", String.class, false); addParam(methodName, false, "placementDescription", String.class, false); addParam(methodName, false, "placementSize", AdSize.class, false); addParam(methodName, false, "placementHeight", Integer.class, false); addParam(methodName, false, "placementWidth", Integer.class, false); addParam(methodName, false, "placementRefreshInterval", Integer.class, false);
                }
            // When validateMethod returns false, the executor returns null and makes no base call,
            // so whoever consumes this call's result must allow for a null ApplicationResponse.
            // Otherwise the 34 values are read in registration order. Each object getFromParams
            // returns must be null or of the cast class: for example a ScoringType for scoringType
            // and an AdSize for placementSize. Any other class makes the cast throw
            // ClassCastException.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().createApplication(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appName", params),
            (String)getFromParams("about", params),
            (String)getFromParams("bundleId", params),
            (Long)getFromParams("appIconAssetId", params),
            (Long)getFromParams("appLogoAssetId", params),
            (String)getFromParams("facebookAppId", params),
            (String)getFromParams("facebookAppSecret", params),
            (String)getFromParams("googleApiKey", params),
            (Boolean)getFromParams("updateEULADate", params),
            (String)getFromParams("eulaVersion", params),
            (String)getFromParams("landingPageUrl", params),
            (Boolean)getFromParams("showInActivities", params),
            (String)getFromParams("activityDescription", params),
            (String)getFromParams("inviteWelcomeText", params),
            (String)getFromParams("invitePageUrl", params),
            (String)getFromParams("platforms", params),
            (List<Long>)getFromParams("categoryIds", params),
            (ScoringType)getFromParams("scoringType", params),
            (Integer)getFromParams("hintCost", params),
            (Integer)getFromParams("maxScore", params),
            (Float)getFromParams("ticketsPerPoint", params),
            (Boolean)getFromParams("hasGameData", params),
            (Boolean)getFromParams("publicNotifications", params),
            (Boolean)getFromParams("useMatchingAlgorithm", params),
            (Boolean)getFromParams("globalTickets", params),
            (Float)getFromParams("buildVersion", params),
            (Float)getFromParams("apiVersion", params),
            (String)getFromParams("placementName", params),
            (String)getFromParams("placementDescription", params),
            (AdSize)getFromParams("placementSize", params),
            (Integer)getFromParams("placementHeight", params),
            (Integer)getFromParams("placementWidth", params),
            (Integer)getFromParams("placementRefreshInterval", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Creates a placement through a deferred call over eight keys. appKey and size are registered
     * with the first flag true and the other six with false. size must be an AdSize, while height,
     * width and refreshInterval are Integer values passed straight through.
     */
    public AltazoApiCall<WrappedResponse<PlacementResponse>> createApplicationPlacement(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PlacementResponse>>() { @Override public WrappedResponse<PlacementResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "createApplicationPlacement";
                // Registration is keyed by the string createApplicationPlacement, so it is
                // separate from the createApplication entry. The placement fields there use
                // different keys, such as placementName where this method uses name.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "appKey", String.class, false); addParam(methodName, false, "name", String.class, false); addParam(methodName, false, "description", String.class, false); addParam(methodName, true, "size", AdSize.class, false); addParam(methodName, false, "height", Integer.class, false); addParam(methodName, false, "width", Integer.class, false); addParam(methodName, false, "refreshInterval", Integer.class, false);
                }
            // A failed validateMethod yields null in place of the WrappedResponse. On success the
            // eight values go to the base method in registration order, then progress,
            // abortController and altazo.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().createApplicationPlacement(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            (String)getFromParams("name", params),
            (String)getFromParams("description", params),
            (AdSize)getFromParams("size", params),
            (Integer)getFromParams("height", params),
            (Integer)getFromParams("width", params),
            (Integer)getFromParams("refreshInterval", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Looks up one application by appKey, the only key taken from the map. Here appKey is
     * registered with the first flag false, whereas getApplicationUsers,
     * searchApplicationPlacement, updateApplication and others register it with true.
     */
    public AltazoApiCall<ApplicationResponse> getApplication(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ApplicationResponse>() { @Override public ApplicationResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "getApplication";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "appKey", String.class, false);
                }
            // The single value is cast to String, and null is returned without a base call if
            // validation fails.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().getApplication(
            (String)getFromParams("appKey", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Lists applications through fourteen keys, all registered with the first flag false. Five
     * carry the final flag true and are read back as lists: platforms as List<PlatformType>,
     * deviceIds and deviceVersions as List<String>, and categoryIds and applicationIds as
     * List<Long>.
     */
    public AltazoApiCall<ListResponse<ApplicationShortResponse>> getApplicationList(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ListResponse<ApplicationShortResponse>>() { @Override public ListResponse<ApplicationShortResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "getApplicationList";
                if (!containsKey(methodName)) {
                    // sortField takes an ApplicationApiMap value, and start and limit are Integer.
                    // getApplicationUsers registers its start and limit as Long, so the same key
                    // names need different boxed types depending on the method.
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, false, "keyword", String.class, false); addParam(methodName, false, "platforms", PlatformType.class, true); addParam(methodName, false, "deviceIds", String.class, true); addParam(methodName, false, "deviceVersions", String.class, true); addParam(methodName, false, "categoryIds", Long.class, true); addParam(methodName, false, "sortField", ApplicationApiMap.class, false); addParam(methodName, false, "hasAds", Boolean.class, false); addParam(methodName, false, "publicNotifications", Boolean.class, false); addParam(methodName, false, "filterBillable", Boolean.class, false); addParam(methodName, false, "descending", Boolean.class, false); addParam(methodName, false, "start", Integer.class, false); addParam(methodName, false, "limit", Integer.class, false); addParam(methodName, false, "applicationIds", Long.class, true);
                }
            // Casts to List types are unchecked in Java, so a list with the wrong element type
            // passes these casts. It only fails later, where an element is used as a PlatformType,
            // String or Long.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().getApplicationList(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("keyword", params),
            (List<PlatformType>)getFromParams("platforms", params),
            (List<String>)getFromParams("deviceIds", params),
            (List<String>)getFromParams("deviceVersions", params),
            (List<Long>)getFromParams("categoryIds", params),
            (ApplicationApiMap)getFromParams("sortField", params),
            (Boolean)getFromParams("hasAds", params),
            (Boolean)getFromParams("publicNotifications", params),
            (Boolean)getFromParams("filterBillable", params),
            (Boolean)getFromParams("descending", params),
            (Integer)getFromParams("start", params),
            (Integer)getFromParams("limit", params),
            (List<Long>)getFromParams("applicationIds", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Fetches one placement by placementId, registered with the first flag true, plus accountId
     * with the flag false. Both are read as Long.
     */
    public AltazoApiCall<WrappedResponse<PlacementResponse>> getApplicationPlacement(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PlacementResponse>>() { @Override public WrappedResponse<PlacementResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "getApplicationPlacement";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "placementId", Long.class, false);
                }
            // If validateMethod rejects the map, the executor returns null and the base lookup is
            // never reached.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().getApplicationPlacement(
            (Long)getFromParams("accountId", params),
            (Long)getFromParams("placementId", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Lists the users of an application. appKey is flagged true, and keyword, since, start and
     * limit are flagged false. since, start and limit are all cast to Long, so each object
     * getFromParams returns for them must be a Long or null. An int literal such as 0 put into the
     * map boxes to Integer, not Long, and would make the cast throw.
     */
    public AltazoApiCall<AccountListResponse> getApplicationUsers(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AccountListResponse>() { @Override public AccountListResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "getApplicationUsers";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "appKey", String.class, false); addParam(methodName, false, "keyword", String.class, false); addParam(methodName, false, "since", Long.class, false); addParam(methodName, false, "start", Long.class, false); addParam(methodName, false, "limit", Long.class, false);
                }
            // Values are forwarded in the order appKey, keyword, since, start, limit. A false
            // validateMethod result gives a null AccountListResponse.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().getApplicationUsers(
            (String)getFromParams("appKey", params),
            (String)getFromParams("keyword", params),
            (Long)getFromParams("since", params),
            (Long)getFromParams("start", params),
            (Long)getFromParams("limit", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Takes no input map, so there is no registration step and no validateMethod check. The
     * executor never substitutes null itself: whatever the base method returns or throws passes
     * straight back through the call.
     */
    public AltazoApiCall<AltazoResponse> getApplicationVersions() { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() { @Override public AltazoResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException {
            // Only the progress listener, the abort controller and the altazo instance are
            // forwarded.
            return altazo.apiBase().applicationApiBase().getApplicationVersions(
            progress, abortController, altazo); } 
        });
    }

    /**
     * Removes an application using accountId as Long and appKey as String, both registered with
     * the first flag false. In updateApplicationActive the same two keys carry true.
     */
    public AltazoApiCall<AltazoResponse> removeApplication(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() { @Override public AltazoResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "removeApplication";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, false, "appKey", String.class, false);
                }
            // Validation failure returns null instead of an AltazoResponse; otherwise both values
            // go to the base removal method.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().removeApplication(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Removes a placement using the same keys and flags as getApplicationPlacement: accountId
     * false and placementId true, both read as Long. The two differ only in the method name used
     * for registration and in the base method called.
     */
    public AltazoApiCall<AltazoResponse> removeApplicationPlacement(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() { @Override public AltazoResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "removeApplicationPlacement";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "placementId", Long.class, false);
                }
            // When validation fails, null is returned and the base removal is never called.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().removeApplicationPlacement(
            (Long)getFromParams("accountId", params),
            (Long)getFromParams("placementId", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Searches the placements of one application. appKey is flagged true, and accountId, start and
     * limit false, with start and limit cast to Integer.
     */
    public AltazoApiCall<SearchResponse<PlacementResponse>> searchApplicationPlacement(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<PlacementResponse>>() { @Override public SearchResponse<PlacementResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "searchApplicationPlacement";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "appKey", String.class, false); addParam(methodName, false, "start", Integer.class, false); addParam(methodName, false, "limit", Integer.class, false);
                }
            // The result is a SearchResponse<PlacementResponse>, or null when validateMethod
            // rejects the map.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().searchApplicationPlacement(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            (Integer)getFromParams("start", params),
            (Integer)getFromParams("limit", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Searches applications through eleven keys, all flagged false. location must be an
     * android.location.Location. keywordSearchFields is the only list and holds ApplicationApiMap
     * entries, while sortField is a single ApplicationApiMap.
     */
    public AltazoApiCall<SearchResponse<ApplicationResponse>> searchApplications(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<ApplicationResponse>>() { @Override public SearchResponse<ApplicationResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "searchApplications";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, false, "location", Location.class, false); addParam(methodName, false, "keyword", String.class, false); addParam(methodName, false, "keywordSearchFields", ApplicationApiMap.class, true); addParam(methodName, false, "sortField", ApplicationApiMap.class, false); addParam(methodName, false, "descending", Boolean.class, false); addParam(methodName, false, "start", Integer.class, false); addParam(methodName, false, "limit", Integer.class, false); addParam(methodName, false, "hasAds", Boolean.class, false); addParam(methodName, false, "publicNotifications", Boolean.class, false); addParam(methodName, false, "activeOnly", Boolean.class, false);
                }
            // Argument order here differs from getApplicationList: descending, start and limit
            // come before hasAds, publicNotifications and activeOnly. Keep the order aligned with
            // this base method when editing.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().searchApplications(
            (Long)getFromParams("accountId", params),
            (Location)getFromParams("location", params),
            (String)getFromParams("keyword", params),
            (List<ApplicationApiMap>)getFromParams("keywordSearchFields", params),
            (ApplicationApiMap)getFromParams("sortField", params),
            (Boolean)getFromParams("descending", params),
            (Integer)getFromParams("start", params),
            (Integer)getFromParams("limit", params),
            (Boolean)getFromParams("hasAds", params),
            (Boolean)getFromParams("publicNotifications", params),
            (Boolean)getFromParams("activeOnly", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Updates an application using the same fields as createApplication minus its six placement
     * keys, plus appKey. That gives 29 keys, and appKey is the only one flagged true.
     */
    public AltazoApiCall<ApplicationResponse> updateApplication(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ApplicationResponse>() { @Override public ApplicationResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "updateApplication";
                if (!containsKey(methodName)) {
                    // categoryIds is again the one list-valued key, with the final flag true and
                    // read as List<Long>, and platforms is again a single String.
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "appKey", String.class, false); addParam(methodName, false, "appName", String.class, false); addParam(methodName, false, "about", String.class, false); addParam(methodName, false, "bundleId", String.class, false); addParam(methodName, false, "appIconAssetId", Long.class, false); addParam(methodName, false, "appLogoAssetId", Long.class, false); addParam(methodName, false, "facebookAppId", String.class, false); addParam(methodName, false, "facebookAppSecret", String.class, false); addParam(methodName, false, "googleApiKey", String.class, false); addParam(methodName, false, "updateEULADate", Boolean.class, false); addParam(methodName, false, "eulaVersion", String.class, false); addParam(methodName, false, "landingPageUrl", String.class, false); addParam(methodName, false, "showInActivities", Boolean.class, false); addParam(methodName, false, "activityDescription", String.class, false); addParam(methodName, false, "inviteWelcomeText", String.class, false); addParam(methodName, false, "invitePageUrl", String.class, false); addParam(methodName, false, "platforms", String.class, false); addParam(methodName, false, "categoryIds", Long.class, true); addParam(methodName, false, "scoringType", ScoringType.class, false); addParam(methodName, false, "hintCost", Integer.class, false); addParam(methodName, false, "maxScore", Integer.class, false); addParam(methodName, false, "ticketsPerPoint", Float.class, false); addParam(methodName, false, "hasGameData", Boolean.class, false); addParam(methodName, false, "publicNotifications", Boolean.class, false); addParam(methodName, false, "useMatchingAlgorithm", Boolean.class, false); addParam(methodName, false, "globalTickets", Boolean.class, false); addParam(methodName, false, "buildVersion", Float.class, false); addParam(methodName, false, "apiVersion", Float.class, false);
                }
            // appKey is passed second, right after accountId, and the other values keep
            // createApplication's order. A false validation result yields null.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().updateApplication(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            (String)getFromParams("appName", params),
            (String)getFromParams("about", params),
            (String)getFromParams("bundleId", params),
            (Long)getFromParams("appIconAssetId", params),
            (Long)getFromParams("appLogoAssetId", params),
            (String)getFromParams("facebookAppId", params),
            (String)getFromParams("facebookAppSecret", params),
            (String)getFromParams("googleApiKey", params),
            (Boolean)getFromParams("updateEULADate", params),
            (String)getFromParams("eulaVersion", params),
            (String)getFromParams("landingPageUrl", params),
            (Boolean)getFromParams("showInActivities", params),
            (String)getFromParams("activityDescription", params),
            (String)getFromParams("inviteWelcomeText", params),
            (String)getFromParams("invitePageUrl", params),
            (String)getFromParams("platforms", params),
            (List<Long>)getFromParams("categoryIds", params),
            (ScoringType)getFromParams("scoringType", params),
            (Integer)getFromParams("hintCost", params),
            (Integer)getFromParams("maxScore", params),
            (Float)getFromParams("ticketsPerPoint", params),
            (Boolean)getFromParams("hasGameData", params),
            (Boolean)getFromParams("publicNotifications", params),
            (Boolean)getFromParams("useMatchingAlgorithm", params),
            (Boolean)getFromParams("globalTickets", params),
            (Float)getFromParams("buildVersion", params),
            (Float)getFromParams("apiVersion", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Sets an application's active state. This is the only method in the class whose every key,
     * namely accountId, appKey and active, is registered with the first flag true.
     */
    public AltazoApiCall<AltazoResponse> updateApplicationActive(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() { @Override public AltazoResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "updateApplicationActive";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false); addParam(methodName, true, "appKey", String.class, false); addParam(methodName, true, "active", Boolean.class, false);
                }
            // active is cast to Boolean and passed through boxed. Null is returned without a base
            // call when validation fails.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().updateApplicationActive(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            (Boolean)getFromParams("active", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Updates a placement using the same eight fields as createApplicationPlacement, with two
     * differences. placementId replaces appKey as the key flagged true, and size is flagged false
     * here instead of true.
     */
    public AltazoApiCall<WrappedResponse<PlacementResponse>> updateApplicationPlacement(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PlacementResponse>>() { @Override public WrappedResponse<PlacementResponse> execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "updateApplicationPlacement";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "placementId", Long.class, false); addParam(methodName, false, "name", String.class, false); addParam(methodName, false, "description", String.class, false); addParam(methodName, false, "size", AdSize.class, false); addParam(methodName, false, "height", Integer.class, false); addParam(methodName, false, "width", Integer.class, false); addParam(methodName, false, "refreshInterval", Integer.class, false);
                }
            // Values are forwarded in registration order, with placementId as a Long in second
            // position; a rejected map yields null.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().updateApplicationPlacement(
            (Long)getFromParams("accountId", params),
            (Long)getFromParams("placementId", params),
            (String)getFromParams("name", params),
            (String)getFromParams("description", params),
            (AdSize)getFromParams("size", params),
            (Integer)getFromParams("height", params),
            (Integer)getFromParams("width", params),
            (Integer)getFromParams("refreshInterval", params),
            progress, abortController, altazo) : null; } 
        });
    }

    /**
     * Uploads an application certificate. appKey is flagged true, while accountId and
     * certificateFilePath are flagged false. The path reaches the base method as a plain String,
     * and this class neither opens nor checks the file.
     */
    public AltazoApiCall<AltazoResponse> uploadApplicationCertificate(final Map<String, Object> params) { 
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() { @Override public AltazoResponse execute(IAltazoProgressListener progress, IAltazoAbortController abortController
        ) throws AltazoException { String methodName = "uploadApplicationCertificate";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false); addParam(methodName, true, "appKey", String.class, false); addParam(methodName, false, "certificateFilePath", String.class, false);
                }
            // Null is returned instead of an AltazoResponse when validateMethod rejects the map,
            // so no upload is attempted.
            return validateMethod(altazo, methodName, params) ? altazo.apiBase().applicationApiBase().uploadApplicationCertificate(
            (Long)getFromParams("accountId", params),
            (String)getFromParams("appKey", params),
            (String)getFromParams("certificateFilePath", params),
            progress, abortController, altazo) : null; } 
        });
    }
}
