/*
 * Exposes billing operations (adding, reading and updating payment methods, topping up a balance,
 * and three purchase variants) as deferred AltazoApiCall objects whose anonymous executor does
 * nothing until the call runs it with a progress listener and abort controller. Each executor uses
 * one method-name string as the key into the parameter registry inherited from AltazoApi: it
 * registers that key's parameters only when containsKey reports the key absent, then lets
 * validateMethod judge the caller's map. If validation passes, each value is read with
 * getFromParams, cast to its registered type and forwarded to the matching billingInfoApiBase()
 * method; otherwise execute returns null.
 */
package com.altazo.sdk.api.billing;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.PaymentMethodProvider;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Each public method wraps one billing endpoint. It returns a AltazoApiCall whose executor
 * registers the accepted parameters, validates the caller's map against them, and passes the
 * values by position to billingInfoApiBase().
 */
public class BillingInfoApi extends AltazoApi {

    public BillingInfoApi(Altazo altazo) {
        super(altazo);
        // Assigned after super(altazo), so the field holds "BillingInfoApi" for this instance.
        TAG = BillingInfoApi.class.getSimpleName();
    }

    /**
     * Add a payment method to the account
     * @param params parameters
     * @return {@link PaymentTypesResponse}
     */
    public AltazoApiCall<PaymentTypesResponse> addPaymentMethod(final Map<String, Object> params) {
        // The params map is captured by reference and read only inside execute, so entries changed
        // between building the call and running it are the ones sent.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<PaymentTypesResponse>() {
            @Override
            public PaymentTypesResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // This one string drives containsKey, every addParam and validateMethod, so the
                // schema registered here is exactly the one validated against; renaming it in one
                // place only would split them.
                String method = "addPaymentMethod";
                // Skips registration once the key is present, so later executions reuse the stored
                // schema instead of calling addParam for every parameter again.
                if (!containsKey(method)) {
                    // The second argument is true only for accountId in this method, and the
                    // trailing false is the same for every parameter in the class; the class
                    // argument is the type the value is later cast to.
                    addParam(method, true, "accountId", Long.class, false);
                    addParam(method, false, "firstName", String.class, false);
                    addParam(method, false, "lastName", String.class, false);
                    addParam(method, false, "address", String.class, false);
                    addParam(method, false, "city", String.class, false);
                    addParam(method, false, "state", String.class, false);
                    addParam(method, false, "postalCode", String.class, false);
                    addParam(method, false, "phone", String.class, false);
                    addParam(method, false, "creditCardNumber", String.class, false);
                    addParam(method, false, "expirationDate", String.class, false);
                    addParam(method, false, "ccv", String.class, false);
                    // The nickname key comes from AltazoKeys rather than a literal. The lookup
                    // below uses the same constant, so the two must change together.
                    addParam(method, false, AltazoKeys.paymentMethodNickname, String.class, false);
                    addParam(method, false, "defaultPaymentMethod", Boolean.class, false);
                    addParam(method, false, "authToken", String.class, false);
                    // The value is cast to PaymentMethodProvider below, so the map entry is
                    // expected to hold the enum constant itself rather than its name as a string.
                    addParam(method, false, "provider", PaymentMethodProvider.class, false);
                }
                // The base method takes its arguments purely by position, and the compiler checks
                // only their types, so swapping two String lines such as firstName and lastName
                // below would still compile and send the values to the wrong fields.
                if (validateMethod(altazo, method, params)) {
                    // Fifteen map values go first, in registration order, followed by the
                    // listener, abort controller and altazo instance. If getFromParams yields null
                    // for an absent optional key, the cast passes it through as null.
                    return altazo.apiBase().billingInfoApiBase().addPaymentMethod(
                            (Long) getFromParams("accountId", params),
                            (String) getFromParams("firstName", params),
                            (String) getFromParams("lastName", params),
                            (String) getFromParams("address", params),
                            (String) getFromParams("city", params),
                            (String) getFromParams("state", params),
                            (String) getFromParams("postalCode", params),
                            (String) getFromParams("phone", params),
                            (String) getFromParams("creditCardNumber", params),
                            (String) getFromParams("expirationDate", params),
                            (String) getFromParams("ccv", params),
                            (String) getFromParams(AltazoKeys.paymentMethodNickname, params),
                            (Boolean) getFromParams("defaultPaymentMethod", params),
                            (String) getFromParams("authToken", params),
                            (PaymentMethodProvider) getFromParams("provider", params),
                            progressListener, abortController, altazo);
                }
                // Reached only when validateMethod returns false, so a rejected map surfaces as a
                // null result rather than an exception from this executor.
                return null;
            }
        });
    }

    /**
     * Add funds to the account balance
     * @param params parameters
     * @return {@link AltazoResponse}
     */
    public AltazoApiCall<AltazoResponse> addToBalance(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String method = "addToBalance";
                if (!containsKey(method)) {
                    addParam(method, true, "accountId", Long.class, false);
                    // Registered as Double and cast with (Double) below, so a caller putting an
                    // Integer such as 10 instead of 10.0 would hit a ClassCastException at the
                    // cast unless validateMethod rejects it first.
                    addParam(method, true, "addFunds", Double.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    // Both values were flagged true at registration, so these are the only two
                    // entries this endpoint reads from the map.
                    return altazo.apiBase().billingInfoApiBase().addToBalance(
                            (Long) getFromParams("accountId", params),
                            (Double) getFromParams("addFunds", params),
                            progressListener, abortController, altazo);
                }
                // Same null outcome as the other methods when validation fails.
                return null;
            }
        });
    }

    /**
     * Retrieve the payment methods for a given account
     * @param params parameters
     * @return {@link PaymentTypesResponse}
     */
    public AltazoApiCall<PaymentTypesResponse> getPaymentMethod(final Map<String, Object> params) {
        // Spells out the type argument where the other methods use the diamond; both produce the
        // same AltazoApiCall<PaymentTypesResponse>.
        return new AltazoApiCall<PaymentTypesResponse>(altazo, new IAltazoExecutor<PaymentTypesResponse>() {
            @Override
            public PaymentTypesResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String method = "getPaymentMethod";
                if (!containsKey(method)) {
                    // accountId is the only parameter registered for this key, so any other
                    // entries in the map are not read by this executor.
                    addParam(method, true, "accountId", Long.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    return altazo.apiBase().billingInfoApiBase().getPaymentMethod(
                            (Long) getFromParams("accountId", params),
                            progressListener, abortController, altazo);
                }
                // A null here means validation failed, not that the account has no payment
                // methods.
                return null;
            }
        });
    }

    /**
     * Purchase with the card on file for the given account
     * @param params parameters
     * @return {@link AltazoResponse}
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCardOnFile(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String method = "purchaseWithCardOnFile";
                if (!containsKey(method)) {
                    // The three offer identifiers are flagged false, so any of them may be left
                    // out of the map and forwarded as whatever getFromParams yields for a missing
                    // key.
                    addParam(method, true, "accountId", Long.class, false);
                    addParam(method, false, "offerId", Long.class, false);
                    addParam(method, false, "offerLocationId", Long.class, false);
                    addParam(method, false, "offerTransactionId", Long.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    // Arguments follow the registration order: account first, then offer, offer
                    // location and offer transaction.
                    return altazo.apiBase().billingInfoApiBase().purchaseWithCardOnFile(
                            (Long) getFromParams("accountId", params),
                            (Long) getFromParams("offerId", params),
                            (Long) getFromParams("offerLocationId", params),
                            (Long) getFromParams("offerTransactionId", params),
                            progressListener, abortController, altazo);
                }
                return null;
            }
        });
    }

    /**
     * Purchase with the credit on file for the given account
     * @param params parameters
     * @return {@link AltazoResponse}
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCreditOnFile(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Registers the same four parameters as the card-on-file purchase but under its
                // own key, so each method keeps a separate schema and changing one does not affect
                // the other.
                String method = "purchaseWithCreditOnFile";
                if (!containsKey(method)) {
                    addParam(method, true, "accountId", Long.class, false);
                    addParam(method, false, "offerId", Long.class, false);
                    addParam(method, false, "offerLocationId", Long.class, false);
                    addParam(method, false, "offerTransactionId", Long.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    // Forwards to the credit-on-file base method with the same argument order as
                    // the card-on-file purchase, so both base signatures must keep that order.
                    return altazo.apiBase().billingInfoApiBase().purchaseWithCreditOnFile(
                            (Long) getFromParams("accountId", params),
                            (Long) getFromParams("offerId", params),
                            (Long) getFromParams("offerLocationId", params),
                            (Long) getFromParams("offerTransactionId", params),
                            progressListener, abortController, altazo);
                }
                return null;
            }
        });
    }

    /**
     * Purchase with a new card you provide
     * @param params parameters
     * @return {@link AltazoResponse}
     */
    public AltazoApiCall<AltazoResponse> purchaseWithNewCard(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String method = "purchaseWithNewCard";
                if (!containsKey(method)) {
                    // Flags are stored per method key, so these card and address fields are
                    // flagged true here while the same names are flagged false under
                    // addPaymentMethod.
                    addParam(method, true, "accountId", Long.class, false);
                    addParam(method, false, "offerId", Long.class, false);
                    addParam(method, false, "offerLocationId", Long.class, false);
                    addParam(method, false, "offerTransactionId", Long.class, false);
                    // The cardholder and card details that follow must appear in the map for this
                    // key, in contrast to the optional offer identifiers above.
                    addParam(method, true, "firstName", String.class, false);
                    addParam(method, true, "lastName", String.class, false);
                    addParam(method, true, "address", String.class, false);
                    addParam(method, true, "city", String.class, false);
                    addParam(method, true, "state", String.class, false);
                    addParam(method, true, "postalCode", String.class, false);
                    addParam(method, true, "phone", String.class, false);
                    addParam(method, true, "creditCardNumber", String.class, false);
                    addParam(method, true, "expirationDate", String.class, false);
                    addParam(method, true, "ccv", String.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    // Fourteen values are forwarded: the four identifiers, then the ten cardholder
                    // and card fields, ahead of the listener, abort controller and altazo
                    // instance.
                    return altazo.apiBase().billingInfoApiBase().purchaseWithNewCard(
                            (Long) getFromParams("accountId", params),
                            (Long) getFromParams("offerId", params),
                            (Long) getFromParams("offerLocationId", params),
                            (Long) getFromParams("offerTransactionId", params),
                            (String) getFromParams("firstName", params),
                            (String) getFromParams("lastName", params),
                            (String) getFromParams("address", params),
                            (String) getFromParams("city", params),
                            (String) getFromParams("state", params),
                            (String) getFromParams("postalCode", params),
                            (String) getFromParams("phone", params),
                            (String) getFromParams("creditCardNumber", params),
                            (String) getFromParams("expirationDate", params),
                            (String) getFromParams("ccv", params),
                            progressListener, abortController, altazo);
                }
                // Returns null on failed validation, matching every other method in the class.
                return null;
            }
        });
    }

    /**
     * Update an existing payment method on the account
     * @param params parameters
     * @return {@link PaymentTypesResponse}
     */
    public AltazoApiCall<PaymentTypesResponse> updatePaymentMethod(final Map<String, Object> params) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<PaymentTypesResponse>() {

            @Override
            public PaymentTypesResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String method = "updatePaymentMethod";
                if (!containsKey(method)) {
                    addParam(method, true, "accountId", Long.class, false);
                    // Unlike addPaymentMethod, this schema takes a single name field instead of
                    // firstName and lastName, and has no nickname, address or provider entries.
                    addParam(method, false, "creditCardNumber", String.class, false);
                    addParam(method, false, "expirationDate", String.class, false);
                    addParam(method, false, "name", String.class, false);
                    addParam(method, false, "ccv", String.class, false);
                }
                if (validateMethod(altazo, method, params)) {
                    // The five values go in registration order; the base method's parameter order
                    // must match it, since all four after accountId are Strings.
                    return altazo.apiBase().billingInfoApiBase().updatePaymentMethod(
                            (Long) getFromParams("accountId", params),
                            (String) getFromParams("creditCardNumber", params),
                            (String) getFromParams("expirationDate", params),
                            (String) getFromParams("name", params),
                            (String) getFromParams("ccv", params),
                            progressListener, abortController, altazo);
                }
                // Null again signals that validateMethod rejected the map for this key.
                return null;
            }
        });
    }
}
