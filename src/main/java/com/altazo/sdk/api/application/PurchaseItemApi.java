/*
 * Exposes five purchase-item operations (create, delete, get, search and update), each returning
 * an AltazoApiCall whose anonymous IAltazoExecutor does its work only when execute is invoked.
 * Every execute takes the same path: it registers parameter specs with the inherited addParam when
 * containsKey finds none for its method name, asks validateMethod to check the caller's map, and
 * on success reads each value with getFromParams, casts it, and passes the values in a fixed order
 * to the matching method of altazo.apiBase().purchaseItemApiBase(). The specs are stored in state
 * inherited from AltazoApi, so every later call on the same instance reuses them. When validation
 * fails, execute returns null instead of throwing.
 */
package com.altazo.sdk.api.application;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PurchaseItemApiMap;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.PurchaseItemResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * API to interface to the Altazo server
 */
public class PurchaseItemApi extends AltazoApi {


    /**
     * Every executor below reads the inherited altazo field twice: once to reach the API base and
     * once as the final argument of each base call.
     */
    public PurchaseItemApi(Altazo altazo) {
        super(altazo);
        // TAG is assigned after super(altazo), so once construction ends it holds this class's
        // simple name, "PurchaseItemApi".
        TAG = PurchaseItemApi.class.getSimpleName();
    }

