package com.altazo.sdk.api.common;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.NoteResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the note endpoints. Every method follows the same steps: record an analytic,
 * build the URI, collect form parameters, POST them, and parse the JSON reply. Each returns null
 * rather than throwing when the resource loader yields no wrapper.
 */
public class NoteApiBase extends AltazoApiBase implements IAltazoApi {
	
	/**
	 * Add or Update Comment
	 * 
	 * @param accountId Your altazo account id
	 * @param notableType The object type you want to associate the note with (Road, Stream, etc).
	 * @param notableId The object id for the associated object type
	 * @param noteId The note id
	 * @param comment The comment
	 * @param assetIds The id's of associated media
	 * @param tags The tags for your comment search
	 * @param permissionableType The optional object type of who has permission to see the comment
	 * @param permissionableId The optional object id of the associated permissionable type
	 * @param appKey The optional Game Type or App Key for the object type
	 * @param locationDescription The optional description of the mobile device's location
	 * @param location The optional mobile device's location
	 * @param progressListener The optional IAltazoProgressListener you can use to listen for request progress
	 * @param abortController The optional IAltazoAbortController you can use to abort a request as it's in progress
     * @param altazo The {@link Altazo} Singleton
	 * @return A NoteResponse containing information about the note
	 */
	@Deprecated
	public NoteResponse addOrUpdateNote(
			Long accountId, ClassNameApiMap notableType, Long notableId, Long noteId, String comment, List<Long> assetIds, List<String> tags, PermissionableType permissionableType, Long permissionableId, String appKey, String locationDescription, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		
		NoteResponse response = null;
		ApacheResourceLoader.InputStreamWrapper isw = null;
		
		try {

			String urlEndPoint = "/comment";
			
			// The analytic name is built from the endpoint path with slashes turned into
			// underscores, so "/comment" becomes "EndpointHit_comment".
			sendAnalytic(altazo, "EndpointHit" + urlEndPoint.replace('/', '_'), null, accountId, location, false);
			
			// The host is joined directly to "api/", so getHost() must end with a slash. Otherwise
			// the host and "api" run together.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + urlEndPoint;
			
			logEndpoint(altazo, URI);
			
            // TreeMap keeps the keys in alphabetical order, so the logged and posted payload lists
            // fields sorted by name, not in the order they are added below.
            Map<String, String> params = new TreeMap<String, String>();
            
            // Add deviceId to Payload regardless of authentication in place
        	put(params, "deviceId", altazo.getDeviceId());	
			
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "notableType", ClassNameApiMap.toStringOrNull(notableType));
			put(params, "notableId", StringHelper.toString(notableId));
			put(params, "noteId", StringHelper.toString(noteId));
			put(params, "comment", comment);
			put(params, "assetIds", StringHelper.commaSeparateLongs(assetIds));
			put(params, "tags", StringHelper.separateValues(tags, ","));
			put(params, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
			put(params, "permissionableId", StringHelper.toString(permissionableId));
			// This endpoint takes the app key under the name "gameType". createNote and updateNote
			// send it as "appKey".
			put(params, "gameType", appKey);
			put(params, "locationDescription", locationDescription);
			
			// Latitude and longitude are sent together or not at all. A null location leaves both
			// out of the payload.
			if ( location != null ) {
	    		put(params, "latitude", StringHelper.toString(location.getLatitude()));
	    		put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, params);

			// The progress listener and abort controller go straight to the loader, which is where
			// progress is reported and a request can be cancelled.
			isw = altazo.getResourceLoader().loadPost(URI,params, altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);
			
			// A null wrapper leaves response null, and the method returns null without raising an
			// error. Callers must check for it.
			if ( isw != null ) {
				// The body is parsed from the stream. The optional string copies below come from
				// isw.jsonString, which the wrapper holds separately.
				final Reader reader = new InputStreamReader(isw.inputStream);
	            
	            response = altazo.getGson().fromJson(reader, NoteResponse.class);
	            
	            // The formatted and raw JSON copies are controlled by separate flags, so a
	            // response can carry both, either or neither.
	            if ( altazo.returnFormattedJsonStrings() ) {
	                response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
	            }

	            if ( altazo.returnJsonStrings() ) {
	            	response.setJsonString(isw.jsonString);
	            }
			}
		} catch (Exception e) {
			// Any exception raised in the try block, including a JSON parse failure, reaches
			// callers wrapped in AltazoException.
			throw new AltazoException(e);
		}

		return response;
	}
	
