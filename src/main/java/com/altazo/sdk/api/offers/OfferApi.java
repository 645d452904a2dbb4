/*
 * Turns loosely typed request maps into typed offer calls and defers all work until the returned
 * call is executed. Each executor captures the caller's map by reference, so the entries present
 * at execution time are the ones validated and sent, and an unusable map still yields a call
 * object. Key declarations are made inside execute, only when containsKey reports the method-name
 * string absent, and later executions under that same string skip them. When validateMethod
 * returns false, execute returns null instead of reaching offerApiBase, so every executor in this
 * class can produce a null result.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.enums.ConditionType;
import com.altazo.sdk.enums.CouponType;
import com.altazo.sdk.enums.OfferApiMap;
import com.altazo.sdk.enums.OfferLocationApiMap;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.enums.OfferType;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.enums.ProductType;
import com.altazo.sdk.enums.SortFilter;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.enums.UnitType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ListCountResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferShortResponse;
import com.altazo.sdk.responses.RetailerOfferResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * Facade over the offer endpoints. Each public method only builds a AltazoApiCall and does no work
 * itself. Inside its executor it declares accepted keys under a method-name key, checks the
 * request map with validateMethod, then passes the extracted values positionally to offerApiBase()
 * together with the progress listener, abort controller and altazo.
 */
public class OfferApi extends AltazoApi {


    /**
     * The Altazo instance goes to the superclass; every executor below passes altazo on to
     * validateMethod and to offerApiBase.
     */
    public OfferApi(Altazo altazo) {
        super(altazo);
        // TAG is assigned only after super(altazo) returns. Anything the superclass constructor
        // does with TAG still sees the value it held before this line.
        TAG = OfferApi.class.getSimpleName();
    }

