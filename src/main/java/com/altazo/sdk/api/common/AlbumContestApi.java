/*
 * Turns each album-contest operation into a deferred AltazoApiCall whose executor does the work
 * when it is run. Each executor follows the same steps. The first time it runs, it registers its
 * method's parameter names and types in a registry that the inherited helpers keep, keyed by the
 * method name. It then asks validateMethod to check the options map against that registry. If the
 * check passes, it pulls each value out with getFromParams, casts it, and forwards it in a fixed
 * order to the matching method on altazo.apiBase().albumContestApiBase(), followed by the
 * listener, the abort controller and altazo.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumContestApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AlbumContestListResponse;
import com.altazo.sdk.responses.AlbumContestResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * Each public method only wraps an executor in a AltazoApiCall. The options map is read inside
 * execute and not when the method returns, so changes made to the map before the call runs are
 * sent with the request.
 */
public class AlbumContestApi extends AltazoApi {

    /**
     * The altazo instance goes to the superclass and is used later by every executor, both for
     * validateMethod and as the last argument of each base call. TAG is assigned after super
     * returns, so this class's simple name, "AlbumContestApi", is the value left in place.
     */
    public AlbumContestApi(Altazo altazo){
        super(altazo);
        TAG = AlbumContestApi.class.getSimpleName();
    }

