package com.altazo.sdk.api.common;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumListResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is used to interact with an album.
 */
public class AlbumApiBase extends AltazoApiBase implements IAltazoApi
{
   /**
    * Update the details related to a particular album. You have to be the account owner, or have been provided write
    * permissions to the album to use this endpoint.
    *
    * @param accountId         account ID of the loggedIn Account
    * @param albumId           Id of the album to update
    * @param assetId           New cover asset ID
    * @param title             album title
    * @param startDate         new start date of album
    * @param endDate           update end date of album
    * @param tags              Tags applied to the album
    * @param description       New album description
    * @param read              New album read permission
    * @param write             New album write permission
    * @param delete            New album delete permission
    * @param add               New album add permission
    * @param location          An object containing the latitude and longitude of the area the album was made
    * @param albumType         Type of album
    * @param locationDesc      Description of the location
    * @param visibility        Determines visibility of the album
    * @param anonymous         If true then the uploads can be viewed anonymously
    * @param progressListener  (Optional, null if not used) Listener to receive callbacks at different percentages of the
    *                          loading
    * @param abortController   (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo            Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AlbumResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AlbumResponse updateAlbum(final Long accountId, final Long albumId, final Long assetId,
                                    final String title, final Long startDate, final Long endDate,
                                    final List<String> tags, final String description,
                                    final Boolean read, final Boolean write, final Boolean delete, final Boolean add,
                                    final Location location,
                                    final String albumType,
                                    final String locationDesc, final Visibility visibility,
                                    final Boolean anonymous,
                                    final IAltazoProgressListener progressListener,
                                    final IAltazoAbortController abortController,
                                    final Altazo altazo)
           throws AltazoException
   {
      // Every exception raised in this block becomes a AltazoException, so callers only need to
      // handle that one type. This covers the analytics call, a null altazo, the request and JSON
      // parsing.
      try
      {
         // The analytic is sent before the request. It is recorded even when the request later
         // fails, and an exception thrown by it stops the request from being made. Only the
         // literal path has its slashes replaced, which gives "EndpointHit_consumer_album_update".
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/update".replace(
                 '/', '_'), null, accountId, location, false);

         // No separator is inserted between the host and "api/", so any separator the URI needs
         // must already end the value of getHost(). The version is followed by the path's own
         // leading slash.
         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/update";
         logEndpoint(altazo, URI);
         // A TreeMap keeps the parameters sorted by key, so the order of the put calls below does
         // not change the order in which they are iterated or logged.
         final Map<String, String> payload = new TreeMap<>();
         put(payload, "deviceId", altazo.getDeviceId());
         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         put(payload, "assetId", StringHelper.toString(assetId));
         put(payload, "title", title);
         put(payload, "startDate", StringHelper.toString(startDate));
         put(payload, "endDate", StringHelper.toString(endDate));
         put(payload, "tags", StringHelper.separateValues(tags, ","));
         put(payload, "description", description);
         // The permission flags go out here as publicRead, publicWrite, publicDelete and
         // publicAdd. addConnectionsToAlbum sends the same kind of flags under the bare names
         // read, write, delete and add, so the keys are per endpoint and cannot be shared.
         put(payload, "publicRead", StringHelper.toString(read));
         put(payload, "publicWrite", StringHelper.toString(write));
         put(payload, "publicDelete", StringHelper.toString(delete));
         put(payload, "publicAdd", StringHelper.toString(add));
         // Latitude and longitude are added together or not at all, so the server never receives
         // one coordinate without the other.
         if (location != null)
         {
            // Location returns primitive doubles, so both coordinates always have a value once
            // location is non-null.
            put(payload, "latitude", StringHelper.toString(location.getLatitude()));
            put(payload, "longitude", StringHelper.toString(location.getLongitude()));
         }
         put(payload, "albumType", albumType);
         put(payload, "locationDescription", locationDesc);
         put(payload, "visibility", Visibility.toStringOrNull(visibility));
         put(payload, AltazoKeys.anonymous, StringHelper.toString(anonymous));
         // Logging runs after every parameter has been added, so the log covers the full set
         // passed to the loader.
         logPayload(altazo, payload);

         // A null wrapper from the loader is treated as nothing loaded. The method then returns
         // null instead of throwing.
         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag() , progressListener, abortController);

         AlbumResponse result = null;
         if (wrapper != null)
         {
            // No charset is given, so the body is decoded with the platform default charset. Gson
            // consumes this reader, while wrapper.jsonString feeds the optional copies below.
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AlbumResponse.class);
            // The formatted copy and the raw copy are separate switches. Either, both or neither
            // may be stored on the result.
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         // Null here means only that the loader returned no wrapper. Request and parse failures
         // end in the catch below instead.
         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Add a connection to an album. Connection type can vary. The user must be the account owner, or have been given
    * write permissions to use this endpoint. CRUD permissions should be set to what the connections are allowed to
    * access. A list of connections can be passed, as well as a list of connection groups.
    *
    * @param accountId            Unique identifier of this account
    * @param albumId              Id of album being added to
    * @param read                 Flag allowing read access for the connections
    * @param write                Flag allowing write access for the connections
    * @param delete               Flag allowing delete access for the connections
    * @param add                  Flag allowing add access for this connection
    * @param connections          Optional list of connections
    * @param connectionGroups     Optional list of connection groups
    * @param includeFriendGroup   If true then the connections friend groups will be included in the query.
    * @param progressListener     (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                             the loading
    * @param abortController      (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo             Reference to the SirQL SDK - used to manage rest exchanges and analytics
    *
    * @return AltazoResponse response from the server, or null if nothing was loaded
    *
    * @throws AltazoException If the request fails
    */
   public AltazoResponse addConnectionsToAlbum(final Long accountId, final Long albumId,
                                               final Boolean read, final Boolean write,
                                               final Boolean delete, final Boolean add,
                                               final List<Long> connections, final List<Long> connectionGroups,
                                               final Boolean includeFriendGroup,
                                               final IAltazoProgressListener progressListener,
                                               final IAltazoAbortController abortController,
                                               final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // The analytic name is "EndpointHit_consumer_album_user_add". No location is reported for
         // this endpoint.
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/user/add".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI =
                 altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/user/add";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         // These four flags are the permissions granted to the listed connections. They use the
         // bare keys read, write, delete and add, unlike the public* keys in updateAlbum and
         // addAlbum.
         put(payload, "read", StringHelper.toString(read));
         put(payload, "write", StringHelper.toString(write));
         put(payload, "delete", StringHelper.toString(delete));
         put(payload, "add", StringHelper.toString(add));
         // Connection IDs and connection group IDs travel as two separate parameters, each built
         // by commaSeparateLongs.
         put(payload, "connections", StringHelper.commaSeparateLongs(connections));
         put(payload, "connectionGroups", StringHelper.commaSeparateLongs(connectionGroups));
         put(payload, "includeFriendGroup", StringHelper.toString(includeFriendGroup));
         // deviceId is added last here, but the TreeMap sorts it among the other keys anyway.
         put(payload, "deviceId", altazo.getDeviceId());
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            // The response type is not generic, so the plain class literal is enough for Gson.
            result = altazo.getGson().fromJson(reader, AltazoResponse.class);

            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Approve an album item that was created and is still listed as pending. The user must be the album owner or have
    * delete permission to the album.
    *
    * @param accountId            referring to a particular user
    * @param albumId              Id of album that will be approved
    * @param approvalStatus       Approval status of album
    * @param progressListener     (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                             the loading
    * @param abortController      (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo            Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AltazoResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AltazoResponse approveAlbum(final Long accountId, final Long albumId,
                                      final ApprovalStatus approvalStatus,
                                      final IAltazoProgressListener progressListener,
                                      final IAltazoAbortController abortController,
                                      final Altazo altazo)
           throws AltazoException
   {
      try
      {
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/approve".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI =
                 altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/approve";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "deviceId", altazo.getDeviceId());
         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         // The wire value comes from ApprovalStatus.toStringOrNull rather than name() or
         // toString(), so changing that helper changes what is sent.
         put(payload, "approvalStatus", ApprovalStatus.toStringOrNull(approvalStatus));
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AltazoResponse.class);

            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * A request for a specific album with all of the album items returned. returnNulls is always sent as true. The user
    * must be the account owner, or have been given read permissions to use this endpoint.
    *
    * @param accountId           referring to a particular user
    * @param albumId             Album ID to return
    * @param progressListener    (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                            the loading
    * @param abortController     (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo           Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AlbumFullResponse contains all of the album items, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AlbumFullResponse getAlbum(final Long accountId, final Long albumId,
                                     final IAltazoProgressListener progressListener,
                                     final IAltazoAbortController abortController,
                                     final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // The analytic name is "EndpointHit_consumer_album_get".
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/get".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/get";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         // returnNulls is fixed to true and the caller has no parameter to change it.
         put(payload, "returnNulls", StringHelper.toString(true));
         put(payload, "deviceId", altazo.getDeviceId());
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AlbumFullResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            // This call parses into AlbumFullResponse, while addAlbum and updateAlbum parse into
            // AlbumResponse.
            result = altazo.getGson().fromJson(reader, AlbumFullResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * This endpoint is used for a connected user to leave a specific album. Accounts can be removed from an album by
    * the account owner, or they can use this endpoint to remove themselves.
    *
    * @param accountId         referring to a particular user
    * @param albumId           Removes a user from the selected album
    * @param progressListener  (Optional, null if not used) Listener to receive callbacks at different percentages of the
    *                          loading
    * @param abortController   (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo         Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AltazoResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AltazoResponse leaveAlbum(final Long accountId, final Long albumId,
                                    final IAltazoProgressListener progressListener,
                                    final IAltazoAbortController abortController,
                                    final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // The analytic name is "EndpointHit_consumer_album_user_leave".
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/user/leave".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/user/leave";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "deviceId", altazo.getDeviceId());
         // Only the caller's account and the album are sent. No parameter names a different
         // account to remove.
         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AltazoResponse.class );

            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * This endpoint removes an entire album. The user must be the account owner, or have been given delete permissions to
    * use this endpoint.
    *
    * @param accountId          referring to a particular user
    * @param albumId            Removes a selected album
    * @param progressListener   (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                           the loading
    * @param abortController    (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo          Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AltazoResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AltazoResponse removeAlbum(final Long accountId, final Long albumId,
                                     final IAltazoProgressListener progressListener,
                                     final IAltazoAbortController abortController,
                                     final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // The analytic name is "EndpointHit_consumer_album_remove".
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/remove".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/remove";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         put(payload, "deviceId", altazo.getDeviceId());
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AltazoResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * This endpoint is used to remove a connection from an album. The user must be the account owner, or have been
    * given write permissions to the album to use this endpoint. A list of connections can be passed, as well as a list
    * of connection groups.
    *
    * @param accountId           referring to a particular user
    * @param albumId             This is id of the album that connections will be removed from
    * @param connections         Connection IDs to remove
    * @param connectionGroups    Groups of connected users
    * @param removeFriendGroup   If true then the friend group will be removed, if false then it will not
    * @param progressListener    (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                            the loading
    * @param abortController     (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo           Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AltazoResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AltazoResponse removeConnectionsFromAlbum(final Long accountId, final Long albumId,
                                                    final List<Long> connections,
                                                    final List<Long> connectionGroups,
                                                    final Boolean removeFriendGroup,
                                                    final IAltazoProgressListener progressListener,
                                                    final IAltazoAbortController abortController,
                                                    final Altazo altazo)
           throws AltazoException
   {
      try
      {
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/user/remove".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI =
                 altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/user/remove";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         // The keys match those of addConnectionsToAlbum, so the same ID lists can be passed to
         // undo an add.
         put(payload, "connections", StringHelper.commaSeparateLongs(connections));
         put(payload, "connectionGroups", StringHelper.commaSeparateLongs(connectionGroups));
         // removeFriendGroup is the counterpart of includeFriendGroup in addConnectionsToAlbum,
         // but it is sent under its own key.
         put(payload, "removeFriendGroup", StringHelper.toString(removeFriendGroup));
         put(payload, "deviceId", altazo.getDeviceId());
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;

         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AltazoResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Add an album. The user must be the account owner, or have been given write permissions to use this endpoint.
    * Media files are uploaded as a multipart request if any of them could be attached; otherwise a plain post is sent.
    * The time will be by milliseconds.
    *
    * @param accountId         account ID of the loggedIn Account
    * @param name              Album name
    * @param media             Media asset to add to album
    * @param assetId           ID of asset being uploaded to the album
    * @param attachedMedia     Media asset to attach to album mosaic
    * @param attachedMediaUrl  URL of attached media asset
    * @param nullCover         If true then there will be no cover asset for the album, it will have a default cover
    *                          photo
    * @param includeCover      If true then the cover asset will be included in the album upload
    * @param startDate         Start date of the album
    * @param endDate           Add end date for album
    * @param tags              Tags applied to the album
    * @param description       Description of the album
    * @param albumType         Type of album
    * @param read              Determines if other account holders can view the album
    * @param write             Determines if other account holders can edit the album
    * @param delete            Determines other account holders ability to delete the album
    * @param add               Determines if other account holders can add to the album
    * @param location          An object containing the latitude and longitude of the area the album was made
    * @param locationDesc      Description of the location
    * @param visibility        Determines the visibility of the album items
    * @param appKey            Application key - used to log what app initiated the action
    * @param mobileNumber      Phone number associated with account
    * @param fullAddress       Full street address with zip code
    * @param anonymous         If true then the uploads can be viewed anonymously
    * @param progressListener  (Optional, null if not used) Listener to receive callbacks at different percentages of the
    *                          loading
    * @param abortController   (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo         Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AlbumResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AlbumResponse addAlbum(final Long accountId, final String name,
                                 final String media, final Long assetId, final String attachedMedia,
                                 final String attachedMediaUrl, final Boolean nullCover,
                                 final Boolean includeCover, final Long startDate, final Long endDate,
                                 final List<String> tags, final String description,
                                 final String albumType, final Boolean read,
                                 final Boolean write, final Boolean delete, final Boolean add,
                                 final Location location, final String locationDesc,
                                 final Visibility visibility, final String appKey, final String mobileNumber,
                                 final String fullAddress, final Boolean anonymous,
                                 final IAltazoProgressListener progressListener,
                                 final IAltazoAbortController abortController,
                                 final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // Location is reported with this analytic, as in updateAlbum and both searches. The other
         // album calls pass null.
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/add".replace(
                 '/', '_'), null, accountId, location, false);

         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/add";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "deviceId", altazo.getDeviceId());
         // The account ID string is built once because it goes into the payload and into each
         // putFile call.
         final String accountIdString = StringHelper.toString(accountId);
         put(payload, "accountId", accountIdString);
         // The album name is sent under "title", the same key updateAlbum uses.
         put(payload, "title", name);
         put(payload, "assetId", StringHelper.toString(assetId));
         // Only the URL of the attached media is a form parameter. The media values themselves go
         // through putFile below and are not put into the payload.
         put(payload, "attachedMediaURL", attachedMediaUrl);
         // nullCover and includeCover go out as coverAssetNullable and includeCoverInAssetList.
         put(payload, "coverAssetNullable", StringHelper.toString(nullCover));
         put(payload, "includeCoverInAssetList", StringHelper.toString(includeCover));
         put(payload, "startDate", StringHelper.toString(startDate));
         put(payload, "endDate", StringHelper.toString(endDate));
         put(payload, "tags", StringHelper.separateValues(tags, ","));
         put(payload, "description", description);
         put(payload, "albumType", albumType);
         put(payload, "publicRead", StringHelper.toString(read));
         put(payload, "publicWrite", StringHelper.toString(write));
         put(payload, "publicDelete", StringHelper.toString(delete));
         put(payload, "publicAdd", StringHelper.toString(add));
         if (location != null)
         {
            put(payload, "latitude", StringHelper.toString(location.getLatitude()));
            put(payload, "longitude", StringHelper.toString(location.getLongitude()));
         }
         put(payload, "locationDescription", locationDesc);
         put(payload, "visibility", Visibility.toStringOrNull(visibility));
         // For this endpoint appKey is sent as "gameType", mobileNumber as "cellPhone" and
         // fullAddress under its own name.
         put(payload, "gameType", appKey);
         put(payload, "cellPhone", mobileNumber);
         put(payload, "fullAddress", fullAddress);
         put(payload, AltazoKeys.anonymous, StringHelper.toString(anonymous));
         logPayload(altazo, payload);

         // The builder is created even when no file ends up attached. It is only read if hasEntity
         // becomes true.
         final MultipartEntityBuilder reqEntityBuilder = MultipartEntityBuilder.create();
         final HttpPost httpPost;
         boolean hasEntity;
         // both files are always attempted, so the second putFile must run before the flag is checked
         hasEntity = putFile(altazo, media, "media", accountIdString, reqEntityBuilder);
         hasEntity = putFile(altazo, attachedMedia, "attachedMedia", accountIdString, reqEntityBuilder) || hasEntity;

         final ApacheResourceLoader.InputStreamWrapper wrapper;
         // A multipart request is sent only when at least one putFile call reported an attachment.
         // Otherwise the same payload goes out as a plain post and the builder is discarded.
         if (hasEntity)
         {
            // The HttpPost is built only in this branch because loadPostMultipart takes a request
            // object, while loadPost takes the URI string.
            httpPost = new HttpPost(URI);
            wrapper = altazo.getResourceLoader().loadPostMultipart(payload, httpPost, reqEntityBuilder, altazo.isLogEnabled(),
                                                        altazo.getLogTag(), progressListener, abortController);
         }
         else
            wrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(),
                                                        altazo.getLogTag(), progressListener, abortController);

         AlbumResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AlbumResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Search for albums by providing parameters. Used to search and return matching albums and their locations. The user
    * must be the account owner, or have been given read permissions to use this endpoint. The time will be by
    * milliseconds.
    *
    * @param accountId           referring to a particular user
    * @param connectionAccountId ID of the connection account
    * @param ownerId             ID of the album owner
    * @param keyword             Keyword search for album
    * @param filter              Owner or Following (Connections)
    * @param albumType           Types of album
    * @param sortField           Sets the sort keyword
    * @param descending          If true then the return values will be set to descending order
    * @param start               Index of 1st item to return
    * @param limit               Limits the amount of albums returned
    * @param dateCreated         Searches for albums from the specified date
    * @param location            Latitude, Longitude location were album takes place
    * @param range               Mile radius where album takes place
    * @param appKey              Application key
    * @param progressListener    (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                            the loading
    * @param abortController     (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo           Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return SearchResponse<AlbumResponse> contains a list of objects returned by the search, or null if nothing was
    *         loaded
    * @throws AltazoException If the request fails
    */
   public SearchResponse<AlbumResponse> searchAlbums(final Long accountId, final Long connectionAccountId,
                                                     final Long ownerId,
                                                     final String keyword, final List<Ownership> filter,
                                                     final List<String> albumType,
                                                     final AlbumApiMap sortField, final Boolean descending,
                                                     final Integer start, final Integer limit,
                                                     final Long dateCreated, final Location location,
                                                     final Double range, final String appKey,
                                                     final IAltazoProgressListener progressListener,
                                                     final IAltazoAbortController abortController,
                                                     final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // This endpoint sits under "/album/search" without the "/consumer" prefix, so the
         // analytic name is "EndpointHit_album_search".
         sendAnalytic(altazo, "EndpointHit" + "/album/search".replace(
                 '/', '_'), null, accountId, location, false);

         final String URI =
                 altazo.getHost() + "api/" + altazo.getApiVersion() + "/album/search";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "deviceId", altazo.getDeviceId());
         put(payload, "accountId", StringHelper.toString(accountId));
         // connectionAccountId is accepted only by this search and has no equivalent in
         // searchAlbumsByDistance.
         put(payload, "connectionAccountId", StringHelper.toString(connectionAccountId));
         put(payload, "ownerId", StringHelper.toString(ownerId));
         put(payload, "keyword", keyword);
         // The Ownership values go through Ownership.separateValues with "," as the separator.
         put(payload, "filter", Ownership.separateValues(filter, ","));
         // albumType is built here with commaSeparateValues, while searchAlbumsByDistance builds
         // the same key with separateValues and ",".
         put(payload, "albumType", StringHelper.commaSeparateValues(albumType));
         // sortField is an AlbumApiMap value, converted by its own toStringOrNull.
         put(payload, "sortField", AlbumApiMap.toStringOrNull(sortField));
         put(payload, "descending", StringHelper.toString(descending));
         // start is the index of the first item and limit caps the count. For example, start 20
         // with limit 10 asks for items 20 through 29.
         put(payload, "start", StringHelper.toString(start));
         put(payload, "limit", StringHelper.toString(limit));
         put(payload, "dateCreated", StringHelper.toString(dateCreated));
         if (location != null)
         {
            put(payload, "latitude", StringHelper.toString(location.getLatitude()));
            put(payload, "longitude", StringHelper.toString(location.getLongitude()));
         }
         // range is a radius in miles. It is added outside the location check, so it reaches put
         // whether or not latitude and longitude were added.
         put(payload, "range", StringHelper.toString(range));
         // appKey is sent as "appKey" here, but as "gameType" in searchAlbumsByDistance and
         // addAlbum.
         put(payload, "appKey", appKey);
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener,
                                                            abortController);

         SearchResponse<AlbumResponse> results = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            // The anonymous TypeToken subclass keeps the AlbumResponse type argument at runtime.
            // Passing SearchResponse.class would lose it to erasure, and Gson would not build
            // AlbumResponse items.
            final Type responseType = new TypeToken<SearchResponse<AlbumResponse>>() {}.getType();
            results =
                    altazo.getGson().fromJson(reader, responseType);

            if (altazo.returnFormattedJsonStrings())
               results.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               results.setJsonString(wrapper.jsonString);
         }

         return results;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Toggle notifications for an album. Notifications that are set to true means account holders will be notified and
    * vice-versa.
    *
    * @param accountId         account ID of the loggedIn Account
    * @param albumId           Album ID
    * @param blocked           Determines if you want to block notifications
    * @param notifications     If true then notifications will be set to true
    * @param progressListener  (Optional, null if not used) Listener to receive callbacks at different percentages of the
    *                          loading
    * @param abortController   (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo         Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AltazoResponse response from the server, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   public AltazoResponse updateAlbumNotifications(final Long accountId, final Long albumId,
                                                  final Boolean blocked,
                                                  final Boolean notifications,
                                                  final IAltazoProgressListener progressListener,
                                                  final IAltazoAbortController abortController,
                                                  final Altazo altazo)
           throws AltazoException
   {
      try
      {
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/notifications".replace(
                 '/', '_'), null, accountId, null, false);

         final String URI =
                 altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/notifications";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "albumId", StringHelper.toString(albumId));
         // blocked and notifications are sent as two independent flags, and nothing here checks
         // that they agree.
         put(payload, "blocked", StringHelper.toString(blocked));
         put(payload, "notifications", StringHelper.toString(notifications));
         put(payload, "deviceId", altazo.getDeviceId());
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AltazoResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            result = altazo.getGson().fromJson(reader, AltazoResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (Exception e)
      {
         throw new AltazoException(e);
      }
   }

   /**
    * Search for albums by distance. Used to search and return matching albums and their locations. The time will be by
    * milliseconds.
    *
    * @param accountId           referring to a particular user
    * @param ownerId             ID of the album owner
    * @param keyword             Keyword search for album
    * @param filters             Determines if one wants to search by ownership, and if so,
    *                            whether it should be owner or following
    * @param albumTypes          Types of album
    * @param start               Index of 1st item to return
    * @param limit               Limits the amount of albums returned
    * @param dateCreated         Searches for albums from the specified date
    * @param location            Latitude, Longitude location were album takes place
    * @param range               Mile radius where album takes place
    * @param appKey              Application key, sent as the game type
    * @param progressListener    (Optional, null if not used) Listener to receive callbacks at different percentages of
    *                            the loading
    * @param abortController     (Optional, null if not used) Controller for this task, to enable cancelling mid-flight
    * @param altazo           Reference to the SirQL SDK - used to manage rest exchanges and analytics
    * @return AlbumListResponse contains a list of albums returned by the search, or null if nothing was loaded
    * @throws AltazoException If the request fails
    */
   @Deprecated
   public AlbumListResponse searchAlbumsByDistance(final Long accountId, final Long ownerId,
                                                   final String keyword, final List<Ownership> filters,
                                                   final List<String> albumTypes, final Integer start,
                                                   final Integer limit, final Long dateCreated,
                                                   final Location location,
                                                   final Double range, final String appKey,
                                                   final IAltazoProgressListener progressListener,
                                                   final IAltazoAbortController abortController, final Altazo altazo)
           throws AltazoException
   {
      try
      {
         // The analytic name is "EndpointHit_consumer_album_distanceSearch", and the location is
         // reported with it.
         sendAnalytic(altazo, "EndpointHit" + "/consumer/album/distanceSearch".replace(
                 '/', '_'), null, accountId, location, false);

         final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/album/distanceSearch";
         logEndpoint(altazo, URI);
         final Map<String, String> payload = new TreeMap<>();

         put(payload, "deviceId", altazo.getDeviceId());
         put(payload, "accountId", StringHelper.toString(accountId));
         put(payload, "ownerId", StringHelper.toString(ownerId));
         put(payload, "keyword", keyword);
         // Unlike searchAlbums, this call has no sortField, descending or connectionAccountId
         // parameters.
         put(payload, "filter", Ownership.separateValues(filters, ","));
         put(payload, "albumType", StringHelper.separateValues(albumTypes, ","));
         put(payload, "start", StringHelper.toString(start));
         put(payload, "limit", StringHelper.toString(limit));
         put(payload, "dateCreated", StringHelper.toString(dateCreated));
         if (location != null)
         {
            put(payload, "latitude", StringHelper.toString(location.getLatitude()));
            put(payload, "longitude", StringHelper.toString(location.getLongitude()));
         }
         put(payload, "range", StringHelper.toString(range));
         // appKey goes out as "gameType" here, matching addAlbum rather than searchAlbums.
         put(payload, "gameType", appKey);
         logPayload(altazo, payload);

         final ApacheResourceLoader.InputStreamWrapper wrapper = altazo.getResourceLoader().loadPost(URI, payload,
                                                            altazo.isLogEnabled(),
                                                            altazo.getLogTag(), progressListener, abortController);

         AlbumListResponse result = null;
         if (wrapper != null)
         {
            final Reader reader = new InputStreamReader(wrapper.inputStream);
            // The result is an AlbumListResponse, not a SearchResponse, so moving a caller to
            // searchAlbums also changes the type it reads results from.
            result = altazo.getGson().fromJson(reader, AlbumListResponse.class);
            if (altazo.returnFormattedJsonStrings())
               result.setFormattedJsonString(StringHelper.formatJsonString(wrapper.jsonString));

            if (altazo.returnJsonStrings())
               result.setJsonString(wrapper.jsonString);
         }

         return result;
      }
      catch (final Exception e)
      {
         throw new AltazoException(e);
      }
   }
}