    /**
     * Create a deal
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall <RetailerOfferResponse> createOffer(Map<String , Object> request) {

        // The request map is read only inside execute, so a caller can still add or change entries
        // between calling createOffer and running the returned call. The key declarations and
        // validation below happen at that later point, not when this object is built.
        return new AltazoApiCall <>(altazo,new IAltazoExecutor<RetailerOfferResponse>() {
            // The listener and abort controller passed to execute play no part in validation or
            // extraction. They are forwarded unchanged as the last arguments of the base call,
            // after all map-derived values and before altazo.
            @Override
            public RetailerOfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Keys are declared and validated under "addOffer" rather than the Java method
                // name createOffer, so any lookup by method name for this call has to use that
                // string.
                String methodName = "addOffer";
                // The declarations are skipped whenever containsKey("addOffer") is true, so edits
                // to this block only take effect on an execution where that check comes back
                // false.
                if(!containsKey(methodName)){
                    // In every addParam call in this class, the fifth argument is true exactly for
                    // the keys whose values are later cast to a List. Here those are
                    // retailerLocationIds, categoryIds and filterIds. For those keys the class
                    // argument names the element type, Long, not List.
                    addParam(methodName, false, "accountId",Long.class, false);
                    // The later (List<Long>) cast is unchecked because of type erasure. It
                    // confirms only that the value is a List, so a list holding, for example,
                    // Integer elements passes here and fails only where an element is read as a
                    // Long.
                    addParam(methodName, false, "retailerLocationIds",Long.class, true);
                    // title is the only key in this block whose second argument is true; every
                    // other key is declared with false.
                    addParam(methodName, true, "title",String.class, false);
                    addParam(methodName, false, "subTitle",String.class, false);
                    addParam(methodName, false, "details",String.class, false);
                    addParam(methodName, false, "subDetails",String.class, false);
                    addParam(methodName, false, "finePrint",String.class, false);
                    // Several keys take enum classes: barcodeType, offerType, specialOfferType,
                    // offerVisibility, productType, conditionType and unit. The extraction below
                    // casts whatever getFromParams returns for them straight to that enum, so it
                    // has to be an instance of the enum or null, or a ClassCastException is
                    // thrown.
                    addParam(methodName, false, "barcodeType",BarCodeType.class, false);
                    addParam(methodName, false, "barcodeEntry",String.class, false);
                    addParam(methodName, false, "externalRedeemAuth",String.class, false);
                    addParam(methodName, false, "ticketsReward",Long.class, false);
                    addParam(methodName, false, "activated",Long.class, false);
                    addParam(methodName, false, "expires", Long.class, false);
                    // Boolean, Integer and Double keys are passed as boxed objects. A null that
                    // getFromParams returns for one of them is forwarded as null, since a cast of
                    // null never throws.
                    addParam(methodName, false, "noExpiration",Boolean.class, false);
                    addParam(methodName, false, "availableLimit",Integer.class, false);
                    addParam(methodName, false, "availableLimitPerUser",Integer.class, false);
                    addParam(methodName, false, "viewLimit",Integer.class, false);
                    addParam(methodName, false, "maxPrints",Integer.class, false);
                    addParam(methodName, false, "ticketPrice",Long.class, false);
                    addParam(methodName, false, "fullPrice",Double.class, false);
                    addParam(methodName, false, "discountPrice",Double.class, false);
                    addParam(methodName, false, "showRemaining",Boolean.class, false);
                    addParam(methodName, false, "showRedeemed",Boolean.class, false);
                    addParam(methodName, false, "replaced",Boolean.class, false);
                    addParam(methodName, false, "featured",Boolean.class, false);
                    addParam(methodName, false, "offerType",OfferType.class, false);
                    addParam(methodName, false, "specialOfferType", SpecialOfferType.class, false);
                    addParam(methodName, false, "offerVisibility", OfferVisibility.class, false);
                    addParam(methodName, false, "categoryIds",Long.class, true);
                    addParam(methodName, false, "filterIds",Long.class, true);
                    addParam(methodName, false, "active",Boolean.class, false);
                    addParam(methodName, false, "barcodeAssetId",Long.class, false);
                    addParam(methodName, false, "imageAssetId",Long.class, false);
                    // The numbered image asset ids are separate keys, each holding a single Long
                    // rather than a list. Together with imageAssetId they give six distinct slots
                    // in the argument list.
                    addParam(methodName, false, "imageAssetId1",Long.class, false);
                    addParam(methodName, false, "imageAssetId2",Long.class, false);
                    addParam(methodName, false, "imageAssetId3",Long.class, false);
                    addParam(methodName, false, "imageAssetId4",Long.class, false);
                    addParam(methodName, false, "imageAssetId5",Long.class, false);
                    addParam(methodName, false, "publisher",String.class, false);
                    addParam(methodName, false, "redeemableStart",Long.class, false);
                    addParam(methodName, false, "redeemableEnd",Long.class, false);
                    addParam(methodName, false, "brand",String.class, false);
                    addParam(methodName, false, "productType",ProductType.class, false);
                    addParam(methodName, false, "conditionType",ConditionType.class, false);
                    addParam(methodName, false, "isbn",String.class, false);
                    addParam(methodName, false, "asin",String.class, false);
                    addParam(methodName, false, "catalogNumbers",String.class, false);
                    addParam(methodName, false, "department",String.class, false);
                    addParam(methodName, false, "features",String.class, false);
                    addParam(methodName, false, "minimumPrice",Double.class, false);
                    addParam(methodName, false, "width",Double.class, false);
                    addParam(methodName, false, "height",Double.class, false);
                    addParam(methodName, false, "depth",Double.class, false);
                    addParam(methodName, false, "weight",Double.class, false);
                    addParam(methodName, false, "unit",UnitType.class, false);
                    addParam(methodName, false, "studio",String.class, false);
                    addParam(methodName, false, "parentalRating",String.class, false);
                    addParam(methodName, false, "publishDate",Long.class, false);
                    addParam(methodName, false, "availabilityDate",Long.class, false);
                    addParam(methodName, false, "sizeId",Long.class, false);
                    addParam(methodName, false, "listingId",Long.class, false);
                    addParam(methodName, false, "duration",Integer.class, false);
                    addParam(methodName, false, "author",String.class, false);
                    addParam(methodName, false, "releaseDate",Long.class, false);
                }

                // validateMethod receives the altazo instance, the method-name string and the raw
                // map. Only a true result leads to the base call, and nothing in this executor
                // inspects the map before that check.
                if(validateMethod(altazo, methodName, request)){
                    // The arguments are positional and must stay in the order of
                    // offerApiBase().createOffer's parameter list. Many neighbours share a type,
                    // such as the six image asset Longs or the Doubles width, height, depth and
                    // weight, so a swapped pair would still compile and quietly send each value to
                    // the other field.
                    return altazo.apiBase().offerApiBase().createOffer(

                            (Long) getFromParams("accountId", request),
                            (List <Long>) getFromParams("retailerLocationIds", request),
                            (String) getFromParams("title", request),
                            (String) getFromParams("subTitle", request),
                            (String) getFromParams("details", request),
                            (String) getFromParams("subDetails", request),
                            (String) getFromParams("finePrint", request),
                            (BarCodeType) getFromParams("barcodeType", request),
                            (String) getFromParams("barcodeEntry", request),
                            (String) getFromParams("externalRedeemAuth", request),
                            (Long) getFromParams("ticketsReward", request),
                            (Long) getFromParams("activated", request),
                            (Long) getFromParams("expires", request),
                            (Boolean) getFromParams("noExpiration", request),
                            (Integer) getFromParams("availableLimit", request),
                            (Integer) getFromParams("availableLimitPerUser", request),
                            (Integer) getFromParams("viewLimit", request),
                            (Integer) getFromParams("maxPrints", request),
                            (Long) getFromParams("ticketPrice", request),
                            (Double) getFromParams("fullPrice", request),
                            (Double) getFromParams("discountPrice", request),
                            (Boolean) getFromParams("showRemaining", request),
                            (Boolean) getFromParams("showRedeemed", request),
                            (Boolean) getFromParams("replaced", request),
                            (Boolean) getFromParams("featured", request),
                            (OfferType) getFromParams("offerType", request),
                            (SpecialOfferType) getFromParams("specialOfferType", request),
                            (OfferVisibility) getFromParams("offerVisibility", request),
                            (List <Long>) getFromParams("categoryIds", request),
                            (List <Long>) getFromParams("filterIds", request),
                            (Boolean) getFromParams("active", request),
                            (Long) getFromParams("barcodeAssetId", request),
                            (Long) getFromParams("imageAssetId", request),
                            (Long) getFromParams("imageAssetId1", request),
                            (Long) getFromParams("imageAssetId2", request),
                            (Long) getFromParams("imageAssetId3", request),
                            (Long) getFromParams("imageAssetId4", request),
                            (Long) getFromParams("imageAssetId5", request),
                            (String) getFromParams("publisher", request),
                            (Long) getFromParams("redeemableStart", request),
                            (Long) getFromParams("redeemableEnd", request),
                            (String) getFromParams("brand", request),
                            (ProductType) getFromParams("productType", request),
                            (ConditionType) getFromParams("conditionType", request),
                            (String) getFromParams("isbn", request),
                            (String) getFromParams("asin", request),
                            (String) getFromParams("catalogNumbers", request),
                            (String) getFromParams("department", request),
                            (String) getFromParams("features", request),
                            (Double) getFromParams("minimumPrice", request),
                            (Double) getFromParams("width", request),
                            (Double) getFromParams("height", request),
                            (Double) getFromParams("depth", request),
                            (Double) getFromParams("weight", request),
                            (UnitType) getFromParams("unit", request),
                            (String) getFromParams("studio", request),
                            (String) getFromParams("parentalRating", request),
                            (Long) getFromParams("publishDate", request),
                            (Long) getFromParams("availabilityDate", request),
                            (Long) getFromParams("sizeId", request),
                            (Long) getFromParams("listingId", request),
                            (Integer) getFromParams("duration", request),
                            (String) getFromParams("author", request),
                            (Long) getFromParams("releaseDate", request),
                            progressListener, abortController, altazo);
                }
                // This line is reached only when validateMethod returns false. The executor then
                // produces null instead of a RetailerOfferResponse, and offerApiBase is never
                // called for this request.
                return null;

            }
        });
    }

    
    /**
     * Update a deal
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall<RetailerOfferResponse> updateOffer(Map<String, Object> request) {

        // This has the same shape as createOffer, with offerId added as the second key and second
        // argument. The remaining key list and argument order after offerId match createOffer one
        // for one.
        return new AltazoApiCall<>(altazo,new IAltazoExecutor<RetailerOfferResponse>() {
            @Override
            public RetailerOfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // Here the method-name string matches the Java method name, unlike createOffer,
                // which uses "addOffer".
                String methodName = "updateOffer";
                // Each block lists its keys independently, so adding a key to createOffer's block
                // does not add it here. A key meant for both calls has to be declared in both
                // places.
                if(!containsKey(methodName)){
                    addParam(methodName, false, "accountId",Long.class, false);
                    // offerId is the only key in this block whose second argument is true. title,
                    // which createOffer declares with true, is declared with false here.
                    addParam(methodName, true, "offerId",Long.class, false);
                    // retailerLocationIds, categoryIds and filterIds again carry true as the final
                    // argument and are cast to List<Long> below. Every other key in this block is
                    // a single value.
                    addParam(methodName, false, "retailerLocationIds",Long.class, true);
                    addParam(methodName, false, "title",String.class, false);
                    addParam(methodName, false, "subTitle",String.class, false);
                    addParam(methodName, false, "details",String.class, false);
                    addParam(methodName, false, "subDetails",String.class, false);
                    addParam(methodName, false, "finePrint",String.class, false);
                    addParam(methodName, false, "barcodeType",BarCodeType.class, false);
                    addParam(methodName, false, "barcodeEntry",String.class, false);
                    addParam(methodName, false, "externalRedeemAuth",String.class, false);
                    addParam(methodName, false, "ticketsReward",Long.class, false);
                    addParam(methodName, false, "activated",Long.class, false);
                    addParam(methodName, false, "expires", Long.class, false);
                    addParam(methodName, false, "noExpiration",Boolean.class, false);
                    addParam(methodName, false, "availableLimit",Integer.class, false);
                    addParam(methodName, false, "availableLimitPerUser",Integer.class, false);
                    addParam(methodName, false, "viewLimit",Integer.class, false);
                    addParam(methodName, false, "maxPrints",Integer.class, false);
                    addParam(methodName, false, "ticketPrice",Long.class, false);
                    addParam(methodName, false, "fullPrice",Double.class, false);
                    addParam(methodName, false, "discountPrice",Double.class, false);
                    addParam(methodName, false, "showRemaining",Boolean.class, false);
                    addParam(methodName, false, "showRedeemed",Boolean.class, false);
                    addParam(methodName, false, "replaced",Boolean.class, false);
                    addParam(methodName, false, "featured",Boolean.class, false);
                    addParam(methodName, false, "offerType",OfferType.class, false);
                    addParam(methodName, false, "specialOfferType", SpecialOfferType.class, false);
                    addParam(methodName, false, "offerVisibility", OfferVisibility.class, false);
                    addParam(methodName, false, "categoryIds",Long.class, true);
                    addParam(methodName, false, "filterIds",Long.class, true);
                    addParam(methodName, false, "active",Boolean.class, false);
                    addParam(methodName, false, "barcodeAssetId",Long.class, false);
                    addParam(methodName, false, "imageAssetId",Long.class, false);
                    addParam(methodName, false, "imageAssetId1",Long.class, false);
                    addParam(methodName, false, "imageAssetId2",Long.class, false);
                    addParam(methodName, false, "imageAssetId3",Long.class, false);
                    addParam(methodName, false, "imageAssetId4",Long.class, false);
                    addParam(methodName, false, "imageAssetId5",Long.class, false);
                    addParam(methodName, false, "publisher",String.class, false);
                    addParam(methodName, false, "redeemableStart",Long.class, false);
                    addParam(methodName, false, "redeemableEnd",Long.class, false);
                    addParam(methodName, false, "brand",String.class, false);
                    addParam(methodName, false, "productType",ProductType.class, false);
                    addParam(methodName, false, "conditionType",ConditionType.class, false);
                    addParam(methodName, false, "isbn",String.class, false);
                    addParam(methodName, false, "asin",String.class, false);
                    addParam(methodName, false, "catalogNumbers",String.class, false);
                    addParam(methodName, false, "department",String.class, false);
                    addParam(methodName, false, "features",String.class, false);
                    addParam(methodName, false, "minimumPrice",Double.class, false);
                    addParam(methodName, false, "width",Double.class, false);
                    addParam(methodName, false, "height",Double.class, false);
                    addParam(methodName, false, "depth",Double.class, false);
                    addParam(methodName, false, "weight",Double.class, false);
                    addParam(methodName, false, "unit",UnitType.class, false);
                    addParam(methodName, false, "studio",String.class, false);
                    addParam(methodName, false, "parentalRating",String.class, false);
                    addParam(methodName, false, "publishDate",Long.class, false);
                    addParam(methodName, false, "availabilityDate",Long.class, false);
                    addParam(methodName, false, "sizeId",Long.class, false);
                    addParam(methodName, false, "listingId",Long.class, false);
                    addParam(methodName, false, "duration",Integer.class, false);
                    addParam(methodName, false, "author",String.class, false);
                    addParam(methodName, false, "releaseDate",Long.class, false);
                }

                // Only a true result from validateMethod leads to the base updateOffer call. Its
                // return type is the same RetailerOfferResponse that createOffer yields.
                if(validateMethod(altazo, methodName, request)){
                    // The order is accountId, then offerId, then the createOffer sequence from
                    // retailerLocationIds onward. The extra Long at the front shifts everything
                    // after it by one position compared with createOffer. Because most neighbours
                    // share types, only this order keeps each value in its own base parameter.
                    return altazo.apiBase().offerApiBase().updateOffer(
                            (Long) getFromParams("accountId", request),
                            (Long) getFromParams("offerId", request),
                            (List <Long>) getFromParams("retailerLocationIds", request),
                            (String) getFromParams("title", request),
                            (String) getFromParams("subTitle", request),
                            (String) getFromParams("details", request),
                            (String) getFromParams("subDetails", request),
                            (String) getFromParams("finePrint", request),
                            (BarCodeType) getFromParams("barcodeType", request),
                            (String) getFromParams("barcodeEntry", request),
                            (String) getFromParams("externalRedeemAuth", request),
                            (Long) getFromParams("ticketsReward", request),
                            (Long) getFromParams("activated", request),
                            (Long) getFromParams("expires", request),
                            (Boolean) getFromParams("noExpiration", request),
                            (Integer) getFromParams("availableLimit", request),
                            (Integer) getFromParams("availableLimitPerUser", request),
                            (Integer) getFromParams("viewLimit", request),
                            (Integer) getFromParams("maxPrints", request),
                            (Long) getFromParams("ticketPrice", request),
                            (Double) getFromParams("fullPrice", request),
                            (Double) getFromParams("discountPrice", request),
                            (Boolean) getFromParams("showRemaining", request),
                            (Boolean) getFromParams("showRedeemed", request),
                            (Boolean) getFromParams("replaced", request),
                            (Boolean) getFromParams("featured", request),
                            (OfferType) getFromParams("offerType", request),
                            (SpecialOfferType) getFromParams("specialOfferType", request),
                            (OfferVisibility) getFromParams("offerVisibility", request),
                            (List <Long>) getFromParams("categoryIds", request),
                            (List <Long>) getFromParams("filterIds", request),
                            (Boolean) getFromParams("active", request),
                            (Long) getFromParams("barcodeAssetId", request),
                            (Long) getFromParams("imageAssetId", request),
                            (Long) getFromParams("imageAssetId1", request),
                            (Long) getFromParams("imageAssetId2", request),
                            (Long) getFromParams("imageAssetId3", request),
                            (Long) getFromParams("imageAssetId4", request),
                            (Long) getFromParams("imageAssetId5", request),
                            (String) getFromParams("publisher", request),
                            (Long) getFromParams("redeemableStart", request),
                            (Long) getFromParams("redeemableEnd", request),
                            (String) getFromParams("brand", request),
                            (ProductType) getFromParams("productType", request),
                            (ConditionType) getFromParams("conditionType", request),
                            (String) getFromParams("isbn", request),
                            (String) getFromParams("asin", request),
                            (String) getFromParams("catalogNumbers", request),
                            (String) getFromParams("department", request),
                            (String) getFromParams("features", request),
                            (Double) getFromParams("minimumPrice", request),
                            (Double) getFromParams("width", request),
                            (Double) getFromParams("height", request),
                            (Double) getFromParams("depth", request),
                            (Double) getFromParams("weight", request),
                            (UnitType) getFromParams("unit", request),
                            (String) getFromParams("studio", request),
                            (String) getFromParams("parentalRating", request),
                            (Long) getFromParams("publishDate", request),
                            (Long) getFromParams("availabilityDate", request),
                            (Long) getFromParams("sizeId", request),
                            (Long) getFromParams("listingId", request),
                            (Integer) getFromParams("duration", request),
                            (String) getFromParams("author", request),
                            (Long) getFromParams("releaseDate", request),

                            progressListener,
                            abortController,altazo);
                }
                // When validation fails, null is returned and no update is sent.
                return null;

            }
        });
    }


    /**
     * Forwards accountId and offerId to offerApiBase().getOffer. Only offerId is declared with
     * true as the second addParam argument, and the result type is the same RetailerOfferResponse
     * that createOffer and updateOffer return.
     */
    public AltazoApiCall<RetailerOfferResponse> getOffer(Map<String,Object> request) {

        return new AltazoApiCall<>(altazo,new IAltazoExecutor<RetailerOfferResponse>() {
            @Override
            public RetailerOfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getOffer";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "offerId",Long.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().getOffer(
                            (Long) getFromParams( "accountId",request),
                            (Long) getFromParams( "offerId",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Forwards five values to offerApiBase().getOfferDetails and returns an OfferResponse, a
     * different type from getOffer's RetailerOfferResponse. No key here is declared with true as
     * the second addParam argument, whereas getOffer declares offerId that way.
     */
    public AltazoApiCall<OfferResponse> getOfferDetails(Map<String,Object> request) {

        return new AltazoApiCall<>(altazo,new IAltazoExecutor<OfferResponse>() {
            @Override
            public OfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getOfferDetails";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, false, "offerId",Long.class, false);
                    addParam( methodName, false, "offerLocationId",Long.class, false);
                    // distance is declared as Double and cast to Double below. Boxed types are not
                    // widened by a cast, so an Integer or Float returned by getFromParams for this
                    // key throws ClassCastException instead of converting.
                    addParam( methodName, false, "distance",Double.class, false);
                    // location is declared with android.location.Location as its class. Whatever
                    // getFromParams returns for it must be a Location or null, or the cast below
                    // throws ClassCastException.
                    addParam( methodName, false, "location",Location.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().getOfferDetails(
                            (Long) getFromParams( "accountId",request),
                            (Long) getFromParams( "offerId",request),
                            (Long) getFromParams( "offerLocationId",request),
                            (Double) getFromParams( "distance",request),
                            (Location) getFromParams( "location",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Forwards a Location and a Double search range to offerApiBase().getOfferListCount and
     * returns a ListCountResponse. location is the key declared with true as the second addParam
     * argument; searchRange is not.
     */
    public AltazoApiCall <ListCountResponse> getOfferListCount(Map <String, Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <ListCountResponse>() {
            @Override
            public ListCountResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getOfferListCount";
                if(!containsKey( methodName)){
                    addParam( methodName, true, "location", Location.class, false);
                    addParam( methodName, false, "searchRange", Double.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().getOfferListCount(
                            (Location) getFromParams( "location",request),
                            (Double) getFromParams( "searchRange",request),
                            progressListener, abortController,altazo);
                }
                // A failed check returns null rather than a ListCountResponse carrying any count,
                // so no zero can be read from it.
                return null;
            }
        });
    }

    /**
     * Search for locations of a deal
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall <SearchResponse <OfferShortResponse>> getOfferLocationsForRetailers(Map <String,Object> request) {

        // Eleven keys, none declared with true as the second addParam argument, are forwarded in
        // declaration order to offerApiBase().getOfferLocationsForRetailers. The result is a
        // SearchResponse of OfferShortResponse items.
        return new AltazoApiCall <>(altazo,new IAltazoExecutor <SearchResponse <OfferShortResponse>>() {
            @Override
            public SearchResponse <OfferShortResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getOfferLocationsForRetailers";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId",Long.class, false);
                    addParam( methodName, false, "keyword", String.class, false);
                    addParam( methodName, false, "retailerId",Long.class, false);
                    addParam( methodName, false, "retailerLocationId",Long.class, false);
                    addParam( methodName, false, "offerType", OfferType.class, false);
                    addParam( methodName, false, "specialOfferType", SpecialOfferType.class, false);
                    // sortField takes an OfferLocationApiMap constant here. The other search
                    // methods use OfferTransactionApiMap, OfferApiMap or SortFilter for their
                    // sortField key, and the cast below accepts only an OfferLocationApiMap or
                    // null from getFromParams.
                    addParam( methodName, false, "sortField", OfferLocationApiMap.class, false);
                    addParam( methodName, false, "descending",Boolean.class, false);
                    // start and limit are Integers passed straight through. This executor applies
                    // no default, bound or sign check to either of them.
                    addParam( methodName, false, "start",Integer.class, false);
                    addParam( methodName, false, "limit",Integer.class, false);
                    addParam( methodName, false, "activeOnly",Boolean.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    // The base method name matches this method's name. Values go in exactly the
                    // order they were declared, ending with activeOnly before the listener,
                    // controller and altazo.
                    return altazo.apiBase().offerApiBase().getOfferLocationsForRetailers(

                            (Long) getFromParams("accountId", request),
                            (String) getFromParams("keyword", request),
                            (Long) getFromParams("retailerId", request),
                            (Long) getFromParams("retailerLocationId", request),
                            (OfferType) getFromParams("offerType", request),
                            (SpecialOfferType) getFromParams("specialOfferType", request),
                            (OfferLocationApiMap) getFromParams("sortField", request),
                            (Boolean) getFromParams("descending", request),
                            (Integer) getFromParams("start", request),
                            (Integer) getFromParams("limit", request),
                            (Boolean) getFromParams("activeOnly", request),

                            progressListener,
                            abortController,altazo);
                }
                return null;
            }
        });
    }

    /**
     * Search for deal transactions by retailer id
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall <SearchResponse <OfferShortResponse>> getOfferTransactionsForRetailer(Map <String,Object> request) {

        // Forwards fifteen keys to the base method getOfferTransactionsForRetailers. That name has
        // a trailing s that this public method name and its methodName string lack. No key is
        // declared with true as the second addParam argument.
        return new AltazoApiCall <>(altazo,new IAltazoExecutor <SearchResponse <OfferShortResponse>>() {
            @Override
            public SearchResponse <OfferShortResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getOfferTransactionsForRetailer";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, false, "keyword", String.class, false);
                    addParam( methodName, false, "retailerId",Long.class, false);
                    addParam( methodName, false, "retailerLocationId",Long.class, false);
                    addParam( methodName, false, "offerId",Long.class, false);
                    addParam( methodName, false, "offerLocationId",Long.class, false);
                    addParam( methodName, false, "redeemed",Boolean.class, false);
                    // The key is named offerType but is declared and cast as CouponType, not the
                    // OfferType used under the same key name by the other methods in this class. A
                    // map built for getOfferLocationsForRetailers or searchOffersForRetailers
                    // therefore carries the wrong enum for this key.
                    addParam( methodName, false, "offerType",CouponType.class, false);
                    addParam( methodName, false, "specialOfferType",SpecialOfferType.class, false);
                    // customerAccountIds is the only list-valued key here, marked by the final
                    // true, and it is cast to List<Long> below. As with every such cast, the
                    // element type is not checked at runtime.
                    addParam( methodName, false, "customerAccountIds",Long.class, true);
                    // In this method, sortField holds an OfferTransactionApiMap, matching the cast
                    // in the argument list.
                    addParam( methodName, false, "sortField",OfferTransactionApiMap.class, false);
                    addParam( methodName, false, "descending",Boolean.class, false);
                    addParam( methodName, false, "start",Integer.class, false);
                    addParam( methodName, false, "limit",Integer.class, false);
                    addParam( methodName, false, "activeOnly",Boolean.class, false);

                }

                if(validateMethod(altazo, methodName, request)){
                    // The arguments follow declaration order one for one. retailerLocationId,
                    // offerId and offerLocationId are adjacent Longs, so their order relative to
                    // the base parameters matters even though a swap would compile.
                    return altazo.apiBase().offerApiBase().getOfferTransactionsForRetailers(
                            (Long) getFromParams( "accountId",request),
                            (String) getFromParams( "keyword",request),
                            (Long) getFromParams( "retailerId",request),
                            (Long) getFromParams( "retailerLocationId",request),
                            (Long) getFromParams( "offerId",request),
                            (Long) getFromParams( "offerLocationId",request),
                            (Boolean) getFromParams( "redeemed",request),
                            (CouponType) getFromParams( "offerType",request),
                            (SpecialOfferType) getFromParams( "specialOfferType",request),
                            (List <Long>) getFromParams( "customerAccountIds",request),
                            (OfferTransactionApiMap) getFromParams( "sortField",request),
                            (Boolean) getFromParams( "descending",request),
                            (Integer) getFromParams( "start",request),
                            (Integer) getFromParams( "limit",request),
                            (Boolean) getFromParams( "activeOnly",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Forwards only start and limit, both Integers and neither declared with true, to
     * offerApiBase().getTopOfferTransactions. There is no accountId key here, and the result is an
     * OfferListResponse.
     */
    public AltazoApiCall <OfferListResponse> getTopOfferTransactions(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getTopOfferTransactions";
                // These two keys make up the whole declaration set for this method, so start and
                // limit are the only values read from the map.
                if(!containsKey( methodName)){
                    addParam( methodName, false, "start",Integer.class, false);
                    addParam( methodName, false, "limit",Integer.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().getTopOfferTransactions(
                            (Integer) getFromParams( "start",request),
                            (Integer) getFromParams( "limit",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Forwards accountId and offerId to offerApiBase().removeOffer, with offerId declared with
     * true as the second addParam argument. The result is a plain AltazoResponse rather than an
     * offer-specific type.
     */
    public AltazoApiCall <AltazoResponse> removeOffer(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "removeOffer";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "offerId",Long.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().removeOffer(
                            (Long) getFromParams( "accountId",request),
                            (Long) getFromParams( "offerId",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * This has the same two-key shape as removeOffer, but the key declared with true is
     * offerLocationId and the base call is removeOfferLocation. A value placed under offerId is
     * never read here.
     */
    public AltazoApiCall <AltazoResponse> removeOfferLocation(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "removeOfferLocation";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "offerLocationId",Long.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().removeOfferLocation(
                            (Long) getFromParams( "accountId",request),
                            (Long) getFromParams( "offerLocationId",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Search for offers
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall <OfferListResponse> searchOffers(Map <String,Object> request) {

        // Declares fifteen keys and forwards them to offerApiBase().searchOffers. location is the
        // only key declared with true as the second argument, and three keys are lists:
        // categories, filters and offerTypes.
        return new AltazoApiCall <>(altazo,new IAltazoExecutor <OfferListResponse>() {
            @Override
            public OfferListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "searchOffers";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "location",Location.class, false);
                    addParam( methodName, false, "searchRange",Double.class, false);
                    addParam( methodName, false, "keyword",String.class, false);
                    addParam( methodName, false, "categories",Long.class, true);
                    addParam( methodName, false, "filters",Long.class, true);
                    // offerTypes is cast below to List<OfferType>. Because that cast is unchecked,
                    // a list holding some other element type passes here and fails only where an
                    // element is used as an OfferType.
                    addParam( methodName, false, "offerTypes",OfferType.class, true);
                    // The single SpecialOfferType value is stored under the key "type" here,
                    // whereas the retailer searches read the same enum from "specialOfferType".
                    addParam( methodName, false, "type",SpecialOfferType.class, false);
                    // In this method, sortField is a SortFilter, not one of the ApiMap enums used
                    // by the retailer searches.
                    addParam( methodName, false, "sortField",SortFilter.class, false);
                    // locationId is a Long and location a Location object. They are separate keys,
                    // and both are forwarded to the base call.
                    addParam( methodName, false, "locationId",Long.class, false);
                    addParam( methodName, false, "includeMission",Boolean.class, false);
                    addParam( methodName, false, "includeCategories",Boolean.class, false);
                    addParam( methodName, false, "includeFilters",Boolean.class, false);
                    addParam( methodName, false, "start",Integer.class, false);
                    addParam( methodName, false, "limit",Integer.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    // The three Boolean include flags are adjacent, and so are the Integers start
                    // and limit. Their order must follow the base searchOffers parameters exactly,
                    // because the compiler cannot detect a swap among neighbours of the same type.
                    return altazo.apiBase().offerApiBase().searchOffers(

                            (Long) getFromParams("accountId", request),
                            (Location) getFromParams("location", request),
                            (Double) getFromParams("searchRange", request),
                            (String) getFromParams("keyword", request),
                            (List <Long>) getFromParams("categories", request),
                            (List <Long>) getFromParams("filters", request),
                            (List <OfferType>) getFromParams("offerTypes", request),
                            (SpecialOfferType) getFromParams("type", request),
                            (SortFilter) getFromParams("sortField", request),
                            (Long) getFromParams("locationId", request),
                            (Boolean) getFromParams("includeMission", request),
                            (Boolean) getFromParams("includeCategories", request),
                            (Boolean) getFromParams("includeFilters", request),
                            (Integer) getFromParams("start", request),
                            (Integer) getFromParams("limit", request),

                            progressListener,
                            abortController,altazo);
                }
                return null;
            }
        });
    }
    
    /**
     * Search for offers by retailer id
     *
     * @return AltazoApiCall
     */
    public AltazoApiCall <SearchResponse <OfferShortResponse>> searchOffersForRetailers(Map <String,Object> request) {

        // Uses the same eleven keys, order and types as getOfferLocationsForRetailers, except that
        // sortField is an OfferApiMap. It calls offerApiBase().searchOffersForRetailers instead.
        return new AltazoApiCall <>(altazo,new IAltazoExecutor <SearchResponse <OfferShortResponse>>() {
            @Override
            public SearchResponse <OfferShortResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "searchOffersForRetailers";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, false, "keyword", String.class, false);
                    addParam( methodName, false, "retailerId", Long.class, false);
                    addParam( methodName, false, "retailerLocationId",Long.class, false);
                    addParam( methodName, false, "offerType", OfferType.class, false);
                    addParam( methodName, false, "specialOfferType", SpecialOfferType.class, false);
                    // Only an OfferApiMap constant or null survives the sortField cast below. An
                    // OfferLocationApiMap left over from a location search map would throw there.
                    addParam( methodName, false, "sortField", OfferApiMap.class, false);
                    addParam( methodName, false, "descending",Boolean.class, false);
                    addParam( methodName, false, "start",Integer.class, false);
                    addParam( methodName, false, "limit",Integer.class, false);
                    addParam( methodName, false, "activeOnly",Boolean.class, false);

                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().searchOffersForRetailers(
                            (Long) getFromParams("accountId", request),
                            (String) getFromParams("keyword", request),
                            (Long) getFromParams("retailerId", request),
                            (Long) getFromParams("retailerLocationId", request),
                            (OfferType) getFromParams("offerType", request),
                            (SpecialOfferType) getFromParams("specialOfferType", request),
                            (OfferApiMap) getFromParams("sortField", request),
                            (Boolean) getFromParams("descending", request),
                            (Integer) getFromParams("start", request),
                            (Integer) getFromParams("limit", request),
                            (Boolean) getFromParams("activeOnly", request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * offerIds is the only key here declared with true in both flags: it is the
     * second-argument-true key and also list-valued. It is cast to List<Long> before being passed
     * with accountId and active to offerApiBase().updateOfferStatus.
     */
    public AltazoApiCall <AltazoResponse> updateOfferStatus(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "updateOfferStatus";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "offerIds",Long.class, true);
                    // active is one Boolean sent alongside the whole offerIds list in a single
                    // base call. This executor supplies no default, so a null from getFromParams
                    // is forwarded as null.
                    addParam( methodName, false, "active",Boolean.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().updateOfferStatus(
                            (Long) getFromParams( "accountId",request),
                            (List <Long>) getFromParams( "offerIds",request),
                            (Boolean) getFromParams( "active",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * This is the only method in the class with no accountId key. It forwards appKey, searchTag,
     * batchCount and maxUpdateSearchIndexRecords, none declared with true, to
     * offerApiBase().updateSearchIndex.
     */
    public AltazoApiCall <AltazoResponse> updateSearchIndex(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "updateSearchIndex";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "appKey",String.class, false);
                    addParam( methodName, false, "searchTag",String.class, false);
                    // batchCount and maxUpdateSearchIndexRecords are adjacent Integers with no
                    // range check in this executor. Their order must match the base method's
                    // parameters, since a swap would compile.
                    addParam( methodName, false, "batchCount",Integer.class, false);
                    addParam( methodName, false, "maxUpdateSearchIndexRecords",Integer.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    return altazo.apiBase().offerApiBase().updateSearchIndex(
                            (String) getFromParams( "appKey",request),
                            (String) getFromParams( "searchTag",request),
                            (Integer) getFromParams( "batchCount",request),
                            (Integer) getFromParams( "maxUpdateSearchIndexRecords",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }


    /**
     * Forwards accountId, offerTransactionId (declared with true) and an Integer status to
     * offerApiBase().updateVoucherStatus. status is a plain Integer rather than an enum, so this
     * executor does not restrict which numbers are sent.
     */
    public AltazoApiCall <AltazoResponse> updateVoucherStatus(Map <String,Object> request) {

        return new AltazoApiCall <>(altazo,new IAltazoExecutor <AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "updateVoucherStatus";
                if(!containsKey( methodName)){
                    addParam( methodName, false, "accountId", Long.class, false);
                    addParam( methodName, true, "offerTransactionId",Long.class, false);
                    addParam( methodName, false, "status",Integer.class, false);
                }

                if(validateMethod(altazo, methodName, request)){
                    // The three values go in declaration order. accountId and offerTransactionId
                    // are both Longs, so keeping them in this order is what separates the two ids
                    // at the base call.
                    return altazo.apiBase().offerApiBase().updateVoucherStatus(
                            (Long) getFromParams( "accountId",request),
                            (Long) getFromParams( "offerTransactionId",request),
                            (Integer) getFromParams( "status",request),
                            progressListener, abortController,altazo);
                }
                return null;
            }
        });
    }
}
