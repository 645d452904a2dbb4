/*
 * Builds and sends three POST requests that grant, leave or remove access, one per public method.
 * Each method runs the same steps: it records an analytic event named from its endpoint, builds
 * the URI, fills a TreeMap of form fields, logs the URI and the payload, and posts through the
 * Altazo resource loader. Gson then parses the body into an AltazoResponse. Host, API version,
 * device id, Gson, loader and log flags all come from the Altazo instance passed to each call, and
 * no fields are kept in this class, so the methods can be called in any order.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server calls that grant, drop or leave access to a permissionable. Each method posts a form to
 * host + "api/" + apiVersion + endpoint. It returns the parsed AltazoResponse, or null when the
 * loader gives back no stream.
 */
public class UserPermissionsApiBase extends AltazoApiBase implements IAltazoApi {

    // USER PERMISSIONS --------------------------------------------------------------------

    /*	Adds permissions on a permissionable for the connections and/or the connection groups specified,
		setting the read, write, delete and add flags and optionally including the friend group.
	 */
    public AltazoResponse addConnectionsToPermissionable(
            Long accountId,
            PermissionableType permissionableType,
            Long permissionableId,
            Boolean read,
            Boolean write,
            Boolean delete,
            Boolean add,
            List<Long> connectionIds,
            List<Long> connectionGroupIds,
            Boolean includeFriendGroup,
            Location location,
            IAltazoProgressListener progressListener,
            IAltazoAbortController abortController,
            Altazo altazo) throws AltazoException {

        try {

            String endpoint = "/consumer/permissions/add";
            // The event name swaps each slash in the endpoint for an underscore, so
            // "/consumer/permissions/add" becomes "EndpointHit_consumer_permissions_add". The
            // account id and location are passed along, while the third argument is null here; the
            // config get call puts its id in that slot.
            sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false);

            // generate URI

            String URI = new StringBuilder(String.valueOf(altazo.getHost()))
                    .append("api/")
                    .append(altazo.getApiVersion())
                    .append(endpoint)
                    .toString();

            logEndpoint(altazo, URI);

            // generate post

            Map<String, String> postParams = new TreeMap<>();

            // A TreeMap keeps fields in alphabetical key order, not insertion order, so logPayload
            // and the loader see accountId, add, connectionGroupIds, connectionIds, delete,
            // deviceId, includeFriendGroup, latitude, longitude, permissionableId,
            // permissionableType, read, write.
            put(postParams, "deviceId", altazo.getDeviceId());
            put(postParams, "accountId", StringHelper.toString(accountId));
            put(postParams, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(postParams, "permissionableId", StringHelper.toString(permissionableId));
            put(postParams, "read", StringHelper.toString(read));
            put(postParams, "write", StringHelper.toString(write));
            put(postParams, "delete", StringHelper.toString(delete));
            put(postParams, "add", StringHelper.toString(add));

            // Each id list is flattened by commaSeparateLongs into one comma-separated form field
            // rather than repeated keys. Connections and groups are separate fields, so either can
            // be given without the other.
            put(postParams, "connectionIds", StringHelper.commaSeparateLongs(connectionIds));
            put(postParams, "connectionGroupIds", StringHelper.commaSeparateLongs(connectionGroupIds));
            put(postParams, "includeFriendGroup", StringHelper.toString(includeFriendGroup));


            // Coordinates are added only when a Location is given; without one the request carries
            // no latitude or longitude keys at all.
            if (location != null) {
                put(postParams, "latitude", StringHelper.toString(location.getLatitude()));
                put(postParams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            // Logging happens after every field, including the optional coordinates, is in the
            // map, so the log shows exactly what is posted.
            logPayload(altazo, postParams);

            // get response json

            ApacheResourceLoader.InputStreamWrapper iStreamWrapper = altazo.getResourceLoader()
                    .loadPost(URI, postParams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            // A null wrapper from loadPost becomes a null result, not an exception, so callers
            // must check for null as well as catch AltazoException.
            if (iStreamWrapper != null) {

                // No charset is given, so the reader uses the platform default. The raw text for
                // the optional string fields comes from the wrapper's jsonString, not from this
                // stream.
                Reader streamReader = new InputStreamReader(iStreamWrapper.inputStream);

                AltazoResponse response = altazo.getGson().fromJson(streamReader, AltazoResponse.class);

                // The two flags are checked independently, so the response may carry the formatted
                // copy, the raw copy, both or neither, each built from the same jsonString.
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(iStreamWrapper.jsonString));

                if (altazo.returnJsonStrings())
                    response.setJsonString(iStreamWrapper.jsonString);


                return response;

            } else {
                return null;
            }

        } catch (Exception ex) {
            // Any failure here is rethrown as a AltazoException, so callers see one exception
            // type. That covers URI building, the request itself and Gson parsing.
            throw new AltazoException(ex);
        }
    }

    /**
     * Posts only the account, permissionable and optional location to
     * "/consumer/permissions/leave", with no connection lists or permission flags. Its analytic
     * event is "EndpointHit_consumer_permissions_leave", and parsing, null handling and error
     * wrapping match the add call.
     */
    public AltazoResponse leaveFromPermissionable(
            Long accountId,
            PermissionableType permissionableType,
            Long permissionableId,
            Location location,
            IAltazoProgressListener progressListener,
            IAltazoAbortController abortController,
            Altazo altazo) throws AltazoException {

        try {

            String endpoint = "/consumer/permissions/leave";
            sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false);

            // generate URI

            String URI = new StringBuilder(String.valueOf(altazo.getHost()))
                    .append("api/")
                    .append(altazo.getApiVersion())
                    .append(endpoint)
                    .toString();

            logEndpoint(altazo, URI);

            // generate post

            Map<String, String> postParams = new TreeMap<>();

            // With the TreeMap the payload order is accountId, deviceId, then latitude and
            // longitude if present, then permissionableId and permissionableType.
            put(postParams, "deviceId", altazo.getDeviceId());
            put(postParams, "accountId", StringHelper.toString(accountId));
            put(postParams, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(postParams, "permissionableId", StringHelper.toString(permissionableId));

            if (location != null) {
                put(postParams, "latitude", StringHelper.toString(location.getLatitude()));
                put(postParams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, postParams);

            // get response json

            ApacheResourceLoader.InputStreamWrapper iStreamWrapper = altazo.getResourceLoader()
                    .loadPost(URI, postParams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (iStreamWrapper != null) {

                Reader streamReader = new InputStreamReader(iStreamWrapper.inputStream);

                AltazoResponse response = altazo.getGson().fromJson(streamReader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(iStreamWrapper.jsonString));

                if (altazo.returnJsonStrings())
                    response.setJsonString(iStreamWrapper.jsonString);


                return response;

            } else {
                return null;
            }

        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /*	Removes permissions on a permissionable for the connections and/or the connection groups specified,
		optionally removing the friend group as well.
	 */
    public AltazoResponse removeUsersFromPermissionable(
            Long accountId,
            PermissionableType permissionableType,
            Long permissionableId,
            List<Long> connectionIds,
            List<Long> connectionGroupIds,
            Boolean removeFriendGroup,
            Location location,
            IAltazoProgressListener progressListener,
            IAltazoAbortController abortController,
            Altazo altazo) throws AltazoException {

        try {

            // The analytic event is "EndpointHit_consumer_permissions_remove", and the URI ends in
            // that same endpoint.
            String endpoint = "/consumer/permissions/remove";
            sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false);

            // generate URI

            String URI = new StringBuilder(String.valueOf(altazo.getHost()))
                    .append("api/")
                    .append(altazo.getApiVersion())
                    .append(endpoint)
                    .toString();

            logEndpoint(altazo, URI);

            // generate post

            Map<String, String> postParams = new TreeMap<>();

            put(postParams, "deviceId", altazo.getDeviceId());
            put(postParams, "accountId", StringHelper.toString(accountId));
            put(postParams, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(postParams, "permissionableId", StringHelper.toString(permissionableId));

            put(postParams, "connectionIds", StringHelper.commaSeparateLongs(connectionIds));
            put(postParams, "connectionGroupIds", StringHelper.commaSeparateLongs(connectionGroupIds));
            // The friend-group flag here is sent under the key removeFriendGroup, a different key
            // from the includeFriendGroup sent by the add call.
            put(postParams, "removeFriendGroup", StringHelper.toString(removeFriendGroup));

            if (location != null) {
                put(postParams, "latitude", StringHelper.toString(location.getLatitude()));
                put(postParams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, postParams);

            // get response json

            ApacheResourceLoader.InputStreamWrapper iStreamWrapper = altazo.getResourceLoader()
                    .loadPost(URI, postParams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (iStreamWrapper != null) {

                Reader streamReader = new InputStreamReader(iStreamWrapper.inputStream);

                AltazoResponse response = altazo.getGson().fromJson(streamReader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(iStreamWrapper.jsonString));

                if (altazo.returnJsonStrings())
                    response.setJsonString(iStreamWrapper.jsonString);


                return response;

            } else {
                return null;
            }

        } catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }


}
