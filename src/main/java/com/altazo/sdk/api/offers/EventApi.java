/*
 * Exposes the event attendance endpoints as deferred calls. Each public method wraps an anonymous
 * executor in an AltazoApiCall. When that call runs, the executor declares the endpoint's
 * parameters once under a method key and validates the caller's map against them. It then unpacks
 * each value by name and hands it to the matching method of the EventApiBase reached through
 * altazo.apiBase().eventApiBase(). The declarations are stored under the method key through
 * containsKey and addParam, which this class inherits from AltazoApi, so later executions skip
 * declaring them again.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferTransactionResponse;
import com.altazo.sdk.responses.SearchResponse;

import java.util.List;
import java.util.Map;

/**
 * Wraps the event endpoints as deferred calls. Each method only builds a AltazoApiCall; parameter
 * checks and the request run when that call executes.
 */
public class EventApi extends AltazoApi {
    public EventApi(Altazo altazo) {
        super(altazo);
        // Set after super(altazo) so the inherited TAG holds this subclass's simple name,
        // "EventApi", in place of anything the superclass constructor left there.
        TAG = EventApi.class.getSimpleName();
    }

    /**
     * Registers attendance of an event listing.
     * @return A call that yields an OfferResponse, or null if the parameters are not valid.
     */
    public AltazoApiCall<OfferResponse> attendEvent(Map<String, Object> paramMap){
        // paramMap is not read here but only inside execute, so the entries the map holds when the
        // call runs are the ones validated and sent.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<OfferResponse>() {
            @Override
            public OfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController controller) throws AltazoException {
                // declaration and validation
                final String keyAttendEvent = "attendEvent";
                // The guard lets only an execution that finds the key missing run the
                // declarations; every later execution reuses what was stored.
                if(!containsKey(keyAttendEvent)){
                    addParam(keyAttendEvent, false, "accountId", Long.class, false );
                    addParam(keyAttendEvent, false, "appKey", String.class, false );
                    // listingId is the only parameter of this method declared with the second flag
                    // true; the other four have it false.
                    addParam(keyAttendEvent, true, "listingId", Long.class, false );
                    addParam(keyAttendEvent, false, "retailerLocationId", Long.class, false );
                    addParam(keyAttendEvent, false, "location", Location.class, false );
                }
                // The declarations must exist under this key before this check, which is why the
                // guarded block above comes first.
                boolean isValid = validateMethod(altazo, keyAttendEvent, paramMap);
                // A failed check makes the executor return null instead of throwing, so the call's
                // result needs a null check; on success each value is fetched by the name it was
                // declared under and cast to the declared type.
                return (isValid)
                        ?altazo.apiBase().eventApiBase().attendEvent(
                        (Long) getFromParams("accountId", paramMap),
                        (String) getFromParams("appKey", paramMap),
                        (Long) getFromParams("listingId", paramMap),
                        (Long) getFromParams("retailerLocationId", paramMap),
                        (Location) getFromParams("location", paramMap),
                        progressListener, controller, altazo
                )
                        : null;
            }
        });
    }

    /**
     * Searches the transactions of event attendance.
     * @return A call that yields a page of transactions, or null if the parameters are not valid.
     */
    public AltazoApiCall<SearchResponse<OfferTransactionResponse>> searchEventTransactions(Map<String, Object> paramMap){
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<OfferTransactionResponse>>() {
            @Override
            public SearchResponse<OfferTransactionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController controller) throws AltazoException {
                // declaration and validation
                final String keySearch = "searchEventTransactions";
                if(!containsKey(keySearch)){
                    addParam(keySearch, false, "accountId", Long.class, false );
                    addParam(keySearch, false, "keyword", String.class, false );
                    addParam(keySearch, false, "retailerId", Long.class, false );
                    addParam(keySearch, false, "retailerLocationId", Long.class, false );
                    addParam(keySearch, false, "listingId", Long.class, false );
                    addParam(keySearch, false, "offerId", Long.class, false );
                    addParam(keySearch, false, "offerLocationId", Long.class, false );
                    // The last flag is true only for customerAccountIds and affiliatedCategoryIds,
                    // the two values later cast to List<Long> rather than to a single Long.
                    addParam(keySearch, false, "customerAccountIds", Long.class, true );
                    addParam(keySearch, false, "affiliatedCategoryIds", Long.class, true );
                    addParam(keySearch, false, "sortField", OfferTransactionApiMap.class, false );
                    addParam(keySearch, false, "descending", Boolean.class, false );
                    addParam(keySearch, false, "start", Integer.class, false );
                    addParam(keySearch, false, "limit", Integer.class, false );
                }
                boolean isValid = validateMethod(altazo, keySearch, paramMap);
                // Values go to the base method positionally, so this cast list must keep the exact
                // order of the searchEventTransactions signature in EventApiBase.
                return (isValid)
                        ?altazo.apiBase().eventApiBase().searchEventTransactions(
                        (Long) getFromParams("accountId", paramMap),
                        (String) getFromParams("keyword", paramMap),
                        (Long) getFromParams("retailerId", paramMap),
                        (Long) getFromParams("retailerLocationId", paramMap),
                        (Long) getFromParams("listingId", paramMap),
                        (Long) getFromParams("offerId", paramMap),
                        (Long) getFromParams("offerLocationId", paramMap),
                        (List<Long>) getFromParams("customerAccountIds", paramMap),
                        (List<Long>) getFromParams("affiliatedCategoryIds", paramMap),
                        (OfferTransactionApiMap) getFromParams("sortField", paramMap),
                        (Boolean) getFromParams("descending", paramMap),
                        (Integer) getFromParams("start", paramMap),
                        (Integer) getFromParams("limit", paramMap),
                        progressListener, controller, altazo
                )
                        : null;
            }
        });
    }
}
