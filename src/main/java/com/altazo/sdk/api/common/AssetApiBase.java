/*
 * Performs the HTTP side of the asset operations: each method records a usage analytic, builds the
 * request URI from host and API version, and fills a string payload. It posts that payload through
 * the instance's resource loader and deserializes the JSON body with the instance's Gson. addMedia
 * alone can switch to a multipart request when local files are attached. Logging, device id, JSON
 * options and loader all come from the Altazo instance passed as the last argument, and the
 * progress listener and abort controller go straight to the loader.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.DefaultAlbumType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method sends a usage analytic, builds a sorted form payload, posts it and parses the JSON
 * reply with the instance's Gson. Any exception along the way, including one from the analytic,
 * leaves as a AltazoException.
 */
public class AssetApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * mediaFilePath and attachedMediaFilePath become multipart file parts rather than form fields;
     * every other value is sent as a text field.
     */
    public AssetResponse addMedia(Long accountId, Long assetId, Long albumId, Long collectionId,
                      DefaultAlbumType addToDefaultAlbum, String caption, String locationDescription, Location location, String notificationMessage, String mediaFilePath, String attachedMediaFilePath, String attachedMediaUrl, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        // The analytic name is built by replacing slashes with underscores, so "/asset/create"
        // yields "EndpointHit_asset_create"; because the call sits inside the try, a failure there
        // stops the request before it is built.
        try {
            // Send Usage Analytics
            sendAnalytic(altazo, "EndpointHit" + "/asset/create".replace('/', '_'),
                    null, accountId, location, false);

            // Build the URI and log out all the passed in parameters
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/asset/create";
            // The URI is plain concatenation, host + "api/" + version + "/asset/create", with no
            // separator added after the host, so the host value must end in a slash for the path
            // to form correctly.
            logEndpoint(altazo, URI);
            // A TreeMap iterates keys in natural String order, so the payload reads alphabetically
            // whatever the put order below, for example accountId, then caption, then deviceId.
            Map<String, String> payload = new TreeMap<>();
            // Of the five methods in this class, only addMedia adds returnNulls=true.
            put(payload, "returnNulls", StringHelper.toString(true));
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "assetId", StringHelper.toString(assetId));
            put(payload, "albumId", StringHelper.toString(albumId));
            put(payload, "collectionId", StringHelper.toString(collectionId));
            put(payload, "addToDefaultAlbum", DefaultAlbumType.toStringOrNull(addToDefaultAlbum));
            put(payload, "caption", caption);
            put(payload, "locationDescription", locationDescription);
            // Coordinates are sent only when a Location is supplied; with null, neither latitude
            // nor longitude is put, and the same Location also went to the analytic above.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(payload, "notificationMessage", notificationMessage);
            put(payload, "attachedMediaUrl", attachedMediaUrl);
            // deviceId always comes from the Altazo instance, never from the caller's arguments.
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            // Create a MultiPart HTTP Entity Builder to handle the addition of the media files
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder
                .create();

            // putFile reports whether it attached a part, and that result decides whether the
            // request goes out as multipart.
            boolean uploadWithFile = putFile(altazo, mediaFilePath, "media", StringHelper.toString(accountId), reqEntity);
            // The new putFile call sits on the left of || so it always runs; written as
            // uploadWithFile || putFile(...), short-circuiting would skip attachedMedia whenever
            // media was attached. If only media is attached, false || true gives true.
            uploadWithFile = putFile(altazo, attachedMediaFilePath, "attachedMedia", StringHelper.toString(accountId), reqEntity) || uploadWithFile;

            AssetResponse response = null;
            ApacheResourceLoader.InputStreamWrapper source;
            // Both branches hand the same payload to the loader; the multipart branch adds the
            // file parts and supplies a fresh HttpPost for the URI.
            if (uploadWithFile) {
                HttpPost request = new HttpPost(URI);
                source = altazo.getResourceLoader().loadPostMultipart(payload, request, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            }
            else {
                source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            }
            // A null source skips parsing and the method returns null, which AssetApi passes on to
            // its caller.
            if (source != null) {
                // InputStreamReader without a charset argument decodes with the platform default
                // charset.
                Reader reader = new InputStreamReader(source.inputStream);
                // Gson consumes the stream, so the optional string copies below are taken from
                // source.jsonString rather than by re-reading the input.
                response = altazo.getGson().fromJson(reader, AssetResponse.class);

                // The two flags are independent; with both set, the response carries both the
                // formatted and the raw JSON text.
                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(source.jsonString);

            }
            return response;
        } catch (Exception e) {
            // Every failure, including unchecked ones thrown while building or parsing, is
            // wrapped. Callers only ever see AltazoException from here.
            throw new AltazoException(e);
        }
    }

    /**
     * Unlike addMedia, there is no file upload branch here; loadPost is always used.
     */
    public AltazoResponse addMediaFinished(Long accountId, Long albumId, List<Long> assetIds, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        // The analytic name here is "EndpointHit_consumer_media_add_finished", sent with a null
        // location because this method takes none.
        try {
            // Send Usage Analytics
            sendAnalytic(altazo, "EndpointHit" + "/consumer/media/add/finished".replace('/', '_'),
                    null, accountId, null, false);

            // Build the URI and log out all the passed in parameters
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/media/add/finished";
            logEndpoint(altazo, URI);
            Map<String, String> payload = new TreeMap<>();
            // deviceId is put first here, unlike the other methods, which changes nothing because
            // the TreeMap sorts keys.
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "albumId", StringHelper.toString(albumId));
            // The whole list is flattened into a single form value by commaSeparateLongs.
            put(payload, "assetIds", StringHelper.commaSeparateLongs(assetIds));
            logPayload(altazo, payload);

            AltazoResponse response = null;
            // The loader receives the log flag and tag from the instance, so request logging
            // follows altazo.isLogEnabled() for every endpoint.
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (source != null) {
                Reader reader = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(source.jsonString);
            }
            // Null when the loader returned no source; otherwise the parsed AltazoResponse with
            // any requested JSON copies attached.
            return response;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    public AssetFullResponse getMedia(Long accountId, Long assetId, Boolean noteDescending, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The analytic name is "EndpointHit_asset_get", with a null location, and the URI ends in
        // "/asset/get".
        try {
            // Send Usage Analytics
            sendAnalytic(altazo, "EndpointHit" + "/asset/get".replace('/', '_'),
                    null, accountId, null, false);

            // Build the URI and log out all the passed in parameters
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/asset/get";
            logEndpoint(altazo, URI);
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "assetId", StringHelper.toString(assetId));
            // noteDescending is converted with StringHelper.toString like the Long ids and sent as
            // a text field.
            put(payload, "noteDescending", StringHelper.toString(noteDescending));
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            AssetFullResponse response = null;
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (source != null) {
                Reader reader = new InputStreamReader(source.inputStream);
                // getMedia is the only method here that parses into AssetFullResponse.
                response = altazo.getGson().fromJson(reader, AssetFullResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(source.jsonString);
            }
            return response;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * assetId is the sixth parameter, after the scoping ids and removeFromAssetList2, and
     * AssetApi's argument list must keep that exact order.
     */
    public AltazoResponse removeMedia(Long accountId, Long albumId, Long collectionId, Long contestId, Boolean removeFromAssetList2, Long assetId, Boolean removeFromDefaultAlbums, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Send Usage Analytics
            sendAnalytic(altazo, "EndpointHit" + "/asset/delete".replace('/', '_'),
                    null, accountId, location, false);

            // Build the URI and log out all the passed in parameters
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/asset/delete";
            logEndpoint(altazo, URI);
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "albumId", StringHelper.toString(albumId));
            put(payload, "collectionId", StringHelper.toString(collectionId));
            put(payload, "contestId", StringHelper.toString(contestId));
            // Both Booleans are sent under the same names as AssetApi's map keys.
            put(payload, "removeFromAssetList2", StringHelper.toString(removeFromAssetList2));
            put(payload, "assetId", StringHelper.toString(assetId));
            put(payload, "removeFromDefaultAlbums", StringHelper.toString(removeFromDefaultAlbums));
            // Coordinates are conditional as in addMedia; the Location also feeds the analytic
            // named "EndpointHit_asset_delete".
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            AltazoResponse response = null;
            // There is no multipart branch, so removeMedia always posts form fields only.
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (source != null) {
                Reader reader = new InputStreamReader(source.inputStream);
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(source.jsonString);
            }
            return response;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * No file paths are taken here; an attachment is referenced by attachedAssetId and sent as a
     * text field.
     */
    public AltazoResponse updateMedia(Long accountId, Long assetId, Long albumId, Long attachedAssetId, String caption, String locationDescription, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Send Usage Analytics
            sendAnalytic(altazo, "EndpointHit" + "/asset/update".replace('/', '_'),
                    null, accountId, location, false);

            // Build the URI and log out all the passed in parameters
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/asset/update";
            logEndpoint(altazo, URI);
            Map<String, String> payload = new TreeMap<>();
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "assetId", StringHelper.toString(assetId));
            put(payload, "albumId", StringHelper.toString(albumId));
            put(payload, "attachedAssetId", StringHelper.toString(attachedAssetId));
            put(payload, "caption", caption);
            put(payload, "locationDescription", locationDescription);
            // Without a Location, an update sends no latitude or longitude fields.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(payload, "deviceId", altazo.getDeviceId());
            logPayload(altazo, payload);

            AltazoResponse response = null;
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
            if (source != null) {
                Reader reader = new InputStreamReader(source.inputStream);
                // Parsed into the base AltazoResponse type, as in addMediaFinished and
                // removeMedia.
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
                if (altazo.returnJsonStrings())
                    response.setJsonString(source.jsonString);
            }
            // Null when the loader produced no source; the caller sees it through AssetApi
            // unchanged.
            return response;
        }
        catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