    /**
     * Approve or Reject an Album Contest
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AltazoResponse> approveAlbumContest(final Map<String, Object> options) {

        // Building the call runs nothing yet. The progressListener and abortController that
        // execute receives come from whoever runs the call, and they are passed through unchanged.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // This string is the key for the registry check, for every addParam call and for
                // validateMethod, so it must be spelled the same in all three places. If it were
                // not, the parameters would be registered under one name and validated under
                // another.
                String methodName = "approveAlbumContest";
                // Registration happens only while the registry has no entry for this name, so
                // later executions of the same method skip the block and reuse the first
                // registration.
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    // albumContestId is the only registration in this method that passes true as
                    // the second argument. The same pattern appears in getAlbumContest and
                    // removeAlbumContest.
                    addParam(methodName, true, "albumContestId", Long.class, false);
                    addParam(methodName, false, "approvalStatus", ApprovalStatus.class, false);
                }

                // If validateMethod returns false, execute returns null instead of throwing, so a
                // caller that gets a null result may be looking at a rejected options map. The
                // three values are cast in the order the base method expects: accountId,
                // albumContestId, approvalStatus.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().approveAlbumContest(
                    (Long) getFromParams("accountId", options),
                    (Long) getFromParams("albumContestId", options),
                    (ApprovalStatus) getFromParams("approvalStatus", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }

    /**
     * Add or Update a Album Contest
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AlbumContestResponse> addOrUpdateAlbumContest(final Map<String, Object> options) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AlbumContestResponse>() {
            @Override
            public AlbumContestResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // This method has the largest parameter set in the class, and no registration in
                // it passes true as the second argument.
                String methodName = "addOrUpdateAlbumContest";
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "contestType", String.class, false);
                    addParam(methodName, false, "albumContestId", Long.class, false);
                    addParam(methodName, false, "title", String.class, false);
                    addParam(methodName, false, "description", String.class, false);
                    addParam(methodName, false, "albumId1", Long.class, false);
                    addParam(methodName, false, "removeAlbum1", Boolean.class, false);
                    addParam(methodName, false, "albumId2", Long.class, false);
                    addParam(methodName, false, "removeAlbum2", Boolean.class, false);
                    addParam(methodName, false, "startDate", Long.class, false);
                    addParam(methodName, false, "endDate", Long.class, false);
                    addParam(methodName, false, "publicRead", Boolean.class, false);
                    addParam(methodName, false, "publicWrite", Boolean.class, false);
                    addParam(methodName, false, "publicDelete", Boolean.class, false);
                    addParam(methodName, false, "publicAdd", Boolean.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "visibility", Visibility.class, false);
                    // Only connectionIdsToAdd and connectionGroupIdsToAdd pass true as the last
                    // argument, and they are the only values below cast to List<Long>. All other
                    // registrations pass false and are cast to single values.
                    addParam(methodName, false, "connectionIdsToAdd", Long.class, true);
                    addParam(methodName, false, "connectionGroupIdsToAdd", Long.class, true);
                    addParam(methodName, false, "includeFriendGroup", Boolean.class, false);
                    // location is registered last, matching its place as the final value before
                    // the listener in the forwarded call.
                    addParam(methodName, false, "location", Location.class, false);
                }

                // Twenty-two values follow, in the same order as the registrations, then the
                // listener, the abort controller and altazo. Many neighbours share a type, such as
                // albumId1 and albumId2 or the four public flags. Swapping two of them still
                // compiles but sends each value in the other's place.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().addOrUpdateAlbumContest(
                    (Long) getFromParams("accountId", options),
                    (String) getFromParams("appKey", options),
                    (String) getFromParams("contestType", options),
                    (Long) getFromParams("albumContestId", options),
                    (String) getFromParams("title", options),
                    (String) getFromParams("description", options),
                    (Long) getFromParams("albumId1", options),
                    (Boolean) getFromParams("removeAlbum1", options),
                    (Long) getFromParams("albumId2", options),
                    (Boolean) getFromParams("removeAlbum2", options),
                    (Long) getFromParams("startDate", options),
                    (Long) getFromParams("endDate", options),
                    (Boolean) getFromParams("publicRead", options),
                    (Boolean) getFromParams("publicWrite", options),
                    (Boolean) getFromParams("publicDelete", options),
                    (Boolean) getFromParams("publicAdd", options),
                    (String) getFromParams("locationDescription", options),
                    (Visibility) getFromParams("visibility", options),
                    (List<Long>) getFromParams("connectionIdsToAdd", options),
                    (List<Long>) getFromParams("connectionGroupIdsToAdd", options),
                    (Boolean) getFromParams("includeFriendGroup", options),
                    (Location) getFromParams("location", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }

    /**
     * Get a Album Contest
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AlbumContestResponse> getAlbumContest(final Map<String, Object> options) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AlbumContestResponse>() {
            @Override
            public AlbumContestResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // getAlbumContest and removeAlbumContest register the same four parameters in the
                // same order and differ only in the base method they call. A change to one set of
                // parameters usually needs the same change in the other.
                String methodName = "getAlbumContest";
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    // As in approveAlbumContest, albumContestId here passes true as the second
                    // argument while the other three pass false.
                    addParam(methodName, true, "albumContestId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // The four values go in registration order, accountId, appKey, albumContestId and
                // location, and the result is typed as AlbumContestResponse.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().getAlbumContest(
                    (Long) getFromParams("accountId", options),
                    (String) getFromParams("appKey", options),
                    (Long) getFromParams("albumContestId", options),
                    (Location) getFromParams("location", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }

    /**
     * Remove a Album Contest
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AltazoResponse> removeAlbumContest(final Map<String, Object> options) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // The name is the registry key and must stay distinct from the other method names.
                // Otherwise one method's registration would be skipped because another's entry
                // already exists.
                String methodName = "removeAlbumContest";
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, true, "albumContestId", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // On success this returns the plain AltazoResponse from the base call. Like the
                // other executors, it returns null when the options map is rejected.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().removeAlbumContest(
                    (Long) getFromParams("accountId", options),
                    (String) getFromParams("appKey", options),
                    (Long) getFromParams("albumContestId", options),
                    (Location) getFromParams("location", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }

    /**
     * Get a list of Album Contests
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AlbumContestListResponse> searchAlbumContests(final Map<String, Object> options) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AlbumContestListResponse>() {
            @Override
            public AlbumContestListResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // The search registers thirteen parameters, more than any method here except
                // addOrUpdateAlbumContest.
                String methodName = "searchAlbumContests";
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "appType", String.class, false);
                    addParam(methodName, false, "contestType", String.class, false);
                    addParam(methodName, false, "ownerId", Long.class, false);
                    addParam(methodName, false, "keyword", String.class, false);
                    // filters is the one list parameter in the search and is cast to
                    // List<Ownership>. A generic cast does not check element types at runtime, so
                    // a list holding other types would only fail when its elements are read.
                    addParam(methodName, false, "filters", Ownership.class, true);
                    // sortField is typed as the AlbumContestApiMap enum rather than a String, so
                    // the sort key is one of that enum's constants.
                    addParam(methodName, false, "sortField", AlbumContestApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    // start and limit are registered as Integer, while ids and dateCreated are
                    // Long. The Integer casts below would throw ClassCastException for a Long
                    // stored under these keys, unless validateMethod rejects the map first.
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "dateCreated", Long.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // The thirteen values follow the registration order exactly. keyword, appType,
                // contestType and appKey are all Strings, so reordering any two of them would
                // still compile but send each value in the other's place.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().searchAlbumContests(
                    (Long) getFromParams("accountId", options),
                    (String) getFromParams("appKey", options),
                    (String) getFromParams("appType", options),
                    (String) getFromParams("contestType", options),
                    (Long) getFromParams("ownerId", options),
                    (String) getFromParams("keyword", options),
                    (List<Ownership>) getFromParams("filters", options),
                    (AlbumContestApiMap) getFromParams("sortField", options),
                    (Boolean) getFromParams("descending", options),
                    (Integer) getFromParams("start", options),
                    (Integer) getFromParams("limit", options),
                    (Long) getFromParams("dateCreated", options),
                    (Location) getFromParams("location", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }

    /**
     * Vote on a Album Contest
     * @param options Parms to pass to this method.
     * @return AltazoApiCall<T> Object
     */
    @SuppressWarnings("unused")
    public AltazoApiCall<AlbumContestResponse> voteOnAlbumContest(final Map<String, Object> options) {

        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AlbumContestResponse>() {
            @Override
            public AlbumContestResponse execute(IAltazoProgressListener progressListener,
                IAltazoAbortController abortController) throws AltazoException {

                // The vote result is typed as AlbumContestResponse, the same type returned by
                // getAlbumContest and addOrUpdateAlbumContest.
                String methodName = "voteOnAlbumContest";
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId", Long.class, false);
                    // Unlike approveAlbumContest, getAlbumContest and removeAlbumContest, this
                    // registration passes false as the second argument for albumContestId.
                    addParam(methodName, false, "albumContestId", Long.class, false);
                    addParam(methodName, false, "albumId", Long.class, false);
                    addParam(methodName, false, "contestType", String.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // In this call appKey comes after contestType, not second as in the other methods.
                // Both are Strings, so the order of these two lines must match the base method's
                // signature, because the compiler would not catch a swap.
                return validateMethod(altazo, methodName, options) ? altazo.apiBase().albumContestApiBase().voteOnAlbumContest(
                    (Long) getFromParams("accountId", options),
                    (Long) getFromParams("albumContestId", options),
                    (Long) getFromParams("albumId", options),
                    (String) getFromParams("contestType", options),
                    (String) getFromParams("appKey", options),
                    (Location) getFromParams("location", options),
                    progressListener, abortController, altazo
                ) : null;
            }
        });
    }
}
