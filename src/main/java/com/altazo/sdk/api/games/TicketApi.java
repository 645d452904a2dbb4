/*
 * Turns ticket requests into calls that run later and forward to the ticket endpoints of
 * `altazo.apiBase().ticketApiBase()`. Each public method builds a call around an anonymous
 * executor that holds the caller's `args` map by reference, so the map is read only when `execute`
 * runs and any later change to it is seen. On execution the executor registers its parameter specs
 * under a method name, passes `args` to `validateMethod`, then pulls each value with
 * `getFromParams` and casts it for the base call. The progress listener, the abort controller and
 * `altazo` go along with it. The parameter specs live in state inherited from `AltazoApi` and are
 * shared by every call made through this instance.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.enums.TicketActionType;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.CountResponse;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TicketListResponse;
import com.altazo.sdk.responses.TicketOfferListResponse;

import java.util.List;
import java.util.Map;

/**
 * Exposes the ticket endpoints as deferred calls. Each method wraps its work in a AltazoApiCall,
 * so nothing runs or is checked until the call is executed.
 */
public class TicketApi extends AltazoApi {
    /**
     * Builds the facade on the given `altazo`; the executors below reach the network layer through
     * that same instance.
     */
    public TicketApi(Altazo altazo) {
        super(altazo);
        // Replaces the inherited `TAG` with the simple class name, `TicketApi`, so whatever the
        // base class labels with `TAG` names this subclass.
        TAG = TicketApi.class.getSimpleName();
    }

