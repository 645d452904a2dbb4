/*
 * Wraps the remote theme-descriptor endpoints: create or update, fetch, regenerate, remove and
 * search. All five methods take the same path. They record an analytic hit named after the
 * endpoint and build the URI from the host and API version. They log it, gather string parameters
 * in a TreeMap and log that payload. Then they POST through the shared resource loader and
 * deserialize the reply with Gson, optionally attaching the raw or pretty-printed JSON text. Any
 * exception is rethrown as AltazoException. A null stream from the loader gives a null response
 * rather than an error.
 */
package com.altazo.sdk.api.games;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.ThemeDescriptorApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ThemeDescriptorResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ThemeDescriptorApiBase extends AltazoApiBase implements IAltazoApi {

    public ThemeDescriptorApiBase() {
    }

    /**
     * Sends every theme field as a string parameter. If at least one of the four file paths is
     * attached, it switches from a plain form POST to a multipart POST. Without an id this may
     * create a descriptor; with one it may update it. The server decides which, so nothing here
     * checks it. The caller's progress listener and abort controller are passed straight to the
     * loader.
     */
    public ThemeDescriptorResponse addOrUpdateThemeDescriptor(Long accountId, String appKey, Long themeDescriptorId, String title, String description,
                           Boolean publicRead, Boolean publicWrite, Boolean publicDelete, Boolean publicAdd, Visibility visibility,
                           List<Long> connectionIdsToAdd, List<Long> connectionGroupIdsToAdd, Boolean includeFriendGroup, AppVersion appVersion, String colorValueJson, String stringReplacerJson,
                           String customJsonObjects, String iconImageFilePath, String sceneAtlasImageFilePath, String bgImageFilePath,
                           String bgSoundFilePath, String musicSelection, Boolean completeWithDefaultValues, String locationDescription, Location location,
                           IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        // Stays null when the loader returns no stream, so callers must handle a null result as
        // well as an exception.
        ThemeDescriptorResponse response = null;

        try{


            // The endpoint path has its slashes turned into underscores to form the analytic name,
            // for example "EndpointHit" + "_consumer_theme" gives "EndpointHit_consumer_theme".
            sendAnalytic(altazo, "EndpointHit" + "/consumer/theme".replace('/' ,'_'), null, accountId, location, false);

            // Plain concatenation with no separator handling, so a host "H/" and version "v1" give
            // "H/api/v1/consumer/theme". The host must therefore already end with a slash.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/theme";

            logEndpoint(altazo, URI);

            // A TreeMap keeps keys in sorted order, so the logged payload and the sent parameters
            // always appear in the same alphabetical order.
            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());

            // Converted once and kept, because the same account id string is also handed to each
            // putFile call below.
            String accountIdString = StringHelper.toString(accountId);
            put(payload, "accountId", accountIdString);
            // The app key is sent under the parameter name "gameType", not "appKey".
            put(payload, "gameType", appKey);
            put(payload, "themeDescriptorId", StringHelper.toString(themeDescriptorId));
            put(payload, "title", title);
            put(payload, "description", description);

            put(payload, "publicRead", StringHelper.toString(publicRead));
            put(payload, "publicWrite", StringHelper.toString(publicWrite));
            put(payload, "publicDelete", StringHelper.toString(publicDelete));
            put(payload, "publicAdd", StringHelper.toString(publicAdd));
            put(payload, "visibility", Visibility.toStringOrNull(visibility));
            // Both id lists travel as single comma-separated strings rather than repeated
            // parameters.
            put(payload, "connectionIdsToAdd", StringHelper.commaSeparateLongs(connectionIdsToAdd));
            put(payload, "connectionGroupIdsToAdd", StringHelper.commaSeparateLongs(connectionGroupIdsToAdd));
            put(payload, "includeFriendGroup", StringHelper.toString(includeFriendGroup));

            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "colorValueJson", colorValueJson);
            put(payload, "stringReplacerJson", stringReplacerJson);
            put(payload, "customJsonObjects", customJsonObjects);
            put(payload, "musicSelection", musicSelection);
            put(payload, "completeWithDefaultValues", StringHelper.toString(completeWithDefaultValues));
            put(payload, "locationDescription", locationDescription);

            // Coordinates are added only when a location is supplied. The same location is also
            // passed to the analytic call above, even when it is null.
            if (location != null){
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, payload);

            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();

            // Becomes true once any file part has been added. It decides between the multipart and
            // the plain request below.
            boolean isFileUpload = false;

            // Put iconImageFilePath
            if (putFile(altazo, iconImageFilePath, "iconImage", accountIdString, reqEntity) || isFileUpload) {
                isFileUpload = true;
            }

            // Put sceneAtlasImageFilePath
            if (putFile(altazo, sceneAtlasImageFilePath, "sceneAtlasImage", accountIdString, reqEntity) || isFileUpload) {
                isFileUpload = true;
            }

            // Put bgImageFilePath
            if (putFile(altazo, bgImageFilePath, "bgImage", accountIdString, reqEntity) || isFileUpload) {
                isFileUpload = true;
            }

            // Put bgSoundFilePath
            if (putFile(altazo, bgSoundFilePath, "bgSound", accountIdString, reqEntity) || isFileUpload) {
                isFileUpload = true;
            }

            ApacheResourceLoader.InputStreamWrapper source = null;
            // With files, the text payload and the file parts go together in one multipart request
            // built on an HttpPost. Without files, the loader sends the payload as an ordinary
            // POST to the URI string.
            if (isFileUpload){
                // Make multipart post request
                HttpPost request = new HttpPost(URI);
                source = altazo.getResourceLoader().loadPostMultipart(payload, request, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            }else{
                source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            }

            // The wrapper carries both the response stream and the captured JSON text. The stream
            // feeds Gson and the text feeds the optional string copies below.
            if (source != null) {

                // Deserialize the response
                Reader reader = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(reader, ThemeDescriptorResponse.class);


                // The two flags are independent, so a response can carry the formatted copy, the
                // raw copy, both or neither.
                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(source.jsonString);
                }
            }

        }catch (Exception ex){
            // Every failure is rethrown wrapped, so callers only need to catch AltazoException.
            // This covers request, abort and parse errors as well as runtime exceptions.
            throw new AltazoException(ex);
        }
        return response;
    }

    /**
     * Fetches one descriptor by account, app key and descriptor id. It reuses the same request
     * pattern but deserializes the reply as a PurchaseItemListResponse.
     */
    public PurchaseItemListResponse getThemeDescriptor(Long accountId, String appKey, Long themeDescriptorId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
            throws AltazoException {

        PurchaseItemListResponse response = null;

        try{


            // Yields the analytic name "EndpointHit_consumer_theme_get".
            sendAnalytic(altazo, "EndpointHit" + "/consumer/theme/get".replace('/' ,'_'), null, accountId, location, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/theme/get";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            // The same four identifying parameters are sent by the remove call, so the two
            // requests differ only in endpoint and response type.
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "gameType", appKey);
            put(payload, "themeDescriptorId", StringHelper.toString(themeDescriptorId));

            if (location != null){
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, payload);

            // Unlike the update call, this never builds a multipart request. It always goes
            // through loadPost.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {

                // Deserialize the response
                Reader reader = new InputStreamReader(is.inputStream);
                response = altazo.getGson().fromJson(reader, PurchaseItemListResponse.class);


                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(is.jsonString);
                }
            }

        }catch (Exception ex){
            throw new AltazoException(ex);
        }
        return response;
    }

    /**
     * Takes no identifying arguments. The analytic hit gets null for both account and location,
     * and the request carries an empty payload with no device id.
     */
    public AltazoResponse regenerateThemeDescriptor(IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        AltazoResponse response = null;

        try{

            sendAnalytic(altazo, "EndpointHit" + "/consumer/theme/regenerate".replace('/' ,'_'), null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/theme/regenerate";

            logEndpoint(altazo, URI);

            // The map is left empty on purpose. It is still logged and posted so the request path
            // stays the same as in the other calls.
            Map<String, String> payload = new TreeMap<String, String>();

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {

                // Deserialize the response
                Reader reader = new InputStreamReader(is.inputStream);
                // The reply is read only as a base AltazoResponse, so callers see only the fields
                // that type declares.
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(is.jsonString);
                }
            }

        }catch (Exception ex){
            throw new AltazoException(ex);
        }
        return response;
    }

    /**
     * Identifies the descriptor exactly as the get call does. The reply is only a base
     * AltazoResponse with no item data.
     */
    public AltazoResponse removeThemeDescriptor(Long accountId, String appKey, Long themeDescriptorId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
            throws AltazoException {

        AltazoResponse response = null;

        try{

            // Yields the analytic name "EndpointHit_consumer_theme_remove".
            sendAnalytic(altazo, "EndpointHit" + "/consumer/theme/remove".replace('/' ,'_'), null, accountId, location, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/theme/remove";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "gameType", appKey);
            put(payload, "themeDescriptorId", StringHelper.toString(themeDescriptorId));

            if (location != null){
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            // A null stream skips parsing, and the method returns null without signalling an
            // error.
            if (is != null) {

                // Deserialize the response
                Reader reader = new InputStreamReader(is.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);


                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(is.jsonString);
                }
            }

        }catch (Exception ex){
            throw new AltazoException(ex);
        }
        return response;
    }

    /**
     * Searches descriptors with optional text, owner, ownership filter, sort and paging
     * parameters. Each argument is converted to a string and sent under its parameter name, so the
     * server applies all the filtering and paging.
     */
    public PurchaseItemListResponse searchThemeDescriptors(Long accountId, String appKey, String contestType, Long ownerId, String keyword, List<Ownership> filters, ThemeDescriptorApiMap sortField, Boolean descending, Integer start, Integer limit, Long dateCreated,
                                AppVersion appVersion, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
            throws AltazoException {

        PurchaseItemListResponse response = null;

        try{


            sendAnalytic(altazo, "EndpointHit" + "/consumer/theme/search".replace('/' ,'_'), null, accountId, location, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/theme/search";

            logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<>();

            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "gameType", appKey);
            // contestType is passed through unchanged and does not go through any conversion
            // helper.
            put(payload, "contestType", contestType);
            put(payload, "ownerId", StringHelper.toString(ownerId));
            put(payload, "keyword", keyword);
            // The ownership list is sent under the singular key "filter" as one string, with the
            // comma passed here as the separator.
            put(payload, "filter", Ownership.separateValues(filters, ","));
            // The sort field enum is converted through its own toStringOrNull helper before
            // sending.
            put(payload, "sortField", ThemeDescriptorApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            // start and limit travel as decimal strings. Paging through results means raising
            // start by limit on each call, for example start 0 then 20 with limit 20.
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            // The creation date is a Long sent in the same decimal string form as the numeric ids.
            put(payload, "dateCreated", StringHelper.toString(dateCreated));
            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));


            if (location != null){
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, payload);

            // Search always uses the plain POST, because no file parts are ever built for it.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {

                // Deserialize the response
                Reader reader = new InputStreamReader(is.inputStream);
                response = altazo.getGson().fromJson(reader, PurchaseItemListResponse.class);


                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    response.setJsonString(is.jsonString);
                }
            }

        }catch (Exception ex){
            // As in the other calls, request, abort, parse and runtime errors all leave the method
            // only as AltazoException.
            throw new AltazoException(ex);
        }
        return response;
    }

}
