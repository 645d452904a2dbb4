/*
 * Sends like and unlike requests as form POSTs and parses the reply. Both methods follow the same
 * steps: report an analytic event, build the URI from the host and API version, collect the
 * arguments as strings in a TreeMap, log it, post it through the resource loader, and decode the
 * body with Gson into an AltazoResponse. The raw or formatted JSON text is attached when the
 * matching flag is set. A null response is returned when the loader gives back no wrapper.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Performs the HTTP POSTs for likes. Every failure raised inside a method, including a null
 * altazo, reaches the caller as a AltazoException.
 */
public class LikeApiBase extends AltazoApiBase implements IAltazoApi {



    public AltazoResponse addLike(Long accountId, ClassNameApiMap likableType, Long likableId, PermissionableType permissionableType, Long permissionableId, Boolean like, String appKey, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Runs before anything else, so the event is sent even if the POST later throws.
            // "/like".replace('/', '_') gives "_like", making the event name "EndpointHit_like".
            sendAnalytic(altazo, "EndpointHit" + "/like".replace('/', '_'), null, accountId, location, false);
            // No separator is inserted before "api/", so any slash there has to come from
            // getHost(); host H and version V give H + "api/" + V + "/like".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/like";
            logEndpoint(altazo, URI);
            // A TreeMap keeps keys sorted, so logPayload and the loader receive them in
            // alphabetical order, e.g. accountId, deviceId, gameType, latitude, likableId,
            // likableType, like, whatever the order of the put calls.
            Map<String, String> args = new TreeMap<String, String>();
            put(args, "deviceId", altazo.getDeviceId());
            put(args, "accountId", StringHelper.toString(accountId));
            put(args, "likableType", ClassNameApiMap.toStringOrNull(likableType));
            put(args, "likableId", StringHelper.toString(likableId));
            put(args, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
            put(args, "permissionableId", StringHelper.toString(permissionableId));
            put(args, "like", StringHelper.toString(like));
            // appKey travels under the key "gameType", not "appKey".
            put(args, "gameType", appKey);
            // Latitude and longitude are added together and only when a location is given; without
            // one neither key is put.
            if (location != null) {
                put(args, "latitude", StringHelper.toString(location.getLatitude()));
                put(args, "longitude", StringHelper.toString(location.getLongitude()));
            }
            logPayload(altazo, args);
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, args, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            AltazoResponse response = null;
            // A null wrapper leaves response null, which is returned as is.
            if (inputStreamWrapper != null) {
                Reader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                response = altazo.getGson().fromJson(inputStreamReader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    // This and the raw string below both come from the same jsonString, and the
                    // two flags are independent, so a response may carry either, both or neither.
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            // Wrapping here means callers only ever see AltazoException, with the original
            // exception kept as its cause.
            throw new AltazoException(e);
        }
    }

    public AltazoResponse removeLike(Long accountId, ClassNameApiMap likableType, Long likableId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Gives the event name "EndpointHit_like_delete", since each '/' in "/like/delete"
            // becomes '_'.
            sendAnalytic(altazo, "EndpointHit" + "/like/delete".replace('/', '_'), null, accountId, location, false);
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/like/delete";
            logEndpoint(altazo, URI);
            Map<String, String> args = new TreeMap<String, String>();
            put(args, "accountId", StringHelper.toString(accountId));
            put(args, "likableType", ClassNameApiMap.toStringOrNull(likableType));
            put(args, "likableId", StringHelper.toString(likableId));
            if (location != null) {
                put(args, "latitude", StringHelper.toString(location.getLatitude()));
                put(args, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // deviceId is put last here but still sorts right after accountId in the TreeMap.
            put(args, "deviceId", altazo.getDeviceId());
            logPayload(altazo, args);
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, args, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            AltazoResponse response = null;
            if (inputStreamWrapper != null) {
                Reader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                response = altazo.getGson().fromJson(inputStreamReader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
