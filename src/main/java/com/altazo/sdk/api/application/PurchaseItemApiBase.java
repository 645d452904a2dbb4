/*
 * Wraps five purchase-item requests as blocking calls that all follow one path: record an analytic
 * hit, build the URL from the Altazo instance's host and API version, gather the arguments into a
 * sorted map of strings, log it, post it through the instance's resource loader, and parse the
 * JSON reply with the instance's Gson into a typed response. All shared settings (host, version,
 * device id, log flags, loader, Gson and the JSON-string flags) come from the Altazo argument of
 * each call. The progress listener and abort controller are handed unchanged to the loader. A null
 * loader result becomes a null return, and any exception is rethrown as an AltazoException.
 */
package com.altazo.sdk.api.application;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.PurchaseItemApiMap;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.PurchaseItemResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Declares no fields of its own; each method reads its configuration only from the Altazo argument
 * it is given, so the same instance can serve calls made with different Altazo objects.
 */
public class PurchaseItemApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Create a new PurchaseItem.
     *
     * @param accountId
     * @param appKey
     * @param name
     * @param description
     * @param tickets
     * @param price
     * @param purchaseType
     * @param purchaseCode
     * @param secretKey
     * @param purchaseLimit
     * @param serviceAction
     * @param coverAssetId
     * @param promoAssetId
     * @param giftable
     * @param assetable
     * @param listener
     * @param controller
     * @return
     * @throws AltazoException
     */
    public WrappedResponse<PurchaseItemResponse> createPurchaseItem(

            Long accountId

            , String appKey
            , String name
            , String description
            , Integer tickets
            , Float price
            , PurchaseType purchaseType
            , String purchaseCode
            , String secretKey
            , Integer purchaseLimit
            , ServiceAction serviceAction
            , Long coverAssetId
            , Long promoAssetId
            , Boolean giftable
            , Boolean assetable

            , IAltazoProgressListener listener
            , IAltazoAbortController controller
            , Altazo altazo) throws AltazoException {
        try {
            // Method calls bind tighter than string concatenation, so replace acts only on the
            // path literal and the event name becomes EndpointHit_purchase_create. Because this
            // call sits inside the try, a failure here stops the method before any request is sent
            // and surfaces as an AltazoException.
            sendAnalytic(altazo, "EndpointHit" + "/purchase/create"
                    .replace('/', '_'), null, accountId, null, false);
            // The path is assembled per call from the current API version; with version v1 this
            // gives api/v1/purchase/create.
            String endpoint = "api/" + altazo.getApiVersion() + "/purchase/create";
            // No separator is added between host and path, so the host value must already end with
            // a slash; host H/ yields H/api/v1/purchase/create.
            String URI = altazo.getHost() + endpoint;
            logEndpoint(altazo, URI);

            // A TreeMap keeps keys in alphabetical order, so the logged and posted payload lists
            // accountId, appKey, assetable and so on by name, not in the order the put calls run.
            Map<String, String> payload = new TreeMap<String, String>();
            // The device id always comes from the Altazo instance, not from a caller argument.
            put(payload, "deviceId", altazo.getDeviceId());
            // Every value in the payload is a string: wrapper numbers and booleans go through
            // StringHelper, enums through their own toStringOrNull, and plain strings are put as
            // they are.
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "name", name);
            put(payload, "description", description);
            put(payload, "tickets", StringHelper.toString(tickets));
            put(payload, "price", StringHelper.toString(price));
            put(payload, "purchaseType", PurchaseType.toStringOrNull(purchaseType));
            put(payload, "purchaseCode", purchaseCode);
            put(payload, "secretKey", secretKey);
            put(payload, "purchaseLimit", StringHelper.toString(purchaseLimit));
            put(payload, "serviceAction", ServiceAction.toStringOrNull(serviceAction));
            put(payload, "coverAssetId", StringHelper.toString(coverAssetId));
            put(payload, "promoAssetId", StringHelper.toString(promoAssetId));
            put(payload, "giftable", StringHelper.toString(giftable));
            put(payload, "assetable", StringHelper.toString(assetable));

            // Logging runs only after the map is complete, so the log shows the same entries that
            // are then posted.
            logPayload(altazo, payload);

            // The call blocks until the loader returns; the log flag and tag come from the Altazo
            // instance, while listener and controller are not used by this class except to pass
            // them along here.
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, payload
                    , altazo.isLogEnabled(), altazo.getLogTag(), listener, controller);

            // A null wrapper makes the method return null without an exception, so callers must
            // test the result for null as well as catch AltazoException.
            if (response != null) {
                // No charset is given, so the reply bytes are decoded with the platform's default
                // charset.
                Reader reader = new InputStreamReader(response.inputStream);
                // The anonymous TypeToken subclass keeps the generic argument that erasure would
                // drop, so Gson builds the inner item as a PurchaseItemResponse; with a raw class
                // it would produce untyped maps instead.
                Type type = new TypeToken<WrappedResponse<PurchaseItemResponse>>() {
                }.getType();
                WrappedResponse<PurchaseItemResponse> result = (WrappedResponse<PurchaseItemResponse>)
                        altazo.getGson().fromJson(reader, type);
                // Both flags are checked on their own, so a result can carry the formatted string,
                // the raw string, both or neither. If Gson yields null for the body, these setter
                // calls throw and the failure surfaces as a AltazoException.
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                // The raw text comes from the wrapper's own jsonString, not from the stream, which
                // Gson has already read to the end.
                if (altazo.returnJsonStrings())
                    result.setJsonString(response.jsonString);
                return result;
            } else return null;

        } catch (Exception e) {
            // Every failure in the block, including runtime exceptions, reaches the caller as a
            // AltazoException.
            throw new AltazoException(e);
        }
    }

    /**
     * Delete a PurchaseItem
     *
     * @param accountId
     * @param purchaseItemId
     * @param listener
     * @param controller
     * @return
     * @throws AltazoException
     */
    public AltazoResponse deletePurchaseItem(

            Long accountId
            , Long purchaseItemId

            , IAltazoProgressListener listener
            , IAltazoAbortController controller
            , Altazo altazo) throws AltazoException {
        // Same sequence as create, with a payload of just device id, account id and item id, and a
        // plain AltazoResponse as the result.
        try {
            // Yields the event name EndpointHit_purchase_delete; accountId is also handed to the
            // analytic call, as in every method here.
            sendAnalytic(altazo, "EndpointHit" + "/purchase/delete"
                    .replace('/', '_'), null, accountId, null, false);
            String endpoint = "api/" + altazo.getApiVersion() + "/purchase/delete";
            String URI = altazo.getHost() + endpoint;
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // The item to remove is named only by purchaseItemId; no check for null or range is
            // made here before posting.
            put(payload, "purchaseItemId", StringHelper.toString(purchaseItemId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, payload
                    , altazo.isLogEnabled(), altazo.getLogTag(), listener, controller);

            // As in create, a null loader result is returned as null rather than turned into an
            // exception.
            if (response != null) {
                Reader reader = new InputStreamReader(response.inputStream);
                // AltazoResponse is not generic, so the class literal is enough here and no
                // TypeToken is needed.
                AltazoResponse result = altazo.getGson().fromJson(reader
                        , AltazoResponse.class);
                // The two JSON-string flags are applied to the untyped response in the same way as
                // to the wrapped ones.
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(response.jsonString);
                return result;
            } else return null;

        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Get a PurchaseItem
     *
     * @param accountId
     * @param purchaseItemId
     * @param listener
     * @param controller
     * @return
     * @throws AltazoException
     */
    public WrappedResponse<PurchaseItemResponse> getPurchaseItem(

            Long accountId
            , Long purchaseItemId
            , IAltazoProgressListener listener
            , IAltazoAbortController controller
            , Altazo altazo) throws AltazoException {
        // Sends the same three keys as delete but to the get path, and parses the reply into a
        // WrappedResponse holding a PurchaseItemResponse.
        try {
            sendAnalytic(altazo, "EndpointHit" + "/purchase/get"
                    .replace('/', '_'), null, accountId, null, false);
            String endpoint = "api/" + altazo.getApiVersion() + "/purchase/get";
            String URI = altazo.getHost() + endpoint;
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // The lookup key is purchaseItemId together with the account id; deviceId is added
            // from the Altazo instance as in every method.
            put(payload, "purchaseItemId", StringHelper.toString(purchaseItemId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, payload
                    , altazo.isLogEnabled(), altazo.getLogTag(), listener, controller);

            if (response != null) {
                Reader reader = new InputStreamReader(response.inputStream);
                // The token captures WrappedResponse<PurchaseItemResponse> so the wrapped item is
                // typed, matching create and update.
                Type type = new TypeToken<WrappedResponse<PurchaseItemResponse>>() {
                }.getType();
                WrappedResponse<PurchaseItemResponse> result = (WrappedResponse<PurchaseItemResponse>)
                        altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(response.jsonString);
                return result;
            } else return null;

        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Retrieve a list of PurchaseItems which match the critera.
     *
     * @param accountId
     * @param appKey
     * @param filterByBillable
     * @param purchaseTypes
     * @param serviceActions
     * @param keyword
     * @param sortField
     * @param descending
     * @param start
     * @param limit
     * @param activeOnly
     * @param listener
     * @param controller
     * @return
     * @throws AltazoException
     */
    public SearchResponse<PurchaseItemResponse> searchPurchaseItems(

            Long accountId
            , String appKey
            , Boolean filterByBillable
            , List<PurchaseType> purchaseTypes
            , List<ServiceAction> serviceActions
            , String keyword
            , PurchaseItemApiMap sortField
            , Boolean descending
            , Integer start
            , Integer limit
            , Boolean activeOnly

            , IAltazoProgressListener listener
            , IAltazoAbortController controller
            , Altazo altazo) throws AltazoException {
        // Search carries the most optional filters; each one is converted to a string and put
        // under its key, then posted like the other requests.
        try {
            sendAnalytic(altazo, "EndpointHit" + "/purchase/search"
                    .replace('/', '_'), null, accountId, null, false);
            String endpoint = "api/" + altazo.getApiVersion() + "/purchase/search";
            String URI = altazo.getHost() + endpoint;
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "filterByBillable", StringHelper.toString(filterByBillable));
            // Each list is joined into one comma-separated value under the singular key, so a
            // two-element list becomes its two string forms with a comma between them.
            put(payload, "purchaseType", PurchaseType.separateValues(purchaseTypes, ","));
            put(payload, "serviceAction", ServiceAction.separateValues(serviceActions, ","));
            put(payload, "keyword", keyword);
            // The sort field is an enum and is sent by its string form, the same way purchaseType
            // and serviceAction are in create.
            put(payload, "sortField", PurchaseItemApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            // start and limit are passed through as strings with no range or sign check in this
            // method, so any bounds are enforced only by the server.
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            put(payload, "activeOnly", StringHelper.toString(activeOnly));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, payload
                    , altazo.isLogEnabled(), altazo.getLogTag(), listener, controller);

            if (response != null) {
                Reader reader = new InputStreamReader(response.inputStream);
                // The token captures SearchResponse<PurchaseItemResponse>, so each element of the
                // result is built as a PurchaseItemResponse rather than a generic map.
                Type type = new TypeToken<SearchResponse<PurchaseItemResponse>>() {
                }.getType();
                SearchResponse<PurchaseItemResponse> result = (SearchResponse<PurchaseItemResponse>)
                        altazo.getGson().fromJson(reader, type);
                // The formatting flags work on the search result exactly as on the single-item
                // responses, applying to the whole reply text.
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(response.jsonString);
                return result;
            } else return null;

        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Update an existing PurchaseItem
     *
     * @param accountId
     * @param purchaseItemId
     * @param name
     * @param description
     * @param tickets
     * @param price
     * @param purchaseType
     * @param purchaseCode
     * @param secretKey
     * @param purchaseLimit
     * @param serviceAction
     * @param coverAssetId
     * @param promoAssetId
     * @param giftable
     * @param assetable
     * @param active
     * @param listener
     * @param controller
     * @return
     * @throws AltazoException
     */
    public WrappedResponse<PurchaseItemResponse> updatePurchaseItem(

            Long accountId
            , Long purchaseItemId
            , String name
            , String description
            , Integer tickets
            , Float price
            , PurchaseType purchaseType
            , String purchaseCode
            , String secretKey
            , Integer purchaseLimit
            , ServiceAction serviceAction
            , Long coverAssetId
            , Long promoAssetId
            , Boolean giftable
            , Boolean assetable
            , Boolean active

            , IAltazoProgressListener listener
            , IAltazoAbortController controller
            , Altazo altazo) throws AltazoException {
        // The payload matches create except that purchaseItemId takes the place of appKey and an
        // active flag is added at the end.
        try {
            sendAnalytic(altazo, "EndpointHit" + "/purchase/create"
                    .replace('/', '_'), null, accountId, null, false);
            String endpoint = "api/" + altazo.getApiVersion() + "/purchase/create";
            String URI = altazo.getHost() + endpoint;
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // purchaseItemId picks the existing item; the other fields carry its new values.
            put(payload, "purchaseItemId", StringHelper.toString(purchaseItemId));
            put(payload, "name", name);
            put(payload, "description", description);
            put(payload, "tickets", StringHelper.toString(tickets));
            put(payload, "price", StringHelper.toString(price));
            put(payload, "purchaseType", PurchaseType.toStringOrNull(purchaseType));
            put(payload, "purchaseCode", purchaseCode);
            put(payload, "secretKey", secretKey);
            put(payload, "purchaseLimit", StringHelper.toString(purchaseLimit));
            put(payload, "serviceAction", ServiceAction.toStringOrNull(serviceAction));
            put(payload, "coverAssetId", StringHelper.toString(coverAssetId));
            put(payload, "promoAssetId", StringHelper.toString(promoAssetId));
            put(payload, "giftable", StringHelper.toString(giftable));
            put(payload, "assetable", StringHelper.toString(assetable));
            // active exists only in this method's payload; create sends no such key.
            put(payload, "active", StringHelper.toString(active));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, payload
                    , altazo.isLogEnabled(), altazo.getLogTag(), listener, controller);

            if (response != null) {
                Reader reader = new InputStreamReader(response.inputStream);
                Type type = new TypeToken<WrappedResponse<PurchaseItemResponse>>() {
                }.getType();
                // Parsed into the same wrapped item type as create and get, so callers read update
                // results the same way.
                WrappedResponse<PurchaseItemResponse> result = (WrappedResponse<PurchaseItemResponse>)
                        altazo.getGson().fromJson(reader, type);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(response.jsonString);
                return result;
            } else return null;

        } catch (Exception e) {
            // As in the other methods, any exception raised in the try block is wrapped here, so
            // the only checked exception callers see is AltazoException.
            throw new AltazoException(e);
        }
    }

}