	/**
	 * Creates a Comment
	 * 
	 * @param accountId Your altazo account id
	 * @param notableType The object type you want to associate the note with (Road, Stream, etc).
	 * @param notableId The object id for the associated object type
	 * @param comment The comment
	 * @param assetIds The id's of associated media
	 * @param tags The tags for your comment search
	 * @param permissionableType The optional object type of who has permission to see the comment
	 * @param permissionableId The optional object id of the associated permissionable type
	 * @param appKey The optional Game Type or App Key for the object type
	 * @param locationDescription The optional description of the mobile device's location
	 * @param location The optional mobile device's location
	 * @param progressListener The optional IAltazoProgressListener you can use to listen for request progress
	 * @param abortController The optional IAltazoAbortController you can use to abort a request as it's in progress
     * @param altazo The {@link Altazo} Singleton
	 * @return A NoteResponse containing information about the note
	 */
	public NoteResponse createNote(
			Long accountId, ClassNameApiMap notableType, Long notableId, String comment, List<Long> assetIds, List<String> tags, PermissionableType permissionableType, Long permissionableId, String appKey, String locationDescription, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		
		NoteResponse response = null;
		ApacheResourceLoader.InputStreamWrapper isw = null;
		
		try {

			String urlEndPoint = "/note/create";
   
			// The analytic for "/note/create" is named "EndpointHit_note_create" and carries the
			// device location when one is given.
			sendAnalytic(altazo, "EndpointHit" + urlEndPoint.replace('/', '_'), null, accountId, location, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + urlEndPoint;
			
			logEndpoint(altazo, URI);
			
            Map<String, String> params = new TreeMap<String, String>();
            
            // Add deviceId to Payload regardless of authentication in place
        	put(params, "deviceId", altazo.getDeviceId());	
			
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "notableType", ClassNameApiMap.toStringOrNull(notableType));
			put(params, "notableId", StringHelper.toString(notableId));
			put(params, "comment", comment);
			put(params, "assetIds", StringHelper.commaSeparateLongs(assetIds));
			put(params, "tags", StringHelper.separateValues(tags, ","));
			put(params, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
			put(params, "permissionableId", StringHelper.toString(permissionableId));
			// The app key is sent as "appKey" here, unlike the "gameType" name used by
			// addOrUpdateNote.
			put(params, "appKey", appKey);
			put(params, "locationDescription", locationDescription);
			
			if ( location != null ) {
	    		put(params, "latitude", StringHelper.toString(location.getLatitude()));
	    		put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, params);

			isw = altazo.getResourceLoader().loadPost(URI,params, altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);
			
			if ( isw != null ) {
				final Reader reader = new InputStreamReader(isw.inputStream);
	            
	            response = altazo.getGson().fromJson(reader, NoteResponse.class);
	            
	            if ( altazo.returnFormattedJsonStrings() ) {
	                response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
	            }

	            if ( altazo.returnJsonStrings() ) {
	            	response.setJsonString(isw.jsonString);
	            }
			}
		} catch (Exception e) {
			throw new AltazoException(e);
		}

		return response;
	}	
	
	/**
	 * Deletes a note
	 * 
	 * @param accountId Your altazo account id
	 * @param noteId The note id
	 * @param location The optional mobile device's location
	 * @param progressListener The optional IAltazoProgressListener you can use to listen for request progress
	 * @param abortController The optional IAltazoAbortController you can use to abort a request as it's in progress
     * @param altazo The {@link Altazo} Singleton
	 * @return A AltazoResponse with the result of the request
	 */
	public AltazoResponse deleteNote(
			Long accountId, Long noteId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		
		AltazoResponse response = null;
		ApacheResourceLoader.InputStreamWrapper isw = null;
		
		try {

			String urlEndPoint = "/note/delete";
			
			// The analytic is sent with a null location. The device position, when given, only
			// travels in the payload below.
			sendAnalytic(altazo, "EndpointHit" + urlEndPoint.replace('/', '_'), null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + urlEndPoint;
			
			logEndpoint(altazo, URI);
			
            Map<String, String> params = new TreeMap<String, String>();
            
            // Add deviceId to Payload regardless of authentication in place
        	put(params, "deviceId", altazo.getDeviceId());	
			
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "noteId", StringHelper.toString(noteId));
			
			if ( location != null ) {
	    		put(params, "latitude", StringHelper.toString(location.getLatitude()));
	    		put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, params);

			isw = altazo.getResourceLoader().loadPost(URI,params, altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);
			
			if ( isw != null ) {
				final Reader reader = new InputStreamReader(isw.inputStream);
	            
	            response = altazo.getGson().fromJson(reader, AltazoResponse.class);
	            
	            if ( altazo.returnFormattedJsonStrings() ) {
	                response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
	            }

	            if ( altazo.returnJsonStrings() ) {
	            	response.setJsonString(isw.jsonString);
	            }
			}
			
		} catch (Exception e) {
			throw new AltazoException(e);
		}

		return response;
	}
	
	/**
	 * Search and return a list of notes
	 * 
	 * @param accountId Your altazo account id
	 * @param notableType The optional object type the notes are associated with
	 * @param notableId The optional object id for the associated object type
	 * @param keyword The optional keyword to search for
	 * @param sortField The optional field to sort by
	 * @param descending Whether to sort in descending order
	 * @param start The start index for pagination
	 * @param limit The maximum number of results to return
	 * @param progressListener The optional IAltazoProgressListener you can use to listen for request progress
	 * @param abortController The optional IAltazoAbortController you can use to abort a request as it's in progress
     * @param altazo The {@link Altazo} Singleton
	 * @return A generics type list of NoteResponse objects wrapped in a SearchResponse<T>
	 */
	public SearchResponse<NoteResponse> searchNotes(
			Long accountId, ClassNameApiMap notableType, Long notableId, String keyword, NoteApiMap sortField, Boolean descending, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		
		SearchResponse<NoteResponse> response = null;
		ApacheResourceLoader.InputStreamWrapper isw = null;
		
		try {

			String urlEndPoint = "/note/search";
			
			// This call takes no location, so neither the analytic nor the payload carries
			// coordinates.
			sendAnalytic(altazo, "EndpointHit" + urlEndPoint.replace('/', '_'), null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + urlEndPoint;
			
			logEndpoint(altazo, URI);
			
            Map<String, String> params = new TreeMap<String, String>();
            
            // Add deviceId to Payload regardless of authentication in place
        	put(params, "deviceId", altazo.getDeviceId());	
			
        	put(params, "accountId", StringHelper.toString(accountId));
        	put(params, "notableType", ClassNameApiMap.toStringOrNull(notableType));
        	put(params, "notableId", StringHelper.toString(notableId));
        	put(params, "keyword", keyword);
        	put(params, "sortField", NoteApiMap.toStringOrNull(sortField));
        	// The sort direction, start and limit are sent as strings and only mean something
        	// together with sortField and the server's paging.
        	put(params, "descending", StringHelper.toString(descending));
        	put(params, "start", StringHelper.toString(start));
        	put(params, "limit", StringHelper.toString(limit));
        	
			logPayload(altazo, params);

			isw = altazo.getResourceLoader().loadPost(URI,params, altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);
			
			if ( isw != null ) {
				final Reader reader = new InputStreamReader(isw.inputStream);
	            // A TypeToken keeps the NoteResponse element type, which Java's type erasure would
	            // otherwise drop. Parsing with SearchResponse.class alone would give Gson no
	            // element type, and the items would come back as generic maps instead of
	            // NoteResponse objects.
	            Type type = new TypeToken<SearchResponse<NoteResponse>>(){}.getType();
	            response = altazo.getGson().fromJson(reader, type);
	            	
	            if ( altazo.returnFormattedJsonStrings() ) {
	                response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
	            }

	            if ( altazo.returnJsonStrings() ) {
	            	response.setJsonString(isw.jsonString);
	            }
			}
			
		} catch (Exception e) {
			throw new AltazoException(e);
		}

		return response;
	}	
	
	/**
	 * Update a comment
	 * 
	 * @param accountId Your altazo account id
	 * @param noteId The note id
	 * @param comment The comment
	 * @param assetIds The id's of associated media
	 * @param tags The tags for your comment search
	 * @param permissionableType The optional object type of who has permission to see the comment
	 * @param permissionableId The optional object id of the associated permissionable type
	 * @param appKey The optional Game Type or App Key for the object type
	 * @param locationDescription The optional description of the mobile device's location
	 * @param location The optional mobile device's location
	 * @param progressListener The optional IAltazoProgressListener you can use to listen for request progress
	 * @param abortController The optional IAltazoAbortController you can use to abort a request as it's in progress
     * @param altazo The {@link Altazo} Singleton
	 * @return An NoteResponse with an updated NoteResponse object
	 */
	public NoteResponse updateNote(
			Long accountId, Long noteId, String comment, List<Long> assetIds, List<String> tags, PermissionableType permissionableType, Long permissionableId, String appKey, String locationDescription, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		
		NoteResponse response = null;
		ApacheResourceLoader.InputStreamWrapper isw = null;
		
		try {

			String urlEndPoint = "/note/update";
			
			// The location is left out of the analytic. Latitude and longitude still go into the
			// payload when a location is given.
			sendAnalytic(altazo, "EndpointHit" + urlEndPoint.replace('/', '_'), null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + urlEndPoint;
			
			logEndpoint(altazo, URI);

            Map<String, String> params = new TreeMap<String, String>();
            
            // Add deviceId to Payload regardless of authentication in place
        	put(params, "deviceId", altazo.getDeviceId());	
			
			put(params, "accountId", StringHelper.toString(accountId));
			put(params, "noteId", StringHelper.toString(noteId));
			put(params, "comment", comment);
			put(params, "assetIds", StringHelper.commaSeparateLongs(assetIds));
			put(params, "tags", StringHelper.separateValues(tags, ","));
			put(params, "permissionableType", PermissionableType.toStringOrNull(permissionableType));
			put(params, "permissionableId", StringHelper.toString(permissionableId));
			// Only noteId identifies the target here, so no notable type or id is sent.
			put(params, "appKey", appKey);
			put(params, "locationDescription", locationDescription);
			
			if ( location != null ) {
	    		put(params, "latitude", StringHelper.toString(location.getLatitude()));
	    		put(params, "longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, params);

			isw = altazo.getResourceLoader().loadPost(URI,params, altazo.isLogEnabled(), altazo.getLogTag(),progressListener,abortController);
			
			if ( isw != null ) {
				final Reader reader = new InputStreamReader(isw.inputStream);
	            
	            response = altazo.getGson().fromJson(reader, NoteResponse.class);
	            
	            if ( altazo.returnFormattedJsonStrings() ) {
	                response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
	            }

	            if ( altazo.returnJsonStrings() ) {
	            	response.setJsonString(isw.jsonString);
	            }
			}
		} catch (Exception e) {
			throw new AltazoException(e);
		}

		return response;
	}	
}