    /**
     * Get list of purchase items.
     * @param args May contain:
     *         Long accountId
     *         String appKey
     *         List<PurchaseType> purchaseType
     *         List<ServiceAction> serviceAction
     */
    public AltazoApiCall<PurchaseItemListResponse> getPurchaseList(final Map<String, Object> args) {
        // Nothing below runs here; the executor only captures `args`, and the work happens when
        // the returned call is executed.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<PurchaseItemListResponse>() {
            @Override
            public PurchaseItemListResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // The name is the key under which the specs are registered and then validated, so
                // it must be the same string in both places.
                final String methodName = "getPurchaseList";
                // The specs are registered only while `containsKey` reports no entry for this
                // name. Later executions reuse the stored specs, so changing an `addParam` line
                // takes effect only for a registry that doesn't already hold this name.
                if(!containsKey(methodName)) {
                    // The last `addParam` argument is true exactly for the entries that are later
                    // cast to `List` (here `purchaseType` and `serviceAction`), and false for
                    // single values.
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, false, "purchaseType", PurchaseType.class, true);
                    // Class and list flag must agree with the cast in the call below:
                    // `serviceAction` is registered as a `ServiceAction` list and read back as
                    // `List<ServiceAction>`.
                    addParam(methodName, false, "serviceAction", ServiceAction.class, true);
                }
                // When validation fails, the executor returns null and makes no network call.
                // Callers must handle a null result as well as a AltazoException.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().getPurchaseList((Long)getFromParams("accountId", args),
                            (String)getFromParams("appKey", args), (List<PurchaseType>)getFromParams("purchaseType", args),
                            (List<ServiceAction>)getFromParams("serviceAction", args), progressListener,
                            abortController, altazo);
                else
                    return null;
            }
        });
    }

    /**
     * Get ticket count for specified account Id.
     * @param args May contain:
     *         Long accountId
     *         String appKey
     */
    public AltazoApiCall<CountResponse> getTicketCount(final Map<String, Object> args) {
        // The count call follows the same register, validate and forward path as the purchase
        // list, with only `accountId` and `appKey`.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<CountResponse>() {
            @Override
            public CountResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getTicketCount";
                // Both specs pass false in the second and last positions, so neither value is a
                // list.
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                }
                // The values are passed positionally. Swapping entries in the base call would send
                // `appKey` where `accountId` is expected, and the cast would fail at run time.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().getTicketCount((Long)getFromParams("accountId", args),
                            (String)getFromParams("appKey", args), progressListener, abortController, altazo);
                else
                    return null;
            }
        });
    }

    /**
     * Get ticket list.
     * @param args May contain:
     *         Long accountId
     *         List<TicketObjectType> ticketObjectTypes
     *         List<TicketActionType> actionTypes
     *         List<Long> ticketIds
     *         List<Long> objectIds
     *         List<String> receiptTokens
     *         String appKey
     */
    public AltazoApiCall<TicketListResponse> getTicketList(final Map<String, Object> args) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<TicketListResponse>() {
            @Override
            public TicketListResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getTicketList";
                // Seven specs are registered here; five of them are lists (`ticketObjectTypes`,
                // `actionTypes`, `ticketIds`, `objectIds`, `receiptTokens`), each with its element
                // class.
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "ticketObjectTypes", TicketObjectType.class, true);
                    addParam(methodName, false, "actionTypes", TicketActionType.class, true);
                    // `ticketIds` and `objectIds` both hold `Long` elements, so a value under the
                    // wrong key still matches in class; only the key decides which filter it
                    // becomes.
                    addParam(methodName, false, "ticketIds", Long.class, true);
                    addParam(methodName, false, "objectIds", Long.class, true);
                    addParam(methodName, false, "receiptTokens", String.class, true);
                    addParam(methodName, false, "appKey", String.class, false);
                }
                // The seven values are read by key, but the base method takes them in a fixed
                // order: account, object types, action types, ticket ids, object ids, receipt
                // tokens, app key. Adding a key means adding a spec above and an argument here in
                // that place.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().getTicketList((Long)getFromParams("accountId", args),
                            (List<TicketObjectType>)getFromParams("ticketObjectTypes", args),
                            (List<TicketActionType>)getFromParams("actionTypes", args),
                            (List<Long>)getFromParams("ticketIds", args), (List<Long>)getFromParams("objectIds", args),
                            (List<String>)getFromParams("receiptTokens", args), (String)getFromParams("appKey", args),
                            progressListener, abortController, altazo);
                else
                    return null;
            }
        });
    }

    /**
     * Get ticket offers.
     */
    public AltazoApiCall<TicketOfferListResponse> getTicketOffers() {
        // This executor takes no arguments, registers no specs and skips `validateMethod`. It
        // therefore has no branch of its own that returns null; its result is whatever
        // `getTicketOffers` returns, or the exception it throws.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<TicketOfferListResponse>() {
            @Override
            public TicketOfferListResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                return altazo.apiBase().ticketApiBase().getTicketOffers(progressListener, abortController, altazo);
            }
        });
    }

    /**
     * Purchase gift with tickets.
     * @param args May contain:
     *         Long accountId
     *         Long receiverAccountId
     *         Long ticketId
     *         Long assetId
     *         String customMessage
     *         String appKey
     */
    public AltazoApiCall<AltazoResponse> purchaseGift(final Map<String, Object> args) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "purchaseGift";
                // These specs differ from the read-only methods above: the second `addParam`
                // argument is true for `receiverAccountId` and `ticketId`, and false for the other
                // four.
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, true, "receiverAccountId", Long.class, false);
                    addParam(methodName, true, "ticketId", Long.class, false);
                    // `assetId` and `customMessage` are registered with false in the second
                    // position. When they are absent, whatever `getFromParams` yields is passed
                    // straight to the base call.
                    addParam(methodName, false, "assetId", Long.class, false);
                    addParam(methodName, false, "customMessage", String.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                }
                // The six values are cast in the order `purchaseGift` declares: account, receiver,
                // ticket, asset, message, app key.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().purchaseGift((Long)getFromParams("accountId", args),
                            (Long)getFromParams("receiverAccountId", args), (Long)getFromParams("ticketId", args),
                            (Long)getFromParams("assetId", args), (String)getFromParams("customMessage", args),
                            (String)getFromParams("appKey", args), progressListener, abortController, altazo);
                else
                    return null;
            }
        });
    }

    /**
     * Update ticket.
     * @param args May contain:
     *         Long accountId
     *         String appKey
     *         TicketActionType actionType
     *         TicketObjectType ticketObjectType
     *         Long objectId
     *         String purchaseCode
     *         String receiptToken
     *         String receiptData
     *         PurchaseType purchaseProvider
     *         List<PurchaseType> purchaseType
     *         Boolean returnProfileResponse
     *         Boolean includeProfileResponse
     *         AppVersion appVersion
     */
    public AltazoApiCall<AltazoResponse> updateTicket(final Map<String, Object> args) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "updateTicket";
                // Thirteen specs cover the update. `actionType` and `ticketObjectType` are the
                // only ones with true in the second position, and `purchaseType` is the only list.
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, true, "actionType", TicketActionType.class, false);
                    addParam(methodName, true, "ticketObjectType", TicketObjectType.class, false);
                    addParam(methodName, false, "objectId", Long.class, false);
                    addParam(methodName, false, "purchaseCode", String.class, false);
                    addParam(methodName, false, "receiptToken", String.class, false);
                    addParam(methodName, false, "receiptData", String.class, false);
                    // `purchaseProvider` and `purchaseType` share the class `PurchaseType`. They
                    // are told apart by the list flag, false for the single provider and true for
                    // `purchaseType`, which matches the `PurchaseType` and `List<PurchaseType>`
                    // casts below.
                    addParam(methodName, false, "purchaseProvider", PurchaseType.class, false);
                    addParam(methodName, false, "purchaseType", PurchaseType.class, true);
                    addParam(methodName, false, "returnProfileResponse", Boolean.class, false);
                    addParam(methodName, false, "includeProfileResponse", Boolean.class, false);
                    addParam(methodName, false, "appVersion", AppVersion.class, false);
                }
                // The base call takes the values positionally in this exact order, followed by the
                // listener, the abort controller and `altazo`. The two `Boolean` values sit next
                // to each other, so swapping them would raise no cast error, only send the wrong
                // flag.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().updateTicket((Long)getFromParams("accountId", args),
                            (String)getFromParams("appKey", args), (TicketActionType)getFromParams("actionType", args),
                            (TicketObjectType)getFromParams("ticketObjectType", args), (Long)getFromParams("objectId", args),
                            (String)getFromParams("purchaseCode", args), (String)getFromParams("receiptToken", args),
                            (String)getFromParams("receiptData", args), (PurchaseType)getFromParams("purchaseProvider", args),
                            (List<PurchaseType>)getFromParams("purchaseType", args), (Boolean)getFromParams("returnProfileResponse", args),
                            (Boolean)getFromParams("includeProfileResponse", args), (AppVersion)getFromParams("appVersion", args),
                            progressListener, abortController, altazo);
                else
                    return null;
            }
        });
    }

    /**
     * Update ticket with receipt data file uploading.
     * @param args May contain:
     *         Long accountId
     *         String appKey
     *         TicketActionType actionType
     *         TicketObjectType ticketObjectType
     *         Long objectId
     *         String purchaseCode
     *         String receiptToken
     *         String receiptDataFilePath
     *         PurchaseType purchaseProvider
     *         List<PurchaseType> purchaseType
     *         Boolean returnProfileResponse
     *         Boolean includeProfileResponse
     *         AppVersion appVersion
     */
    public AltazoApiCall<AltazoResponse> updateTicketWithFileUpload(final Map<String, Object> args) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // The name differs from `updateTicket`, so these specs are registered and
                // validated under their own key even though most entries match.
                final String methodName = "updateTicketWithFileUpload";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    addParam(methodName, true, "actionType", TicketActionType.class, false);
                    addParam(methodName, true, "ticketObjectType", TicketObjectType.class, false);
                    addParam(methodName, false, "objectId", Long.class, false);
                    addParam(methodName, false, "purchaseCode", String.class, false);
                    addParam(methodName, false, "receiptToken", String.class, false);
                    // This spec set has `receiptDataFilePath` in place of the `receiptData` string
                    // used by `updateTicket`, and marks it with true in the second position, as it
                    // does `actionType` and `ticketObjectType`.
                    addParam(methodName, true, "receiptDataFilePath", String.class, false);
                    addParam(methodName, false, "purchaseProvider", PurchaseType.class, false);
                    addParam(methodName, false, "purchaseType", PurchaseType.class, true);
                    addParam(methodName, false, "returnProfileResponse", Boolean.class, false);
                    addParam(methodName, false, "includeProfileResponse", Boolean.class, false);
                    addParam(methodName, false, "appVersion", AppVersion.class, false);
                }
                // The path string is handed to `updateTicketWithFileUpload` in the slot that
                // `updateTicket` gives to `receiptData`. Every other argument keeps the same
                // position as in `updateTicket`.
                if(validateMethod(altazo, methodName, args))
                    return altazo.apiBase().ticketApiBase().updateTicketWithFileUpload((Long)getFromParams("accountId", args),
                            (String)getFromParams("appKey", args), (TicketActionType)getFromParams("actionType", args),
                            (TicketObjectType)getFromParams("ticketObjectType", args), (Long)getFromParams("objectId", args),
                            (String)getFromParams("purchaseCode", args), (String)getFromParams("receiptToken", args),
                            (String)getFromParams("receiptDataFilePath", args), (PurchaseType)getFromParams("purchaseProvider", args),
                            (List<PurchaseType>)getFromParams("purchaseType", args), (Boolean)getFromParams("returnProfileResponse", args),
                            (Boolean)getFromParams("includeProfileResponse", args), (AppVersion)getFromParams("appVersion", args),
                            progressListener, abortController, altazo);
                else
                    return null;
            }
        });
    }
}
