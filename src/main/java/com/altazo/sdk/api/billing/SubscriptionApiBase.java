/*
 * Turns each subscription operation into one form POST against the server and maps the JSON reply
 * onto a typed response. The seven methods declare no fields of their own. Each one reads host,
 * API version, resource loader, Gson and the two JSON-string flags from the Altazo passed as its
 * last argument, so one instance can serve any client. SubscriptionApi reaches these methods
 * through altazo.apiBase().subscriptionApiBase() only after its parameter check passes, so
 * optional arguments may still arrive as null. A null return means the loader produced no stream,
 * and every thrown problem surfaces as AltazoException.
 */
package com.altazo.sdk.api.billing;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ApplicationUsageResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.SubscriptionPlanResponse;
import com.altazo.sdk.responses.SubscriptionResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and sends the subscription HTTP requests. Every method follows the same sequence: record
 * an analytic, build the URI, collect a sorted form payload, POST it, parse the JSON with the
 * client's Gson, optionally attach the raw text, and wrap any failure in AltazoException.
 */
public class SubscriptionApiBase extends AltazoApiBase implements IAltazoApi {
    /**
     * Posts accountId, planId and promoCode to the create endpoint and parses the reply as a
     * wrapped SubscriptionResponse. planId and promoCode are optional in SubscriptionApi, so
     * either may be null here.
     */
    public WrappedResponse<SubscriptionResponse> createSubscription(Long accountId, Long planId, String promoCode, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The event name is built by swapping slashes for underscores, so
            // "/subscription/create" yields "EndpointHit_subscription_create". accountId goes in
            // the fourth argument, which the plan lookups leave null.
            sendAnalytic(altazo, "EndpointHit" + "/subscription/create".replace('/', '_'), null, accountId, null, false);

            // The host is joined directly to "api/", so it must already end in a slash; with API
            // version v1 the path part reads api/v1/subscription/create.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/create";
            logEndpoint(altazo, URI);

            // A TreeMap iterates its keys in alphabetical order, so this payload always comes out
            // as accountId, planId, promoCode whatever order the puts run in.
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "planId", StringHelper.toString(planId));
            put(payload, "promoCode", promoCode);

            logPayload(altazo, payload);

            // The wrapper returned here carries both a stream for Gson and the raw body text in
            // jsonString, and the optional setters below reuse that text.
            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<SubscriptionResponse> response = null;
            // A null wrapper skips parsing entirely, and the method then returns null without
            // raising an exception.
            if (streamWrapper != null) {
                // No charset is given, so the stream is decoded with the platform default charset.
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                // The anonymous TypeToken subclass captures the full generic type, so Gson fills a
                // real SubscriptionResponse instead of leaving the inner data as generic maps.
                final Type type = new TypeToken<WrappedResponse<SubscriptionResponse>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                // The two flags are independent. When both are on, the response gets a formatted
                // copy and the raw text, both taken from the wrapper's jsonString rather than
                // rebuilt from the parsed object.
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            // Catches every Exception, including Gson parse errors and runtime exceptions from the
            // setters, so callers only ever see AltazoException.
            throw new AltazoException(e);
        }
    }

    /**
     * Sends only accountId to the delete endpoint and parses the reply into a bare AltazoResponse,
     * which has no typed data field to fill.
     */
    public AltazoResponse deleteSubscription(Long accountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        AltazoResponse response = null;

        try {
            sendAnalytic(altazo, "EndpointHit" + "/subscription/delete".replace('/', '_'), null, accountId, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/delete";
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);
                // AltazoResponse is not generic, so a class literal is enough and no TypeToken is
                // needed.
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Fetches one account's subscription. The payload is the single accountId field, and the reply
     * has the same SubscriptionResponse shape used by create and update.
     */
    public WrappedResponse<SubscriptionResponse> getSubscription(Long accountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/subscription/get".replace('/', '_'), null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/get";
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<SubscriptionResponse> response = null;

            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                final Type type = new TypeToken<WrappedResponse<SubscriptionResponse>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Looks up one plan by planId and expects the reply to hold a single SubscriptionPlanResponse
     * rather than a list.
     */
    public WrappedResponse<SubscriptionPlanResponse> getSubscriptionPlan(Long planId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // A plan lookup has no account, so the account argument of the analytic is null.
            sendAnalytic(altazo, "EndpointHit" + "/subscription/plan/list".replace('/', '_'), null, null, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/plan/list";
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "planId", StringHelper.toString(planId));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<SubscriptionPlanResponse> response = null;
            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                final Type type = new TypeToken<WrappedResponse<SubscriptionPlanResponse>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Lists plans with optional visible and role filters. Either filter may be null when the
     * caller of SubscriptionApi leaves it out of the map.
     */
    public WrappedResponse<List<SubscriptionPlanResponse>> getSubscriptionPlans(Boolean visible, String role, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/subscription/plan/list".replace('/', '_'), null, null, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/plan/list";
            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();
            // visible is a Boolean converted through StringHelper.toString, while role is already
            // a string and goes into the payload unchanged.
            put(payload, "visible", StringHelper.toString(visible));
            put(payload, "role", role);

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<List<SubscriptionPlanResponse>> response = null;

            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                // The list type has to be spelled out in the TypeToken so that Gson builds a List
                // of SubscriptionPlanResponse objects for the data.
                final Type type = new TypeToken<WrappedResponse<List<SubscriptionPlanResponse>>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Requests usage for an account, optionally narrowed to one applicationId and a start/end
     * window. start and end are passed through as Long values with no range or ordering check in
     * this method.
     */
    public WrappedResponse<ApplicationUsageResponse> getSubscriptionUsage(Long accountId, Long applicationId, Long start, Long end, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/subscription/usage/get".replace('/', '_'), null, accountId, null, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/usage/get";
            logEndpoint(altazo, URI);

            // With the TreeMap the sorted order is accountId, applicationId, end, start, so end
            // comes before start in the logged payload.
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "applicationId", StringHelper.toString(applicationId));
            put(payload, "start", StringHelper.toString(start));
            put(payload, "end", StringHelper.toString(end));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<ApplicationUsageResponse> response = null;
            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                final Type type = new TypeToken<WrappedResponse<ApplicationUsageResponse>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Changes an account's plan, promo code or active flag. SubscriptionApi requires only
     * accountId, so planId, promoCode and active may each be null.
     */
    public WrappedResponse<SubscriptionResponse> updateSubscription(Long accountId, Long planId, String promoCode, Boolean active, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/subscription/update".replace('/', '_'), null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/subscription/update";
            logEndpoint(altazo, URI);

            // Sorted order puts active second here: accountId, active, planId, promoCode.
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "planId", StringHelper.toString(planId));
            put(payload, "promoCode", promoCode);
            put(payload, "active", StringHelper.toString(active));

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            WrappedResponse<SubscriptionResponse> response = null;

            if (streamWrapper != null) {
                InputStreamReader reader = new InputStreamReader(streamWrapper.inputStream);

                final Type type = new TypeToken<WrappedResponse<SubscriptionResponse>>() {}.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(streamWrapper.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
