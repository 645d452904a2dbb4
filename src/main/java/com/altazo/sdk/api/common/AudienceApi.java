/*
 * Exposes the audience endpoints as deferred calls: each public method wraps an anonymous
 * IAltazoExecutor in an AltazoApiCall bound to altazo and returns it, and the backend is reached
 * only from execute. On a run, execute registers the method's parameter descriptions under a
 * method-name key while containsKey reports that key absent, checks the caller's map with
 * validateMethod, then reads each value with getFromParams, casts it and passes the values by
 * position to the same-named method on altazo.apiBase().audienceApiBase(). The registration is
 * keyed by name and tested before each run, so it is done once per name and then reused by later
 * runs. getAgeGroups and getExperiences take no map and forward straight through with no
 * registration or validation step.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AgeGroup;
import com.altazo.sdk.enums.AudienceApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.GameExperienceLevel;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AgeGroupResponse;
import com.altazo.sdk.responses.AudienceDeviceResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.InterestResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Each public method only builds a AltazoApiCall around an executor. The request to
 * audienceApiBase is made inside execute, so the params map is read when the call runs, not when
 * the method returns.
 */
public class AudienceApi extends AltazoApi {
    /**
     * The Altazo instance goes to the superclass, and every executor built below reads it back
     * through the altazo field, both for validation and for reaching apiBase().
     */
    public AudienceApi(Altazo instance) {
        super(instance);
        // TAG is assigned after super returns, so any code that runs inside the superclass
        // constructor still sees the value TAG had before this line.
        TAG = AudienceApi.class.getSimpleName();
    }
    /**
     * Marked deprecated, but it still builds and runs a working call. Unlike createAudience it
     * needs audienceId, sends the device list under deviceIds, and takes radius as a list, and it
     * adds the active and sendSuggestion flags.
     */
    @Deprecated
    public AltazoApiCall<WrappedResponse<AudienceResponse>> updateAudience(final Map<String, Object> params) {
         // Only the executor is built here. Nothing is validated or sent until the returned call
         // runs execute, so a bad params map surfaces then and not when this method returns.
         AltazoApiCall<WrappedResponse<AudienceResponse>> call = new AltazoApiCall<WrappedResponse<AudienceResponse>>(altazo, new IAltazoExecutor<WrappedResponse<AudienceResponse>>() {
            @Override
            public WrappedResponse<AudienceResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "updateAudience";
                // Registration runs only while the name is unknown to containsKey. If a parameter
                // is added to the list below, it is seen on the first run after the process
                // starts. Entries already registered under this name stay as they are.
                if( !containsKey(methodName) ) {
                    // accountId and audienceId are the only entries here with the second argument
                    // set to true. All the others pass false.
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "audienceId", Long.class, false);
                    addParam(methodName, false, "name", String.class, false);
                    addParam(methodName, false, "gender", AudienceGender.class, false);
                    // The last argument is true for every entry that is later cast to a List. For
                    // example, ageGroups is registered with AgeGroup.class and true, and it is
                    // read back as List<AgeGroup>. The scalar entries use false and are cast to a
                    // single value.
                    addParam(methodName, false, "ageGroups", AgeGroup.class, true);
                    addParam(methodName, false, "interestIds", String.class, true);
                    addParam(methodName, false, "applicationIds", Long.class, true);
                    addParam(methodName, false, "gameExperienceLevel", GameExperienceLevel.class, false);
                    addParam(methodName, false, "deviceIds", String.class, true);
                    addParam(methodName, false, "deviceVersions", String.class, true);
                    addParam(methodName, false, "locations", String.class, true);
                    // Here radius is registered with the list flag and cast to List<Double>. In
                    // createAudience the same key is a single Double. A caller reusing one map for
                    // both methods would put the wrong shape under radius for one of them.
                    addParam(methodName, false, "radius", Double.class, true);
                    addParam(methodName, false, "active", Boolean.class, false);
                    addParam(methodName, false, "sendSuggestion", Boolean.class, false);
                }
                // When validation fails, execute returns null instead of throwing. Callers must
                // handle a null result as well as AltazoException.
                if( validateMethod(altazo, methodName, params)) {
                    // The values are passed by position, so this order must match the parameter
                    // order of the backend updateAudience exactly. The casts check only the outer
                    // type at runtime. Because of erasure, a List holding the wrong element type
                    // passes this point and fails later, where an element is used.
                    return altazo.apiBase().audienceApiBase().updateAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Long) AudienceApi.this.getFromParams("audienceId", params),
                            (String) AudienceApi.this.getFromParams("name", params),
                            (AudienceGender) AudienceApi.this.getFromParams("gender", params),
                            (List<AgeGroup>) AudienceApi.this.getFromParams("ageGroups", params),
                            (List<String>) AudienceApi.this.getFromParams("interestIds", params),
                            (List<Long>) AudienceApi.this.getFromParams("applicationIds", params),
                            (GameExperienceLevel) AudienceApi.this.getFromParams("gameExperienceLevel", params),
                            (List<String>) AudienceApi.this.getFromParams("deviceIds", params),
                            (List<String>) AudienceApi.this.getFromParams("deviceVersions", params),
                            (List<String>) AudienceApi.this.getFromParams("locations", params),
                            (List<Double>) AudienceApi.this.getFromParams("radius", params),
                            (Boolean) AudienceApi.this.getFromParams("active", params),
                            (Boolean) AudienceApi.this.getFromParams("sendSuggestion", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        // The call is returned unexecuted, so the caller owns when and whether it runs. Because
        // params is captured by reference, changes made to the map before execution are what gets
        // sent.
        return call;
    }
    /**
     * Both audienceIds and ids are registered with the list flag and with true in the second
     * argument. assign and removeOld are passed as Boolean objects, so an absent key reaches the
     * backend as null and not as false.
     */
    public AltazoApiCall<AltazoResponse> assignAudience(final Map<String, Object> params) {
         AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "assignAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "audienceIds", Long.class, true);
                    addParam(methodName, true, "ids", Long.class, true);
                    addParam(methodName, false, "suggestionType", String.class, false);
                    addParam(methodName, false, "assign", Boolean.class, false);
                    addParam(methodName, false, "removeOld", Boolean.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // The six values are passed in registration order, followed by the progress
                    // listener, abort controller and instance that the call hands to execute.
                    return altazo.apiBase().audienceApiBase().assignAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (List<Long>) AudienceApi.this.getFromParams("audienceIds", params),
                            (List<Long>) AudienceApi.this.getFromParams("ids", params),
                            (String) AudienceApi.this.getFromParams("suggestionType", params),
                            (Boolean) AudienceApi.this.getFromParams("assign", params),
                            (Boolean) AudienceApi.this.getFromParams("removeOld", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Takes a single audienceId, where assignAudience takes lists, and returns the same plain
     * AltazoResponse type.
     */
    public AltazoApiCall<AltazoResponse> assignmentAudience(final Map<String, Object> params) {
         AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "assignmentAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "audienceId", Long.class, false);
                    addParam(methodName, false, "suggestionType", String.class, false);
                }
                // If validation fails, this executor returns null, the same as updateAudience.
                if( validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().audienceApiBase().assignmentAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Long) AudienceApi.this.getFromParams("audienceId", params),
                            (String) AudienceApi.this.getFromParams("suggestionType", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Shares most keys with updateAudience but differs in two: the device list is read from
     * devices, not deviceIds, and radius is a single Double. name is flagged true here, while
     * updateAudience flags it false.
     */
    public AltazoApiCall<WrappedResponse<AudienceResponse>> createAudience(final Map<String, Object> params) {
         AltazoApiCall<WrappedResponse<AudienceResponse>> call = new AltazoApiCall<WrappedResponse<AudienceResponse>>(altazo, new IAltazoExecutor<WrappedResponse<AudienceResponse>>() {
            @Override
            public WrappedResponse<AudienceResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "createAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "name", String.class, false);
                    addParam(methodName, false, "gender", AudienceGender.class, false);
                    addParam(methodName, false, "ageGroups", AgeGroup.class, true);
                    addParam(methodName, false, "interestIds", String.class, true);
                    addParam(methodName, false, "applicationIds", Long.class, true);
                    addParam(methodName, false, "gameExperienceLevel", GameExperienceLevel.class, false);
                    // The key is devices. A map built for updateAudience with deviceIds would
                    // leave this argument as whatever getFromParams yields for a missing key.
                    addParam(methodName, false, "devices", String.class, true);
                    addParam(methodName, false, "deviceVersions", String.class, true);
                    // Registered without the list flag and cast to Double, so a List<Double> under
                    // this key throws ClassCastException inside execute.
                    addParam(methodName, false, "radius", Double.class, false);
                    addParam(methodName, false, "locations", String.class, true);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // The argument order differs from updateAudience. radius comes before
                    // locations here, and after it there.
                    return altazo.apiBase().audienceApiBase().createAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (String) AudienceApi.this.getFromParams("name", params),
                            (AudienceGender) AudienceApi.this.getFromParams("gender", params),
                            (List<AgeGroup>) AudienceApi.this.getFromParams("ageGroups", params),
                            (List<String>) AudienceApi.this.getFromParams("interestIds", params),
                            (List<Long>) AudienceApi.this.getFromParams("applicationIds", params),
                            (GameExperienceLevel) AudienceApi.this.getFromParams("gameExperienceLevel", params),
                            (List<String>) AudienceApi.this.getFromParams("devices", params),
                            (List<String>) AudienceApi.this.getFromParams("deviceVersions", params),
                            (Double) AudienceApi.this.getFromParams("radius", params),
                            (List<String>) AudienceApi.this.getFromParams("locations", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Takes no map and registers nothing, so this call has no validation step and no
     * null-returning branch. Whatever the backend returns or throws passes straight through.
     */
    public AltazoApiCall<ListResponse<AgeGroupResponse>> getAgeGroups() {
         AltazoApiCall<ListResponse<AgeGroupResponse>> call = new AltazoApiCall<ListResponse<AgeGroupResponse>>(altazo, new IAltazoExecutor<ListResponse<AgeGroupResponse>>() {
            @Override
            public ListResponse<AgeGroupResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                return altazo.apiBase().audienceApiBase().getAgeGroups(
                    progressListener, abortController, altazo
                );
            }
        }
        );
        return call;
    }
    /**
     * Both keys are flagged true. On success the backend result is returned unchanged.
     */
    public AltazoApiCall<WrappedResponse<AudienceResponse>> getAudience(final Map<String, Object> params) {
         AltazoApiCall<WrappedResponse<AudienceResponse>> call = new AltazoApiCall<WrappedResponse<AudienceResponse>>(altazo, new IAltazoExecutor<WrappedResponse<AudienceResponse>>() {
            @Override
            public WrappedResponse<AudienceResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "audienceId", Long.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().audienceApiBase().getAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Long) AudienceApi.this.getFromParams("audienceId", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Only accountId is flagged true. The other six keys are optional filters and paging values,
     * passed as boxed objects so an absent key can reach the backend as null.
     */
    public AltazoApiCall<WrappedResponse<List<AudienceResponse>>> getAudienceList(final Map<String, Object> params) {
         AltazoApiCall<WrappedResponse<List<AudienceResponse>>> call = new AltazoApiCall<WrappedResponse<List<AudienceResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<AudienceResponse>>>() {
            @Override
            public WrappedResponse<List<AudienceResponse>> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getAudienceList";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "keyword", String.class, false);
                    // sortField is described with the AudienceApiMap enum type, so getFromParams
                    // must yield an AudienceApiMap constant for the cast that follows to succeed.
                    addParam(methodName, false, "sortField", AudienceApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "activeOnly", Boolean.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // start and limit go through as Integer objects with no range check in this
                    // class. Any bounds on them depend on validateMethod or the backend.
                    return altazo.apiBase().audienceApiBase().getAudienceList(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (String) AudienceApi.this.getFromParams("keyword", params),
                            (AudienceApiMap) AudienceApi.this.getFromParams("sortField", params),
                            (Boolean) AudienceApi.this.getFromParams("descending", params),
                            (Integer) AudienceApi.this.getFromParams("start", params),
                            (Integer) AudienceApi.this.getFromParams("limit", params),
                            (Boolean) AudienceApi.this.getFromParams("activeOnly", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * The single key is registered with false in the second argument, so this method has no entry
     * flagged true. Whether an empty map passes depends only on how validateMethod treats it.
     */
    public AltazoApiCall<WrappedResponse<List<AudienceDeviceResponse>>> getDevices(final Map<String, Object> params) {
         AltazoApiCall<WrappedResponse<List<AudienceDeviceResponse>>> call = new AltazoApiCall<WrappedResponse<List<AudienceDeviceResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<AudienceDeviceResponse>>>() {
            @Override
            public WrappedResponse<List<AudienceDeviceResponse>> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getDevices";
                if( !containsKey(methodName) ) {
                    addParam(methodName, false, "includeInactive", Boolean.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // includeInactive is forwarded as a Boolean object, and an absent value is not
                    // replaced with false here.
                    return altazo.apiBase().audienceApiBase().getDevices(
                        (Boolean) AudienceApi.this.getFromParams("includeInactive", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Like getAgeGroups, this takes no parameters and always forwards directly, returning the
     * backend's plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> getExperiences() {
         AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                return altazo.apiBase().audienceApiBase().getExperiences(
                    progressListener, abortController, altazo
                );
            }
        }
        );
        return call;
    }
    /**
     * One key, flagged false in the second argument. The result is a ListResponse of
     * InterestResponse, not a WrappedResponse.
     */
    public AltazoApiCall<ListResponse<InterestResponse>> getInterests(final Map<String, Object> params) {
         AltazoApiCall<ListResponse<InterestResponse>> call = new AltazoApiCall<ListResponse<InterestResponse>>(altazo, new IAltazoExecutor<ListResponse<InterestResponse>>() {
            @Override
            public ListResponse<InterestResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getInterests";
                if( !containsKey(methodName) ) {
                    addParam(methodName, false, "requireAsset", Boolean.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // requireAsset is passed as read from the map, with no default applied in this
                    // class.
                    return altazo.apiBase().audienceApiBase().getInterests(
                        (Boolean) AudienceApi.this.getFromParams("requireAsset", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * The name used for registration and validation is spelled getOfferlistByAccount, with a
     * lower-case l. Anything that looks up this method's descriptions must use that exact string,
     * not the name of this Java method.
     */
    public AltazoApiCall<OfferListResponse> getOfferListByAccount(final Map<String, Object> params) {
         AltazoApiCall<OfferListResponse> call = new AltazoApiCall<OfferListResponse>(altazo, new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getOfferlistByAccount";
                // accountId is flagged true, while limit and suggestionType are flagged false. The
                // backend method called below also uses the lower-case spelling.
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "suggestionType", String.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().audienceApiBase().getOfferlistByAccount(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Integer) AudienceApi.this.getFromParams("limit", params),
                            (String) AudienceApi.this.getFromParams("suggestionType", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * No key here is flagged true in the second argument. categoryIds is the only one with the
     * list flag.
     */
    public AltazoApiCall<OfferListResponse> getOfferListByAudience(final Map<String, Object> params) {
         AltazoApiCall<OfferListResponse> call = new AltazoApiCall<OfferListResponse>(altazo, new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getOfferListByAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, false, "gender", AudienceGender.class, false);
                    addParam(methodName, false, "age", Integer.class, false);
                    addParam(methodName, false, "categoryIds", Long.class, true);
                    // location is described with android.location.Location, so the map must hold a
                    // Location object under this key. A map built for sendByAccount can be reused
                    // for it.
                    addParam(methodName, false, "location", Location.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // The five values are passed in the same order in which they are registered
                    // above.
                    return altazo.apiBase().audienceApiBase().getOfferListByAudience(
                        (AudienceGender) AudienceApi.this.getFromParams("gender", params),
                            (Integer) AudienceApi.this.getFromParams("age", params),
                            (List<Long>) AudienceApi.this.getFromParams("categoryIds", params),
                            (Location) AudienceApi.this.getFromParams("location", params),
                            (Integer) AudienceApi.this.getFromParams("limit", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Uses timeframe where getOfferListByAccount uses limit. accountId is flagged true in both.
     */
    public AltazoApiCall<OfferListResponse> getOfferListLatestByAccount(final Map<String, Object> params) {
         AltazoApiCall<OfferListResponse> call = new AltazoApiCall<OfferListResponse>(altazo, new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "getOfferListLatestByAccount";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "timeframe", Integer.class, false);
                    addParam(methodName, false, "suggestionType", String.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // timeframe is forwarded as an Integer with no unit or range applied in this
                    // class.
                    return altazo.apiBase().audienceApiBase().getOfferListLatestByAccount(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Integer) AudienceApi.this.getFromParams("timeframe", params),
                            (String) AudienceApi.this.getFromParams("suggestionType", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        return call;
    }
    /**
     * Returns a plain AltazoResponse with no audience body, unlike getAudience.
     */
    public AltazoApiCall<AltazoResponse> removeAudience(final Map<String, Object> params) {
         // Both keys are flagged true, the same as getAudience. Only the response type differs.
         AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "removeAudience";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "audienceId", Long.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().audienceApiBase().removeAudience(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Long) AudienceApi.this.getFromParams("audienceId", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        // Like every method here, it returns the unexecuted call, and the backend call happens
        // only when the caller runs it.
        return call;
    }
    /**
     * Both accountId and location are flagged true. Unlike getOfferListByAudience, the location is
     * tied to an account.
     */
    public AltazoApiCall<OfferListResponse> sendByAccount(final Map<String, Object> params) {
         AltazoApiCall<OfferListResponse> call = new AltazoApiCall<OfferListResponse>(altazo, new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Simple caching for parameters
                String methodName = "sendByAccount";
                if( !containsKey(methodName) ) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    // Registered as a single android.location.Location. Passing coordinates in
                    // another form fails validation or the cast below.
                    addParam(methodName, true, "location", Location.class, false);
                }
                if( validateMethod(altazo, methodName, params)) {
                    // On success the backend's OfferListResponse is returned as is. A failed
                    // validation yields null instead.
                    return altazo.apiBase().audienceApiBase().sendByAccount(
                        (Long) AudienceApi.this.getFromParams("accountId", params),
                            (Location) AudienceApi.this.getFromParams("location", params),
                                progressListener, abortController, altazo
                    );
                }
                return null;
            }
        }
        );
        // The same deferred pattern holds here too: the map is not read until execute runs.
        return call;
    }
}
