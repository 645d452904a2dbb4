/*
 * Sends the SDK's notification requests: listing and searching messages, searching recipients,
 * registering a push token, and sending batch or single notifications. Each public method stands
 * alone and keeps no state of its own; everything it needs comes from the Altazo instance passed
 * as the last argument, which supplies the host, API version, device id, resource loader, Gson
 * parser and the JSON-string flags. Caller arguments become string form fields, the fields are
 * POSTed, and the JSON reply becomes a typed response object. No call order is required between
 * the methods.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AccountAppSettingsApiMap;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.NotificationMessageListResponse;
import com.altazo.sdk.responses.NotificationRecipientResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the notification endpoints. Every method follows the same steps: record an
 * analytic hit, build the URI, collect form fields, log them, POST them through the resource
 * loader, and parse the JSON reply with the shared Gson instance. Any exception along the way is
 * rethrown wrapped in a AltazoException.
 */
public class NotificationApiBase extends AltazoApiBase implements IAltazoApi
{
    /**
     * Marked deprecated. It differs from searchNotifications in three ways: it targets the bare
     * /notification path, it sends the app key under the field name gameType instead of appKey,
     * and it has no returnSent option. Callers moving to searchNotifications must pass that extra
     * argument.
     */
    @Deprecated
    public NotificationMessageListResponse notifications(Long accountId, String appKey, List<EVENTS> eventType, List<Long> contentIds,
                                                  List<String> contentTypes, List<Long> parentIds, List<String> parentTypes,
                                                  String keyword, Boolean returnReadMessages, Boolean markAsRead, Long fromDate,
                                                  Location location, Integer start, Integer limit,
                                                  IAltazoProgressListener progressListener,
                                                  IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            // The analytic goes out before the URI is built or the request sent, so the hit is
            // recorded even when the request later fails. Method calls bind tighter than
            // concatenation, so replace only touches the path literal: "/notification" becomes
            // "_notification", giving the event name "EndpointHit_notification".
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification".replace('/', '_'),
                    null,
                    accountId,
                    location,
                    false
            );

            // Host, the literal "api/", the configured API version and the path are joined with no
            // separator added between host and "api/". Any slash between them must already be part
            // of the host value.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification";

            logEndpoint(altazo, URI);

            // A TreeMap keeps the field names in sorted order. The logged payload and the order in
            // which the loader iterates the fields are therefore alphabetical, whatever the order
            // of the put calls.
            Map<String, String> parameters = new TreeMap<String, String>();

            // One separator is shared by the event types and both string lists. The id lists go
            // through commaSeparateLongs instead, so a change here would leave the id lists
            // delimited differently from the rest.
            String separator = ",";
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            // In this call the app key travels as gameType; the other methods send it as appKey.
            put(parameters, "gameType", appKey);
            put(parameters, "eventType", EVENTS.separateValues(eventType, separator));
            put(parameters, "contentIds", StringHelper.commaSeparateLongs(contentIds));
            put(parameters, "contentTypes", StringHelper.separateValues(contentTypes, separator));
            put(parameters, "parentIds", StringHelper.commaSeparateLongs(parentIds));
            put(parameters, "parentTypes", StringHelper.separateValues(parentTypes, separator));
            put(parameters, "keyword", keyword);
            put(parameters, "returnReadMessages", StringHelper.toString(returnReadMessages));
            put(parameters, "markAsRead", StringHelper.toString(markAsRead));
            put(parameters, "fromDate", StringHelper.toString(fromDate));
            // Latitude and longitude are added only as a pair and only when a Location is given.
            // Without one, neither field is put.
            if (location != null) {
                put(parameters, "latitude", StringHelper.toString(location.getLatitude()));
                put(parameters, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));

            logPayload(altazo, parameters);

