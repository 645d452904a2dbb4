package com.altazo.sdk.api.billing;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ApplicationUsageResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.SubscriptionPlanResponse;
import com.altazo.sdk.responses.SubscriptionResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Map-driven front end for the subscription endpoints. Each method only builds a AltazoApiCall. No
 * validation or network work happens until that call is executed, and the request itself is
 * delegated to SubscriptionApiBase through altazo.apiBase().
 */
public class SubscriptionApi extends AltazoApi {
    public SubscriptionApi(final Altazo altazo) {
        super(altazo);

        this.TAG = SubscriptionApi.class.getSimpleName();
    }

    /**
     * Creates a new subscription for the given account and plan
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<SubscriptionResponse>> createSubscription(final Map<String, Object> params) {
        // The executor body runs each time the call is executed, so parameter registration and
        // validation happen then, not when createSubscription is invoked.
        return new AltazoApiCall<WrappedResponse<SubscriptionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<SubscriptionResponse>>() {
            @Override
            public WrappedResponse<SubscriptionResponse> execute(final IAltazoProgressListener progressListener,
                                                                 final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "createSubscription";
                // Parameter definitions are registered once per method name, and later executions
                // find the key and go straight to validation. A new parameter only takes effect if
                // it is added inside this block, and its name must match the key read by
                // getFromParams below.
                if (!containsKey(methodName)) {
                    // accountId is the only parameter in this method registered with the second
                    // argument true; planId and promoCode pass false.
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "planId", Long.class, false);
                    addParam(methodName, false, "promoCode", String.class, false);
                }

                // When validation fails the executor returns null rather than throwing, so callers
                // must handle a null result as well as AltazoException.
                if (validateMethod(altazo, methodName, params)) {
                    // Arguments are positional and must follow the SubscriptionApiBase signature:
                    // accountId, planId, promoCode, then listener, abort controller and client.
                    return altazo.apiBase().subscriptionApiBase().createSubscription((Long) getFromParams("accountId", params), (Long) getFromParams("planId", params), (String) getFromParams("promoCode", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Deletes/Cancels the given accountId's subscription
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<AltazoResponse> deleteSubscription(final Map<String, Object> params) {
        // Typed as a plain AltazoResponse rather than a WrappedResponse, matching what the base
        // method parses the body into.
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(final IAltazoProgressListener progressListener,
                                          final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "deleteSubscription";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().deleteSubscription((Long) getFromParams("accountId", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Retrieves the subscription on the given accountId
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<SubscriptionResponse>> getSubscription(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<SubscriptionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<SubscriptionResponse>>() {
            @Override
            public WrappedResponse<SubscriptionResponse> execute(final IAltazoProgressListener progressListener,
                                                                 final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getSubscription";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().getSubscription((Long) getFromParams("accountId", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Retrieves the details of the given planId
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<SubscriptionPlanResponse>> getSubscriptionPlan(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<SubscriptionPlanResponse>>(altazo, new IAltazoExecutor<WrappedResponse<SubscriptionPlanResponse>>() {
            @Override
            public WrappedResponse<SubscriptionPlanResponse> execute(final IAltazoProgressListener progressListener,
                                                                     final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getSubscriptionPlan";
                if (!containsKey(methodName)) {
                    // planId is the only parameter here and is registered with true.
                    addParam(methodName, true, "planId", Long.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().getSubscriptionPlan((Long) getFromParams("planId", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Retrieves the subscription plans, optionally filtered by visibility and role
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<List<SubscriptionPlanResponse>>> getSubscriptionPlans(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<List<SubscriptionPlanResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<SubscriptionPlanResponse>>>() {
            @Override
            public WrappedResponse<List<SubscriptionPlanResponse>> execute(final IAltazoProgressListener progressListener,
                                                                  final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getSubscriptionPlans";
                // Neither filter is registered with the true flag, and unlike the other methods no
                // accountId is involved.
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "visible", Boolean.class, false);
                    addParam(methodName, false, "role", String.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().getSubscriptionPlans((Boolean) getFromParams("visible", params), (String) getFromParams("role", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Retrieves the usage of the given subscription
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<ApplicationUsageResponse>> getSubscriptionUsage(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<ApplicationUsageResponse>>(altazo, new IAltazoExecutor<WrappedResponse<ApplicationUsageResponse>>() {
            @Override
            public WrappedResponse<ApplicationUsageResponse> execute(final IAltazoProgressListener progressListener,
                                                                     final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "getSubscriptionUsage";
                if (!containsKey(methodName)) {
                    // start and end are forwarded unchanged as Long values; nothing on this side
                    // checks their range or that start comes before end.
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "applicationId", Long.class, false);
                    addParam(methodName, false, "start", Long.class, false);
                    addParam(methodName, false, "end", Long.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().getSubscriptionUsage((Long) getFromParams("accountId", params), (Long) getFromParams("applicationId", params), (Long) getFromParams("start", params), (Long) getFromParams("end", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }

    /**
     * Updates the plan subscription on the given accountId
     * @param params A map of parameters
     * @return A AltazoApiCall that performs the request when executed
     */
    public AltazoApiCall<WrappedResponse<SubscriptionResponse>> updateSubscription(final Map<String, Object> params) {
        return new AltazoApiCall<WrappedResponse<SubscriptionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<SubscriptionResponse>>() {
            @Override
            public WrappedResponse<SubscriptionResponse> execute(final IAltazoProgressListener progressListener,
                                                                 final IAltazoAbortController abortController) throws AltazoException {
                final String methodName = "updateSubscription";
                if (!containsKey(methodName)) {
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, false, "planId", Long.class, false);
                    addParam(methodName, false, "promoCode", String.class, false);
                    // active is the only Boolean among the update parameters. All four must be
                    // passed in the order the base method declares them.
                    addParam(methodName, false, "active", Boolean.class, false);
                }

                if (validateMethod(altazo, methodName, params)) {
                    return altazo.apiBase().subscriptionApiBase().updateSubscription((Long) getFromParams("accountId", params), (Long) getFromParams("planId", params),
                            (String) getFromParams("promoCode", params), (Boolean) getFromParams("active", params), progressListener, abortController, altazo);
                }

                return null;
            }
        });
    }
}
