package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.RatingApiMap;
import com.altazo.sdk.enums.RatingIndexApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.RatingIndexResponse;
import com.altazo.sdk.responses.RatingResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Collection of methods that interact with the rating data.
 */
public class RatingApi extends AltazoApi {
    public RatingApi(Altazo altazo) {
        super(altazo);
        // TAG is assigned after super(altazo) returns, so this class's name replaces whatever
        // value construction of the superclass left in it.
        TAG = RatingApi.class.getSimpleName();
    }

    /**
     * Create a rating with specified inputs, can be used for any ratable object.
     * @param params
     *    "accountId" - Long - the Altazo_Account.id of the user creating the new rating
     *        - i | The id of an existing account
     *    "ratableType" - ClassNameApiMap - Type of object to be rated
     *    "ratingValue" - Integer - Value to rate the object
     *    "ratableId" - Long - the Id of the object being rated
     *        - i | The ID of the object being rated
     *    "locationDescription" - String - Free form location description of the rating
     *        -   Accepted: Any String
     *    "location" - Location - Geo location from which the rating was submitted
     *    "categoryId" - Long - Id of the remarkable category associated with this object
     *        - i | The ID of the remarkable category
     * @return The newly created Rating object
     */
    public AltazoApiCall<WrappedResponse<RatingResponse>> createRating(final Map<String, Object> params) {
        // Nothing is validated or sent when this method returns. Both happen inside execute, which
        // the returned AltazoApiCall invokes with its own progress listener and abort controller.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RatingResponse>>() {
            @Override
            public WrappedResponse<RatingResponse> execute(IAltazoProgressListener altazoProgressListener,
                                                                    IAltazoAbortController abortController) throws AltazoException {
                // The method name is the key for this method's parameter definitions. containsKey,
                // addParam and validateMethod must all use the same string, so renaming it here
                // renames the whole set.
                String methodName = "createRating";
                // Definitions are added only while no entry exists for this name, so later
                // executions reuse the first registration. Every addParam for this method has to
                // stay inside this block.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // Only ratableType, ratableId and ratingValue are registered with true in the
                    // second position. Create is the one method here that flags ratingValue this
                    // way.
                    addParam(methodName, true, "ratableType", ClassNameApiMap.class, false);
                    addParam(methodName, true, "ratableId", Long.class, false);
                    addParam(methodName, true, "ratingValue", Integer.class, false);
                    addParam(methodName, false, "categoryId", Long.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // A false result from validateMethod leads to the null return below, not an
                // exception. The request to ratingApiBase is made only after validation passes.
                if (validateMethod(altazo, methodName, params)) {
                    // Arguments are positional and follow the registration order, not the javadoc
                    // order. For example, categoryId is passed fifth, ahead of locationDescription
                    // and location, so the receiving signature must match this order.
                    return altazo.apiBase().ratingApiBase().createRating((Long) getFromParams("accountId", params),
                            (ClassNameApiMap) getFromParams("ratableType", params),
                            (Long) getFromParams("ratableId", params),
                            (Integer) getFromParams("ratingValue", params),
                            (Long) getFromParams("categoryId", params),
                            (String) getFromParams("locationDescription", params),
                            (Location) getFromParams("location", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                // Callers get null, not a response, when validation fails, and must check for it
                // before reading the result.
                return null;
            }
        });
    }

    /**
     * Deletes the specified rating
     * @param params
     *    "accountId" - Long - the Altazo_Account.id of the user deleting the rating
     *        - i | The id of an existing account
     *    "ratingId" - Long - the Altazo_Ratable.id of the rating
     *        - i | The id of an existing rating
     * @return The response of the delete request
     */
    public AltazoApiCall<AltazoResponse> deleteRating(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener altazoProgressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodName = "deleteRating";
                if (!containsKey(methodName)) {
                    // accountId is registered with false in the second position, the same as in
                    // every other method of this class.
                    addParam(methodName, false, "accountId", Long.class, false);
                    // ratingId is the only parameter flagged true here, so a delete request always
                    // names a rating.
                    addParam(methodName, true, "ratingId", Long.class, false);
                }

                // Any argument not present in params reaches deleteRating from getFromParams, in
                // the same order as the registrations above.
                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().ratingApiBase().deleteRating((Long) getFromParams("accountId", params),
                            (Long) getFromParams("ratingId", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                // Failed validation yields null instead of a AltazoResponse.
                return null;
            }
        });
    }

    /**
     * Returns the location rating indexes matching the specified params
     * @param params
     *    "categoryIds" - List<Long> - Array of category ids of the remarkable category associated with this object
     *    "keyword" - String - Free form text searchable special purpose object target info
     *        -   Accepted: Any String
     *    "sortField" - RatingIndexApiMap - The name of field(DOMLocationRatingIndex) to sort by
     *    "descending" - Boolean - To sort results in descending order, set flag to true, else set to false
     *    "start" - Integer - The starting point of returned results
     *    "limit" - Integer - Carries the maximum limit of returned results
     *    "searchRange" - Double - The search range in meters
     *    "location" - Location - The source GPS coordinates for the search
     *    "returnOverallRating" - Boolean - When true will load a rating object for the specified location ratings
     * @return List of location rating indexes and a rating object for the specified location
     */
    public AltazoApiCall<SearchResponse<RatingIndexResponse>> searchLocationRatingIndexes(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<RatingIndexResponse>>() {
            @Override
            public SearchResponse<RatingIndexResponse> execute(IAltazoProgressListener altazoProgressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // This key is distinct from "searchRatingIndexes", so the two search methods keep
                // separate parameter sets even though most names overlap.
                String methodName = "searchLocationRatingIndexes";
                if (!containsKey(methodName)) {
                    // categoryIds is registered as Long.class with a trailing true, while the
                    // javadoc documents it as List<Long>. Every list-valued parameter in this
                    // class uses that same pairing.
                    addParam(methodName, false, "categoryIds", Long.class, true);
                    addParam(methodName, false, "keyword", String.class, false);
                    addParam(methodName, false, "sortField", RatingIndexApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "searchRange", Double.class, false);
                    // location and searchRange are registered independently and both with false,
                    // so neither one requires the other to be present.
                    addParam(methodName, false, "location", Location.class, false);
                    addParam(methodName, false, "returnOverallRating", Boolean.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    // Nine arguments are passed in registration order, and returnOverallRating is
                    // last. Reordering the addParam calls does not reorder this argument list.
                    return altazo.apiBase().ratingApiBase().searchLocationRatingIndexes((List<Long>) getFromParams("categoryIds", params),
                            (String) getFromParams("keyword", params),
                            (RatingIndexApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            (Double) getFromParams("searchRange", params),
                            (Location) getFromParams("location", params),
                            (Boolean) getFromParams("returnOverallRating", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                // With every parameter registered as false in the second position, this null is
                // reached only when validateMethod rejects params on other grounds.
                return null;
            }
        });
    }

    /**
     * Returns the rating indexes matching the specified params
     * @param params
     *    "ratableType" - ClassNameApiMap - Type of object that was rated
     *    "ratableIds" - List<Long> - Array of ids of the rateable being rated
     *    "categoryIds" - List<Long> - Array of category ids of the remarkable category associated with this object
     *    "keyword" - String - Free form text searchable special purpose object target info
     *        -   Accepted: Any String
     *    "sortField" - RatingIndexApiMap - The name of field(DOMRatingIndex) to sort by
     *    "descending" - Boolean - To sort results in descending order, set flag to true, else set to false
     *    "start" - Integer - The starting point of returned results
     *    "limit" - Integer - Carries the maximum limit of returned results
     * @return List of rating indexes
     */
    public AltazoApiCall<SearchResponse<RatingIndexResponse>> searchRatingIndexes(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<RatingIndexResponse>>() {
            @Override
            public SearchResponse<RatingIndexResponse> execute(IAltazoProgressListener altazoProgressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // This shares the parameter names of searchLocationRatingIndexes but adds
                // ratableType and ratableIds and drops location, searchRange and
                // returnOverallRating.
                String methodName = "searchRatingIndexes";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "ratableType", ClassNameApiMap.class, false);
                    // ratableIds and categoryIds both use the Long.class and trailing true pairing
                    // that matches their documented List<Long> type.
                    addParam(methodName, false, "ratableIds", Long.class, true);
                    addParam(methodName, false, "categoryIds", Long.class, true);
                    addParam(methodName, false, "keyword", String.class, false);
                    // sortField takes RatingIndexApiMap here, the same enum as the location index
                    // search, while searchRatings uses RatingApiMap.
                    addParam(methodName, false, "sortField", RatingIndexApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    // The order is ratableType, ratableIds, categoryIds, then keyword, sort and
                    // paging fields, matching the registration block.
                    return altazo.apiBase().ratingApiBase().searchRatingIndexes((ClassNameApiMap) getFromParams("ratableType", params),
                            (List<Long>) getFromParams("ratableIds", params),
                            (List<Long>) getFromParams("categoryIds", params),
                            (String) getFromParams("keyword", params),
                            (RatingIndexApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                return null;
            }
        });
    }

    /**
     * Searches for ratings based on the provided params
     * @param params
     *    "accountId" - Long - The Id of the account that created this rating
     *        - i | The id of an existing account
     *    "ratableType" - ClassNameApiMap - Type of object that was rated
     *    "ratableId" - Long - The Id of the object that was rated
     *    "categoryIds" - List<Long> - Array of category ids of the remarkable category associated with this object
     *    "keyword" - String - Free form text searchable details about this specific rating
     *        -   Accepted: Any String
     *    "sortField" - RatingApiMap - The name of field to sort by
     *    "descending" - Boolean - To sort results in descending order, set flag to true, else set to false
     *    "start" - Integer - The starting point of returned results
     *    "limit" - Integer - Carries the maximum limit of returned results
     * @return List of ratings based on the params
     */
    public AltazoApiCall<SearchResponse<RatingResponse>> searchRatings(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<RatingResponse>>() {
            @Override
            public SearchResponse<RatingResponse> execute(IAltazoProgressListener altazoProgressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // Unlike the index searches, this one takes a single ratableId as Long and an
                // accountId, alongside the list-valued categoryIds.
                String methodName = "searchRatings";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "ratableType", ClassNameApiMap.class, false);
                    addParam(methodName, false, "ratableId", Long.class, false);
                    addParam(methodName, false, "categoryIds", Long.class, true);
                    addParam(methodName, false, "keyword", String.class, false);
                    // The sort enum is RatingApiMap, not RatingIndexApiMap. A value from the other
                    // enum is a different type from the one registered for this method.
                    addParam(methodName, false, "sortField", RatingApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    // accountId comes first here, just as in create, update and delete, and is
                    // followed by the ratable and filter fields in registration order.
                    return altazo.apiBase().ratingApiBase().searchRatings((Long) getFromParams("accountId", params),
                            (ClassNameApiMap) getFromParams("ratableType", params),
                            (Long) getFromParams("ratableId", params),
                            (List<Long>) getFromParams("categoryIds", params),
                            (String) getFromParams("keyword", params),
                            (RatingApiMap) getFromParams("sortField", params),
                            (Boolean) getFromParams("descending", params),
                            (Integer) getFromParams("start", params),
                            (Integer) getFromParams("limit", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                // Null is returned when validateMethod fails, the same as in every other method of
                // this class.
                return null;
            }
        });
    }

    /**
     * Update the rating with specified inputs, can be used for any ratable object.
     * @param params
     *    "accountId" - Long - the Altazo_Account.id of the user updating the rating
     *        - i | The id of an existing account
     *    "ratingId" - Long - the id of the rating being updated
     *    "ratingValue" - Integer - Value to rate the object
     *    "locationDescription" - String - Free form location description of the rating
     *        -   Accepted: Any String
     *    "location" - Location - Geo location from which the rating was submitted
     *    "categoryId" - Long - Id of the remarkable category associated with this object
     *        - i | The ID of the remarkable category
     * @return The updated Rating object
     */
    public AltazoApiCall<WrappedResponse<RatingResponse>> updateRating(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RatingResponse>>() {
            @Override
            public WrappedResponse<RatingResponse> execute(IAltazoProgressListener altazoProgressListener,
                                                                    IAltazoAbortController abortController) throws AltazoException {
                String methodName = "updateRating";
                // Only ratingId is flagged true for update. ratingValue, categoryId and the
                // location fields are all registered with false, unlike createRating, which flags
                // ratingValue true.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, true, "ratingId", Long.class, false);
                    addParam(methodName, false, "ratingValue", Integer.class, false);
                    addParam(methodName, false, "categoryId", Long.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }

                // When validation passes, any parameter absent from params is still passed through
                // to updateRating through getFromParams.
                if (validateMethod(altazo, methodName, params)) {
                    // ratingId replaces the ratableType/ratableId pair used by create, and the
                    // remaining arguments keep create's order.
                    return altazo.apiBase().ratingApiBase().updateRating((Long) getFromParams("accountId", params),
                            (Long) getFromParams("ratingId", params),
                            (Integer) getFromParams("ratingValue", params),
                            (Long) getFromParams("categoryId", params),
                            (String) getFromParams("locationDescription", params),
                            (Location) getFromParams("location", params),
                            altazoProgressListener,
                            abortController,
                            altazo);
                }

                // Null is returned when validation fails, and callers must handle it as they do
                // for createRating.
                return null;
            }
        });
    }
}
