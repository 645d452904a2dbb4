/*
 * Exposes retailer and retailer-location operations (create, fetch, remove, update, search, a
 * login check and an ad update) as deferred calls driven by a String-to-Object map. Each public
 * method wraps an anonymous executor in an AltazoApiCall. When that executor runs, it makes sure a
 * parameter list exists for its method name and asks validateMethod whether the map passes. It
 * then reads the map key by key and casts each value to the type the matching retailerApiBase
 * method takes. The progress listener, the abort controller and the shared altazo instance are
 * appended after those values. Parameter lists live in state inherited from AltazoApi, and every
 * call built by the same RetailerApi instance shares them.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.RetailerApiMap;
import com.altazo.sdk.enums.RetailerLocationApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.RetailerFullResponse;
import com.altazo.sdk.responses.RetailerLocationResponse;
import com.altazo.sdk.responses.RetailerResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Adapter that turns a loose key/value map into positional calls on
 * altazo.apiBase().retailerApiBase(). Each public method only builds a AltazoApiCall around an
 * executor. Nothing is registered, validated or sent until that executor's execute runs. Parameter
 * specs are stored in the AltazoApi base under the method's name string the first time execute
 * runs, and are reused after that.
 */
public class RetailerApi extends AltazoApi
{

    /**
     * Builds the adapter over one Altazo instance. The executors created later read an altazo
     * field that is not declared in this class, so every call built here reaches retailerApiBase
     * through that same instance's apiBase().
     */
    public RetailerApi(Altazo altazo)
    {
        super(altazo);
        // TAG belongs to the base class and is overwritten only after super returns, so any use of
        // TAG inside the AltazoApi constructor still sees its earlier value. getSimpleName yields
        // the string "RetailerApi".
        TAG = RetailerApi.class.getSimpleName();
    }

