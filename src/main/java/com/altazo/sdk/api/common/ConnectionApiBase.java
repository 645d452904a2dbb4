/*
 * Turns each connection, friend and group operation into one form POST and a typed reply. The
 * class holds no fields: host, API version, device id, Gson instance, resource loader, log
 * settings and the two JSON-string flags are all read from the Altazo argument on every call, so
 * this class keeps nothing between requests. Control runs straight down each method, branching
 * only on the optional location, the null-wrapper check and the two string-copy flags. Keys are
 * gathered in a TreeMap, which fixes their alphabetical order for both the log line and the
 * loader. The caller's progress listener and abort controller are handed to the loader untouched.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionInfoResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the connection, friend and connection-group endpoints. Every method follows the
 * same sequence. It records an analytic hit, builds the URL, fills a sorted form payload, logs the
 * URL and payload, POSTs through the resource loader, and parses the JSON body with Gson into that
 * method's response type. Any exception raised along the way, including one from the analytic or
 * logging calls, leaves the method as a AltazoException wrapping the cause.
 */
public class ConnectionApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Posts accountId, friendAccountId, the app key and the notification options to
     * /consumer/friend/accept. The reply is parsed as the generic AltazoResponse.
     */
    public AltazoResponse acceptConnection(Long accountId, Long friendAccountId, String appKey, Boolean notifyFriend, String notificationMessage, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        // The try also covers the analytic call, so if recording the hit fails the request stops
        // before any network traffic happens.
        try
        {
            AltazoResponse result = null;
            // The event name is the fixed prefix plus the path with each slash turned into an
            // underscore: "/consumer/friend/accept" becomes "_consumer_friend_accept", which gives
            // "EndpointHit_consumer_friend_accept". The accountId goes with it, and the location
            // slot is null because this method takes no location.
            sendAnalytic(altazo, "EndpointHit" + "/consumer/friend/accept".replace('/','_'), null, accountId, null, false);
            // No separator is inserted between the host and "api/", so getHost() must already end
            // with one. With host H and version V the URL is H + "api/" + V +
            // "/consumer/friend/accept". The version needs no trailing slash because each path
            // brings its own leading one.
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/friend/accept";
            logEndpoint(altazo, endpoint);

            // A TreeMap orders keys by natural String order whatever the insertion order, so this
            // form iterates as accountId, deviceId, friendAccountId, gameType,
            // notificationMessage, notifyFriend. notificationMessage comes before notifyFriend
            // because 'i' sorts before 'y'.
            Map<String, String> payload = new TreeMap<String, String>();
            // The device id comes from the Altazo instance, not from a parameter, so callers
            // cannot override it per request.
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "friendAccountId", StringHelper.toString(friendAccountId));
            // The caller's appKey travels under the form key "gameType". No key named appKey is
            // ever sent.
            put(payload, "gameType", appKey);
            put(payload, "notifyFriend", StringHelper.toString(notifyFriend));
            put(payload, "notificationMessage", notificationMessage);
            // Logging runs after the map is complete and before the POST, so the log shows exactly
            // the keys the loader receives, in sorted order.
            logPayload(altazo, payload);

            // This method never reads progressListener or abortController itself, so progress
            // reporting and cancellation can only happen inside loadPost. The log flag and tag are
            // read from the Altazo instance again on each call.
            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                // InputStreamReader with no charset argument decodes with the platform default
                // charset.
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // The parsed object is read from the stream, while the string copies below come
                // from wrapper.jsonString, so the wrapper carries the body in both forms.
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                // The two flags are independent. With both set, the response holds a formatted
                // copy and the raw copy; with neither, it holds only the parsed fields.
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            // The result stays null when the loader returns no wrapper, so callers must check for
            // a null return as well as catch AltazoException.
            return result;
        }
        catch (Exception ex) {
            // Checked and unchecked failures are caught alike, so AltazoException is the only
            // declared way out. A caller that must tell a network error from a parse error has to
            // inspect the wrapped exception.
            throw new AltazoException(ex);
        }
    }

    /**
     * Puts all three of connectionId, connectionAccountId and pendingId into the form beside
     * groupId. How a null id is encoded is left to StringHelper.toString and put.
     */
    public AltazoResponse addConnectionToGroup(Long accountId, Long connectionId, Long connectionAccountId, Long pendingId, Long groupId, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            AltazoResponse result = null;
            // Unlike the friend calls, the caller's location goes to the analytic call as well as
            // into the form. The event name is
            // EndpointHit_consumer_connection_group_addConnection.
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/addConnection".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/addConnection";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            // returnNulls is always the literal true, converted through the same helper as the
            // other values. acceptConnection, addOrUpdateConnection, getConnectionsRequested,
            // getGroupDetails, getGroups, rejectConnection, removeConnection and requestConnection
            // do not send this key.
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "connectionId", StringHelper.toString(connectionId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            put(payload, "pendingId", StringHelper.toString(pendingId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // Latitude and longitude are added together or not at all: with a null loc both keys
            // are absent rather than sent empty. When present, the TreeMap places them between
            // groupId and pendingId.
            if (loc != null) {
                // Location.getLatitude() returns a primitive double in degrees, so this call hands
                // StringHelper.toString a double value rather than a Long.
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends all three ids, the group id, the app key and three Boolean flags in one form. The
     * reply is parsed as the generic AltazoResponse.
     */
    public AltazoResponse addOrUpdateConnection(Long accountId, Long connectionId, Long connectionAccountId, Long pendingId, Long groupId, String appKey, Boolean isTrusted, Boolean isBlocked, Boolean isFollowing, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            AltazoResponse result = null;
            // accountId is not passed to sendAnalytic here, and this method takes no location. The
            // hit EndpointHit_consumer_connection_add is therefore recorded with null in both
            // slots.
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/add".replace('/','_'), null, null, null, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/add";
            logEndpoint(altazo, endpoint);

            // Sorted, the form reads accountId, connectionAccountId, connectionId, deviceId,
            // gameType, groupId, isBlocked, isFollowing, isTrusted, pendingId. connectionAccountId
            // precedes connectionId because the capital 'A' sorts before the capital 'I'.
            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "connectionId", StringHelper.toString(connectionId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            put(payload, "pendingId", StringHelper.toString(pendingId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // As in the friend calls, appKey is sent under gameType.
            put(payload, "gameType", appKey);
            put(payload, "isTrusted", StringHelper.toString(isTrusted));
            put(payload, "isBlocked", StringHelper.toString(isBlocked));
            put(payload, "isFollowing", StringHelper.toString(isFollowing));
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Parses the reply as ConnectionGroupResponse rather than the generic type. The caller's name,
     * description, member emails and three visibility flags all go in one form.
     */
    public ConnectionGroupResponse addOrUpdateGroup(Long accountId, String groupName, Long groupId, Long assetId, List<String> connectionEmailList, String description, Boolean canViewProfileInfo, Boolean canViewGameInfo, Boolean canViewFriendInfo, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            ConnectionGroupResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            // The group name is sent under the key "name".
            put(payload, "name", groupName);
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "groupId", StringHelper.toString(groupId));
            put(payload, "assetId", StringHelper.toString(assetId));
            // The whole email list becomes a single form value under "connections", joined with
            // ",", so a two-item list is still one entry in the map.
            put(payload, "connections", StringHelper.separateValues(connectionEmailList, ","));
            put(payload, "description", description);
            put(payload, "canViewProfileInfo", StringHelper.toString(canViewProfileInfo));
            put(payload, "canViewGameInfo", StringHelper.toString(canViewGameInfo));
            put(payload, "canViewFriendInfo", StringHelper.toString(canViewFriendInfo));
            if (loc != null) {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            // deviceId is put last in the code, but the TreeMap still places it between
            // description and groupId. The order of statements in this block has no effect on the
            // form.
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // Gson fills only the fields ConnectionGroupResponse declares and ignores JSON
                // members that have no matching field.
                result = altazo.getGson().fromJson(reader, ConnectionGroupResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends the ids in subGroupIdList for groupId to the addSubGroup path and parses the reply as
     * ConnectionGroupResponse.
     */
    public ConnectionGroupResponse addSubGroups(Long accountId, Long groupId, List<Long> subGroupIdList, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            ConnectionGroupResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/addSubGroup".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/addSubGroup";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // commaSeparateLongs flattens the Long list into the single key subGroupIds.
            // addOrUpdateGroup instead joins Strings through separateValues with an explicit
            // separator.
            put(payload, "subGroupIds", StringHelper.commaSeparateLongs(subGroupIdList));
            if (loc != null)
            {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionGroupResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Builds the largest query here: ids, enum filters, keyword, sort field, direction, paging and
     * optional location go into one form. The reply is parsed as ConnectionListResponse.
     */
    public ConnectionListResponse getConnections(Long accountId, Long connectionAccountId, List<ConnectionApiMap> filters, String keyword, ConnectionApiMap sortField, Boolean sortDesc, Integer start, Integer limit, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            ConnectionListResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/get".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/get";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            // The filter enums are joined with "," by ConnectionApiMap.separateValues into the
            // single key "filter". Enum rendering is left to that type, not to StringHelper.
            put(payload, "filter", ConnectionApiMap.separateValues(filters, ","));
            put(payload, "keyword", keyword);
            // sortField also goes through ConnectionApiMap rather than StringHelper, so both the
            // filter and sort values are rendered by the enum type itself.
            put(payload, "sortField", ConnectionApiMap.toStringOrNull(sortField));
            // The parameter sortDesc is sent under the key "descending".
            put(payload, "descending", StringHelper.toString(sortDesc));
            // start and limit pass straight through with no defaults or bounds applied here, so
            // paging values reach the server as given.
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            if (loc != null)
            {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // JSON members that match no field of ConnectionListResponse are skipped by Gson.
                // Fields the JSON omits are left unset.
                result = altazo.getGson().fromJson(reader, ConnectionListResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends only accountId and deviceId, takes no location, and parses the reply as
     * ConnectionListResponse.
     */
    public ConnectionListResponse getConnectionsRequested(Long accountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // result is declared before the try here, unlike the other methods. Behaviour is the same,
        // because the catch always throws and never returns it.
        ConnectionListResponse result = null;

        try
        {
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/getRequested".replace('/','_'), null, accountId, null, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/getRequested";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionListResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    public ConnectionGroupResponse getGroupDetails(Long accountId, Long groupId, Boolean combineConnections, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            ConnectionGroupResponse result = null;
            // Every slash in the multi-segment path becomes an underscore, so the event name is
            // EndpointHit_consumer_connection_group_details_get.
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/details/get".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/details/get";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // combineConnections goes as a converted Boolean. Unlike the other group calls, this
            // one sends no returnNulls key.
            put(payload, "combineConnections", StringHelper.toString(combineConnections));
            if (loc != null) {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionGroupResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Identifies the other account by email and id, with no accountId parameter, so the analytic
     * call below passes null for the account.
     */
    public ConnectionInfoResponse getGroups(String connectionEmail, Long connectionAccountId, List<ProfileFilters> filters, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            ConnectionInfoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/get".replace('/','_'), null, null, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/get";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            // connectionEmail is sent under "connectionAccountEmail", and connectionAccountId is
            // put beside it.
            put(payload, "connectionAccountEmail", connectionEmail);
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            // ProfileFilters values are joined with "," under "responseFilters". The reply is
            // parsed as ConnectionInfoResponse, which no other method here uses.
            put(payload, "responseFilters", ProfileFilters.separateValues(filters, ","));
            if (loc != null) {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionInfoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts the same six keys as acceptConnection. Only the path /consumer/friend/reject and the
     * event name EndpointHit_consumer_friend_reject differ.
     */
    public AltazoResponse rejectConnection(Long accountId, Long friendAccountId, String appKey, Boolean notifyFriend, String notificationMessage, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            AltazoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/friend/reject".replace('/','_'), null, accountId, null, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/friend/reject";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "friendAccountId", StringHelper.toString(friendAccountId));
            put(payload, "gameType", appKey);
            put(payload, "notifyFriend", StringHelper.toString(notifyFriend));
            put(payload, "notificationMessage", notificationMessage);
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Takes no appKey and no location. removeFromGroups is sent alongside notifyFriend, both as
     * converted Booleans.
     */
    public AltazoResponse removeConnection(Long accountId, Long friendAccountId, Boolean notifyFriend, Boolean removeFromGroups, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            AltazoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/friend/remove".replace('/','_'), null, accountId, null, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/friend/remove";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            // Sorted, this form is accountId, deviceId, friendAccountId, notifyFriend,
            // removeFromGroups. Putting deviceId last in the code does not move it.
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "friendAccountId", StringHelper.toString(friendAccountId));
            put(payload, "notifyFriend", StringHelper.toString(notifyFriend));
            put(payload, "removeFromGroups", StringHelper.toString(removeFromGroups));
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends the same fields as addConnectionToGroup, to
     * /consumer/connection/group/removeConnection. The reply is parsed as the generic
     * AltazoResponse, not as a group response.
     */
    public AltazoResponse removeConnectionFromGroup(Long accountId, Long connectionId, Long connectionAccountId, Long pendingId, Long groupId, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            AltazoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/removeConnection".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/removeConnection";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "connectionId", StringHelper.toString(connectionId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            put(payload, "pendingId", StringHelper.toString(pendingId));
            put(payload, "groupId", StringHelper.toString(groupId));
            if (loc != null)
            {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                // Only addOrUpdateGroup, addSubGroups, getGroupDetails and removeSubGroups parse
                // their replies as ConnectionGroupResponse. This method stays with AltazoResponse,
                // as addConnectionToGroup does.
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends only accountId, groupId and an optional location. The reply is parsed as the generic
     * AltazoResponse.
     */
    public AltazoResponse removeGroup(Long accountId, Long groupId, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            AltazoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/remove".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/remove";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // returnNulls is put between the ids and the location, but the TreeMap sorts the form
            // as accountId, deviceId, groupId, latitude, longitude, returnNulls.
            put(payload, "returnNulls", StringHelper.toString(true));
            if (loc != null)
            {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Builds the same keys as addSubGroups, with the path
     * /consumer/connection/group/removeSubGroup, and also parses the reply as
     * ConnectionGroupResponse.
     */
    public ConnectionGroupResponse removeSubGroups(Long accountId, Long groupId, List<Long> subGroupIdList, Location loc, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try
        {
            ConnectionGroupResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/connection/group/removeSubGroup".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/connection/group/removeSubGroup";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "groupId", StringHelper.toString(groupId));
            // The Long list is flattened the same way as in addSubGroups, so both calls put an
            // equal list under subGroupIds in the same form.
            put(payload, "subGroupIds", StringHelper.commaSeparateLongs(subGroupIdList));
            if (loc != null)
            {
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionGroupResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Sends five keys: deviceId, accountId, friendAccountId, gameType and notificationMessage.
     * Unlike accept and reject, no notifyFriend flag is sent.
     */
    public AltazoResponse requestConnection(Long accountId, Long friendAccountId, String appKey, String notificationMessage, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            AltazoResponse result = null;
            sendAnalytic(altazo, "EndpointHit" + "/consumer/friend/request".replace('/','_'), null, accountId, null, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/friend/request";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "friendAccountId", StringHelper.toString(friendAccountId));
            put(payload, "gameType", appKey);
            put(payload, "notificationMessage", notificationMessage);
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Parameter order differs from getConnections: loc comes before appKey, and start and limit
     * follow it. Callers passing arguments by position must match this order.
     */
    public ConnectionListResponse searchConnectionsByName(Long accountId, String searchString, Location loc, String appKey, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        try
        {
            ConnectionListResponse result = null;
            // This path has no /consumer prefix, so the event name is
            // EndpointHit_connection_search and the URL ends in "/connection/search".
            sendAnalytic(altazo, "EndpointHit" + "/connection/search".replace('/','_'), null, accountId, loc, false);
            String endpoint = altazo.getHost() + "api/" + altazo.getApiVersion() + "/connection/search";
            logEndpoint(altazo, endpoint);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // searchString is sent under the same "keyword" key that getConnections uses.
            put(payload, "keyword", searchString);
            if (loc != null){
                put(payload, "latitude", StringHelper.toString(loc.getLatitude()));
                put(payload, "longitude", StringHelper.toString(loc.getLongitude()));
            }
            // Sorting places limit between the two location keys. The form reads accountId,
            // deviceId, gameType, keyword, latitude, limit, longitude, returnNulls, start, because
            // "la" precedes "li" and "li" precedes "lo".
            put(payload, "gameType", appKey);
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(endpoint, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (wrapper != null) {
                Reader reader = new InputStreamReader(wrapper.inputStream);
                result = altazo.getGson().fromJson(reader, ConnectionListResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));
                if (altazo.returnJsonStrings())
                    result.setJsonString(wrapper.jsonString);
            }

            return result;
        }
        catch (Exception ex) {
            // Search failures are wrapped the same way as in every other method. If the loader
            // reports an abort as an exception, it also reaches the caller as AltazoException.
            throw new AltazoException(ex);
        }
    }
}
