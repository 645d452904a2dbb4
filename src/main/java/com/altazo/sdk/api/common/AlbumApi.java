package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumListResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * API calls specific to Albums only.
 *
 */

public class AlbumApi extends AltazoApi {

	/**
	 * Binds this API group to the given Altazo instance. Every call built below runs against that
	 * same instance.
	 */
	public AlbumApi(Altazo altazo) {
		super(altazo);
		// TAG is assigned only after super(altazo) returns, so the superclass constructor still
		// sees its own value of TAG.
		TAG = AlbumApi.class.getSimpleName();
	}

	/**
	 * Search For Albums by distance
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	Altazo account with permission to view the album assets.
	 *      		(Required for private albums)
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		ownerId:	Altazo account to lookup the albums of (for profile page) .
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		keyword:	optional keyword
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		filters:	PUBLIC, MY, FAVORITE, APPROVED, PROMOTED
	 *      		(param type: com.altazo.sdk.enums.Ownership)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumTypes:	List of album types. Each album type is separated by a comma. 
	 *      		(partial or exact match).
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		start:	start
	 *      		(param type: Integer)
	 *      		(nullable: false)
	 *      	</li>
	 *      	<li>
	 *      		limit:	limit
	 *      		(param type: Integer)
	 *      		(nullable: false)
	 *      	</li>
	 *      	<li>
	 *      		dateCreated:	date of albums created before the specified date
	 *      		(param type: Long)
	 *      		(nullable: false)
	 *      	</li>
	 *      	<li>
	 *      		location:	The geographical location of this request.
	 *      		(param type: android.location.Location)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		range:	The distance in meters used to define the search radius.
	 *      		(param type: Double)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		appKey:	appKey
	 *      		(param type: String)
	 *      		(nullable: false)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	@Deprecated
	public AltazoApiCall<AlbumListResponse> searchAlbumsByDistance(final Map<String, Object> params){
		// Deprecated. Builds an unexecuted call object and sends nothing yet. The params map is
		// captured by reference and read only inside execute(), so entries changed after this
		// method returns, but before execution, are the ones that get sent.
		AltazoApiCall<AlbumListResponse> fn =
				new AltazoApiCall<AlbumListResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AlbumListResponse>() {
							@Override
							public AlbumListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								// This string is both the registration key for the parameter specs
								// and the name validated against. It must stay unique among this
								// class's methods, or two methods would share one spec list.
								String methodName = "searchAlbumsByDistance";
								// Parameter specs are registered only the first time this key is
								// missing. Later executions reuse them, so an edit to the addParam
								// list below has no effect once the key is present.
								if(!containsKey(methodName)){
									// The arguments are: method key, a flag, parameter name, value
									// type and a list flag. The name must match the getFromParams
									// lookup below character for character.
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, false, "ownerId", Long.class, false);
									addParam(methodName, false, "keyword", String.class, false);
									// The final true marks a list-valued parameter.
									// Ownership.class names the element type, and the value is
									// read below as List<Ownership>, not as a single Ownership.
									addParam(methodName, false, "filters", Ownership.class, true);
									// Also list-valued: albumTypes is read as List<String>, even
									// though its Javadoc describes a comma-separated String.
									addParam(methodName, false, "albumTypes", String.class, true);
									addParam(methodName, false, "start", Integer.class, false);
									addParam(methodName, false, "limit", Integer.class, false);
									addParam(methodName, false, "dateCreated", Long.class, false);
									// Location and range are the only entries in this method
									// registered with the second argument true.
									addParam(methodName, true, "location", Location.class, false);
									addParam(methodName, true, "range", Double.class, false);
									addParam(methodName, false, "appKey", String.class, false);
								}
								// If validateMethod returns false, no request is made and
								// execute() returns null. Callers of the finished call must handle
								// a null result. Arguments are passed by position, so their order
								// must match searchAlbumsByDistance on albumApiBase exactly. The
								// List casts are unchecked: the element type is not verified here
								// and only fails later, when an element is used.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().searchAlbumsByDistance((Long) getFromParams("accountId", params), (Long) getFromParams("ownerId", params), (String) getFromParams("keyword", params), (List<Ownership>) getFromParams("filters", params), (List<String>) getFromParams("albumTypes", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Long) getFromParams("dateCreated", params), (Location) getFromParams("location", params), (Double) getFromParams("range", params), (String) getFromParams("appKey", params), progressListener, abortController, altazo) : null;
							}
						});
		// Returned before execution, so the caller decides when and how the executor runs.
		return fn;
	}
	/**
	 * Adds an existing album to an account. Note that you can reuse the same album
	 * cover asset ID (if you don't pass a new one).
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account Id of the user.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		title:	The display name.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		mediaFilePath:	The external file path of image or video to use as the cover.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		assetId:	The Altazo asset Id of asset to use as the cover.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		attachedMediaFilePath:	The file path (image/video) of an attached media to create an asset and cross reference it with this album.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		attachedMediaURL:	The URL to a media cover image. This must be an image asset and the media XRef must always have an asset with one image.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		coverAssetNullable:	The flag determining whether an album must always have a cover asset (for media playback/viewing e.g) or not.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		includeCoverInAssetList:	The flag determining whether a cover asset is to be added to the asset list.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		startDate:	Start date identifier.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		endDate:	End date identifier.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		tags:	Tags to help with categorizing the album type.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		description:	The description.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumType:	The separated list of album types
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicRead:	Determines if album assets are READABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicWrite:	Determines if assets in the album are WRITABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicDelete:	Determines if assets in the album are DELETABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicAdd:	Determines if assets can be added to the album by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		location:	The location if specified.
	 *      		(param type: android.location.Location)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		locationDescription:	The location description.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		visibility:	PUBLIC (default) or NETWORK
	 *      		(param type: com.altazo.sdk.enums.Visibility)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		appKey:	The appKey
	 *      		(param type: String)
	 *      		(nullable: false)
	 *      	</li>
	 *      	<li>
	 *      		cellPhone:	The cell phone number
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		fullAddress:	The full physical address
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		anonymous:	The flag for indicating whether the creator will be made anonymous.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AlbumResponse> addAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that creates an album. Nothing is validated or sent until the
		// executor runs.
		AltazoApiCall<AlbumResponse> fn =
				new AltazoApiCall<AlbumResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AlbumResponse>() {
							@Override
							public AlbumResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "addAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									// Title is the only entry in this method registered with the
									// second argument true.
									addParam(methodName, true, "title", String.class, false);
									addParam(methodName, false, "mediaFilePath", String.class, false);
									addParam(methodName, false, "assetId", Long.class, false);
									addParam(methodName, false, "attachedMediaFilePath", String.class, false);
									addParam(methodName, false, "attachedMediaURL", String.class, false);
									addParam(methodName, false, "coverAssetNullable", Boolean.class, false);
									addParam(methodName, false, "includeCoverInAssetList", Boolean.class, false);
									addParam(methodName, false, "startDate", Long.class, false);
									addParam(methodName, false, "endDate", Long.class, false);
									// Tags carries the list flag with String elements and is read
									// as List<String> below, unlike albumType, which is read as a
									// single String.
									addParam(methodName, false, "tags", String.class, true);
									addParam(methodName, false, "description", String.class, false);
									addParam(methodName, false, "albumType", String.class, false);
									addParam(methodName, false, "publicRead", Boolean.class, false);
									addParam(methodName, false, "publicWrite", Boolean.class, false);
									addParam(methodName, false, "publicDelete", Boolean.class, false);
									addParam(methodName, false, "publicAdd", Boolean.class, false);
									addParam(methodName, false, "location", Location.class, false);
									addParam(methodName, false, "locationDescription", String.class, false);
									addParam(methodName, false, "visibility", Visibility.class, false);
									addParam(methodName, false, "appKey", String.class, false);
									addParam(methodName, false, "cellPhone", String.class, false);
									addParam(methodName, false, "fullAddress", String.class, false);
									// The AltazoKeys.anonymous constant is used both here and in
									// the lookup below, which keeps the registered name and the
									// read name identical. Change both together or neither.
									addParam(methodName, false, AltazoKeys.anonymous, Boolean.class, false);
								}
								// Passes 24 values, then the listener, the abort controller and
								// altazo, all by position. The four adjacent Booleans publicRead,
								// publicWrite, publicDelete and publicAdd would still compile if
								// swapped, so keep their order aligned with the addAlbum signature
								// on albumApiBase. A failed validateMethod yields null without a
								// request.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().addAlbum((Long) getFromParams("accountId", params), (String) getFromParams("title", params), (String) getFromParams("mediaFilePath", params), (Long) getFromParams("assetId", params), (String) getFromParams("attachedMediaFilePath", params), (String) getFromParams("attachedMediaURL", params), (Boolean) getFromParams("coverAssetNullable", params), (Boolean) getFromParams("includeCoverInAssetList", params), (Long) getFromParams("startDate", params), (Long) getFromParams("endDate", params), (List<String>) getFromParams("tags", params), (String) getFromParams("description", params), (String) getFromParams("albumType", params), (Boolean) getFromParams("publicRead", params), (Boolean) getFromParams("publicWrite", params), (Boolean) getFromParams("publicDelete", params), (Boolean) getFromParams("publicAdd", params), (Location) getFromParams("location", params), (String) getFromParams("locationDescription", params), (Visibility) getFromParams("visibility", params), (String) getFromParams("appKey", params), (String) getFromParams("cellPhone", params), (String) getFromParams("fullAddress", params), (Boolean) getFromParams(AltazoKeys.anonymous, params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Add connections to the albums specified
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account ID that is attempting to add the connections to the album.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The ID of the album to add connections to
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		read:	Whether the connection can read posts from the album
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		write:	Whether the connection can write posts from the album
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		delete:	Whether the connection can delete posts from the album
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		add:	Whether the connection can add posts to the album
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		connections:	The list of connections to add to the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		connectionGroups:	The list of connection groups to add to the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		includeFriendGroup:	Whether to include the friend group
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> addConnectionsToAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that grants connections access to an album.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "addConnectionsToAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									// AlbumId is the only entry in this method registered with the
									// second argument true.
									addParam(methodName, true, "albumId", Long.class, false);
									addParam(methodName, false, "read", Boolean.class, false);
									addParam(methodName, false, "write", Boolean.class, false);
									addParam(methodName, false, "delete", Boolean.class, false);
									addParam(methodName, false, "add", Boolean.class, false);
									// Connections and connectionGroups are list-valued. Long.class
									// is the element type, and both are read below as List<Long>.
									addParam(methodName, false, "connections", Long.class, true);
									addParam(methodName, false, "connectionGroups", Long.class, true);
									addParam(methodName, false, "includeFriendGroup", Boolean.class, false);
								}
								// The four permission Booleans read, write, delete and add sit
								// next to each other and are passed by position. A reordering here
								// would compile and silently grant the wrong permission. A failed
								// validateMethod yields null.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().addConnectionsToAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), (Boolean) getFromParams("read", params), (Boolean) getFromParams("write", params), (Boolean) getFromParams("delete", params), (Boolean) getFromParams("add", params), (List<Long>) getFromParams("connections", params), (List<Long>) getFromParams("connectionGroups", params), (Boolean) getFromParams("includeFriendGroup", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Approve or unapprove album based on given filters.
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account ID.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The album ID.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		approvalStatus:	Approval status. APPROVED or NOT_APPROVED. By default is NOT_APPROVED.
	 *      		(param type: com.altazo.sdk.enums.ApprovalStatus)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> approveAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that sets an album's approval status.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "approveAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, true, "albumId", Long.class, false);
									// Registered as a single ApprovalStatus, not a list, and cast
									// to ApprovalStatus below.
									addParam(methodName, false, "approvalStatus", ApprovalStatus.class, false);
								}
								// Returns null without a request when validateMethod fails.
								// Otherwise the three values go in the order accountId, albumId,
								// approvalStatus.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().approveAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), (ApprovalStatus) getFromParams("approvalStatus", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Get an album. Will return an error if the album is private and the account
	 * is not the owner.
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account Id of the user.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The albumId to retrieve.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AlbumFullResponse> getAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that fetches one album as an AlbumFullResponse.
		AltazoApiCall<AlbumFullResponse> fn =
				new AltazoApiCall<AlbumFullResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AlbumFullResponse>() {
							@Override
							public AlbumFullResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "getAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									// AlbumId is registered with the second argument true, the
									// same as in most other methods of this class.
									addParam(methodName, true, "albumId", Long.class, false);
								}
								// Returns null without a request when validateMethod fails. Any
								// other outcome comes from albumApiBase.getAlbum.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().getAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Leave an album. Please note that arguments passed in cannot be null.
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account Id of the user.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The ID of the asset.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> leaveAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that removes the account from an album.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "leaveAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, true, "albumId", Long.class, false);
								}
								// Returns null without a request when validateMethod fails.
								// AccountId and albumId are both Long, so swapping them would
								// still compile.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().leaveAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Remove an owned album. All posts will be disassociated and can be attached
	 * to other albums. Please note that arguments passed in cannot be null.
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account Id of the user.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The ID of the asset.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> removeAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that deletes an owned album.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "removeAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, true, "albumId", Long.class, false);
								}
								// Returns null without a request when validateMethod fails.
								// AccountId and albumId are both Long and passed by position, so
								// their order matters even though the types match.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().removeAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Remove connections from the albums specified
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account ID that is attempting to remove the connections from the album. It must be the owner of the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The ID of the album to remove connections from
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		connections:	The list of connections to remove to the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		connectionGroups:	The list of connection groups to remove to the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		removeFriendGroup:	Whether to include the friend group
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> removeConnectionsFromAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that revokes connections from an album. It mirrors
		// addConnectionsToAlbum but carries no permission flags.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "removeConnectionsFromAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, false, "albumId", Long.class, false);
									// List-valued with Long elements, and read as List<Long>
									// below, the same as in addConnectionsToAlbum.
									addParam(methodName, false, "connections", Long.class, true);
									addParam(methodName, false, "connectionGroups", Long.class, true);
									addParam(methodName, false, "removeFriendGroup", Boolean.class, false);
								}
								// Returns null without a request when validateMethod fails. The
								// two List<Long> arguments are interchangeable to the compiler, so
								// connections must stay before connectionGroups.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().removeConnectionsFromAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), (List<Long>) getFromParams("connections", params), (List<Long>) getFromParams("connectionGroups", params), (Boolean) getFromParams("removeFriendGroup", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Search For Albums
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	Altazo account with permission to view the album assets. (Required for private albums)
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		connectionAccountId:	The account to check for follow count (optional)
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		ownerId:	Altazo account to lookup the albums of (for profile page) .
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		keyword:	optional keyword
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		filters:	PUBLIC, MY, FOLLOWING, APPROVED, PROMOTED
	 *      		(param type: com.altazo.sdk.enums.Ownership)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumType:	List of album types. Each album type is separated by a comma. 
	 *      		(partial or exact match).
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		sortField:	DATE_CREATED, POST_COUNT, FOLLOW_COUNT, APPROVED, PROMOTED
	 *      		(param type: com.altazo.sdk.enums.AlbumApiMap)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		descending:	true: Sort in descending order. false: Sort in ascending order
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		start:	Default: 0
	 *      		(param type: Integer)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		limit:	Default: 15
	 *      		(param type: Integer)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		dateCreated:	Default: All
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		location:	The location in a Map.
	 *      		(param type: android.location.Location)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		range:	The distance in meters used to define the search radius.
	 *      		(param type: Double)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		appKey:	appKey
	 *      		(param type: String)
	 *      		(nullable: false)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<SearchResponse<AlbumResponse>> searchAlbums(final Map<String, Object> params){
		// Builds an unexecuted call whose result is a SearchResponse wrapping AlbumResponse items.
		AltazoApiCall<SearchResponse<AlbumResponse>> fn =
				new AltazoApiCall<SearchResponse<AlbumResponse>>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<SearchResponse<AlbumResponse>>() {
							@Override
							public SearchResponse<AlbumResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "searchAlbums";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, false, "connectionAccountId", Long.class, false);
									addParam(methodName, false, "ownerId", Long.class, false);
									addParam(methodName, false, "keyword", String.class, false);
									// Filters is list-valued with Ownership elements, the same as
									// in searchAlbumsByDistance.
									addParam(methodName, false, "filters", Ownership.class, true);
									// In this method albumType is list-valued and read as
									// List<String>. In addAlbum and updateAlbum the same name is
									// registered as a single String, so the expected shape depends
									// on the method.
									addParam(methodName, false, "albumType", String.class, true);
									// SortField is a single AlbumApiMap value, not a list.
									addParam(methodName, false, "sortField", AlbumApiMap.class, false);
									addParam(methodName, false, "descending", Boolean.class, false);
									addParam(methodName, false, "start", Integer.class, false);
									addParam(methodName, false, "limit", Integer.class, false);
									addParam(methodName, false, "dateCreated", Long.class, false);
									addParam(methodName, false, "location", Location.class, false);
									addParam(methodName, false, "range", Double.class, false);
									addParam(methodName, false, "appKey", String.class, false);
								}
								// Passes 14 values, then the listener, the abort controller and
								// altazo, by position. Start and limit are adjacent Integers, so a
								// swap would compile. A failed validateMethod yields null.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().searchAlbums((Long) getFromParams("accountId", params), (Long) getFromParams("connectionAccountId", params), (Long) getFromParams("ownerId", params), (String) getFromParams("keyword", params), (List<Ownership>) getFromParams("filters", params), (List<String>) getFromParams("albumType", params), (AlbumApiMap) getFromParams("sortField", params), (Boolean) getFromParams("descending", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Long) getFromParams("dateCreated", params), (Location) getFromParams("location", params), (Double) getFromParams("range", params), (String) getFromParams("appKey", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Update the parameters of an existing album. Must be owner
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	The account Id of the user.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The album ID.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		assetId:	The asset Id of the image to use as the new album cover.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		title:	The display name.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		startDate:	Start date identifier.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		endDate:	End date identifier.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		tags:	Tags to help with categorizing the album type.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		description:	The description.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicRead:	Determines if album assets are READABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicWrite:	Determines if assets in the album are WRITABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicDelete:	Determines if assets in the album are DELETABLE by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		publicAdd:	Determines if assets can be added to the album by any Altazo user.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		location:	The location if specified.
	 *      		(param type: android.location.Location)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumType:	The separated list of album types
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		locationDescription:	The location description.
	 *      		(param type: String)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		visibility:	PUBLIC (default) or NETWORK
	 *      		(param type: com.altazo.sdk.enums.Visibility)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		anonymous:	The flag for indicating whether the creator will be made anonymous.
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AlbumResponse> updateAlbum(final Map<String, Object> params){
		// Builds an unexecuted call that changes an existing album. Parameters left out of the map
		// are read back as whatever getFromParams returns for a missing key.
		AltazoApiCall<AlbumResponse> fn =
				new AltazoApiCall<AlbumResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AlbumResponse>() {
							@Override
							public AlbumResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "updateAlbum";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									// AlbumId is the only entry in this method registered with the
									// second argument true.
									addParam(methodName, true, "albumId", Long.class, false);
									addParam(methodName, false, "assetId", Long.class, false);
									addParam(methodName, false, "title", String.class, false);
									addParam(methodName, false, "startDate", Long.class, false);
									addParam(methodName, false, "endDate", Long.class, false);
									// Tags is list-valued and read as List<String>, the same as in
									// addAlbum.
									addParam(methodName, false, "tags", String.class, true);
									addParam(methodName, false, "description", String.class, false);
									addParam(methodName, false, "publicRead", Boolean.class, false);
									addParam(methodName, false, "publicWrite", Boolean.class, false);
									addParam(methodName, false, "publicDelete", Boolean.class, false);
									addParam(methodName, false, "publicAdd", Boolean.class, false);
									addParam(methodName, false, "location", Location.class, false);
									addParam(methodName, false, "albumType", String.class, false);
									addParam(methodName, false, "locationDescription", String.class, false);
									addParam(methodName, false, "visibility", Visibility.class, false);
									// Uses the shared AltazoKeys.anonymous constant for both
									// registration and lookup, the same as in addAlbum.
									addParam(methodName, false, AltazoKeys.anonymous, Boolean.class, false);
								}
								// Passes 17 values by position. The order differs from addAlbum:
								// assetId comes right after albumId, and albumType comes after
								// location. So the two argument lists cannot be copied across
								// without reordering. A failed validateMethod yields null.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().updateAlbum((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), (Long) getFromParams("assetId", params), (String) getFromParams("title", params), (Long) getFromParams("startDate", params), (Long) getFromParams("endDate", params), (List<String>) getFromParams("tags", params), (String) getFromParams("description", params), (Boolean) getFromParams("publicRead", params), (Boolean) getFromParams("publicWrite", params), (Boolean) getFromParams("publicDelete", params), (Boolean) getFromParams("publicAdd", params), (Location) getFromParams("location", params), (String) getFromParams("albumType", params), (String) getFromParams("locationDescription", params), (Visibility) getFromParams("visibility", params), (Boolean) getFromParams(AltazoKeys.anonymous, params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
	/**
	 * Update the album notifications
	 * @param params
	 *      <ul>
	 *      	<li>
	 *      		accountId:	Account to update settings for.
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		albumId:	The ID of the album
	 *      		(param type: Long)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		blocked:	true if the album is blocked. Blocked users do not see blocked albums
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *      	<li>
	 *      		notifications:	true if the notification settings are set for the album
	 *      		(param type: Boolean)
	 *      		(nullable: true)
	 *      	</li>
	 *       </ul>
	 *
	 * @return AltazoApiCall object that encapsulates inputs for the server call
	 *         and the outputs. The outputs are set when the API call completes
	 *         its execution. See {@link AltazoApiCall}.
	 */
	public AltazoApiCall<AltazoResponse> updateAlbumNotifications(final Map<String, Object> params){
		// Builds an unexecuted call that changes an album's blocked and notification settings for
		// an account.
		AltazoApiCall<AltazoResponse> fn =
				new AltazoApiCall<AltazoResponse>(
						altazo,
						new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
							@Override
							public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws  AltazoException {
								String methodName = "updateAlbumNotifications";
								if(!containsKey(methodName)){
									addParam(methodName, false, "accountId", Long.class, false);
									addParam(methodName, true, "albumId", Long.class, false);
									addParam(methodName, false, "blocked", Boolean.class, false);
									addParam(methodName, false, "notifications", Boolean.class, false);
								}
								// Blocked and notifications are adjacent Booleans passed by
								// position, so swapping them would compile and flip the wrong
								// setting. A failed validateMethod yields null without a request.
								return validateMethod(altazo, methodName, params) ? altazo.apiBase().albumApiBase().updateAlbumNotifications((Long) getFromParams("accountId", params), (Long) getFromParams("albumId", params), (Boolean) getFromParams("blocked", params), (Boolean) getFromParams("notifications", params), progressListener, abortController, altazo) : null;
							}
						});
		return fn;
	}
}
