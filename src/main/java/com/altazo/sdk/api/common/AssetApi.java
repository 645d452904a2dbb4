/*
 * Wraps five asset operations as deferred AltazoApiCall objects whose arguments come from a
 * caller-supplied key/value map. Each public method returns a call whose executor first registers
 * parameter names and classes for its method name, then asks validateMethod whether the map
 * satisfies them. If it does, the executor unpacks the map by key into the positional arguments of
 * the matching AssetApiBase method, reached through altazo.apiBase().assetApiBase(). The progress
 * listener and abort controller given to execute are forwarded unchanged, so whoever runs the call
 * controls progress reporting and cancellation of the request.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.DefaultAlbumType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * Each public method builds a AltazoApiCall around an executor. The params map is captured, but it
 * is read only inside execute, so changes made to the map after the call is built but before it
 * runs are still picked up.
 */
public class AssetApi extends AltazoApi {

    /**
     * TAG is set after super(altazo) so that this subclass's name replaces whatever the parent
     * assigned.
     */
    public AssetApi(Altazo altazo) {
        super(altazo);
        TAG = AssetApi.class.getSimpleName();
    }

    //region AddMedia

    public AltazoApiCall<AssetResponse> addMedia(final Map<String, Object> params) {
        // No request is made when addMedia returns; all work happens inside execute, which the
        // returned call runs later, and the executor closes over both params and the inherited
        // altazo instance.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AssetResponse>() {

            @Override
            public AssetResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // If the Params Map contains the corresponding args we call the intended method
                String methodName = "addMedia";
                // Registration is guarded by containsKey on the method name, so when the parent
                // already holds an entry for "addMedia" all twelve addParam calls are skipped.
                if(!containsKey(methodName)) {
                    // Each spec pairs a map key with the class its value is later cast to; the key
                    // strings here must match the getFromParams lookups below exactly, or a value
                    // is validated under one name and read under another.
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "assetId", Long.class, false);
                    addParam(methodName, false, "albumId", Long.class, false);
                    addParam(methodName, false, "collectionId", Long.class, false);
                    addParam(methodName, false, "addToDefaultAlbum", DefaultAlbumType.class, false);
                    addParam(methodName, false, "caption", String.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                    addParam(methodName, false, "notificationMessage", String.class, false);
                    // The second argument is true only for mediaFilePath among these twelve; that
                    // path is attached by AssetApiBase as the multipart "media" part, not sent as
                    // a text field.
                    addParam(methodName, true, "mediaFilePath", String.class, false);
                    addParam(methodName, false, "attachedMediaFilePath", String.class, false);
                    addParam(methodName, false, "attachedMediaUrl", String.class, false);
                }
                // If validateMethod returns false, nothing is sent and the call yields null.
                // Callers must handle a null result as well as a thrown AltazoException.
                AssetResponse response = null;
                // Values are read from params only after validateMethod accepts the map; if it
                // accepts a value of another class than the cast expects, the cast throws
                // ClassCastException here, outside AssetApiBase's wrapping try block.
                if(validateMethod(altazo, methodName, params)) {
                    // Arguments are positional, and the key-to-parameter link exists only in this
                    // list, so swapping two Long values such as accountId and assetId still
                    // compiles and sends the wrong ids.
                    response = altazo.apiBase().assetApiBase().addMedia(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("assetId", params),
                            (Long)getFromParams("albumId", params),
                            (Long)getFromParams("collectionId", params),
                            (DefaultAlbumType)getFromParams("addToDefaultAlbum", params),
                            (String)getFromParams("caption", params),
                            (String)getFromParams("locationDescription", params),
                            (Location)getFromParams("location", params),
                            (String)getFromParams("notificationMessage", params),
                            (String)getFromParams("mediaFilePath", params),
                            (String)getFromParams("attachedMediaFilePath", params),
                            (String)getFromParams("attachedMediaUrl", params),
                            progressListener, abortController, altazo);
                }
                return response;
            }
        });
    }

    //endregion

    //region AddMediaFinished

    public AltazoApiCall<AltazoResponse> addMediaFinished(final Map<String, Object> params) {
        // Same deferred pattern as addMedia; the executor posts an album id and a list of asset
        // ids and takes no location or file.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // If the Params Map contains the corresponding args we call the intended method
                String methodName = "addMediaFinished";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // Here the second argument is true for both albumId and assetIds, while
                    // accountId keeps false.
                    addParam(methodName, true, "albumId", Long.class, false);
                    // The last argument is true only for assetIds, the one value here later cast
                    // to List<Long>; that cast is unchecked, so it does not verify the element
                    // types.
                    addParam(methodName, true, "assetIds", Long.class, true);
                }
                AltazoResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    // No location is read for this method; AssetApiBase sends its analytic with a
                    // null location.
                    response = altazo.apiBase().assetApiBase().addMediaFinished(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("albumId", params),
                            (List<Long>)getFromParams("assetIds", params),
                            progressListener, abortController, altazo);
                }
                return response;
            }
        });
    }

    //endregion

    //region GetMedia

    public AltazoApiCall<AssetFullResponse> getMedia(final Map<String, Object> params) {
        // Same deferred pattern; the executor yields an AssetFullResponse rather than the
        // AssetResponse used by addMedia.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AssetFullResponse>() {

            @Override
            public AssetFullResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // If the Params Map contains the corresponding args we call the intended method
                String methodName = "getMedia";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // The second argument is true only for assetId here; noteDescending is a
                    // Boolean that AssetApiBase converts to text.
                    addParam(methodName, true, "assetId", Long.class, false);
                    addParam(methodName, false, "noteDescending", Boolean.class, false);
                }
                AssetFullResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    // Nothing here substitutes a default when a key is absent; whatever
                    // getFromParams returns, null included, is passed straight through.
                    response = altazo.apiBase().assetApiBase().getMedia(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("assetId", params),
                            (Boolean)getFromParams("noteDescending", params),
                            progressListener, abortController, altazo);
                }
                return response;
            }
        });
    }

    //endregion

    //region RemoveMedia

    public AltazoApiCall<AltazoResponse> removeMedia(final Map<String, Object> params) {
        // Same deferred pattern; the request can name album, collection and contest ids alongside
        // the asset and two Boolean switches.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // If the Params Map contains the corresponding args we call the intended method
                String methodName = "removeMedia";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "albumId", Long.class, false);
                    addParam(methodName, false, "collectionId", Long.class, false);
                    addParam(methodName, false, "contestId", Long.class, false);
                    // The key removeFromAssetList2 is used verbatim and AssetApiBase sends it
                    // under the same form field name.
                    addParam(methodName, false, "removeFromAssetList2", Boolean.class, false);
                    // Only assetId has the second argument set to true for removeMedia.
                    addParam(methodName, true, "assetId", Long.class, false);
                    addParam(methodName, false, "removeFromDefaultAlbums", Boolean.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }
                AltazoResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    // Argument order follows AssetApiBase.removeMedia, where assetId is sixth,
                    // after removeFromAssetList2, so new fields must be inserted at the matching
                    // position in both places.
                    response = altazo.apiBase().assetApiBase().removeMedia(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("albumId", params),
                            (Long)getFromParams("collectionId", params),
                            (Long)getFromParams("contestId", params),
                            (Boolean)getFromParams("removeFromAssetList2", params),
                            (Long)getFromParams("assetId", params),
                            (Boolean)getFromParams("removeFromDefaultAlbums", params),
                            (Location)getFromParams("location", params),
                            progressListener, abortController, altazo);
                }
                return response;
            }
        });
    }

    //endregion

    //region UpdateMedia

    public AltazoApiCall<AltazoResponse> updateMedia(final Map<String, Object> params) {
        // Same deferred pattern; the executor forwards an asset id plus album, attached-asset,
        // caption and location values.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {

                // If the Params Map contains the corresponding args we call the intended method
                String methodName = "updateMedia";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // assetId is the only spec with the second argument true; attachedAssetId
                    // refers to an asset by id, and this path involves no file upload, unlike
                    // addMedia's attachedMediaFilePath.
                    addParam(methodName, true, "assetId", Long.class, false);
                    addParam(methodName, false, "albumId", Long.class, false);
                    addParam(methodName, false, "attachedAssetId", Long.class, false);
                    addParam(methodName, false, "caption", String.class, false);
                    addParam(methodName, false, "locationDescription", String.class, false);
                    addParam(methodName, false, "location", Location.class, false);
                }
                AltazoResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    // location is forwarded as an android Location; AssetApiBase turns it into
                    // latitude and longitude fields only when it is non-null.
                    response = altazo.apiBase().assetApiBase().updateMedia(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("assetId", params),
                            (Long)getFromParams("albumId", params),
                            (Long)getFromParams("attachedAssetId", params),
                            (String)getFromParams("caption", params),
                            (String)getFromParams("locationDescription", params),
                            (Location)getFromParams("location", params),
                            progressListener, abortController, altazo);
                }
                // A null result means either validateMethod rejected the map or the resource
                // loader returned no source inside AssetApiBase; failures raised inside
                // AssetApiBase arrive as AltazoException.
                return response;
            }
        });
    }

    //endregion
}