    /**
     * API to create a purchase Item
     */
    public AltazoApiCall<WrappedResponse<PurchaseItemResponse>> createPurchaseItem(final Map<String, Object> params) {
        // Nothing is validated or sent when createPurchaseItem returns. The anonymous executor
        // captures params, which is final so the inner class can use it, and does its work only
        // when execute runs. The progress listener and abort controller given to execute are
        // passed on unchanged.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PurchaseItemResponse>>() {
            @Override
            public WrappedResponse<PurchaseItemResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // This string is the key for both registration and validation. Each executor needs
                // a distinct name, because two methods that shared one would also share one set of
                // specs.
                String methodName = "createPurchaseItem";

                // Registration runs only while containsKey finds no entry for methodName, and it
                // is placed before validateMethod so the first call already has specs to check
                // against. A new parameter has to be added both here and in the argument list
                // below, in the base method's order.
                if (!PurchaseItemApi.this.containsKey(methodName)) {

                    // Of the fifteen registrations here, only appKey, name and purchaseType pass
                    // true as the second argument. All fifteen pass false as the last argument,
                    // which matches the single-value casts below.
                    PurchaseItemApi.this.addParam(methodName, false, "accountId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, true, "appKey",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, true, "name",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "description",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "tickets",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "price",
                            Float.class, false);
                    PurchaseItemApi.this.addParam(methodName, true, "purchaseType",
                            PurchaseType.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseCode",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "secretKey",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseLimit",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "serviceAction",
                            ServiceAction.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "coverAssetId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "promoAssetId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "giftable",
                            Boolean.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "assetable",
                            Boolean.class, false);

                }

                // validateMethod receives the caller's map together with the specs stored under
                // methodName. Because a false result makes execute return null, code that uses the
                // call's result must handle null as well as AltazoException.
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, methodName, params)) {

                    // Arguments are positional: the base method receives the fifteen values in
                    // registration order, followed by the listener, the abort controller and
                    // altazo. Each cast succeeds only for null or an object of that exact type, so
                    // a map holding, say, an Integer for price (registered as Float) throws
                    // ClassCastException here.
                    return PurchaseItemApi.this.altazo.apiBase().purchaseItemApiBase().createPurchaseItem(

                            (Long) PurchaseItemApi.this.getFromParams("accountId", params),
                            (String) PurchaseItemApi.this.getFromParams("appKey", params),
                            (String) PurchaseItemApi.this.getFromParams("name", params),
                            (String) PurchaseItemApi.this.getFromParams("description", params),
                            (Integer) PurchaseItemApi.this.getFromParams("tickets", params),
                            (Float) PurchaseItemApi.this.getFromParams("price", params),
                            (PurchaseType) PurchaseItemApi.this.getFromParams("purchaseType", params),
                            (String) PurchaseItemApi.this.getFromParams("purchaseCode", params),
                            (String) PurchaseItemApi.this.getFromParams("secretKey", params),
                            (Integer) PurchaseItemApi.this.getFromParams("purchaseLimit", params),
                            (ServiceAction) PurchaseItemApi.this.getFromParams("serviceAction", params),
                            (Long) PurchaseItemApi.this.getFromParams("coverAssetId", params),
                            (Long) PurchaseItemApi.this.getFromParams("promoAssetId", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("giftable", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("assetable", params),
                            progressListener,
                            abortController,
                            PurchaseItemApi.this.altazo);

                } else {

                    // Parameters failed validation
                    return null;
                }
            }
        });
    }

    /**
     * API to delete a purchase Item
     */
    public AltazoApiCall<AltazoResponse> deletePurchaseItem(final Map<String, Object> params) {
        // Follows the same deferred pattern as createPurchaseItem, but registers and forwards only
        // two Long parameters.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "deletePurchaseItem";

                // The second flag is true for purchaseItemId and false for accountId, which is the
                // reverse of the registration in getPurchaseItem.
                if (!PurchaseItemApi.this.containsKey(methodName)) {

                    PurchaseItemApi.this.addParam(methodName, false, "accountId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, true, "purchaseItemId",
                            Long.class, false);
                }

                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, methodName, params)) {

                    // Passes accountId and then purchaseItemId, matching the registration order,
                    // followed by the listener, the abort controller and altazo.
                    return PurchaseItemApi.this.altazo.apiBase().purchaseItemApiBase().deletePurchaseItem(

                            (Long) PurchaseItemApi.this.getFromParams("accountId", params),
                            (Long) PurchaseItemApi.this.getFromParams("purchaseItemId", params),
                            progressListener,
                            abortController,
                            PurchaseItemApi.this.altazo);

                } else {

                    // Parameters failed validation
                    return null;
                }
            }
        });
    }

    /**
     * API to get a purchase Item
     */
    public AltazoApiCall<WrappedResponse<PurchaseItemResponse>> getPurchaseItem(final Map<String, Object> params) {
        // Follows the same pattern as deletePurchaseItem with the same two Long parameters. The
        // result is wrapped the same way as in create and update.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PurchaseItemResponse>>() {
            @Override
            public WrappedResponse<PurchaseItemResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "getPurchaseItem";

                if (!PurchaseItemApi.this.containsKey(methodName)) {

                    // Here accountId carries the true flag and purchaseItemId the false one.
                    // Delete and update set them the other way round, and each method's specs are
                    // registered under their own name, so editing one does not change the others.
                    PurchaseItemApi.this.addParam(methodName, true, "accountId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseItemId",
                            Long.class, false);
                }

                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, methodName, params)) {

                    // The forwarding order is the same as in deletePurchaseItem. The casts to Long
                    // have the same ClassCastException rule as in create, so an Integer id in the
                    // map fails here.
                    return PurchaseItemApi.this.altazo.apiBase().purchaseItemApiBase().getPurchaseItem(

                            (Long) PurchaseItemApi.this.getFromParams("accountId", params),
                            (Long) PurchaseItemApi.this.getFromParams("purchaseItemId", params),
                            progressListener,
                            abortController,
                            PurchaseItemApi.this.altazo);

                } else {

                    // Parameters failed validation
                    return null;
                }
            }
        });
    }

    /**
     * API to search purchase Items
     */
    public AltazoApiCall<SearchResponse<PurchaseItemResponse>> searchPurchaseItems(final Map<String, Object> params) {
        // Search is the only operation in this class whose result type is SearchResponse. It
        // registers eleven parameters, and every one of them passes false as the second argument.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<PurchaseItemResponse>>() {
            @Override
            public SearchResponse<PurchaseItemResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "searchPurchaseItems";

                if (!PurchaseItemApi.this.containsKey(methodName)) {

                    // accountId and appKey both appear here, just as in create. Unlike create,
                    // neither of them carries the true flag in search.
                    PurchaseItemApi.this.addParam(methodName, false, "accountId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "appKey",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "filterByBillable",
                            Boolean.class, false);
                    // purchaseTypes and serviceActions are the only registrations in this class
                    // that pass true as the last argument, and they are the only values later cast
                    // to List. The class argument names the element type, not List.
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseTypes",
                            PurchaseType.class, true);
                    PurchaseItemApi.this.addParam(methodName, false, "serviceActions",
                            ServiceAction.class, true);
                    PurchaseItemApi.this.addParam(methodName, false, "keyword",
                            String.class, false);
                    // sortField is typed by the PurchaseItemApiMap enum, so the caller has to
                    // supply a constant of that enum rather than a field name string.
                    PurchaseItemApi.this.addParam(methodName, false, "sortField",
                            PurchaseItemApiMap.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "descending",
                            Boolean.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "start",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "limit",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "activeOnly",
                            Boolean.class, false);
                }

                // Validation runs against the eleven search specs and follows the same
                // null-on-failure rule as the other operations.
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, methodName, params)) {

                    // The two List casts are unchecked: at run time only the List type itself is
                    // checked. Elements of another type pass here and fail later, wherever an
                    // element is read as a PurchaseType or a ServiceAction.
                    return PurchaseItemApi.this.altazo.apiBase().purchaseItemApiBase().searchPurchaseItems(

                            (Long) PurchaseItemApi.this.getFromParams("accountId", params),
                            (String) PurchaseItemApi.this.getFromParams("appKey", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("filterByBillable", params),
                            (List<PurchaseType>) PurchaseItemApi.this.getFromParams("purchaseTypes", params),
                            (List<ServiceAction>) PurchaseItemApi.this.getFromParams("serviceActions", params),
                            (String) PurchaseItemApi.this.getFromParams("keyword", params),
                            (PurchaseItemApiMap) PurchaseItemApi.this.getFromParams("sortField", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("descending", params),
                            (Integer) PurchaseItemApi.this.getFromParams("start", params),
                            (Integer) PurchaseItemApi.this.getFromParams("limit", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("activeOnly", params),
                            progressListener,
                            abortController,
                            PurchaseItemApi.this.altazo);

                } else {

                    // Parameters failed validation
                    return null;
                }
            }
        });
    }

    /**
     * API to update a purchase Item
     */
    public AltazoApiCall<WrappedResponse<PurchaseItemResponse>> updatePurchaseItem(final Map<String, Object> params) {
        // Mirrors createPurchaseItem, but the item is chosen by purchaseItemId and an extra active
        // flag can be sent. Sixteen parameters are registered and forwarded.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<WrappedResponse<PurchaseItemResponse>>() {
            @Override
            public WrappedResponse<PurchaseItemResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                String methodName = "updatePurchaseItem";

                if (!PurchaseItemApi.this.containsKey(methodName)) {

                    // Only accountId is checked and sent without appKey. No appKey is registered
                    // for update, even though create registers one.
                    PurchaseItemApi.this.addParam(methodName, false, "accountId",
                            Long.class, false);
                    // Only purchaseItemId carries the true flag in this method. name and
                    // purchaseType, which are true in create, are false here, so the two methods'
                    // specs differ even for fields they share.
                    PurchaseItemApi.this.addParam(methodName, true, "purchaseItemId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "name",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "description",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "tickets",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "price",
                            Float.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseType",
                            PurchaseType.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseCode",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "secretKey",
                            String.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "purchaseLimit",
                            Integer.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "serviceAction",
                            ServiceAction.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "coverAssetId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "promoAssetId",
                            Long.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "giftable",
                            Boolean.class, false);
                    PurchaseItemApi.this.addParam(methodName, false, "assetable",
                            Boolean.class, false);
                    // active is registered only for update. None of the other four operations in
                    // this class registers or forwards it.
                    PurchaseItemApi.this.addParam(methodName, false, "active",
                            Boolean.class, false);

                }

                // Same check as in the other executors. It runs against the sixteen update specs
                // and returns null on failure.
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, methodName, params)) {

                    // The sixteen values follow registration order: purchaseItemId comes second
                    // and active comes last, just before the listener, the abort controller and
                    // altazo. Inserting a field means keeping this list, the registrations above
                    // and the base method's signature in step.
                    return PurchaseItemApi.this.altazo.apiBase().purchaseItemApiBase().updatePurchaseItem(

                            (Long) PurchaseItemApi.this.getFromParams("accountId", params),
                            (Long) PurchaseItemApi.this.getFromParams("purchaseItemId", params),
                            (String) PurchaseItemApi.this.getFromParams("name", params),
                            (String) PurchaseItemApi.this.getFromParams("description", params),
                            (Integer) PurchaseItemApi.this.getFromParams("tickets", params),
                            (Float) PurchaseItemApi.this.getFromParams("price", params),
                            (PurchaseType) PurchaseItemApi.this.getFromParams("purchaseType", params),
                            (String) PurchaseItemApi.this.getFromParams("purchaseCode", params),
                            (String) PurchaseItemApi.this.getFromParams("secretKey", params),
                            (Integer) PurchaseItemApi.this.getFromParams("purchaseLimit", params),
                            (ServiceAction) PurchaseItemApi.this.getFromParams("serviceAction", params),
                            (Long) PurchaseItemApi.this.getFromParams("coverAssetId", params),
                            (Long) PurchaseItemApi.this.getFromParams("promoAssetId", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("giftable", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("assetable", params),
                            (Boolean) PurchaseItemApi.this.getFromParams("active", params),
                            progressListener,
                            abortController,
                            PurchaseItemApi.this.altazo);

                } else {

                    // Parameters failed validation
                    return null;
                }
            }
        });
    }

}
