/*
 * Calls the favorite endpoints of a remote API from an Android client. Every public method follows
 * the same order: send an "EndpointHit" analytic, build the URI from the host and API version on
 * the passed-in Altazo object, fill a sorted form payload, log both, post through the resource
 * loader with the caller's progress listener and abort controller, then parse the JSON reply with
 * the shared Gson instance. The three deprecated methods use the /consumer/favorites paths with a
 * raw type string. The newer methods use /favorite paths and choose the generic item class of the
 * reply from a FavoritableType. The add and get calls share readFavorite for that choice, while
 * search makes its own.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.ListingRetailerLocation;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.enums.FavoriteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.FavoriteResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.responsesJackson.ListingCategory;
import com.altazo.sdk.responsesJackson.ListingResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the favorite endpoints. Each method posts a form payload through the shared
 * resource loader and maps the JSON reply to a response object. Any failure along the way is
 * rethrown as AltazoException.
 */
public class FavoriteApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Posts deviceId, accountId, id and type to /consumer/favorites/add, passing the type string
     * on unchanged, and returns the reply as a FavoriteResponse.
     */
    @Deprecated()
    public FavoriteResponse addFavorite(Long accountId, Long id, String type, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // The replace binds to the path literal before the concatenation, so the event name
            // becomes "EndpointHit_consumer_favorites_add".
            sendAnalytic(altazo, "EndpointHit" + "/consumer/favorites/add".replace('/', '_'), null, accountId, null, false);

            // The path already starts with a slash, so with a version of "v2" this yields
            // getHost() + "api/v2/consumer/favorites/add".
            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/favorites/add";
            AltazoApiBase.logEndpoint(altazo, URI);

            // A TreeMap keeps the fields in key order, so the payload is logged and posted as
            // accountId, deviceId, id, type whatever order they are put in.
            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "id", StringHelper.toString(id));
            put(payload, "type", type);
            AltazoApiBase.logPayload(altazo, payload);

            // If the loader returns null instead of a wrapper, the block below is skipped and the
            // method returns null rather than throwing.
            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            FavoriteResponse favoriteResponse = null;
            if(isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);
                // Gson returns null for an empty reply, and the setter calls below would then
                // throw; that exception is caught and rethrown as AltazoException.
                favoriteResponse = altazo.getGson().fromJson(reader, FavoriteResponse.class);
                // Both string forms come from isw.jsonString, which stays available after Gson has
                // consumed the stream, so each flag can be set on its own or together.
                if (altazo.returnFormattedJsonStrings())
                    favoriteResponse.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                if (altazo.returnJsonStrings())
                    favoriteResponse.setJsonString(isw.jsonString);
            }

            return favoriteResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Posts accountId and connectionAccountId, plus an optional location, to
     * /consumer/favorites/get and parses the reply as a ListingResponse.
     */
    @Deprecated()
    public ListingResponse getFavorite(Long accountId, Long connectionAccountId, Location location ,IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/consumer/favorites/get".replace('/', '_'), null, accountId, null, false);

            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/favorites/get";
            AltazoApiBase.logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));

            // Latitude and longitude are added together or not at all, so the server never gets
            // only one coordinate.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            ListingResponse listingResponse = null;
            if(isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);
                listingResponse = altazo.getGson().fromJson(reader, ListingResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    listingResponse.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                if (altazo.returnJsonStrings())
                    listingResponse.setJsonString(isw.jsonString);
            }

            return listingResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Matches the deprecated addFavorite field for field and differs only in posting to
     * /consumer/favorites/remove.
     */
    @Deprecated()
    public FavoriteResponse removeFavorite(Long accountId, Long id, String type, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/consumer/favorites/remove".replace('/', '_'), null, accountId, null, false);

            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/favorites/remove";
            AltazoApiBase.logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "id", StringHelper.toString(id));
            put(payload, "type", type);
            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            FavoriteResponse favoriteResponse = null;
            if(isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);
                favoriteResponse = altazo.getGson().fromJson(reader, FavoriteResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    favoriteResponse.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                if (altazo.returnJsonStrings())
                    favoriteResponse.setJsonString(isw.jsonString);
            }

            return favoriteResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Creates a favorite through /favorite/create, sending favoritableType as text, and passes
     * that same type to readFavorite to decide which item class the reply is parsed into.
     */
    public WrappedResponse<?> addFavorite(Long accountId, Long favoritableId, FavoritableType favoritableType, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // Unlike the deprecated calls, the location is passed to the analytic as well as to
            // the payload.
            sendAnalytic(altazo, "EndpointHit" + "/favorite/create".replace('/', '_'), null, accountId, location, false);

            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/favorite/create";
            AltazoApiBase.logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "favoritableId", StringHelper.toString(favoritableId));
            put(payload, "favoritableType", FavoritableType.toStringOrNull(favoritableType));

            // With a null location the payload keeps only the four id and type fields.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            // Stays null when the loader gives no stream, so a null return means there was no
            // reply to parse.
            WrappedResponse<?> wrappedResponse = null;
            if(isw != null) {
                wrappedResponse = readFavorite(isw, favoritableType, altazo);

            }
            return wrappedResponse;

        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Only favoriteId goes to the server; favoritableType is used locally to pick the reply's item
     * class, so it must match the stored favorite or its fields are read into the wrong class.
     */
    public WrappedResponse<?> getFavorite(Long accountId, Long favoriteId, FavoritableType favoritableType, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/favorite/get".replace('/', '_'), null, accountId, location, false);

            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/favorite/get";
            AltazoApiBase.logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            // The key is favoriteId, the id of the favorite record, not the favoritableId that
            // addFavorite sends.
            put(payload, "favoriteId", StringHelper.toString(favoriteId));

            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }

            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            WrappedResponse<?> wrappedResponse = null;
            if(isw != null) {
                wrappedResponse = readFavorite(isw, favoritableType, altazo);

            }
            return wrappedResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Reads the reply of addFavorite and getFavorite into the wrapped item class that
     * favoritableType calls for.
     */
    private static WrappedResponse<?> readFavorite(ApacheResourceLoader.InputStreamWrapper isw, FavoritableType favoritableType, Altazo altazo) {
        // Assigned in exactly one branch below, so it is always set before Gson uses it.
        Type favoritableItemTypeResponse;

        // favoritableType must be non-null here, because equals is called on it. A null
        // value throws, and the caller's catch turns that into a AltazoException. The check
        // is only reached when a reply stream exists.
        if(favoritableType.equals(FavoritableType.OFFER) || favoritableType.equals(FavoritableType.OFFER_LOCATION)){
            // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
            // WrappedResponse.class would give Gson no item class to build. OFFER and
            // OFFER_LOCATION share OfferResponse as that class.
            favoritableItemTypeResponse = new TypeToken<WrappedResponse<OfferResponse>>() {}.getType();
        }else if(favoritableType.equals(FavoritableType.RETAILER_LOCATION)){
            // For example, RETAILER_LOCATION makes Gson read the wrapped item as a
            // ListingRetailerLocation.
            favoritableItemTypeResponse = new TypeToken<WrappedResponse<ListingRetailerLocation>>() {}.getType();
        }else if(favoritableType.equals(FavoritableType.CATEGORY)){
            favoritableItemTypeResponse = new TypeToken<WrappedResponse<ListingCategory>>() {}.getType();
        }else if(favoritableType.equals(FavoritableType.ALBUM)){
            favoritableItemTypeResponse = new TypeToken<WrappedResponse<AlbumResponse>>() {}.getType();
        }else {
            // Every type not matched above is read with AltazoResponse as the wrapped
            // item.
            favoritableItemTypeResponse = new TypeToken<WrappedResponse<AltazoResponse>>() {}.getType();
        }
        // The stream is read only here; the string outputs below come from isw.jsonString, not
        // from this reader.
        WrappedResponse<?> wrappedResponse = altazo.getGson().fromJson(new InputStreamReader(isw.inputStream), favoritableItemTypeResponse);

        // As in the other methods, a null parse result makes these setters throw, and the caller's
        // catch wraps that exception.
        if (altazo.returnFormattedJsonStrings())
            wrappedResponse.setFormattedJsonString((StringHelper.formatJsonString(isw.jsonString)));
        if (altazo.returnJsonStrings())
            wrappedResponse.setJsonString(isw.jsonString);
        return wrappedResponse;
    }

    /**
     * Posts to /favorite/delete and sends favoriteId together with favoritableId and
     * favoritableType. The reply is read as a plain AltazoResponse, whatever the type.
     */
    public AltazoResponse removeFavorite(Long accountId, Long favoriteId, Long favoritableId, FavoritableType favoritableType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            // A null location goes to the analytic, and the payload carries no coordinates for a
            // delete.
            sendAnalytic(altazo, "EndpointHit" + "/favorite/delete".replace('/', '_'), null, accountId, null, false);

            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/favorite/delete";
            AltazoApiBase.logEndpoint(altazo, URI);

            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "favoriteId", StringHelper.toString(favoriteId));
            put(payload, "favoritableId", StringHelper.toString(favoritableId));
            // Sends favoritableId and favoritableType next to favoriteId, so callers pass both ids
            // of the favorite they remove.
            put(payload, "favoritableType", FavoritableType.toStringOrNull(favoritableType));
            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            // Stays null when no reply stream is returned.
            AltazoResponse altazoResponse = null;
            if(isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings())
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                if (altazo.returnJsonStrings())
                    altazoResponse.setJsonString(isw.jsonString);
            }

            return altazoResponse;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Searches favorites of one type with optional keyword, sort, paging and activeOnly filters;
     * favoritableType both goes into the payload and selects the item class of the SearchResponse.
     */
    public SearchResponse<?> searchFavorites(Long accountId, Long connectionAccountId, FavoritableType favoritableType, String keyword, FavoriteApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        try {
            sendAnalytic(altazo, "EndpointHit" + "/favorite/search".replace('/', '_'), null, accountId, location, false);
            String URI =  altazo.getHost() + "api/" + altazo.getApiVersion() + "/favorite/search";
            AltazoApiBase.logEndpoint(altazo, URI);

            // Ten fields plus optional coordinates, all sent in key order by the TreeMap;
            // sortField and favoritableType go through their toStringOrNull converters.
            Map<String, String> payload = new TreeMap<String, String>();
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
            put(payload, "favoritableType", FavoritableType.toStringOrNull(favoritableType));
            put(payload, "keyword", keyword);
            put(payload, "sortField", FavoriteApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            // start and limit are sent as given; paging rules are left to the server.
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));
            put(payload, "activeOnly", StringHelper.toString(activeOnly));
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            AltazoApiBase.logPayload(altazo, payload);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, payload,
                    altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);

            // Set only inside one of the four branches below.
            SearchResponse<?> searchResponse = null;
            if(isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                // There is no final else here, unlike readFavorite: any other type leaves
                // searchResponse null, so the method returns null even though a reply arrived. A
                // null favoritableType throws only when a reply exists, and that exception ends up
                // as AltazoException.
                if(favoritableType.equals(FavoritableType.OFFER) || favoritableType.equals(FavoritableType.OFFER_LOCATION)) {
                    // OFFER and OFFER_LOCATION both read their results as OfferResponse items.
                    Type favoritableItemTypeResponse = new TypeToken<SearchResponse<OfferResponse>>() {}.getType();
                    searchResponse = altazo.getGson().fromJson(reader, favoritableItemTypeResponse);

                    if (altazo.returnFormattedJsonStrings())
                        searchResponse.setFormattedJsonString((StringHelper.formatJsonString(isw.jsonString)));
                    if (altazo.returnJsonStrings())
                        searchResponse.setJsonString(isw.jsonString);

                }else if(favoritableType.equals(FavoritableType.RETAILER_LOCATION)) {
                    // Retailer location favorites come back as ListingRetailerLocation items.
                    Type favoritableItemTypeResponse = new TypeToken<SearchResponse<ListingRetailerLocation>>() {}.getType();
                    searchResponse = altazo.getGson().fromJson(reader, favoritableItemTypeResponse);

                    if (altazo.returnFormattedJsonStrings())
                        searchResponse.setFormattedJsonString((StringHelper.formatJsonString(isw.jsonString)));
                    if (altazo.returnJsonStrings())
                        searchResponse.setJsonString(isw.jsonString);

                }else if(favoritableType.equals(FavoritableType.CATEGORY)) {
                    // Category favorites come back as ListingCategory items.
                    Type favoritableItemTypeResponse = new TypeToken<SearchResponse<ListingCategory>>() {}.getType();
                    searchResponse = altazo.getGson().fromJson(reader, favoritableItemTypeResponse);

                    if (altazo.returnFormattedJsonStrings())
                        searchResponse.setFormattedJsonString((StringHelper.formatJsonString(isw.jsonString)));
                    if (altazo.returnJsonStrings())
                        searchResponse.setJsonString(isw.jsonString);

                }else if(favoritableType.equals(FavoritableType.ALBUM)) {
                    // Album favorites come back as AlbumResponse items, the last type with its own
                    // branch.
                    Type favoritableItemTypeResponse = new TypeToken<SearchResponse<AlbumResponse>>() {}.getType();
                    searchResponse = altazo.getGson().fromJson(reader, favoritableItemTypeResponse);

                    if (altazo.returnFormattedJsonStrings())
                        searchResponse.setFormattedJsonString((StringHelper.formatJsonString(isw.jsonString)));
                    if (altazo.returnJsonStrings())
                        searchResponse.setJsonString(isw.jsonString);
                }
            }
            // Null when the loader returned no stream or the type matched no branch.
            return searchResponse;
        } catch (Exception e) {
            // Wraps every failure, including a failed parse or a null type, as AltazoException.
            throw new AltazoException(e);
        }
    }
}
