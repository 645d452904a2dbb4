package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * An object that represents the interface for public calls to flag logic
 */
public class FlagApi extends AltazoApi {

    /**
     * The object that represents the interface for public calls to flag logic
     * @param altazo
     * The ALTAZO instance
     */
    public FlagApi(Altazo altazo) {
        super(altazo);

        // Assigned after super() so this class name replaces whatever tag the parent constructor
        // left in place.
        TAG = FlagApi.class.getSimpleName();
    }

    /**
     * This method provides a public interface for the addFlag call in our documented api<br />
     * @param params
     * The API parameters containing (* = required) :
     * <table border="1">
     * <tr><th>Name</th><th>Type</th><th>Description</th></tr>
     * <tr><td>accountId</td><td>Long</td><td>The ID of the account flagging this item (optional)</td></tr>
     * <tr><td>itemBeingFlaggedType *</td><td>ClassNameApiMap</td><td>The type of the item being flagged</td></tr>
     * <tr><td>itemBeingFlaggedId *</td><td>Long</td><td>The unique ID of the item being flagged</td></tr>
     * <tr><td>flagDescription</td><td>String</td><td>An optional description to add to the flag</td></tr>
     * <tr><td>location</td><td>Location</td><td>The location associated with the flag (optional)</td></tr>
     * </table>
     * @return
     * The object that represents this API call
     */
    public AltazoApiCall<AltazoResponse> addFlag(final Map<String, Object> params) {
        // The request is deferred until the returned call is executed. The params map is read
        // then, not when this call object is built.
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                AltazoResponse response = null;
                String method = "addFlag";
                // Specs are registered once and stored under the method name. Later calls to
                // addFlag reuse them without adding them again.
                if (!containsKey(method)) {
                    addParam(method, false, "accountId", Long.class, false);
                    // Passing true makes the type and ID of the flagged item required, matching
                    // the starred rows in the table.
                    addParam(method, true, "itemBeingFlaggedType", ClassNameApiMap.class, false);
                    addParam(method, true, "itemBeingFlaggedId", Long.class, false);
                    addParam(method, false, "flagDescription", String.class, false);
                    addParam(method, false, "location", Location.class, false);
                }

                if (validateMethod(altazo, method, params)) {
                    // Arguments are positional. accountId and itemBeingFlaggedId are both Long, so
                    // exchanging them still compiles but flags the wrong item.
                    response = altazo.apiBase().flagApiBase().addFlag(
                            (Long) getFromParams("accountId", params),
                            (ClassNameApiMap) getFromParams("itemBeingFlaggedType", params),
                            (Long) getFromParams("itemBeingFlaggedId", params),
                            (String) getFromParams("flagDescription", params),
                            (Location) getFromParams("location", params),
                            progressListener, abortController, altazo);
                }

                return response;
            }
        });
    }

    /**
     * This method provides a public interface for the removeFlag call in our documented api, using a DELETE request<br />
     * @param params
     * The API parameters containing (* = required) :
     * <table border="1">
     * <tr><th>Name</th><th>Type</th><th>Description</th></tr>
     * <tr><td>accountId</td><td>Long</td><td>The ID of the account removing this item (optional)</td></tr>
     * <tr><td>itemBeingFlaggedType *</td><td>ClassNameApiMap</td><td>The type of the item that was flagged</td></tr>
     * <tr><td>itemBeingFlaggedId *</td><td>Long</td><td>The unique ID of the item that was flagged</td></tr>
     * </table>
     * @return
     * The object that represents this API call
     */
    public AltazoApiCall<AltazoResponse> removeFlag(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                AltazoResponse response = null;
                String method = "removeFlag";
                // These specs are kept under "removeFlag", separate from removeFlag2, even though
                // both methods take the same three fields.
                if (!containsKey(method)) {
                    addParam(method, false, "accountId", Long.class, false);
                    addParam(method, true, "itemBeingFlaggedType", ClassNameApiMap.class, false);
                    addParam(method, true, "itemBeingFlaggedId", Long.class, false);
                }

                // If validation fails, null is returned and no request is made.
                if (validateMethod(altazo, method, params)) {
                    response = altazo.apiBase().flagApiBase().removeFlag(
                            (Long) getFromParams("accountId", params),
                            (ClassNameApiMap) getFromParams("itemBeingFlaggedType", params),
                            (Long) getFromParams("itemBeingFlaggedId", params),
                            progressListener, abortController, altazo);
                }

                return response;
            }
        });
    }

    /**
     * This method provides a public interface for the removeFlag call in our documented api - using a POST method endpoint<br />
     * @param params
     * The API parameters containing (* = required) :
     * <table border="1">
     * <tr><th>Name</th><th>Type</th><th>Description</th></tr>
     * <tr><td>accountId</td><td>Long</td><td>The ID of the account removing this item</td></tr>
     * <tr><td>itemBeingFlaggedType</td><td>ClassNameApiMap</td><td>The type of the item that was flagged</td></tr>
     * <tr><td>itemBeingFlaggedId</td><td>Long</td><td>The unique ID of the item that was flagged</td></tr>
     * </table>
     * @return
     * The object that represents this API call
     */
    public AltazoApiCall<AltazoResponse> removeFlag2(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                AltazoResponse response = null;
                String method = "removeFlag2";
                if (!containsKey(method)) {
                    // Here all three are registered with false, unlike removeFlag, matching the
                    // unstarred table. Because they are stored under "removeFlag2", they never
                    // pick up removeFlag's required flags.
                    addParam(method, false, "accountId", Long.class, false);
                    addParam(method, false, "itemBeingFlaggedType", ClassNameApiMap.class, false);
                    addParam(method, false, "itemBeingFlaggedId", Long.class, false);
                }

                if (validateMethod(altazo, method, params)) {
                    // The argument order must match the base method: accountId, then type, then
                    // ID. The two Long values are easy to swap unnoticed.
                    response = altazo.apiBase().flagApiBase().removeFlag2(
                            (Long) getFromParams("accountId", params),
                            (ClassNameApiMap) getFromParams("itemBeingFlaggedType", params),
                            (Long) getFromParams("itemBeingFlaggedId", params),
                            progressListener, abortController, altazo);
                }

                return response;
            }
        });
    }
}