            // The progress listener and abort controller go straight to the loader, so progress
            // reporting and cancellation happen inside the request. The log flag and tag are read
            // from the Altazo instance on each call.
            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    parameters,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            // The result stays null when the loader returns no wrapper, and that null is returned
            // as is. Callers must check for null as well as catch AltazoException.
            NotificationMessageListResponse response = null;
            if (wrapper != null)
            {
                // The wrapper carries both a stream for parsing and the raw jsonString. The stream
                // is parsed here, while the string is reused below for the optional copies.
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // If parsing fails, the exception is caught below and surfaces as a
                // AltazoException.
                response = altazo.getGson().fromJson(reader, NotificationMessageListResponse.class);
                // The two flags are checked separately. Setting both attaches a pretty-printed
                // copy and the raw text to the same response, and setting neither returns only the
                // parsed fields.
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            // Reached with either a parsed response or null, depending on whether the loader
            // produced a wrapper.
            return response;
        }
        catch (Exception exception)
        {
            // Checked and unchecked failures alike end up here, so callers only need to handle
            // AltazoException.
            throw new AltazoException(exception);
        }
    }

    /**
     * Registers or updates the device's push token for an account and app. The active flag is
     * passed through as a string field, so the same call can switch a registration on or off; the
     * server decides what that flag does. The reply is parsed into the base response type, which
     * carries no list payload.
     */
    public AltazoResponse registerNotificationToken(Long accountId, String deviceToken, PushType pushType, String appKey,
                                             Boolean active, Location location,
                                             IAltazoProgressListener progressListener,
                                             IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification/token".replace('/', '_'),
                    null,
                    accountId,
                    location,
                    false
            );

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification/token";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "token", deviceToken);
            // PushType.toStringOrNull converts the enum to its wire string. It is fed straight
            // into put along with the other fields.
            put(payload, "pushType", PushType.toStringOrNull(pushType));
            put(payload, "appKey", appKey);
            put(payload, "active", StringHelper.toString(active));
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }


            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            AltazoResponse response = null;
            if (wrapper != null)
            {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            return response;
        }
        catch (Exception exception)
        {
            throw new AltazoException(exception);
        }
    }

    /**
     * Same fields and flow as the deprecated notifications call, aimed at /notification/search. It
     * sends the app key as appKey and adds returnSent. Both calls parse into
     * NotificationMessageListResponse, so callers can switch between them without changing how
     * they read results.
     */
    public NotificationMessageListResponse searchNotifications(Long accountId, String appKey, List<EVENTS> eventType, List<Long> contentIds,
                                                               List<String> contentTypes, List<Long> parentIds, List<String> parentTypes,
                                                               String keyword, Boolean returnReadMessages, Boolean markAsRead, Long fromDate,
                                                               Location location, Boolean returnSent, Integer start, Integer limit,
                                                               IAltazoProgressListener progressListener,
                                                               IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification/search".replace('/', '_'),
                    null,
                    accountId,
                    location,
                    false
            );

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification/search";

            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<String, String>();

            String separator = ",";
            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "appKey", appKey);
            put(parameters, "eventType", EVENTS.separateValues(eventType, separator));
            put(parameters, "contentIds", StringHelper.commaSeparateLongs(contentIds));
            put(parameters, "contentTypes", StringHelper.separateValues(contentTypes, separator));
            put(parameters, "parentIds", StringHelper.commaSeparateLongs(parentIds));
            put(parameters, "parentTypes", StringHelper.separateValues(parentTypes, separator));
            put(parameters, "keyword", keyword);
            put(parameters, "returnReadMessages", StringHelper.toString(returnReadMessages));
            put(parameters, "markAsRead", StringHelper.toString(markAsRead));
            put(parameters, "fromDate", StringHelper.toString(fromDate));
            if (location != null) {
                put(parameters, "latitude", StringHelper.toString(location.getLatitude()));
                put(parameters, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // returnSent is put between the location fields and paging. That position has no
            // effect on the wire, because the TreeMap orders the fields by name anyway.
            put(parameters, "returnSent", StringHelper.toString(returnSent));
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));

            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    parameters,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            NotificationMessageListResponse response = null;
            if (wrapper != null)
            {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                response = altazo.getGson().fromJson(reader, NotificationMessageListResponse.class);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            return response;
        }
        catch (Exception exception)
        {
            throw new AltazoException(exception);
        }
    }

    /**
     * Searches notification recipients rather than messages and returns a generic SearchResponse.
     * This call takes no Location parameter, so no coordinates are sent and the analytic gets null
     * in their place. sortField and descending control the ordering, and start and limit page the
     * result.
     */
    public SearchResponse<NotificationRecipientResponse> searchRecipients(Long accountId, String appKey, Conduits conduit, String keyword,
                                                                          AccountAppSettingsApiMap sortField, Boolean descending, Integer start,
                                                                          Integer limit, IAltazoProgressListener progressListener,
                                                                          IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            // The location argument here is the literal null, because the method has no Location
            // to forward.
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification/recipient/search".replace('/', '_'),
                    null,
                    accountId,
                    null,
                    false
            );

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification/recipient/search";

            logEndpoint(altazo, URI);

            Map<String, String> parameters = new TreeMap<String, String>();

            put(parameters, "deviceId", altazo.getDeviceId());
            put(parameters, "accountId", StringHelper.toString(accountId));
            put(parameters, "appKey", appKey);
            put(parameters, "conduit", Conduits.toStringOrNull(conduit));
            put(parameters, "keyword", keyword);
            // The sort field travels as its enum string through
            // AccountAppSettingsApiMap.toStringOrNull, the same way conduit is converted just
            // above.
            put(parameters, "sortField", AccountAppSettingsApiMap.toStringOrNull(sortField));
            put(parameters, "descending", StringHelper.toString(descending));
            put(parameters, "start", StringHelper.toString(start));
            put(parameters, "limit", StringHelper.toString(limit));

            logPayload(altazo, parameters);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    parameters,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            SearchResponse<NotificationRecipientResponse> response = null;
            if (wrapper != null)
            {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // Gson cannot see a generic type argument through a plain Class object, because of
                // erasure. The anonymous TypeToken subclass captures
                // SearchResponse<NotificationRecipientResponse>, so the list inside the response
                // is parsed as recipient objects rather than generic maps.
                Type type = new TypeToken<SearchResponse<NotificationRecipientResponse>>(){}.getType();
                response = altazo.getGson().fromJson(reader, type);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            return response;
        }
        catch (Exception exception)
        {
            throw new AltazoException(exception);
        }
    }

    /**
     * Sends one notification through the chosen conduit, with a custom message and a content or
     * parent reference. Unlike sendNotification, it takes no receiver list, no friend-group flag
     * and no location, and the analytic gets null for location. The reply uses the base response
     * type.
     */
    public AltazoResponse sendBatchNotifications(Long accountId, String appKey, Conduits conduit, String customMessage, Long contentId,
                                          String contentName, String contentType, Long parentId, String parentType,
                                          IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification/batch".replace('/', '_'),
                    null,
                    accountId,
                    null,
                    false
            );

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification/batch";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "conduit", Conduits.toStringOrNull(conduit));
            put(payload, "customMessage", customMessage);
            put(payload, "contentId", StringHelper.toString(contentId));
            put(payload, "contentName", contentName);
            put(payload, "contentType", contentType);
            put(payload, "parentId", StringHelper.toString(parentId));
            put(payload, "parentType", parentType);

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            AltazoResponse response = null;
            if (wrapper != null)
            {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            return response;
        }
        catch (Exception exception)
        {
            throw new AltazoException(exception);
        }
    }

    /**
     * Sends a custom notification to the listed receiver accounts, optionally including the
     * sender's friend group. It carries the same content and parent fields as the batch call, plus
     * friendOnlyAPNS and optional coordinates. The reply is parsed into the base response type.
     */
    public AltazoResponse sendNotification(Long accountId, List<Long> receiverAccountIds, Boolean includeFriendGroup, String appKey,
                                    Conduits conduit, Long contentId, String contentName, String contentType,
                                    Long parentId, String parentType, String customMessage, Boolean friendOnlyAPNS,
                                    Location location, IAltazoProgressListener progressListener,
                                    IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try {
            sendAnalytic(
                    altazo,
                    "EndpointHit" + "/notification/custom".replace('/', '_'),
                    null,
                    accountId,
                    location,
                    false
            );

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/notification/custom";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // Receiver ids are flattened into one field with commaSeparateLongs, the same helper
            // the message searches use for content and parent ids.
            put(payload, "receiverAccountIds", StringHelper.commaSeparateLongs(receiverAccountIds));
            put(payload, "includeFriendGroup", StringHelper.toString(includeFriendGroup));
            put(payload, "appKey", appKey);
            put(payload, "conduit", Conduits.toStringOrNull(conduit));
            put(payload, "contentId", StringHelper.toString(contentId));
            put(payload, "contentName", contentName);
            put(payload, "contentType", contentType);
            put(payload, "parentId", StringHelper.toString(parentId));
            put(payload, "parentType", parentType);
            put(payload, "customMessage", customMessage);
            // Like the other Boolean arguments, friendOnlyAPNS is converted with
            // StringHelper.toString before it goes into the form.
            put(payload, "friendOnlyAPNS", StringHelper.toString(friendOnlyAPNS));
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(
                    URI,
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    abortController
            );

            AltazoResponse response = null;
            if (wrapper != null)
            {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if(altazo.returnFormattedJsonStrings()){
                    response.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                }
                if(altazo.returnJsonStrings()){
                    response.setJsonString(wrapper.jsonString);
                }
            }

            return response;
        }
        catch (Exception exception)
        {
            // Any failure in the try block is wrapped here, including failures in the analytic,
            // URI building, request, parsing or the JSON-string setters.
            throw new AltazoException(exception);
        }
    }
}
