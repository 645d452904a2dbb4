package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AlbumContestApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AlbumContestListResponse;
import com.altazo.sdk.responses.AlbumContestResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Altazo API for interacting with album voting contests. 
 * 
 * <p>
 * An album contest has two contest albums along with a title and description. Other users
 * can vote on the given contest for one album or the other.
 * </p>
 * 
 * <p>
 * See {@link #addOrUpdateAlbumContest}
 * for more information on how to construct an album contest.
 * </p>
 * 
 */
public class AlbumContestApiBase extends AltazoApiBase implements IAltazoApi {

	/**
	 * Creates or updates an album contest. The albumContestId should be left null if creating an initial
	 * album contest.
	 * 
	 * <P>
	 * An album contest holds two albums, which are the contest entries. The album contest entries may be
	 * set when first creating an album contest or later on through subsequent updates.
	 * 
	 * @param accountId - the accountId of the user making the request. REQUIRED
	 * 
	 * @param gameType - the App Key belonging to the 3rd party library  
	 * 
	 * @param contestType - content type. OPTIONAL
	 * 
	 * @param albumContestId - the albumContestId for the album contest being modified. This can be null when
	 *                         creating an initial, new, album voting contest
	 *                         
	 * @param title - the title of the album contest
	 * 
	 * @param description - the description for the album contest. OPTIONAL
	 * 
	 * @param albumId1 - the album ID representing the first entry in the voting album
	 *                   contest. 
	 * 
	 * @param removeAlbum1 - a boolean indicating that the first voting entry is to be removed from the
					         album contest	                         
	 * 
	 * @param albumId2 - the album ID representing the second entry in the voting album
	 *                   contest. 
	 * 
	 * @param removeAlbum2 - a boolean indicating that the second voting entry is to be removed from the
					         album contest
	 * 
	 * @param startDate - the time at which the voting contest is to begin
	 * 
	 * @param endDate - the time at which the voting contest is to end
	 * 
	 * @param publicRead - boolean specifying whether the album contest is public readable
	 *                     
	 * @param publicWrite - boolean specifying whether the album contest is public writable
	 *                      
	 * @param publicDelete - boolean specifying whether the album contest is public deletable
	 *         
	 * @param publicAdd - boolean specifying whether the contest albums are public addable
	 *                         
	 * @param locationDescription - the location description for the album contest entries. OPTIONAL
	 * 
	 * @param visibility - the {@link Visibility} of the album contest, telling Altazo
	 *                     who is allowed to view it
	 * 
	 * @param connectionIdsToAdd - an optional list of connection IDs to add to the private visibility. 
	 *                             See also connectionGroupIdsToAdd.
	 *         
	 * @param connectionGroupIdsToAdd - an optional list of group IDs to add to the private visibility. 
	 *                                  See also connectionIdsToAdd.
	 *         
	 * @param includeFriendGroup - an optional boolean specifying whether or not to include the default Friend Group along 
	 *                             with any specified groups or connections
	 * 
	 * @param location -  the location (in latitude and longitude) of the user making the request. OPTIONAL
	 *                     
	 * @param progressListener - A listener that can be used to receive progress updates for a request.
	 * 							This value can be null if progress updates are not needed
	 * 							
	 * @param abortController - A controller that can be used to abort or cancel a request. This value 
	 * 								can be null if the request should not be cancelable					    
	 * 
	 * @param altazo - the Altazo instance
	 * @return an innerResponse object with the album contest, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AlbumContestResponse addOrUpdateAlbumContest( Long accountId,
			                                                String gameType,
			                                                String contestType,
			                                                Long albumContestId,
			                                                String title,
			                                                String description,
			                                                Long albumId1,
			                                                Boolean removeAlbum1,
			                                                Long albumId2,
			                                                Boolean removeAlbum2,
			                                                Long startDate,
			                                                Long endDate,
			                                                Boolean publicRead,
			                                                Boolean publicWrite,
			                                                Boolean publicDelete,
			                                                Boolean publicAdd,
			                                                String locationDescription,
			                                                Visibility visibility,
			                                                List< Long > connectionIdsToAdd,
			                                                List< Long > connectionGroupIdsToAdd,
			                                                Boolean includeFriendGroup,
			                                                Location location,
			                                                IAltazoProgressListener progressListener,
			                                                IAltazoAbortController abortController,
					                                        Altazo altazo )
			throws AltazoException {
		
		try {
			
			String endpoint = "/consumer/album/contest";

			// The analytic event name is the endpoint path with every slash turned into an
			// underscore, so "/consumer/album/contest" reports as
			// "EndpointHit_consumer_album_contest". It is sent before the request, so it is
			// recorded even when the request later fails.
			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false );
		
			// Host, "api/", version and endpoint are joined with no separator added. The endpoint
			// supplies the slash after the version, and the host string decides whether "api/"
			// starts a new path segment.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint ;

			logEndpoint( altazo, URI );
			
			// A TreeMap keeps the parameters sorted by key. The posted payload and its logged form
			// therefore come out in the same alphabetical order on every call, whatever order the
			// puts run in.
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			// The IDs are boxed Longs, so any of them may be null when handed to
			// StringHelper.toString.
			put( data, "accountId", StringHelper.toString( accountId ) );
			put( data, "gameType", gameType );
			put( data, "contestType", contestType );
			// This is left null when creating a new contest, per the contract above. A value
			// targets an existing contest for update.
			put( data, "albumContestId", StringHelper.toString( albumContestId ) );
			put( data, "title", title );
			put( data, "description", description );
			put( data, "albumId1", StringHelper.toString( albumId1 ) );
			// Each entry has its own remove flag, sent as a field separate from that entry's album
			// ID.
			put( data, "removeAlbum1", StringHelper.toString( removeAlbum1 ) );
			put( data, "albumId2", StringHelper.toString( albumId2 ) );
			put( data, "removeAlbum2", StringHelper.toString( removeAlbum2 ) );
			put( data, "startDate", StringHelper.toString( startDate ) );
			put( data, "endDate", StringHelper.toString( endDate ) );
			put( data, "publicRead", StringHelper.toString( publicRead ) );
			put( data, "publicWrite", StringHelper.toString( publicWrite ) );
			put( data, "publicDelete", StringHelper.toString( publicDelete ) );
			put( data, "publicAdd", StringHelper.toString( publicAdd ) );
			put( data, "locationDescription", locationDescription );
			put( data, "visibility", Visibility.toStringOrNull( visibility ) );
			// Each ID list is flattened into a single string field by commaSeparateLongs rather
			// than sent as repeated keys.
			put( data, "connectionIdsToAdd", StringHelper.commaSeparateLongs( connectionIdsToAdd ) );
			put( data, "connectionGroupIdsToAdd", StringHelper.commaSeparateLongs( connectionGroupIdsToAdd ) );
			put( data, "includeFriendGroup", StringHelper.toString( includeFriendGroup ) );
			
			// Coordinates are sent only when a location is given. Double.valueOf boxes the
			// primitive getters for StringHelper.toString.
			if( location != null ) {
				
				put( data, "latitude", StringHelper.toString( Double.valueOf( location.getLatitude() ) ) );
				put( data, "longitude", StringHelper.toString( Double.valueOf( location.getLongitude() ) ) );
			}
		
			// The payload is logged after the location keys are added, so the log shows everything
			// that is posted.
			logPayload( altazo, data );
			
			AlbumContestResponse result = null;
			
			// A null wrapper from the loader leaves result null, which is the "nothing was loaded"
			// return. A non-null wrapper is parsed below.
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                    altazo.getLogTag(), progressListener, 
		                                                                      abortController );		
			
			if( response != null ) {
				
				// No charset is given, so the body is decoded with the platform default charset.
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				result = altazo.getGson().fromJson( streamReader, AlbumContestResponse.class );
				
				// The formatted and the raw JSON strings are independent options, both read from
				// response.jsonString. Either, both or neither may be attached to the parsed
				// result.
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// Every exception thrown in the try block reaches callers as a AltazoException, the
			// only checked type this method declares. This includes runtime ones, such as a
			// NullPointerException from a null altazo.
			throw new AltazoException( ex );
			
		}
	}
	
	/**
	 * Sets the approval status of an album contest.
	 * 
	 * @param accountId - the accountId of the user making the request. REQUIRED
	 * 
	 * @param albumContestId - the albumContestId of the album contest to approve or disapprove
	 *                         
	 * @param approvalStatus - the {@link ApprovalStatus} to set
	 * 
	 * @param progressListener - A listener that can be used to receive progress updates for a request.
	 * 							This value can be null if progress updates are not needed
	 * 							
	 * @param abortController - A controller that can be used to abort or cancel a request. This value 
	 * 								can be null if the request should not be cancelable					    
	 * 							
	 * @param altazo - the Altazo instance
	 * @return an innerResponse object indicating success or failure, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AltazoResponse approveAlbumContest( Long accountId,
			                                      Long albumContestId,
			                                      ApprovalStatus approvalStatus,
			                                      IAltazoProgressListener progressListener,
			                                      IAltazoAbortController abortController,
					                              Altazo altazo )
			throws AltazoException {
		
		try {
			
			String endpoint = "/consumer/album/contest/approve";

			// This call takes no location, so the analytic is sent with none. Otherwise the event
			// is named the same way as in addOrUpdateAlbumContest.
			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, null, false );
		
			// Same URI layout as addOrUpdateAlbumContest: host, "api/", version, then the endpoint
			// path.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint ;

			logEndpoint( altazo, URI );
			
			// Sorted by key, as in the other calls, so the logged payload order is stable.
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			put( data, "accountId", StringHelper.toString( accountId ) );
			put( data, "albumContestId", StringHelper.toString( albumContestId ) );
			put( data, "approvalStatus", ApprovalStatus.toStringOrNull( approvalStatus ) );
			
			logPayload( altazo, data );
			
			AltazoResponse result = null;
			
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                    altazo.getLogTag(), progressListener, 
		                                                                      abortController );		
			
			// A null wrapper means no body was loaded, and the method returns null.
			if( response != null ) {
				
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				result = altazo.getGson().fromJson( streamReader, AltazoResponse.class );
				
				// The raw and formatted JSON strings are attached only when the Altazo instance
				// asks for them.
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// All failures, checked or runtime, surface as AltazoException.
			throw new AltazoException( ex );
			
		}
	}

	/**
	 * Gets an album contest given its ID.
	 * 
	 * @param accountId - the accountId of the user making the request. REQUIRED
	 * 
	 * @param gameType - the App Key belonging to the 3rd party library
	 * 
	 * @param albumContestId - the ID of the album contest. REQUIRED
	 * 
	 * @param location -  the location (in latitude and longitude) of the user making the request. OPTIONAL
	 * 
	 * @param progressListener - A listener that can be used to receive progress updates for a request.
	 * 							This value can be null if progress updates are not needed
	 * 							
	 * @param abortController - A controller that can be used to abort or cancel a request. This value 
	 * 								can be null if the request should not be cancelable					    
	 *                     
	 * @param altazo - the Altazo instance
	 * @return an innerResponse object containing the requested album contest, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AlbumContestResponse getAlbumContest( Long accountId,
			                                        String gameType,
			                                        Long albumContestId,
			                                        Location location,
			                                        IAltazoProgressListener progressListener,
			                                        IAltazoAbortController abortController,
					                                Altazo altazo )
			throws AltazoException {
		
		try {
			
			String endpoint = "/consumer/album/contest/get";
			
			// The location, when given, goes to the analytic as well as into the payload below.
			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false );
		
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint ;

			logEndpoint( altazo, URI );
			
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			put( data, "accountId", StringHelper.toString( accountId ) );
			put( data, "gameType", gameType );
			put( data, "albumContestId", StringHelper.toString( albumContestId ) );
			
			// Latitude and longitude are sent only together, and only for a non-null location.
			if( location != null ) {
				
				put( data, "latitude", StringHelper.toString( Double.valueOf( location.getLatitude() ) ) );
				put( data, "longitude", StringHelper.toString( Double.valueOf( location.getLongitude() ) ) );
			}
			
			logPayload( altazo, data );
			
			AlbumContestResponse result = null;
			
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                     altazo.getLogTag(), progressListener, 
		                                                                       abortController  );		
			
			// A null wrapper leaves result null, the documented "nothing was loaded" return.
			if( response != null ) {
				
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				result = altazo.getGson().fromJson( streamReader, AlbumContestResponse.class );
				
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// All failures, checked or runtime, surface as AltazoException.
			throw new AltazoException( ex );
			
		}
	}
	
	/**
	 * Removes an album contest given its ID.
	 * 
	 * @param accountId - the accountId of the user making the request. REQUIRED
	 * 
	 * @param gameType - the App Key belonging to the 3rd party library
	 * 
	 * @param albumContestId - the album contest ID to remove. REQUIRED
	 * 
	 * @param location -  the location (in latitude and longitude) of the user making the request. OPTIONAL
	 * 
	 * @param progressListener - A listener that can be used to receive progress updates for a request.
	 * 							This value can be null if progress updates are not needed
	 * 							
	 * @param abortController - A controller that can be used to abort or cancel a request. This value 
	 * 								can be null if the request should not be cancelable					    
	 *         
	 * @param altazo - the Altazo instance
	 * @return an innerResponse object indicating success or failure, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AltazoResponse removeAlbumContest( Long accountId,
			                                     String gameType,
			                                     Long albumContestId,
			                                     Location location,
			                                     IAltazoProgressListener progressListener,
			                                     IAltazoAbortController abortController,
					                             Altazo altazo )
			throws AltazoException {
		
		try {
			
			String endpoint = "/consumer/album/contest/remove";

			// The event name becomes "EndpointHit_consumer_album_contest_remove" by the same
			// slash-to-underscore rule.
			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false );
		
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint ;

			logEndpoint( altazo, URI );
			
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			put( data, "accountId", StringHelper.toString( accountId ) );
			put( data, "gameType", gameType );
			// This is the only identifier sent for the contest to remove.
			put( data, "albumContestId", StringHelper.toString( albumContestId ) );
			
			if( location != null ) {
				
				put( data, "latitude", StringHelper.toString( Double.valueOf( location.getLatitude() ) ) );
				put( data, "longitude", StringHelper.toString( Double.valueOf( location.getLongitude() ) ) );
			}
			
			logPayload( altazo, data );
			
			AltazoResponse result = null;
			
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                     altazo.getLogTag(), progressListener, 
		                                                                       abortController  );		
			
			// A null wrapper leaves result null, the documented "nothing was loaded" return.
			if( response != null ) {
				
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				result = altazo.getGson().fromJson( streamReader, AltazoResponse.class );
				
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// All failures, checked or runtime, surface as AltazoException.
			throw new AltazoException( ex );
			
		}
	}
	
	/**
	 * Gets a paging list of album contests. 
	 * 
	 * @param accountId - the accountId of the user making the request. REQUIRED
	 * 
	 * @param gameType - the App Key belonging to the 3rd party library  
	 * 
	 * @param appType - the app type. OPTIONAL
	 * 
	 * @param contestType - content type. OPTIONAL
	 * 
	 * @param ownerId - the user ID (account ID) whose items are to be searched for
	 *                  
	 * @param keyword - an optional keyword string to search for
	 * 
	 * @param filters - an optional list of {@link Ownership} values, sent comma-separated
	 *                  
	 * @param sortField - an optional sort field indicating which field is to be sorted
	 *         
	 * @param descending - an optional boolean specifying whether or not to sort the column in a 
	 *                     descending order
	 * 
	 * @param start - an optional start index from which to begin looking for and returning album
	 *                contests
	 * 
	 * @param limit - an optional limit indicating the maximum number of items to return
	 * 
	 * @param dateCreated - an optional time to indicate the earliest date of album contest considered
	 * 
	 * @param location -  the location (in latitude and longitude) of the user making the request. OPTIONAL
	 * 
	 * @param progressListener - A listener that can be used to receive progress updates for a request.
	 * 							This value can be null if progress updates are not needed
	 * 							
	 * @param abortController - A controller that can be used to abort or cancel a request. This value 
	 * 								can be null if the request should not be cancelable					    
	 *                     
	 * @param altazo - the Altazo instance
	 * @return an innerResponse with a paging list of album contests, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AlbumContestListResponse searchAlbumContests( Long accountId,
			                                                String gameType,
			                                                String appType,
			                                                String contestType,
			                                                Long ownerId,
			                                                String keyword,
			                                                List< Ownership > filters,
			                                                AlbumContestApiMap sortField,
			                                                Boolean descending,
			                                                Integer start,
			                                                Integer limit,
				                                            Long dateCreated,
			                                            	Location location,
		                                        	        IAltazoProgressListener progressListener,
		                                        	        IAltazoAbortController abortController,
					                                        Altazo altazo )
			throws AltazoException {
		
		try {
			
			String endpoint = "/consumer/album/contest/search";
			
			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false );
		
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint ;
			
			logEndpoint( altazo, URI );
			
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			put( data, "accountId", StringHelper.toString( accountId ) );
			// This endpoint takes the app key under the name "appKey", while every other call in
			// this class sends the same value as "gameType".
			put( data, "appKey", gameType );
			put( data, "appType", appType );
			put( data, "contestType", contestType );
			put( data, "ownerId", StringHelper.toString( ownerId ) );
			put( data, "keyword", keyword );
			// The key here is the singular "filter". All chosen Ownership values travel in this
			// one field joined by commas, so two filters become one string with a single comma
			// between them.
			put( data, "filter", Ownership.separateValues( filters, "," ) );
			// sortField and descending together select the ordering. With no sortField, the key
			// carries whatever toStringOrNull yields for null.
			put( data, "sortField", AlbumContestApiMap.toStringOrNull( sortField ) );
			put( data, "descending", StringHelper.toString( descending ) );
			// start and limit page through the results. For example, start 20 with limit 10 asks
			// for items 20 through 29, the third page of ten when counting from zero.
			put( data, "start", StringHelper.toString( start ) );
			put( data, "limit", StringHelper.toString( limit ) );
			// dateCreated is sent as the raw Long time value, the same way startDate and endDate
			// are sent on create.
			put( data, "dateCreated", StringHelper.toString( dateCreated ) );
			
			if( location != null ) {
				
				put( data, "latitude", StringHelper.toString( Double.valueOf( location.getLatitude() ) ) );
				put( data, "longitude", StringHelper.toString( Double.valueOf( location.getLongitude() ) ) );
			}
			
			logPayload( altazo, data );
			
			AlbumContestListResponse result = null;
			
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                     altazo.getLogTag(), progressListener, 
		                                                                       abortController  );		
			
			// A null wrapper leaves result null, the documented "nothing was loaded" return.
			if( response != null ) {
				
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				// The list call parses into AlbumContestListResponse. The other calls here parse
				// into a single contest or a plain AltazoResponse.
				result = altazo.getGson().fromJson( streamReader, AlbumContestListResponse.class );
				
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// All failures, checked or runtime, surface as AltazoException.
			throw new AltazoException( ex );
			
		}
	}
	
	/**
	 * Votes for one album of an album contest.
	 * 
	 * @return the updated album contest, or null if nothing was loaded
	 * @throws AltazoException if a communication or processing error occurs
	 */
	public AlbumContestResponse voteOnAlbumContest( Long accountId,
			                                           Long albumContestId,
			                                           Long albumId,
			                                           String contestType,
			                                           String gameType,
			                                           Location location,
		                                        	   IAltazoProgressListener progressListener,
		                                        	   IAltazoAbortController abortController,
					                                   Altazo altazo )
			throws AltazoException {
		
		try {
			                    
			// The event name becomes "EndpointHit_consumer_album_contest_vote" by the same
			// slash-to-underscore rule.
			final String endpoint = "/consumer/album/contest/vote";

			sendAnalytic( altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, location, false );
		
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint;
			
			logEndpoint( altazo, URI );
			
			Map< String, String > data = new TreeMap< String, String >();
		
			put( data, "deviceId", altazo.getDeviceId());
			put( data, "accountId", StringHelper.toString( accountId ) );
			put( data, "albumContestId", StringHelper.toString( albumContestId ) );
			// albumId names the album voted for, within the contest given by albumContestId.
			put( data, "albumId", StringHelper.toString( albumId ) );
			put( data, "contestType", contestType );
			put( data, "gameType", gameType );
			
			if( location != null ) {
				
				put( data, "latitude", StringHelper.toString( Double.valueOf( location.getLatitude() ) ) );
				put( data, "longitude", StringHelper.toString( Double.valueOf( location.getLongitude() ) ) );
			}
			
			logPayload( altazo, data );
			
			AlbumContestResponse result = null;
			
			ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost( URI, data, altazo.isLogEnabled(), 
		                                                                    altazo.getLogTag(), progressListener, 
		                                                                      abortController );		
			
			// A null wrapper leaves result null. Otherwise the updated contest is parsed from the
			// body.
			if( response != null ) {
				
				Reader streamReader = new InputStreamReader( response.inputStream );
				
				result = altazo.getGson().fromJson( streamReader, AlbumContestResponse.class );
				
				if( altazo.returnFormattedJsonStrings() ) {
				
					result.setFormattedJsonString( StringHelper.formatJsonString( response.jsonString ) );
				}
				
				if( altazo.returnJsonStrings() ) {
				
					result.setJsonString( response.jsonString );
				}
			}
				        
	        return result;
			
		} catch( Exception ex ) {
			
			// All failures, checked or runtime, surface as AltazoException.
			throw new AltazoException( ex );
			
		}
	}
}
