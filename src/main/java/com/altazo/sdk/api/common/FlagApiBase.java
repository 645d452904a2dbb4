package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

/**
 * An object that represents the interface for public calls to flag logic
 */
public class FlagApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * The object that represents the interface for public calls to flag logic
     */
    public FlagApiBase() {

    }

    /**
     * This method provides a public interface for the addFlag call in our documented api<br />
     * @param accountId
     * The ID of the account flagging this item (optional)
     * @param itemBeingFlaggedType
     * The type of the item being flagged
     * @param itemBeingFlaggedId
     * The unique ID of the item being flagged
     * @param flagDescription
     * An optional description to add to the flag
     * @param location
     * The location associated with the flag (optional)
     * @param progressListener
     * If you want a callback of upload progress, define your progress listener here
     * @param abortController
     * You can define an abort controller here if you want to abort a request
     * @param altazo
     * The ALTAZO object to use
     * @return
     * a AltazoResponse, which will have anything returned from the server
     * @throws AltazoException
     * If anything fails, a AltazoException will be thrown
     */
    public AltazoResponse addFlag(Long accountId, ClassNameApiMap itemBeingFlaggedType, Long itemBeingFlaggedId, String flagDescription, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The event name becomes "EndpointHit_flag", and accountId and location are passed
            // along with it. removeFlag reports the same event name, so the name alone does not
            // tell adding from removing.
            sendAnalytic(altazo, "EndpointHit" + "/flag".replace('/', '_'), null, accountId, location, false);

            // This is the same URI that removeFlag uses. The two calls differ only by POST here
            // versus DELETE there.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/flag";

            logEndpoint(altazo, URI);

            Map<String, String> params = new TreeMap<>();
            put(params, "accountId", StringHelper.toString(accountId));
            put(params, "itemBeingFlaggedType", ClassNameApiMap.toStringOrNull(itemBeingFlaggedType));
            put(params, "itemBeingFlaggedId", StringHelper.toString(itemBeingFlaggedId));
            put(params, "flagDescription", flagDescription);

            // The location is sent as two separate latitude and longitude fields. Both are omitted
            // entirely when no location is given.
            if (location != null) {
                put(params, "latitude", StringHelper.toString(location.getLatitude()));
                put(params, "longitude", StringHelper.toString(location.getLongitude()));
            }

            // deviceId always comes from the Altazo instance, never from the caller's parameters.
            put(params, "deviceId", altazo.getDeviceId());

            logPayload(altazo, params);

            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            AltazoResponse response = null;
            // A null wrapper leads to a null return with no exception.
            if (inputStreamWrapper != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                // AltazoResponse is not generic, so a plain class literal is enough. The wrapped
                // responses need a TypeToken instead.
                response = altazo.getGson().fromJson(inputStreamReader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            // Every failure, including parsing errors, is rethrown as a AltazoException built from
            // the caught exception.
            throw new AltazoException(e);
        }
    }

    /**
     * This method provides a public interface for the removeFlag call in our documented api, using a DELETE request<br />
     * @param accountId
     * The ID of the account removing the flag (optional)
     * @param itemBeingFlaggedType
     * The type of the item that was flagged
     * @param itemBeingFlaggedId
     * The unique ID of the item that was flagged
     * @param progressListener
     * If you want a callback of upload progress, define your progress listener here
     * @param abortController
     * You can define an abort controller here if you want to abort a request
     * @param altazo
     * The ALTAZO object to use
     * @return
     * a AltazoResponse, which will have anything returned from the server
     * @throws AltazoException
     * If anything fails, a AltazoException will be thrown
     */
    public AltazoResponse removeFlag(Long accountId, ClassNameApiMap itemBeingFlaggedType, Long itemBeingFlaggedId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // This uses the same event name as addFlag. No location is reported for a removal.
            sendAnalytic(altazo, "EndpointHit" + "/flag".replace('/', '_'), null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/flag";

            logEndpoint(altazo, URI);

            Map<String, String> params = new TreeMap<>();
            put(params, "accountId", StringHelper.toString(accountId));
            put(params, "itemBeingFlaggedType", ClassNameApiMap.toStringOrNull(itemBeingFlaggedType));
            put(params, "itemBeingFlaggedId", StringHelper.toString(itemBeingFlaggedId));
            put(params, "deviceId", altazo.getDeviceId());

            logPayload(altazo, params);

            // This sends a DELETE to the same /flag path that addFlag posts to, so the HTTP verb
            // alone selects removal.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadDelete(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            AltazoResponse response = null;
            if (inputStreamWrapper != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                response = altazo.getGson().fromJson(inputStreamReader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(inputStreamWrapper.jsonString);
                }
            }
            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * This method provides a public interface for the removeFlag call in our documented api - using a POST method endpoint<br />
     * @param accountId
     * The ID of the account removing the flag (optional)
     * @param itemBeingFlaggedType
     * The type of the item that was flagged
     * @param itemBeingFlaggedId
     * The unique ID of the item that was flagged
     * @param progressListener
     * If you want a callback of upload progress, define your progress listener here
     * @param abortController
     * You can define an abort controller here if you want to abort a request
     * @param altazo
     * The ALTAZO object to use
     * @return
     * a AltazoResponse, which will have anything returned from the server
     * @throws AltazoException
     * If anything fails, a AltazoException will be thrown
     */
    public AltazoResponse removeFlag2(Long accountId, ClassNameApiMap itemBeingFlaggedType, Long itemBeingFlaggedId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The event name becomes "EndpointHit_flag_delete", which keeps it distinct from the
            // DELETE variant.
            sendAnalytic(altazo, "EndpointHit" + "/flag/delete".replace('/', '_'), null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/flag/delete";

            logEndpoint(altazo, URI);

            Map<String, String> params = new TreeMap<>();
            put(params, "accountId", StringHelper.toString(accountId));
            put(params, "itemBeingFlaggedType", ClassNameApiMap.toStringOrNull(itemBeingFlaggedType));
            put(params, "itemBeingFlaggedId", StringHelper.toString(itemBeingFlaggedId));
            put(params, "deviceId", altazo.getDeviceId());

            logPayload(altazo, params);

            // This sends a POST to /flag/delete with the same fields as removeFlag, including
            // deviceId.
            ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, params, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            AltazoResponse response = null;
            if (inputStreamWrapper != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamWrapper.inputStream);
                response = altazo.getGson().fromJson(inputStreamReader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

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