    /**
     * Returns an unsent call for creating a retailer. The map is captured by reference and is not
     * read here, so the entries present when execute finally runs are the ones that get validated
     * and sent. Entries added or removed in between are included or excluded.
     */
    public AltazoApiCall<AltazoResponse> createRetailer(final Map<String, Object> params) {
        // The progress listener and abort controller passed into execute are handed unchanged to
        // the base call, with altazo, as its last three arguments.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // AltazoApiCall invokes this through the IAltazoExecutor interface. Nothing in this
            // body catches AltazoException, so one raised while validating or inside
            // retailerApiBase propagates out unchanged.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // This string is both the key the parameter list is stored under and the name
                // handed to validateMethod. It has to stay distinct from the other methods here.
                // Another executor using the same string would find the key present, skip its own
                // addParam block and be checked against this list instead.
                String method = "createRetailer";
                // Because of check-then-register, the 23 addParam calls run on the first execute
                // that finds no entry for this name and are skipped afterwards. Editing the list
                // therefore has no effect on an instance that has already executed createRetailer
                // once.
                if (!RetailerApi.this.containsKey(method)) {
                    // In each addParam call the second argument is a flag, the third is the key
                    // later read from params, the fourth is the registered class and the fifth is
                    // a second flag. Six keys here carry true in the second position: name,
                    // streetAddress, city, state, postalCode and businessPhone.
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "name", String.class, false);
                    RetailerApi.this.addParam(method, true, "streetAddress", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress2", String.class, false);
                    RetailerApi.this.addParam(method, true, "city", String.class, false);
                    RetailerApi.this.addParam(method, true, "state", String.class, false);
                    RetailerApi.this.addParam(method, true, "postalCode", String.class, false);
                    RetailerApi.this.addParam(method, true, "businessPhone", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhoneExt", String.class, false);
                    RetailerApi.this.addParam(method, false, "website", String.class, false);
                    RetailerApi.this.addParam(method, false, "facebookUrl", String.class, false);
                    RetailerApi.this.addParam(method, false, "twitterUrl", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoFilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoAssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture1FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture1AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture2FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture2AssetId", Long.class, false);
                    // The final flag is true for categoryIds and filterIds, the two keys later
                    // cast to List<Long>. Their registered class is Long, the element type, rather
                    // than List.
                    RetailerApi.this.addParam(method, false, "categoryIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filterIds", Long.class, true);
                    // location is registered with android.location.Location, so the later cast
                    // expects a Location object under this key. Separate latitude and longitude
                    // numbers would not satisfy it.
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);
                    RetailerApi.this.addParam(method, false, "createDefaultLocation", Boolean.class, false);
                    // responseFormat is registered with the ResponseFormat enum class, and the
                    // argument list below casts its value to ResponseFormat.
                    RetailerApi.this.addParam(method, false, "responseFormat", ResponseFormat.class, false);
                }

                // If validateMethod returns false, no request is made and execute returns null
                // rather than throwing. Arguments are positional and getFromParams is used for
                // Long, String, Location and enum parameters alike, so the compiler cannot catch
                // a wrong order. Swapping two String keys such as city and state still compiles
                // and sends the values to the wrong fields. This list must match the
                // createRetailer signature on retailerApiBase exactly.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().createRetailer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (String) RetailerApi.this.getFromParams("name", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress2", params), 
                        (String) RetailerApi.this.getFromParams("city", params), 
                        (String) RetailerApi.this.getFromParams("state", params), 
                        (String) RetailerApi.this.getFromParams("postalCode", params), 
                        (String) RetailerApi.this.getFromParams("businessPhone", params), 
                        (String) RetailerApi.this.getFromParams("businessPhoneExt", params), 
                        (String) RetailerApi.this.getFromParams("website", params), 
                        (String) RetailerApi.this.getFromParams("facebookUrl", params), 
                        (String) RetailerApi.this.getFromParams("twitterUrl", params), 
                        (String) RetailerApi.this.getFromParams("logoFilePath", params), 
                        (Long) RetailerApi.this.getFromParams("logoAssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture1FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture1AssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture2FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture2AssetId", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categoryIds", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filterIds", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (Boolean) RetailerApi.this.getFromParams("createDefaultLocation", params), 
                        (ResponseFormat) RetailerApi.this.getFromParams("responseFormat", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a call that creates a location under an existing retailer. retailerId is added and
     * flagged true, and businessPhone drops to false. internalId, detailsHeader, detailsBody,
     * hours and building are extra keys, while facebookUrl, twitterUrl and createDefaultLocation
     * are not registered. The result type is a plain AltazoResponse, as for createRetailer.
     */
    public AltazoApiCall<AltazoResponse> createRetailerLocation(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Reads 26 values from the map and passes them, followed by the listener, the
            // controller and altazo, to retailerApiBase. It returns that call's result, or null
            // when validation fails.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validateMethod name for this executor. It is a different string
                // from createRetailer's, so the two lists are kept apart even though most keys
                // repeat.
                String method = "createRetailerLocation";
                // Registers the 26 entries on the first execute for this name. Changing a flag
                // here does not affect createRetailer's list, because lists are stored per method
                // string.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    // The flagged-true set for this method is retailerId, name, streetAddress,
                    // city, state and postalCode. accountId above is flagged false.
                    RetailerApi.this.addParam(method, true, "retailerId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "name", String.class, false);
                    RetailerApi.this.addParam(method, true, "streetAddress", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress2", String.class, false);
                    RetailerApi.this.addParam(method, true, "city", String.class, false);
                    RetailerApi.this.addParam(method, true, "state", String.class, false);
                    RetailerApi.this.addParam(method, true, "postalCode", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhone", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhoneExt", String.class, false);
                    RetailerApi.this.addParam(method, false, "website", String.class, false);
                    RetailerApi.this.addParam(method, false, "internalId", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsHeader", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsBody", String.class, false);
                    RetailerApi.this.addParam(method, false, "hours", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoFilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoAssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture1FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture1AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture2FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture2AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "categoryIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filterIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);
                    // building sits between location and responseFormat in both this registration
                    // and the argument list below. The call's argument order comes from the
                    // explicit getFromParams list, not from the order of these addParam lines.
                    RetailerApi.this.addParam(method, false, "building", String.class, false);
                    RetailerApi.this.addParam(method, false, "responseFormat", ResponseFormat.class, false);
                }

                // A value stored under a key this method does not fetch, such as facebookUrl, is
                // not passed on by this expression, because only the 26 keys named below are read.
                // Casting to List<Long> checks only that the object is a List, since generics are
                // erased. A List<Integer> therefore passes here and fails later, when an element
                // is used as a Long.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().createRetailerLocation(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerId", params), 
                        (String) RetailerApi.this.getFromParams("name", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress2", params), 
                        (String) RetailerApi.this.getFromParams("city", params), 
                        (String) RetailerApi.this.getFromParams("state", params), 
                        (String) RetailerApi.this.getFromParams("postalCode", params), 
                        (String) RetailerApi.this.getFromParams("businessPhone", params), 
                        (String) RetailerApi.this.getFromParams("businessPhoneExt", params), 
                        (String) RetailerApi.this.getFromParams("website", params), 
                        (String) RetailerApi.this.getFromParams("internalId", params), 
                        (String) RetailerApi.this.getFromParams("detailsHeader", params), 
                        (String) RetailerApi.this.getFromParams("detailsBody", params), 
                        (String) RetailerApi.this.getFromParams("hours", params), 
                        (String) RetailerApi.this.getFromParams("logoFilePath", params), 
                        (Long) RetailerApi.this.getFromParams("logoAssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture1FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture1AssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture2FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture2AssetId", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categoryIds", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filterIds", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (String) RetailerApi.this.getFromParams("building", params), 
                        (ResponseFormat) RetailerApi.this.getFromParams("responseFormat", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Consumer variant of location creation. Only appKey and name are flagged true; every address
     * field is false. It takes asset ids only (no logo or picture file paths), has no internalId,
     * building or responseFormat entries, adds email, and its result is a
     * WrappedResponse<RetailerLocationResponse> rather than a plain AltazoResponse.
     */
    public AltazoApiCall<WrappedResponse<RetailerLocationResponse>> createRetailerLocationConsumer(final Map<String, Object> params) {
        // The executor's type argument and the AltazoApiCall type are both
        // WrappedResponse<RetailerLocationResponse>, so
        // retailerApiBase.createRetailerLocationConsumer must return that type for this to
        // compile.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RetailerLocationResponse>>()
        {
            // Performs 21 map lookups and passes the values, then the listener, the controller and
            // altazo, to the consumer variant on retailerApiBase.
            @Override
            public WrappedResponse<RetailerLocationResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Its own key, distinct from "createRetailerLocation", so the two
                // location-creation lists with their different flags and keys do not overwrite
                // each other.
                String method = "createRetailerLocationConsumer";
                // The first execute on this instance registers these 21 entries. Later executes,
                // including those from other AltazoApiCall objects built by the same RetailerApi,
                // skip straight to validation.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "appKey", String.class, false);
                    RetailerApi.this.addParam(method, true, "name", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress2", String.class, false);
                    RetailerApi.this.addParam(method, false, "city", String.class, false);
                    RetailerApi.this.addParam(method, false, "state", String.class, false);
                    RetailerApi.this.addParam(method, false, "postalCode", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhone", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhoneExt", String.class, false);
                    RetailerApi.this.addParam(method, false, "website", String.class, false);
                    // Among the methods of this class, email is registered for this one alone.
                    RetailerApi.this.addParam(method, false, "email", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsHeader", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsBody", String.class, false);
                    RetailerApi.this.addParam(method, false, "hours", String.class, false);
                    // Only asset ids are registered for the logo and pictures, so a logoFilePath
                    // or picture1FilePath entry in the map is not read by this method.
                    RetailerApi.this.addParam(method, false, "logoAssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture1AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture2AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "categoryIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filterIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);

                }

                // The argument order, with appKey second and email after website, must match
                // createRetailerLocationConsumer on retailerApiBase.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().createRetailerLocationConsumer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (String) RetailerApi.this.getFromParams("appKey", params), 
                        (String) RetailerApi.this.getFromParams("name", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress2", params), 
                        (String) RetailerApi.this.getFromParams("city", params), 
                        (String) RetailerApi.this.getFromParams("state", params), 
                        (String) RetailerApi.this.getFromParams("postalCode", params), 
                        (String) RetailerApi.this.getFromParams("businessPhone", params), 
                        (String) RetailerApi.this.getFromParams("businessPhoneExt", params), 
                        (String) RetailerApi.this.getFromParams("website", params), 
                        (String) RetailerApi.this.getFromParams("email", params), 
                        (String) RetailerApi.this.getFromParams("detailsHeader", params), 
                        (String) RetailerApi.this.getFromParams("detailsBody", params), 
                        (String) RetailerApi.this.getFromParams("hours", params), 
                        (Long) RetailerApi.this.getFromParams("logoAssetId", params), 
                        (Long) RetailerApi.this.getFromParams("picture1AssetId", params), 
                        (Long) RetailerApi.this.getFromParams("picture2AssetId", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categoryIds", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filterIds", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a call that fetches one retailer. Its result type,
     * WrappedResponse<RetailerFullResponse>, is the one use of RetailerFullResponse in this class.
     */
    public AltazoApiCall<WrappedResponse<RetailerFullResponse>> getRetailer(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RetailerFullResponse>>()
        {
            // Registers and validates the three keys, then forwards accountId, retailerId and
            // includeCounts.
            @Override
            public WrappedResponse<RetailerFullResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for this fetch.
                String method = "getRetailer";
                // Of the three entries registered below, retailerId alone is flagged true.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "retailerId", Long.class, false);
                    // includeCounts is cast to the Boolean wrapper, not to boolean, so a null
                    // returned by getFromParams survives the cast itself.
                    RetailerApi.this.addParam(method, false, "includeCounts", Boolean.class, false);
                }

                // Three values plus the listener, controller and altazo, in the order accountId,
                // retailerId, includeCounts.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().getRetailer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerId", params), 
                        (Boolean) RetailerApi.this.getFromParams("includeCounts", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a call that fetches one retailer location. retailerLocationId is flagged true, and
     * retailerLocationToken is an extra String key flagged false.
     */
    public AltazoApiCall<WrappedResponse<RetailerLocationResponse>> getRetailerLocation(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RetailerLocationResponse>>()
        {
            // Registers three entries on first use and then forwards them in registration order.
            @Override
            public WrappedResponse<RetailerLocationResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name, distinct from "getRetailerLocationConsumer".
                String method = "getRetailerLocation";
                // Three entries. retailerLocationId is a Long and retailerLocationToken a String,
                // so a token put in the map as a number would not match the String cast below.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "retailerLocationId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "retailerLocationToken", String.class, false);
                }

                // Arguments go in the order accountId, retailerLocationId, retailerLocationToken.
                // The wrapped result has the same type as the consumer variant's, so both can be
                // handled by the same response code.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().getRetailerLocation(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerLocationId", params), 
                        (String) RetailerApi.this.getFromParams("retailerLocationToken", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Consumer variant of the location fetch. It returns the same
     * WrappedResponse<RetailerLocationResponse> type but registers no token key, so a
     * retailerLocationToken entry in the map is ignored here.
     */
    public AltazoApiCall<WrappedResponse<RetailerLocationResponse>> getRetailerLocationConsumer(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<RetailerLocationResponse>>()
        {
            // Forwards just two values, accountId and retailerLocationId, plus the listener, the
            // controller and altazo.
            @Override
            public WrappedResponse<RetailerLocationResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the consumer fetch.
                String method = "getRetailerLocationConsumer";
                // Two entries, with retailerLocationId flagged true and accountId flagged false,
                // the same pattern as the non-consumer fetch but without the token.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, true, "retailerLocationId", Long.class, false);

                }

                // If getFromParams returns an Integer for retailerLocationId, for example 42
                // rather than 42L, the (Long) cast throws ClassCastException, because casts
                // between boxed numeric types do not convert.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().getRetailerLocationConsumer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerLocationId", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a retailer removal call whose result is a plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> removeRetailer(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Registers two entries on first use, validates, and forwards accountId and
            // retailerId.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for removal.
                String method = "removeRetailer";
                // Neither accountId nor retailerId is flagged true for this method, whereas
                // getRetailer and updateRetailer flag retailerId true. Changing one of those lists
                // does not carry over to this one.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "retailerId", Long.class, false);
                }

                // On successful validation the base result is returned. Otherwise execute
                // returns null.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().removeRetailer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerId", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a location removal call; the result is a plain AltazoResponse, as for removeRetailer.
     */
    public AltazoApiCall<AltazoResponse> removeRetailerLocation(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Registers two entries on first use, validates, and forwards accountId and
            // retailerLocationId.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for location removal.
                String method = "removeRetailerLocation";
                // Both entries are flagged false here, unlike updateRetailerLocation and
                // getRetailerLocation, which flag retailerLocationId true.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "retailerLocationId", Long.class, false);
                }

                // When validateMethod returns false, execute returns null instead of throwing, so
                // callers must check the result for null before reading it.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().removeRetailerLocation(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerLocationId", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds a login check. username and password are flagged true, and location and appKey are
     * optional. The password travels in the same plain params map as every other value and is
     * passed positionally as the second argument. The result type is AccountLoginResponse, not
     * AltazoResponse.
     */
    public AltazoApiCall<AccountLoginResponse> retailerLoginCheck(final Map<String, Object> params) {
        // No accountId is registered for this method. The call is keyed on username and password,
        // with location and appKey as extra entries.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AccountLoginResponse>()
        {
            // Registers four entries on first use and forwards them with the listener, the
            // controller and altazo.
            @Override
            public AccountLoginResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the login check.
                String method = "retailerLoginCheck";
                // username and password are the two keys flagged true. location is registered with
                // the Location class and appKey as a String.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, true, "username", String.class, false);
                    RetailerApi.this.addParam(method, true, "password", String.class, false);
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);
                    RetailerApi.this.addParam(method, false, "appKey", String.class, false);

                }

                // Arguments go in the order username, password, location, appKey. username and
                // password are both Strings, so swapping those two lines would still compile and
                // send each value in the other's slot.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().retailerLoginCheck(
                        (String) RetailerApi.this.getFromParams("username", params), 
                        (String) RetailerApi.this.getFromParams("password", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (String) RetailerApi.this.getFromParams("appKey", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Paged search over retailer locations. start and limit are Integers, categories and filters
     * are lists of Long, and sortField is a plain String here. The result is a
     * ListResponse<RetailerLocationResponse>.
     */
    public AltazoApiCall<ListResponse<RetailerLocationResponse>> searchRetailerLocations(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ListResponse<RetailerLocationResponse>>()
        {
            // Registers eight entries on first use and forwards them in the same order.
            @Override
            public ListResponse<RetailerLocationResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name, distinct from the by-range search, which keeps
                // its own list.
                String method = "searchRetailerLocations";
                // All eight entries are flagged false in the second position.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "start", Integer.class, false);
                    RetailerApi.this.addParam(method, false, "limit", Integer.class, false);
                    RetailerApi.this.addParam(method, false, "hasOffers", Boolean.class, false);
                    // categories and filters are this method's keys for the lists that the create
                    // and update methods call categoryIds and filterIds, so a map built for
                    // createRetailer would not supply them here.
                    RetailerApi.this.addParam(method, false, "categories", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filters", Long.class, true);
                    RetailerApi.this.addParam(method, false, "sortField", String.class, false);
                    RetailerApi.this.addParam(method, false, "keyword", String.class, false);
                    RetailerApi.this.addParam(method, false, "booleanQuery", String.class, false);
                }

                // If getFromParams returns a Long for start, such as 0L, the (Integer) cast throws
                // ClassCastException. Boxed casts do not convert between numeric types.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().searchRetailerLocations(
                        (Integer) RetailerApi.this.getFromParams("start", params), 
                        (Integer) RetailerApi.this.getFromParams("limit", params), 
                        (Boolean) RetailerApi.this.getFromParams("hasOffers", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categories", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filters", params), 
                        (String) RetailerApi.this.getFromParams("sortField", params), 
                        (String) RetailerApi.this.getFromParams("keyword", params), 
                        (String) RetailerApi.this.getFromParams("booleanQuery", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Location-based search that takes the same keys as searchRetailerLocations plus a Location
     * flagged true and a Double searchRange. sortField changes type to the RetailerLocationApiMap
     * enum.
     */
    public AltazoApiCall<ListResponse<RetailerLocationResponse>> searchRetailerLocationsByRange(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ListResponse<RetailerLocationResponse>>()
        {
            // Registers ten entries on first use and forwards them in the same order.
            @Override
            public ListResponse<RetailerLocationResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the by-range search.
                String method = "searchRetailerLocationsByRange";
                // location is the one entry flagged true for this method. The other nine,
                // searchRange included, carry false.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, true, "location", Location.class, false);
                    // searchRange is read back as a Double. If getFromParams returns an Integer
                    // such as 5 for this key, the cast below fails, so the map needs 5.0 (a
                    // Double) here.
                    RetailerApi.this.addParam(method, false, "searchRange", Double.class, false);
                    RetailerApi.this.addParam(method, false, "start", Integer.class, false);
                    RetailerApi.this.addParam(method, false, "limit", Integer.class, false);
                    RetailerApi.this.addParam(method, false, "hasOffers", Boolean.class, false);
                    RetailerApi.this.addParam(method, false, "categories", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filters", Long.class, true);
                    // The sortField key is the same as in searchRetailerLocations, but the
                    // registered class differs, String there and RetailerLocationApiMap here, so
                    // one map cannot serve both methods unchanged.
                    RetailerApi.this.addParam(method, false, "sortField", RetailerLocationApiMap.class, false);
                    RetailerApi.this.addParam(method, false, "keyword", String.class, false);
                    RetailerApi.this.addParam(method, false, "booleanQuery", String.class, false);
                }

                // Arguments go in the order location, searchRange, then the eight keys of
                // searchRetailerLocations in that method's order, with sortField cast to
                // RetailerLocationApiMap.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().searchRetailerLocationsByRange(
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (Double) RetailerApi.this.getFromParams("searchRange", params), 
                        (Integer) RetailerApi.this.getFromParams("start", params), 
                        (Integer) RetailerApi.this.getFromParams("limit", params), 
                        (Boolean) RetailerApi.this.getFromParams("hasOffers", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categories", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filters", params), 
                        (RetailerLocationApiMap) RetailerApi.this.getFromParams("sortField", params), 
                        (String) RetailerApi.this.getFromParams("keyword", params), 
                        (String) RetailerApi.this.getFromParams("booleanQuery", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Searches retailers rather than locations and returns SearchResponse<RetailerResponse>
     * instead of a ListResponse. Sorting uses the RetailerApiMap enum together with a descending
     * Boolean.
     */
    public AltazoApiCall<SearchResponse<RetailerResponse>> searchRetailers(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<RetailerResponse>>()
        {
            // Registers seven entries on first use and forwards them with the listener, the
            // controller and altazo.
            @Override
            public SearchResponse<RetailerResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the retailer search.
                String method = "searchRetailers";
                // All seven entries are flagged false. accountId is included here, unlike in the
                // two location searches.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "keyword", String.class, false);
                    RetailerApi.this.addParam(method, false, "sortField", RetailerApiMap.class, false);
                    RetailerApi.this.addParam(method, false, "descending", Boolean.class, false);
                    RetailerApi.this.addParam(method, false, "start", Integer.class, false);
                    RetailerApi.this.addParam(method, false, "limit", Integer.class, false);
                    // activeOnly is the last value before the listener. Both it and descending are
                    // cast to Boolean below.
                    RetailerApi.this.addParam(method, false, "activeOnly", Boolean.class, false);
                }

                // keyword comes second, right after accountId, and start and limit follow
                // sortField and descending. This order differs from the location searches, where
                // start and limit lead.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().searchRetailers(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (String) RetailerApi.this.getFromParams("keyword", params), 
                        (RetailerApiMap) RetailerApi.this.getFromParams("sortField", params), 
                        (Boolean) RetailerApi.this.getFromParams("descending", params), 
                        (Integer) RetailerApi.this.getFromParams("start", params), 
                        (Integer) RetailerApi.this.getFromParams("limit", params), 
                        (Boolean) RetailerApi.this.getFromParams("activeOnly", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Builds an ad update call keyed by appKey and searchTag, with two Integer counts. It has no
     * accountId, its four entries are all flagged false, and the result is a plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> updateAds(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Registers four entries on first use and forwards them in the same order.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the ad update.
                String method = "updateAds";
                // appKey here is flagged false, while createRetailerLocationConsumer flags its
                // appKey true. The lists are separate, so each keeps its own flag.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "appKey", String.class, false);
                    RetailerApi.this.addParam(method, false, "searchTag", String.class, false);
                    RetailerApi.this.addParam(method, false, "batchCount", Integer.class, false);
                    // The key string is used verbatim for the lookup below, so a map entry spelled
                    // differently is not the one this argument reads.
                    RetailerApi.this.addParam(method, false, "maxUpdateSearchIndexRecords", Integer.class, false);
                }

                // Arguments go in the order appKey, searchTag, batchCount,
                // maxUpdateSearchIndexRecords. The last two are both Integer, so swapping them
                // would compile and silently exchange the counts.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().updateAds(
                        (String) RetailerApi.this.getFromParams("appKey", params), 
                        (String) RetailerApi.this.getFromParams("searchTag", params), 
                        (Integer) RetailerApi.this.getFromParams("batchCount", params), 
                        (Integer) RetailerApi.this.getFromParams("maxUpdateSearchIndexRecords", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Uses createRetailer's key set with retailerId inserted after accountId and
     * createDefaultLocation left out. retailerId alone is flagged true, so the address fields
     * flagged true on create carry false here.
     */
    public AltazoApiCall<AltazoResponse> updateRetailer(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Registers 23 entries on first use and forwards them, then the listener, the
            // controller and altazo.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name, distinct from createRetailer even though most
                // keys match.
                String method = "updateRetailer";
                // Twenty-three entries: createRetailer's 23 minus createDefaultLocation plus
                // retailerId. Counting them is a quick check after a signature change.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    // retailerId is the one entry flagged true for this method. Every other entry,
                    // including name and the address fields, is flagged false.
                    RetailerApi.this.addParam(method, true, "retailerId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "name", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress2", String.class, false);
                    RetailerApi.this.addParam(method, false, "city", String.class, false);
                    RetailerApi.this.addParam(method, false, "state", String.class, false);
                    RetailerApi.this.addParam(method, false, "postalCode", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhone", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhoneExt", String.class, false);
                    RetailerApi.this.addParam(method, false, "website", String.class, false);
                    RetailerApi.this.addParam(method, false, "facebookUrl", String.class, false);
                    RetailerApi.this.addParam(method, false, "twitterUrl", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoFilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoAssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture1FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture1AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture2FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture2AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "categoryIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filterIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);
                    RetailerApi.this.addParam(method, false, "responseFormat", ResponseFormat.class, false);
                }

                // After retailerId, the order follows createRetailer's argument list except that
                // no createDefaultLocation value is passed, so responseFormat comes directly after
                // location.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().updateRetailer(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerId", params), 
                        (String) RetailerApi.this.getFromParams("name", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress2", params), 
                        (String) RetailerApi.this.getFromParams("city", params), 
                        (String) RetailerApi.this.getFromParams("state", params), 
                        (String) RetailerApi.this.getFromParams("postalCode", params), 
                        (String) RetailerApi.this.getFromParams("businessPhone", params), 
                        (String) RetailerApi.this.getFromParams("businessPhoneExt", params), 
                        (String) RetailerApi.this.getFromParams("website", params), 
                        (String) RetailerApi.this.getFromParams("facebookUrl", params), 
                        (String) RetailerApi.this.getFromParams("twitterUrl", params), 
                        (String) RetailerApi.this.getFromParams("logoFilePath", params), 
                        (Long) RetailerApi.this.getFromParams("logoAssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture1FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture1AssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture2FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture2AssetId", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categoryIds", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filterIds", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (ResponseFormat) RetailerApi.this.getFromParams("responseFormat", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }

    /**
     * Uses createRetailerLocation's 26 keys, in the same order, with retailerLocationId in place
     * of retailerId. retailerLocationId is the one entry flagged true.
     */
    public AltazoApiCall<AltazoResponse> updateRetailerLocation(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>()
        {
            // Registers 26 entries on first use and forwards them, then the listener, the
            // controller and altazo.
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Storage key and validation name for the location update.
                String method = "updateRetailerLocation";
                // The entries match createRetailerLocation's list key for key except the second,
                // so the two lists can be compared line by line when either signature changes.
                if (!RetailerApi.this.containsKey(method)) {
                    RetailerApi.this.addParam(method, false, "accountId", Long.class, false);
                    // retailerLocationId is flagged true. name, streetAddress, city, state and
                    // postalCode, flagged true on create, carry false here.
                    RetailerApi.this.addParam(method, true, "retailerLocationId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "name", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress", String.class, false);
                    RetailerApi.this.addParam(method, false, "streetAddress2", String.class, false);
                    RetailerApi.this.addParam(method, false, "city", String.class, false);
                    RetailerApi.this.addParam(method, false, "state", String.class, false);
                    RetailerApi.this.addParam(method, false, "postalCode", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhone", String.class, false);
                    RetailerApi.this.addParam(method, false, "businessPhoneExt", String.class, false);
                    RetailerApi.this.addParam(method, false, "website", String.class, false);
                    RetailerApi.this.addParam(method, false, "internalId", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsHeader", String.class, false);
                    RetailerApi.this.addParam(method, false, "detailsBody", String.class, false);
                    RetailerApi.this.addParam(method, false, "hours", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoFilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "logoAssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture1FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture1AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "picture2FilePath", String.class, false);
                    RetailerApi.this.addParam(method, false, "picture2AssetId", Long.class, false);
                    RetailerApi.this.addParam(method, false, "categoryIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "filterIds", Long.class, true);
                    RetailerApi.this.addParam(method, false, "location", Location.class, false);
                    RetailerApi.this.addParam(method, false, "building", String.class, false);
                    RetailerApi.this.addParam(method, false, "responseFormat", ResponseFormat.class, false);
                }

                // As with the other long argument lists, the many consecutive String casts mean a
                // reordering among them still compiles. For example, detailsHeader and detailsBody
                // exchanged would send each text to the other field.
                return (RetailerApi.this.validateMethod(altazo, method, params)? altazo.apiBase().retailerApiBase().updateRetailerLocation(
                        (Long) RetailerApi.this.getFromParams("accountId", params), 
                        (Long) RetailerApi.this.getFromParams("retailerLocationId", params), 
                        (String) RetailerApi.this.getFromParams("name", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress", params), 
                        (String) RetailerApi.this.getFromParams("streetAddress2", params), 
                        (String) RetailerApi.this.getFromParams("city", params), 
                        (String) RetailerApi.this.getFromParams("state", params), 
                        (String) RetailerApi.this.getFromParams("postalCode", params), 
                        (String) RetailerApi.this.getFromParams("businessPhone", params), 
                        (String) RetailerApi.this.getFromParams("businessPhoneExt", params), 
                        (String) RetailerApi.this.getFromParams("website", params), 
                        (String) RetailerApi.this.getFromParams("internalId", params), 
                        (String) RetailerApi.this.getFromParams("detailsHeader", params), 
                        (String) RetailerApi.this.getFromParams("detailsBody", params), 
                        (String) RetailerApi.this.getFromParams("hours", params), 
                        (String) RetailerApi.this.getFromParams("logoFilePath", params), 
                        (Long) RetailerApi.this.getFromParams("logoAssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture1FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture1AssetId", params), 
                        (String) RetailerApi.this.getFromParams("picture2FilePath", params), 
                        (Long) RetailerApi.this.getFromParams("picture2AssetId", params), 
                        (List<Long>) RetailerApi.this.getFromParams("categoryIds", params), 
                        (List<Long>) RetailerApi.this.getFromParams("filterIds", params), 
                        (Location) RetailerApi.this.getFromParams("location", params), 
                        (String) RetailerApi.this.getFromParams("building", params), 
                        (ResponseFormat) RetailerApi.this.getFromParams("responseFormat", params), 
                        progressListener, abortController, altazo) : null);
            }
        });
    }
}
