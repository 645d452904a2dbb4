package com.altazo.sdk.api.offers;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.RetailerApiMap;
import com.altazo.sdk.enums.RetailerLocationApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.RetailerFullResponse;
import com.altazo.sdk.responses.RetailerLocationResponse;
import com.altazo.sdk.responses.RetailerResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.StringResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.responses.LocationResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends the retailer and retailer location calls. Every method follows the same order: record an
 * EndpointHit analytic, build the URI from host and API version, collect the parameters in a
 * sorted map, log it, POST it through the Altazo resource loader, and parse the body with the
 * Altazo Gson instance. A null source gives a null result, and any exception is rethrown as a
 * AltazoException.
 */
public class RetailerApiBase extends AltazoApiBase implements IAltazoApi {

    
    /**
     * @deprecated
     * Get a locations details
     * 
     * @param accountId The accountId
     * @param locationId Get details for this location
     * @param distance Distance relative to this device used to calculate location
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A an object represented by LocationResponse returned from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    @Deprecated
    public LocationResponse getLocationDetails(
            Long accountId,
            Long locationId,
            Double distance,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The resulting event name is "EndpointHit_location_details_get". No location is
            // passed to the analytic, only the account id.
            sendAnalytic( altazo, "EndpointHit" + "/location/details/get".replace('/', '_'), null, accountId, null, false );
            
            // The host is joined to "api/" with no separator, so it must end in '/'. With API
            // version v, the request goes to <host>api/v/location/details/get.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/location/details/get";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            // A TreeMap keeps its keys in alphabetical order. Iterating it, including for the log,
            // sees sorted keys whatever order the put calls use. Putting the same key twice keeps
            // only the last value.
            Map<String,String> payload = new TreeMap<String,String>();      
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );        
            AltazoApiBase.put( payload, "locationId", StringHelper.toString( locationId ) );	        
            AltazoApiBase.put( payload, "distance", StringHelper.toString( distance ) );
            // The device id comes from the Altazo instance, not from the caller.
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            // Stays null when the loader returns no source, and that null is returned as is.
            LocationResponse result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                // Parsed with the Altazo Gson instance, even though LocationResponse is in the
                // responsesJackson package.
                result = altazo.getGson().fromJson( reader, LocationResponse.class );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
            
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }       
      
        /**
     * Create a retailer record
     * 
     * @param accountId The accountId
     * @param name The retailers name (required)
     * @param streetAddress Retailer's street address (required)
     * @param streetAddress2 Retailer's street address 2
     * @param city Retailer's city (required)
     * @param state Retailer's state (required)
     * @param postalCode Retailer's postal code (required)
     * @param businessPhone Retailer's business phone
     * @param businessPhoneExt Retailer's business phone extension
     * @param website Retailer's website
     * @param facebookUrl Retailer's facebook URL
     * @param twitterUrl Retailer's twitter URL
     * @param logoFilePath Absolute path to device file for logo reference.
     *          If not null, a logoAssetId must not be specified
     * @param logoAssetId Asset ID that is already on Altazo's servers to use
     *          as the logo reference.
     *          If not null, a logoFilePath must not be specified
     * @param picture1FilePath Absolute path to device file to use as picture
     *          1 reference (for the default location record)
     *          If not null, a picture1AssetId must not be specified.
     * @param picture1AssetId Asset ID that is already uploaded to Altazo to
     *          use as the picture 1 reference (for the default location
     *          record).
     *          If not null, a picture1FilePath must not be specified.
     * @param picture2FilePath Absolute path to device file to 
     *          use as picture 2 reference (for the default location record)
     *          If not null, a picture2AssetId must not be specified.
     * @param picture2AssetId Asset ID that is already uploaded to Altazo to use
     *          as the picture 2 reference (for the default location record).
     *          If not null, a picture2FilePath must not be specified
     * @param categoryIds List of category IDs to categorize
     *          this retailer under. (used to filter which offers are shown
     *          based on a given retailer). This is different from the
     *          category IDs passed into retailer/location/create because
     *          retailers are categorized differently and at a higher level
     *          than locations are.
     * @param filterIds Same as the categoryIds parameter passed into
     *          retailer/location/create.
     * @param location Reference to coordinate of the location
     * @param createDefaultLocation Set to false to skip the default location
     *          creation step.
     * @param responseFormat The response format (json, xml, etc) to receive
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A AltazoResponse object: a StringResponse for XML or HTML, otherwise a
     *          wrapped RetailerFullResponse which contains the created retailer details.
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse createRetailer(
            Long accountId,
            String name,
            String streetAddress,
            String streetAddress2,
            String city,
            String state,
            String postalCode,
            String businessPhone,
            String businessPhoneExt,
            String website,
            String facebookUrl,
            String twitterUrl,
            String logoFilePath,
            Long logoAssetId,
            String picture1FilePath,
            Long picture1AssetId,
            String picture2FilePath,
            Long picture2AssetId,
            List<Long> categoryIds,
            List<Long> filterIds,
            Location location,
            Boolean createDefaultLocation,
            ResponseFormat responseFormat,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // Each '/' becomes '_', so the event name is "EndpointHit_retailer_create"; the URI
            // below keeps the slashes. The analytic is called before the request, so it runs even
            // when the request later fails.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/create".replace('/', '_'), null, accountId, location, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/create";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // The account id text is built once and reused for the accountId field and for each
            // putFile call.
            String accountId_str = StringHelper.toString( accountId );
            AltazoApiBase.put( payload, "accountId", accountId_str );        
            AltazoApiBase.put( payload, "name", name );	
            AltazoApiBase.put( payload, "streetAddress", streetAddress );	
            AltazoApiBase.put( payload, "streetAddress2", streetAddress2 );	
            AltazoApiBase.put( payload, "city", city );	
            AltazoApiBase.put( payload, "state", state );	
            AltazoApiBase.put( payload, "postalCode", postalCode );	
            AltazoApiBase.put( payload, "businessPhone", businessPhone );	
            AltazoApiBase.put( payload, "businessPhoneExt", businessPhoneExt );	
            AltazoApiBase.put( payload, "website", website );	
            AltazoApiBase.put( payload, "facebookUrl", facebookUrl );	
            AltazoApiBase.put( payload, "twitterUrl", twitterUrl );	
            // An asset id and a file path are alternatives for the same image. The ids go in as
            // form fields here, and the paths become file parts below. The caller must pass only
            // one of each pair, because this method sends whatever it is given.
            AltazoApiBase.put( payload, "logoAssetId", StringHelper.toString( logoAssetId ) );        
            AltazoApiBase.put( payload, "picture1AssetId", StringHelper.toString( picture1AssetId ) );        
            AltazoApiBase.put( payload, "picture2AssetId", StringHelper.toString( picture2AssetId ) );        
            AltazoApiBase.put( payload, "categoryIds", StringHelper.commaSeparateLongs( categoryIds ) );
            AltazoApiBase.put( payload, "filterIds", StringHelper.commaSeparateLongs( filterIds ) );
            // Latitude and longitude are set as a pair and only when a Location is given. Without
            // one, neither key is written.
            if( location!= null ){
                AltazoApiBase.put(payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put(payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }
            // Only createRetailer forwards createDefaultLocation. Per the parameter docs, false
            // skips the default location that picture1 and picture2 are meant for.
            AltazoApiBase.put( payload, "createDefaultLocation", StringHelper.toString( createDefaultLocation ) );
            // The chosen format is sent to the server and also decides below whether the body is
            // parsed as JSON.
            AltazoApiBase.put( payload, "responseFormat", ResponseFormat.toStringOrNull( responseFormat ) );
            
            
            // The payload is logged before the file parts are built, so the log shows only the
            // form fields and never the logo or picture parts.
            AltazoApiBase.logPayload( altazo, payload );
            
            // putFile is called before the || so that every file path is tried. Written the other
            // way round, an attached logo would short-circuit the picture1 and picture2 calls, and
            // their parts would never be added. isImageUpload ends true if any of the three calls
            // returned true.
            boolean isImageUpload = false;
            
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            
            // multipart upload
            isImageUpload = putFile( altazo, logoFilePath, "logo", accountId_str, reqEntity ) || isImageUpload;
            // picture1 and picture2 use the same account id text as the logo part.
            isImageUpload = putFile( altazo, picture1FilePath, "picture1", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture2FilePath, "picture2", accountId_str, reqEntity ) || isImageUpload;
			
			
            // Assigned on exactly one of the two branches below.
            ApacheResourceLoader.InputStreamWrapper source = null;
            
            
            // The request goes as multipart only when at least one file part was added. The form
            // fields and the parts then travel together on a new HttpPost for this URI. Otherwise
            // it is a plain form POST, and reqEntity is not sent at all.
            if( isImageUpload ){
               
				HttpPost httpPost = new HttpPost( URI );
				
				source = altazo.getResourceLoader().loadPostMultipart(
						payload,
                        httpPost,
                        reqEntity,
						altazo.isLogEnabled(),
						altazo.getLogTag(),
						progressListener,
						httpRequestAbortController
					);
			
			} else {
            
                source = altazo.getResourceLoader().loadPost( 
                    URI, 
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    httpRequestAbortController
                );
            }
                        
                        
            AltazoResponse result = null;
            
            if ( source!= null ) {
                
                // Wraps the response stream for Gson. The stream is read once, by whichever branch
                // runs below.
                Reader reader = new InputStreamReader( source.inputStream );
                
                // If XML or HTML, then just return a StringResponse obj
                if( responseFormat != null && (
                        responseFormat.ordinal() == ResponseFormat.XML.ordinal() ||
                        responseFormat.ordinal() == ResponseFormat.HTML.ordinal()
                        )){
                    
                    // XML and HTML bodies are not mapped to a model. responseFormat is compared by
                    // ordinal, which for constants of the same enum matches only the same
                    // constant. The raw and formatted JSON strings are attached only in the JSON
                    // branch below, never to a StringResponse.
                    String resp = altazo.getGson().fromJson( reader, String.class);                    
                    result = new StringResponse( resp );
                
                // Else JSON - return a WrappedResponse with RetailerFullResponse objs
                } else{

                    // The anonymous TypeToken subclass keeps the generic argument that erasure
                    // would otherwise drop. Gson can then build RetailerFullResponse inside the
                    // wrapper instead of generic maps.
                    TypeToken<WrappedResponse<RetailerFullResponse>> typeToken = 
                        new TypeToken<WrappedResponse<RetailerFullResponse>>(){};

                    WrappedResponse<RetailerFullResponse> resp = altazo.getGson().fromJson( reader, typeToken.getType());
                    
                    // Both the formatted copy and the raw copy come from source.jsonString, not
                    // from the reader, which Gson has already parsed.
                    if( altazo.returnFormattedJsonStrings() ){
                        resp.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                    }
                    
                    if( altazo.returnJsonStrings() ){
                        resp.setJsonString( source.jsonString );
                    }
                    
                    result = resp;
                }

            }
           
            // The result is null when the loader returned no source. No exception is thrown in
            // that case, so callers must check for null.
            return result;
        
        } catch (Exception e) {
            // Everything above, including parse errors and runtime exceptions, reaches the caller
            // as a AltazoException that wraps the original exception.
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Create a retailer location record 
     *  Specific fields are used when passed in.
     *  Otherwise, those fields are inherited from its parent retailer. 
     * 
     * @param accountId The accountId
     * @param retailerId The parent retailers id (required)
     * @param name The retailer locations name (required)
     * @param streetAddress Retailer location's street address (required)
     * @param streetAddress2 Retailer location's street address 2
     * @param city Retailer location's city (required)
     * @param state Retailer location's state (required)
     * @param postalCode Retailer location's postal code (required)
     * @param businessPhone Retailer location's business phone
     * @param businessPhoneExt Retailer location's business phone extension
     * @param website Retailer's website URL
     * @param internalId Retailer proprietary internal ID for this location
     * @param detailsHeader Header to use for region details.
     * @param detailsBody Body to use for region details.
     * @param hours String representing hours for this location.
     * @param logoFilePath Absolute path to device file for logo reference.
     *          If not null, a logoAssetId must not be specified
     * @param logoAssetId Asset ID that is already on Altazo's servers to use
     *          as the logo reference.
     *          If not null, a logoFilePath must not be specified
     * @param picture1FilePath Absolute path to device file to use as picture
     *          1 reference
     *          If not null, a picture1AssetId must not be specified.
     * @param picture1AssetId Asset ID that is already uploaded to Altazo to
     *          use as the picture 1 reference.
     *          If not null, a picture1FilePath must not be specified.
     * @param picture2FilePath Absolute path to device file to 
     *          use as picture 2 reference
     *          If not null, a picture2AssetId must not be specified.
     * @param picture2AssetId Asset ID that is already uploaded to Altazo to use
     *          as the picture 2 reference.
     *          If not null, a picture2FilePath must not be specified
     * @param categoryIds List of category IDs to categorize
     *          this location under.
     * @param filterIds List of filter IDs for this location.
     * @param location Reference to coordinate of the location
     * @param building String representing building of the location.
     * @param responseFormat The response format (json, xml, etc) to receive
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @param altazo Altazo initialized object
     * @return A AltazoResponse object represented by a StringResponse(if XML or HTML)
     *          or a WrappedResponse object with a RetailerLocationResponse.
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse createRetailerLocation(
            Long accountId,
            Long retailerId,
            String name,
            String streetAddress,
            String streetAddress2,
            String city,
            String state,
            String postalCode,
            String businessPhone,
            String businessPhoneExt,
            String website,
            String internalId,
            String detailsHeader,
            String detailsBody,
            String hours,
            String logoFilePath,
            Long logoAssetId,
            String picture1FilePath,
            Long picture1AssetId,
            String picture2FilePath,
            Long picture2AssetId,
            List<Long> categoryIds,
            List<Long> filterIds,
            Location location,
            String building,
            ResponseFormat responseFormat,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_location_create". The location, when given,
            // is also passed to the analytic.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/create".replace('/', '_'), null, accountId, location, false );
            
            // Same URI rule as elsewhere: the host must end in '/', giving
            // <host>api/<version>/retailer/location/create.
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/create";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // Reused for the accountId field and for every file part, so all parts are tagged with
            // the same account.
            String accountId_str = StringHelper.toString( accountId );
            AltazoApiBase.put( payload, "accountId", accountId_str );        
            // retailerId names the parent retailer. Fields not given here are, per the method
            // docs, inherited from that retailer.
            AltazoApiBase.put( payload, "retailerId", StringHelper.toString( retailerId ) );	
            AltazoApiBase.put( payload, "name", name );	
            AltazoApiBase.put( payload, "streetAddress", streetAddress );	
            AltazoApiBase.put( payload, "streetAddress2", streetAddress2 );	
            AltazoApiBase.put( payload, "city", city );	
            AltazoApiBase.put( payload, "state", state );	
            AltazoApiBase.put( payload, "postalCode", postalCode );	
            AltazoApiBase.put( payload, "businessPhone", businessPhone );	
            AltazoApiBase.put( payload, "businessPhoneExt", businessPhoneExt );	
            AltazoApiBase.put( payload, "website", website );	
            AltazoApiBase.put( payload, "internalId", internalId );	
            AltazoApiBase.put( payload, "detailsHeader", detailsHeader );	
            AltazoApiBase.put( payload, "detailsBody", detailsBody );
            AltazoApiBase.put( payload, "hours", hours );
            // Asset ids travel as form fields in both the plain and multipart requests. File paths
            // are handled separately by putFile below.
            AltazoApiBase.put( payload, "logoAssetId", StringHelper.toString( logoAssetId ) );        
            AltazoApiBase.put( payload, "picture1AssetId", StringHelper.toString( picture1AssetId ) );        
            AltazoApiBase.put( payload, "picture2AssetId", StringHelper.toString( picture2AssetId ) );        
            AltazoApiBase.put( payload, "categoryIds", StringHelper.commaSeparateLongs( categoryIds ) );
            AltazoApiBase.put( payload, "filterIds", StringHelper.commaSeparateLongs( filterIds ) );
            // Coordinates are only written when a Location is given, and always both together.
            if( location!= null ){
                AltazoApiBase.put(payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put(payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }
            // building is sent only by the create and update location calls, not by the retailer
            // calls.
            AltazoApiBase.put( payload, "building", building );
            AltazoApiBase.put( payload, "responseFormat", ResponseFormat.toStringOrNull(responseFormat) );
            
            
            // Logged before putFile runs, so file parts never appear in the payload log; only the
            // form fields and asset ids do.
            AltazoApiBase.logPayload( altazo, payload );
            
            // putFile comes first in each ||, so all three paths are tried even after one has been
            // attached. With the operands swapped, a true value would skip the remaining calls and
            // drop their file parts. The flag is true when at least one call returned true.
            boolean isImageUpload = false;
            
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            
            // multipart upload
            isImageUpload = putFile( altazo, logoFilePath, "logo", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture1FilePath, "picture1", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture2FilePath, "picture2", accountId_str, reqEntity ) || isImageUpload;
			
			
            ApacheResourceLoader.InputStreamWrapper source = null;
            
            
            // Multipart is chosen only when a file part exists. The plain POST branch takes the
            // URI and payload but never reqEntity, so any image data must go through the multipart
            // branch.
            if( isImageUpload ){
               
				HttpPost httpPost = new HttpPost( URI );
				
				source = altazo.getResourceLoader().loadPostMultipart(
						payload,
                        httpPost,
                        reqEntity,
						altazo.isLogEnabled(),
						altazo.getLogTag(),
						progressListener,
						httpRequestAbortController
					);
			
			} else {
            
                source = altazo.getResourceLoader().loadPost( 
                    URI, 
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    httpRequestAbortController
                );
            }
                        
                        
            AltazoResponse result = null;
            
            if ( source!= null ) {
                
                // The body is read once here. The XML/HTML branch turns it into text, and the JSON
                // branch turns it into a wrapped location.
                Reader reader = new InputStreamReader( source.inputStream );
                
                // If XML or HTML, then just return a StringResponse obj 
                if( responseFormat != null && (
                        responseFormat.ordinal() == ResponseFormat.XML.ordinal() ||
                        responseFormat.ordinal() == ResponseFormat.HTML.ordinal()
                        )){
                    
                    // A StringResponse carries only the body text. returnJsonStrings and
                    // returnFormattedJsonStrings are not applied on this branch.
                    String resp = altazo.getGson().fromJson( reader, String.class);                    
                    result = new StringResponse( resp );
                
                // Else JSON - return a WrappedResponse with RetailerLocationResponse objs
                } else{
                    
                    // The TypeToken subclass carries the full
                    // WrappedResponse<RetailerLocationResponse> type to Gson at runtime.
                    TypeToken<WrappedResponse<RetailerLocationResponse>> typeToken = 
                        new TypeToken<WrappedResponse<RetailerLocationResponse>>(){};
                    
                    // With the JSON format, or with no format given, the body is expected to be a
                    // WrappedResponse holding a RetailerLocationResponse.
                    WrappedResponse<RetailerLocationResponse> resp = altazo.getGson().fromJson( reader, typeToken.getType());
                    
                    if( altazo.returnFormattedJsonStrings() ){
                        resp.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                    }
                    
                    if( altazo.returnJsonStrings() ){
                        resp.setJsonString( source.jsonString );
                    }
                    
                    result = resp;
                }

            }
           
            // Null when no source came back; callers must handle null.
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    
    /**
     * Create a location record as a consumer
     * 
     * @param accountId The accountId
     * @param appKey The appKey
     * @param name The retailer locations name
     * @param streetAddress Retailer location's street address
     * @param streetAddress2 Retailer location's street address 2
     * @param city Retailer location's city
     * @param state Retailer location's state
     * @param postalCode Retailer location's postal code
     * @param businessPhone Retailer location's business phone
     * @param businessPhoneExt Retailer location's business phone extension
     * @param website Retailer's website URL
     * @param email Retailer's email address
     * @param detailsHeader Header to use for region details.
     * @param detailsBody Body to use for region details.
     * @param hours String representing hours for this location.
     * @param logoAssetId Asset ID that is already on Altazo's servers to use
     *          as the logo reference.
     * @param picture1AssetId Asset ID that is already uploaded to Altazo to
     *          use as the picture 1 reference.
     * @param picture2AssetId Asset ID that is already uploaded to Altazo to use
     *          as the picture 2 reference.
     * @param categoryIds List of category IDs to categorize
     *          this location under.
     * @param filterIds List of filter IDs for this location.
     * @param location Reference to coordinate of the location
     * @param altazo Altazo initialized object
     * @return A RetailerLocationResponse object represented by WrappedResponse<RetailerLocationResponse>
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public WrappedResponse<RetailerLocationResponse> createRetailerLocationConsumer(
            Long accountId,
            String appKey,
            String name,
            String streetAddress,
            String streetAddress2,
            String city,
            String state,
            String postalCode,
            String businessPhone,
            String businessPhoneExt,
            String website,
            String email,
            String detailsHeader,
            String detailsBody,
            String hours,
            Long logoAssetId,
            Long picture1AssetId,
            Long picture2AssetId,
            List<Long> categoryIds,
            List<Long> filterIds,
            Location location,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_location_create", a different endpoint from the
            // retailer location create call.
            sendAnalytic( altazo, "EndpointHit" + "/location/create".replace('/', '_'), null, accountId, location, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/location/create";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // This consumer call accepts only asset ids for images. There is no file path
            // parameter, so it never sends multipart and always uses a plain POST.
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );        
            // appKey is sent here, whereas the retailer-side create call sends retailerId instead.
            AltazoApiBase.put( payload, "appKey", appKey );	
            AltazoApiBase.put( payload, "name", name );	
            AltazoApiBase.put( payload, "streetAddress", streetAddress );	
            AltazoApiBase.put( payload, "streetAddress2", streetAddress2 );	
            AltazoApiBase.put( payload, "city", city );	
            AltazoApiBase.put( payload, "state", state );	
            AltazoApiBase.put( payload, "postalCode", postalCode );	
            AltazoApiBase.put( payload, "businessPhone", businessPhone );	
            AltazoApiBase.put( payload, "businessPhoneExt", businessPhoneExt );	
            AltazoApiBase.put( payload, "website", website );
            // email is sent only by this consumer create call.
            AltazoApiBase.put( payload, "email", email );
            AltazoApiBase.put( payload, "detailsHeader", detailsHeader );	
            AltazoApiBase.put( payload, "detailsBody", detailsBody );
            AltazoApiBase.put( payload, "hours", hours );
            AltazoApiBase.put( payload, "logoAssetId", StringHelper.toString( logoAssetId ) );        
            AltazoApiBase.put( payload, "picture1AssetId", StringHelper.toString( picture1AssetId ) );        
            AltazoApiBase.put( payload, "picture2AssetId", StringHelper.toString( picture2AssetId ) );        
            AltazoApiBase.put( payload, "categoryIds", StringHelper.commaSeparateLongs( categoryIds ) );
            AltazoApiBase.put( payload, "filterIds", StringHelper.commaSeparateLongs( filterIds ) );
            // Coordinates go in only when a Location is given.
            if( location!= null ){
                AltazoApiBase.put(payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put(payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }
            
            AltazoApiBase.logPayload( altazo, payload );            
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );            
            
            WrappedResponse<RetailerLocationResponse> result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                TypeToken<WrappedResponse<RetailerLocationResponse>> typeToken = 
                    new TypeToken<WrappedResponse<RetailerLocationResponse>>(){};
                
                // Always parsed as JSON, since this call takes no responseFormat.
                result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }

                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
        
    /**
     * Get a retailer record and either a count of the retailers offers and
     *  locations or the offers and locations objects themselves. 
     * 
     * @param accountId The accountId
     * @param retailerId The parent retailer id (required)
     * @param includeCounts Whether or not to include offer and location
     *          counts in the retailers response.
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A RetailerFullResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public WrappedResponse<RetailerFullResponse> getRetailer(
            Long accountId,
            Long retailerId,
            Boolean includeCounts,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_get".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/get".replace('/', '_'), null, accountId, null, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/get";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();   
            // deviceId is taken from the Altazo instance and sent together with the account id.
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );
            AltazoApiBase.put( payload, "retailerId", StringHelper.toString( retailerId ) );	
            // includeCounts switches the reply between counts of offers and locations and the
            // objects themselves, as the method docs describe.
            AltazoApiBase.put( payload, "includeCounts", StringHelper.toString( includeCounts ) );	            
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            WrappedResponse<RetailerFullResponse> result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                TypeToken<WrappedResponse<RetailerFullResponse>> typeToken = 
                    new TypeToken<WrappedResponse<RetailerFullResponse>>(){};
                
                result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }

                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Get the details for a retailer location record that the customer
     *  checked into, using either the retailerLocationToken or
     *  retailerLocationId.
     * 
     * @param accountId The accountId
     * @param retailerLocationId Retailer location's ID.
     * @param retailerLocationToken Retailer location token allowing the
     *          location details to be referenced by the customer.
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A RetailerLocationResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public WrappedResponse<RetailerLocationResponse> getRetailerLocation(
            Long accountId,
            Long retailerLocationId,
            String retailerLocationToken,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_location_get".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/get".replace('/', '_'), null, accountId, null, false );
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/get";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );        
            // The location can be named by id or by token, and both fields are filled from the
            // arguments as given. The caller decides which one to supply.
            AltazoApiBase.put( payload, "retailerLocationId", StringHelper.toString( retailerLocationId ) );
            AltazoApiBase.put( payload, "retailerLocationToken", retailerLocationToken );	
                     
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            WrappedResponse<RetailerLocationResponse> result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                TypeToken<WrappedResponse<RetailerLocationResponse>> typeToken = 
                    new TypeToken<WrappedResponse<RetailerLocationResponse>>(){};
                
                
                // The reply is parsed into WrappedResponse<RetailerLocationResponse>, as in the
                // consumer get call.
                result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Get the details for a retailer location record using only its ID
     * 
     * @param accountId The accountId
     * @param retailerLocationId Retailer location's ID.
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A RetailerLocationResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public WrappedResponse<RetailerLocationResponse> getRetailerLocationConsumer(
            Long accountId,
            Long retailerLocationId,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // This call hits "/location/get", not "/retailer/location/get", and identifies the
            // location only by id, with no token.
            sendAnalytic( altazo, "EndpointHit" + "/location/get".replace('/', '_'), null, accountId, null, false );
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/location/get";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );        
            // retailerLocationId is the only lookup key sent.
            AltazoApiBase.put( payload, "retailerLocationId", StringHelper.toString( retailerLocationId ) );            
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            WrappedResponse<RetailerLocationResponse> result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                TypeToken<WrappedResponse<RetailerLocationResponse>> typeToken = 
                    new TypeToken<WrappedResponse<RetailerLocationResponse>>(){};
                
                
                result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Delete a retailer record
     * 
     * @param accountId The accountId
     * @param retailerId The parent retailer id (required)
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A AltazoResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse removeRetailer(
            Long accountId,
            Long retailerId,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_delete".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/delete".replace('/', '_'), null, accountId, null, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/delete";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();   
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );
            AltazoApiBase.put( payload, "retailerId", StringHelper.toString( retailerId ) );	
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            AltazoResponse result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                // A delete returns a plain AltazoResponse with no wrapped payload.
                result = altazo.getGson().fromJson( reader, AltazoResponse.class);
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Delete a retailer location record
     * 
     * @param accountId The accountId
     * @param retailerLocationId The retailer location id (required)
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @param altazo Altazo initialized object
     * @return A AltazoResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse removeRetailerLocation(
            Long accountId,
            Long retailerLocationId,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_location_delete".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/delete".replace('/', '_'), null, accountId, null, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/delete";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();   
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );
            AltazoApiBase.put( payload, "retailerLocationId", StringHelper.toString( retailerLocationId ) );	
            
            AltazoApiBase.logPayload( altazo, payload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            AltazoResponse result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                // Unlike removeRetailer, this call does not attach the formatted or raw JSON
                // strings to the result.
                result = altazo.getGson().fromJson( reader, AltazoResponse.class);
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * to determine if valid retailer login credentials.
     * 
     * @param userName The userName
     * @param password The password
     * @param location Location reference of the device, Optional
     * @param appKey The optional app key owned by this developer
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return An AccountLoginResponse object represented from the Altazo API
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AccountLoginResponse retailerLoginCheck(
            String userName,
            String password,
            Location location,
            String appKey,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // No account id or location is passed to the analytic; only the event name
            // "EndpointHit_retailer_login" marks the call.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/login".replace('/', '_'), null, null, null, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/login";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // Sent under the key "username", all lower case, not under the parameter's spelling
            // "userName".
            AltazoApiBase.put( payload, "username", userName );
            AltazoApiBase.put( payload, "password", password );
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            // Coordinates are added only when a Location is given. They are included in the masked
            // copy made below, because it copies the whole map.
            if( location!= null ){
                AltazoApiBase.put( payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put( payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }	        

            // keep the password out of the log
            Map<String,String> loggedPayload = new TreeMap<String,String>( payload );
            // The masked copy is a new TreeMap, so replacing the password changes only what is
            // logged. The unmasked payload is still the one passed to loadPost below. The value is
            // masked only when the key is present, so the logged copy never gains an entry that
            // the request lacks.
            if( loggedPayload.containsKey( "password" ) ){
                loggedPayload.put( "password", "****" );
            }
            // Logging has to use loggedPayload. Passing payload here would write the password to
            // the log.
            AltazoApiBase.logPayload( altazo, loggedPayload );
            
            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
                URI, 
                payload,
                altazo.isLogEnabled(),
                altazo.getLogTag(),
                progressListener,
                httpRequestAbortController
            );
            
            AccountLoginResponse result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                // The reply is parsed as an AccountLoginResponse, the same type used for account
                // logins.
                result = altazo.getGson().fromJson( reader, AccountLoginResponse.class);
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Browse retailer location records.
     * 
     * @param start The starting index of the result count (for pagination)
     * @param limit The ending index of the result count (for pagination)
     * @param hasOffers Filter on whether the locations have offers.
     * @param categories Category ids to include in the point search. Null to 
     *          include all.
     * @param filters Filter ids to include in the point search. Null to 
     *          include all.
     * @param sortField Field to sort by using the Altazo tokenized sort string
     *          format.
     * @param keyword Keyword or phrase to search for among the location
     *          properties.
     * @param booleanQuery Simple Lucene boolean query.
     * @param progressListener The implementation to notify on async calls
     * @param httpRequestAbortController Optional reference to stop an async 
     *          request in process
     * @param altazo Altazo instance to access the API
     * @return ListResponse of RetailerLocationResponse objects of this consumer in the Altazo API
     * @throws AltazoException If the request fails
     */
    public ListResponse<RetailerLocationResponse> searchRetailerLocations(
            
            final Integer start,
            final Integer limit,
            final Boolean hasOffers,
            final List<Long> categories,
            final List<Long> filters,
            final String sortField,
            final String keyword,
            final String booleanQuery,                                         
                        
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {
        try {            
            
            // The event name is "EndpointHit_retailer_location_isearch". This overload takes no
            // account id and sends no device id.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/isearch".replace('/', '_'), null, null, null, false );
            
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/isearch";
			
			AltazoApiBase.logEndpoint( altazo, URI );
			
			Map<String,String> payload = new TreeMap<String,String>();		

			// start and limit are Integers converted to text. The parameter docs describe limit as
			// an ending index, not as a page size.
			AltazoApiBase.put( payload, "start", StringHelper.toString( start ) );
			AltazoApiBase.put( payload, "limit", StringHelper.toString( limit ) );
			AltazoApiBase.put( payload, "hasOffers", StringHelper.toString( hasOffers ) );
			AltazoApiBase.put( payload, "categories", StringHelper.commaSeparateLongs( categories ) );
			AltazoApiBase.put( payload, "filters", StringHelper.commaSeparateLongs( filters ) );
			// sortField is a raw string in the tokenized sort format and is sent unchanged. The
			// other overloads take an enum instead.
			AltazoApiBase.put( payload, "sortField", sortField );
			// This endpoint takes the keyword under "q" and the boolean query under "bq". The
			// other searchRetailerLocations overload sends "keyword" instead.
			AltazoApiBase.put( payload, "q", keyword );
			AltazoApiBase.put( payload, "bq", booleanQuery );
			
            AltazoApiBase.logPayload( altazo, payload );
            
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
				URI, 
				payload,
				altazo.isLogEnabled(),
				altazo.getLogTag(),
				progressListener,
				httpRequestAbortController
			);
			
			ListResponse<RetailerLocationResponse> result = null;
			
			
			if ( source!= null ) {			

				Reader reader = new InputStreamReader( source.inputStream );
				
				// The TypeToken captures ListResponse<RetailerLocationResponse> so that list items
				// are built as RetailerLocationResponse objects.
				TypeToken<ListResponse<RetailerLocationResponse>> typeToken = 
					new TypeToken<ListResponse<RetailerLocationResponse>>(){};

				// The reply is a ListResponse, not the SearchResponse returned by the
				// "/retailer/location/search" overload.
				result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
			}
			
			return result;

		} catch ( Exception e ) {
			throw new AltazoException( e );
		}
    }
    
    /**
     * Searches for retailer locations using generic search features
     * 
     * @param accountId The accountId
     * @param keyword Keyword or phrase to search for among the location
     *  properties.
     * @param retailerIds List of retailer IDs to filter
     *          results to. 
     * @param sortField Field to sort by.
     * @param descending Whether to sort in a descending order.
     * @param start The starting index of the result count (for pagination)
     * @param limit The ending index of the result count (for pagination)
     * @param activeOnly Whether to only include active retailers or both active
     *          and inactive retailers.
     * @param progressListener The implementation to notify on async calls
     * @param httpRequestAbortController Optional reference to stop an async 
     *          request in process
     * @param altazo Altazo instance to access the API
     * @return SearchResponse of RetailerLocationResponse objects of this consumer in the Altazo API
     * @throws AltazoException If the request fails
     */
    public SearchResponse<RetailerLocationResponse> searchRetailerLocations(
            
            final Long accountId, 
            final String keyword, 
            final List<Long> retailerIds, 
            final RetailerLocationApiMap sortField, 
            final Boolean descending, 
            final Integer start, 
            final Integer limit, 
            final Boolean activeOnly,
            
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {
        try {            
            
            // The event name is "EndpointHit_retailer_location_search". This overload is chosen by
            // its Long, String, List and RetailerLocationApiMap parameter types.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/search".replace('/', '_'), null, accountId, null, false );
            
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/search";
			
			AltazoApiBase.logEndpoint( altazo, URI );
			
			Map<String,String> payload = new TreeMap<String,String>();		
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );
			// Here the keyword goes under "keyword", not "q" as in the isearch overload.
			AltazoApiBase.put( payload, "keyword", keyword );
			// retailerIds narrows the results to those retailers; the list is sent as a single
			// field.
			AltazoApiBase.put( payload, "retailerIds", StringHelper.commaSeparateLongs( retailerIds ) );
			// The enum is turned into its request string by toStringOrNull before it goes into the
			// map.
			AltazoApiBase.put( payload, "sortField", RetailerLocationApiMap.toStringOrNull( sortField ) );
			AltazoApiBase.put( payload, "descending", StringHelper.toString( descending ) );	
			AltazoApiBase.put( payload, "start", StringHelper.toString( start ) );
			AltazoApiBase.put( payload, "limit", StringHelper.toString( limit ) );				
			// activeOnly chooses between active retailers only and both active and inactive ones,
			// per the parameter docs.
			AltazoApiBase.put( payload, "activeOnly", StringHelper.toString( activeOnly ) );
            
            AltazoApiBase.logPayload( altazo, payload );
            
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
				URI, 
				payload,
				altazo.isLogEnabled(),
				altazo.getLogTag(),
				progressListener,
				httpRequestAbortController
			);
			
			SearchResponse<RetailerLocationResponse> result = null;
			
			
			if ( source!= null ) {			

				Reader reader = new InputStreamReader( source.inputStream );
				
				// The TypeToken keeps the item type, so the search results are parsed as
				// RetailerLocationResponse and not as generic maps.
				TypeToken<SearchResponse<RetailerLocationResponse>> typeToken = 
					new TypeToken<SearchResponse<RetailerLocationResponse>>(){};

				result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
			}
			
			return result;

		} catch ( Exception e ) {
			throw new AltazoException( e );
		}
    }
    
    
    /**
     * Browse retailer location records within a certain range of a location
     * 
     * @param location a reference to the location coordinates to search within
     * @param searchRange Search within this range of the specified latitude/longitude.
     * @param start The starting index of the result count (for pagination)
     * @param limit The ending index of the result count (for pagination)
     * @param hasOffers Filter on whether the locations have offers.
     * @param categories Category ids to include in the point search. Null to 
     *          include all.
     * @param filters Filter ids to include in the point search. Null to 
     *          include all.
     * @param sortField Field to sort by.
     * @param keyword Keyword or phrase to search for among the location
     *          properties.
     * @param booleanQuery Simple Lucene boolean query.
     * @param progressListener The implementation to notify on async calls
     * @param httpRequestAbortController Optional reference to stop an async 
     *          request in process
     * @param altazo Altazo instance to access the API
     * @return ListResponse of RetailerLocationResponse objects of this consumer in the Altazo API
     * @throws AltazoException If the request fails
     */
    public ListResponse<RetailerLocationResponse> searchRetailerLocationsByRange(
        
            final Location location,
            final Double searchRange,
            final Integer start,
            final Integer limit,
            final Boolean hasOffers,
            final List<Long> categories,
            final List<Long> filters,
            final RetailerLocationApiMap sortField,
            final String keyword,
            final String booleanQuery,                                         
                        
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {
        try {            
            
            // The event name is "EndpointHit_retailer_location_idistancesearch". The search
            // Location is also passed to the analytic.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/idistancesearch".replace('/', '_'), null, null, location, false );
            
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/idistancesearch";
			
			AltazoApiBase.logEndpoint( altazo, URI );
			
			Map<String,String> payload = new TreeMap<String,String>();		
			// Latitude and longitude are sent only when a Location is given, while searchRange is
			// set either way.
			if( location!= null ){
				AltazoApiBase.put( payload, "latitude", StringHelper.toString( location.getLatitude() ) );
				AltazoApiBase.put( payload, "longitude", StringHelper.toString( location.getLongitude() ) );
			}
			AltazoApiBase.put( payload, "searchRange", StringHelper.toString( searchRange ) );
			AltazoApiBase.put( payload, "start", StringHelper.toString( start ) );
			AltazoApiBase.put( payload, "limit", StringHelper.toString( limit ) );
			AltazoApiBase.put( payload, "hasOffers", StringHelper.toString( hasOffers ) );
			AltazoApiBase.put( payload, "categories", StringHelper.commaSeparateLongs( categories ) );
			AltazoApiBase.put( payload, "filters", StringHelper.commaSeparateLongs( filters ) );
			// Unlike the isearch call, the sort field here is the RetailerLocationApiMap enum
			// converted by toStringOrNull.
			AltazoApiBase.put( payload, "sortField", RetailerLocationApiMap.toStringOrNull( sortField ) );
			// Like isearch, this endpoint uses "q" and "bq" for the keyword and the boolean query.
			AltazoApiBase.put( payload, "q", keyword );
			AltazoApiBase.put( payload, "bq", booleanQuery );
			
            AltazoApiBase.logPayload( altazo, payload );
            
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
				URI, 
				payload,
				altazo.isLogEnabled(),
				altazo.getLogTag(),
				progressListener,
				httpRequestAbortController
			);
			
			ListResponse<RetailerLocationResponse> result = null;
			
			
			if ( source!= null ) {			

				Reader reader = new InputStreamReader( source.inputStream );
				
				TypeToken<ListResponse<RetailerLocationResponse>> typeToken = 
					new TypeToken<ListResponse<RetailerLocationResponse>>(){};

				result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
			}
			
			return result;

		} catch ( Exception e ) {
			throw new AltazoException( e );
		}
    }
    
    /**
     * Searches for retailers using generic search features
     * 
     * @param accountId The accountId
     * @param keyword Keyword or phrase to search for among the retailer's
     *  properties.
     * @param sortField Field to sort by.
     * @param descending Whether to sort in a descending order.
     * @param start The starting index of the result count (for pagination)
     * @param limit The ending index of the result count (for pagination)
     * @param activeOnly Whether to only include active retailers or both active
     *          and inactive retailers.
     * @param progressListener The implementation to notify on async calls
     * @param httpRequestAbortController Optional reference to stop an async 
     *          request in process
     * @param altazo Altazo instance to access the API
     * @return SearchResponse of RetailerResponse objects of this consumer in the Altazo API
     * @throws AltazoException If the request fails
     */
    public SearchResponse<RetailerResponse> searchRetailers(
            
            final Long accountId, 
            final String keyword, 
            final RetailerApiMap sortField, 
            final Boolean descending, 
            final Integer start, 
            final Integer limit, 
            final Boolean activeOnly,
            
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {
        try {            
            
            // The event name is "EndpointHit_retailer_search".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/search".replace('/', '_'), null, accountId, null, false );
            
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/search";
			
			AltazoApiBase.logEndpoint( altazo, URI );
			
			Map<String,String> payload = new TreeMap<String,String>();		
            AltazoApiBase.put( payload, "deviceId", altazo.getDeviceId() );
            AltazoApiBase.put( payload, "accountId", StringHelper.toString( accountId ) );
			AltazoApiBase.put( payload, "keyword", keyword );
			// The retailer search uses RetailerApiMap for sorting, not RetailerLocationApiMap.
			AltazoApiBase.put( payload, "sortField", RetailerApiMap.toStringOrNull( sortField ) );
			AltazoApiBase.put( payload, "descending", StringHelper.toString( descending ) );	
			AltazoApiBase.put( payload, "start", StringHelper.toString( start ) );
			AltazoApiBase.put( payload, "limit", StringHelper.toString( limit ) );				
			AltazoApiBase.put( payload, "activeOnly", StringHelper.toString( activeOnly ) );
            
            AltazoApiBase.logPayload( altazo, payload );
            
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
				URI, 
				payload,
				altazo.isLogEnabled(),
				altazo.getLogTag(),
				progressListener,
				httpRequestAbortController
			);
			
			SearchResponse<RetailerResponse> result = null;
			
			
			if ( source!= null ) {			

				Reader reader = new InputStreamReader( source.inputStream );
				
				// The captured type makes Gson build RetailerResponse items inside the
				// SearchResponse.
				TypeToken<SearchResponse<RetailerResponse>> typeToken = 
					new TypeToken<SearchResponse<RetailerResponse>>(){};

				result = altazo.getGson().fromJson( reader, typeToken.getType() );
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
			}
			
			return result;

		} catch ( Exception e ) {
			throw new AltazoException( e );
		}
    }    
    
    /**
     * Mark retailer locations and their offers for updating in the Search
     * Index by Altazo.
     * 
     * @param appKey The appKey
     * @param searchTag Optional tag for identifying this update attempt for
     *          debugging.
     * @param batchCount Optional number of batches to run through.
     * @param maxUpdateSearchIndexRecords Optionally change the max number of
     *          retailer location records to include in a batch.
     * @param progressListener The implementation to notify on async calls
     * @param httpRequestAbortController Optional reference to stop an async 
     *          request in process
     * @param altazo Altazo instance to access the API
     * @return AltazoResponse in the Altazo API
     * @throws AltazoException If the request fails
     */
    public AltazoResponse updateAds(
            
            final String appKey,
            final String searchTag,
            final Integer batchCount,
            final Integer maxUpdateSearchIndexRecords,
            
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {
        try {            
            
            // The event name is "EndpointHit_retailer_location_searchindex_update". No account id
            // or location is passed.
            sendAnalytic(
                altazo,
                "EndpointHit" + "/retailer/location/searchindex/update".replace('/', '_'),
                null,
                null,
                null,
                false
            );
            
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/searchindex/update";
			
			AltazoApiBase.logEndpoint( altazo, URI );
			
			Map<String,String> payload = new TreeMap<String,String>();		
			// updateAds sends no accountId or deviceId; appKey is the only caller identity in the
			// payload.
			AltazoApiBase.put( payload, "appKey", appKey );
            AltazoApiBase.put( payload, "searchTag", searchTag );
            // batchCount and maxUpdateSearchIndexRecords are both optional Integers, converted to
            // text here.
            AltazoApiBase.put( payload, "batchCount", StringHelper.toString( batchCount ) );
            AltazoApiBase.put( payload, "maxUpdateSearchIndexRecords", StringHelper.toString( maxUpdateSearchIndexRecords ) );
            			
            AltazoApiBase.logPayload( altazo, payload );
            
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost( 
				URI, 
				payload,
				altazo.isLogEnabled(),
				altazo.getLogTag(),
				progressListener,
				httpRequestAbortController
			);
			
			AltazoResponse result = null;
			
			
			if ( source!= null ) {
				
				Reader reader = new InputStreamReader( source.inputStream );
				
				// The reply is a plain AltazoResponse with no payload object.
				result = altazo.getGson().fromJson( reader, AltazoResponse.class);
                
                if( altazo.returnFormattedJsonStrings() ){
                    result.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                }
                
                if( altazo.returnJsonStrings() ){
                    result.setJsonString( source.jsonString );
                }
			}
			
			return result;
		
		} catch ( Exception e ) {
			throw new AltazoException( e );
		}     
    } 
    
    /**
     * Update a retailer record
     * 
     * @param accountId The accountId
     * @param retailerId The retailers id (required)
     * @param name The retailers name
     * @param streetAddress Retailer's street address
     * @param streetAddress2 Retailer's street address 2
     * @param city Retailer's city
     * @param state Retailer's state
     * @param postalCode Retailer's postal code
     * @param businessPhone Retailer's business phone
     * @param businessPhoneExt Retailer's business phone extension
     * @param website Retailer's website
     * @param facebookUrl Retailer's facebook URL
     * @param twitterUrl Retailer's twitter URL
     * @param logoFilePath Absolute path to device file for logo reference.
     *          If not null, a logoAssetId must not be specified
     * @param logoAssetId Asset ID that is already on Altazo's servers to use
     *          as the logo reference.
     *          If not null, a logoFilePath must not be specified
     * @param picture1FilePath Absolute path to device file to use as picture
     *          1 reference
     *          If not null, a picture1AssetId must not be specified.
     * @param picture1AssetId Asset ID that is already uploaded to Altazo to
     *          use as the picture 1 reference.
     *          If not null, a picture1FilePath must not be specified.
     * @param picture2FilePath Absolute path to device file to 
     *          use as picture 2 reference
     *          If not null, a picture2AssetId must not be specified.
     * @param picture2AssetId Asset ID that is already uploaded to Altazo to use
     *          as the picture 2 reference.
     *          If not null, a picture2FilePath must not be specified
     * @param categoryIds List of category IDs to categorize
     *          this retailer under.
     * @param filterIds List of filter IDs for this retailer.
     * @param location Reference to coordinate of the location
     * @param responseFormat The response format (json, xml, etc) to receive
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A AltazoResponse object: a StringResponse for XML or HTML, otherwise a
     *          wrapped RetailerFullResponse which contains the updated retailer details.
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse updateRetailer(
            Long accountId,
            Long retailerId,
            String name,
            String streetAddress,
            String streetAddress2,
            String city,
            String state,
            String postalCode,
            String businessPhone,
            String businessPhoneExt,
            String website,
            String facebookUrl,
            String twitterUrl,
            String logoFilePath,
            Long logoAssetId,
            String picture1FilePath,
            Long picture1AssetId,
            String picture2FilePath,
            Long picture2AssetId,
            List<Long> categoryIds,
            List<Long> filterIds,
            Location location,
            ResponseFormat responseFormat,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_update". The Location, when given, is passed
            // to the analytic as well.
            sendAnalytic( altazo, "EndpointHit" + "/retailer/update".replace('/', '_'), null, accountId, location, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/update";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // The account id text is shared by the accountId field and the three putFile calls.
            String accountId_str = StringHelper.toString( accountId );
            AltazoApiBase.put( payload, "accountId", accountId_str );        
            // retailerId picks the record to change. The update carries no createDefaultLocation
            // field.
            AltazoApiBase.put( payload, "retailerId", StringHelper.toString( retailerId ) );	
            AltazoApiBase.put( payload, "name", name );	
            AltazoApiBase.put( payload, "streetAddress", streetAddress );	
            AltazoApiBase.put( payload, "streetAddress2", streetAddress2 );	
            AltazoApiBase.put( payload, "city", city );	
            AltazoApiBase.put( payload, "state", state );	
            AltazoApiBase.put( payload, "postalCode", postalCode );	
            AltazoApiBase.put( payload, "businessPhone", businessPhone );	
            AltazoApiBase.put( payload, "businessPhoneExt", businessPhoneExt );	
            AltazoApiBase.put( payload, "website", website );	
            AltazoApiBase.put( payload, "facebookUrl", facebookUrl );	
            AltazoApiBase.put( payload, "twitterUrl", twitterUrl );
            AltazoApiBase.put( payload, "logoAssetId", StringHelper.toString( logoAssetId ) );        
            AltazoApiBase.put( payload, "picture1AssetId", StringHelper.toString( picture1AssetId ) );        
            AltazoApiBase.put( payload, "picture2AssetId", StringHelper.toString( picture2AssetId ) );        
            AltazoApiBase.put( payload, "categoryIds", StringHelper.commaSeparateLongs( categoryIds ) );
            AltazoApiBase.put( payload, "filterIds", StringHelper.commaSeparateLongs( filterIds ) );
            // Coordinates are written only with a Location, and always as a pair.
            if( location!= null ){
                AltazoApiBase.put(payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put(payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }
            // With XML or HTML the body comes back as text; otherwise it is parsed into a wrapped
            // RetailerFullResponse.
            AltazoApiBase.put( payload, "responseFormat", ResponseFormat.toStringOrNull(responseFormat) );
            
            // The log reflects the form fields alone; the image parts are added to reqEntity
            // afterwards.
            AltazoApiBase.logPayload( altazo, payload );
            
            // Each putFile call is the left operand of ||, so it always runs. Swapping the
            // operands would stop adding picture parts once the logo succeeded. The flag only
            // records whether any part was added.
            boolean isImageUpload = false;
            
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            
            // multipart upload
            isImageUpload = putFile( altazo, logoFilePath, "logo", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture1FilePath, "picture1", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture2FilePath, "picture2", accountId_str, reqEntity ) || isImageUpload;
			
			
            ApacheResourceLoader.InputStreamWrapper source = null;
            
            
            // With no file part the update is a plain form POST. The asset id fields still travel
            // in the payload either way.
            if( isImageUpload ){
               
				HttpPost httpPost = new HttpPost( URI );
				
				source = altazo.getResourceLoader().loadPostMultipart(
						payload,
                        httpPost,
                        reqEntity,
						altazo.isLogEnabled(),
						altazo.getLogTag(),
						progressListener,
						httpRequestAbortController
					);
			
			} else {
            
                source = altazo.getResourceLoader().loadPost( 
                    URI, 
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    httpRequestAbortController
                );
            }
                        
                        
            AltazoResponse result = null;
            
            if ( source!= null ) {

                Reader reader = new InputStreamReader( source.inputStream );
                
                // If XML or HTML, then just return a StringResponse obj
                if( responseFormat != null && (
                        responseFormat.ordinal() == ResponseFormat.XML.ordinal() ||
                        responseFormat.ordinal() == ResponseFormat.HTML.ordinal()
                        )){
                    
                    // For XML or HTML the result is a StringResponse, so callers must check its
                    // type before treating it as a WrappedResponse.
                    String resp = altazo.getGson().fromJson( reader, String.class);                    
                    result = new StringResponse( resp );
                
                // Else JSON - return a WrappedResponse with RetailerFullResponse objs
                } else{

                    TypeToken<WrappedResponse<RetailerFullResponse>> typeToken = 
                        new TypeToken<WrappedResponse<RetailerFullResponse>>(){};

                    // The same wrapper type as createRetailer, so create and update return
                    // matching results.
                    WrappedResponse<RetailerFullResponse> resp = altazo.getGson().fromJson( reader, typeToken.getType());
                    
                    if( altazo.returnFormattedJsonStrings() ){
                        resp.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                    }
                    
                    if( altazo.returnJsonStrings() ){
                        resp.setJsonString( source.jsonString );
                    }
                    
                    result = resp;
                }

            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
    
    /**
     * Update a retailer location record. Specific fields are used when passed 
     *  in. Otherwise, those fields are inherited from its parent retailer. 
     * 
     * @param accountId The accountId
     * @param retailerLocationId The retailer location id 
     * @param name The retailer locations name
     * @param streetAddress Retailer location's street address
     * @param streetAddress2 Retailer location's street address 2
     * @param city Retailer location's city
     * @param state Retailer location's state
     * @param postalCode Retailer location's postal code
     * @param businessPhone Retailer location's business phone
     * @param businessPhoneExt Retailer location's business phone extension
     * @param website Retailer's website URL
     * @param internalId Retailer proprietary internal ID for this location
     * @param detailsHeader Header to use for region details.
     * @param detailsBody Body to use for region details.
     * @param hours String representing hours for this location.
     * @param logoFilePath Absolute path to device file for logo reference.
     *          If not null, a logoAssetId must not be specified
     * @param logoAssetId Asset ID that is already on Altazo's servers to use
     *          as the logo reference.
     *          If not null, a logoFilePath must not be specified
     * @param picture1FilePath Absolute path to device file to use as picture
     *          1 reference
     *          If not null, a picture1AssetId must not be specified.
     * @param picture1AssetId Asset ID that is already uploaded to Altazo to
     *          use as the picture 1 reference.
     *          If not null, a picture1FilePath must not be specified.
     * @param picture2FilePath Absolute path to device file to 
     *          use as picture 2 reference
     *          If not null, a picture2AssetId must not be specified.
     * @param picture2AssetId Asset ID that is already uploaded to Altazo to use
     *          as the picture 2 reference.
     *          If not null, a picture2FilePath must not be specified
     * @param categoryIds List of category IDs to categorize
     *          this location under.
     * @param filterIds List of filter IDs for this location.
     * @param location Reference to coordinate of the location
     * @param building String representing building of the location.
     * @param responseFormat The response format (json, xml, etc) to receive
     * @param progressListener The optional progress listener implementation to be notified on progress updates
     * @param httpRequestAbortController The optional reference to abort this request while fetching data
     * @return A AltazoResponse object represented by a StringResponse(if XML or HTML)
     *          or WrappedResponse<RetailerLocationResponse>
     * @throws AltazoException This exception will contain a message and a Throwable parameter.
     */  
    public AltazoResponse updateRetailerLocation(
            Long accountId,
            Long retailerLocationId,
            String name,
            String streetAddress,
            String streetAddress2,
            String city,
            String state,
            String postalCode,
            String businessPhone,
            String businessPhoneExt,
            String website,
            String internalId,
            String detailsHeader,
            String detailsBody,
            String hours,
            String logoFilePath,
            Long logoAssetId,
            String picture1FilePath,
            Long picture1AssetId,
            String picture2FilePath,
            Long picture2AssetId,
            List<Long> categoryIds,
            List<Long> filterIds,
            Location location,
            String building,
            ResponseFormat responseFormat,
            IAltazoProgressListener progressListener,
            IAltazoAbortController httpRequestAbortController,
            Altazo altazo
    ) throws AltazoException {              
        try {
            
            // The event name is "EndpointHit_retailer_location_update".
            sendAnalytic( altazo, "EndpointHit" + "/retailer/location/update".replace('/', '_'), null, accountId, location, false );
            
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion()+ "/retailer/location/update";
            
            AltazoApiBase.logEndpoint( altazo, URI );
            
            Map<String,String> payload = new TreeMap<String,String>();      
            // Built once and reused for the accountId field and the file parts.
            String accountId_str = StringHelper.toString( accountId );
            AltazoApiBase.put( payload, "accountId", accountId_str );        
            // The location is chosen by retailerLocationId. Per the method docs, fields not given
            // are inherited from the parent retailer.
            AltazoApiBase.put( payload, "retailerLocationId", StringHelper.toString( retailerLocationId ) );	
            AltazoApiBase.put( payload, "name", name );	
            AltazoApiBase.put( payload, "streetAddress", streetAddress );	
            AltazoApiBase.put( payload, "streetAddress2", streetAddress2 );	
            AltazoApiBase.put( payload, "city", city );	
            AltazoApiBase.put( payload, "state", state );	
            AltazoApiBase.put( payload, "postalCode", postalCode );	
            AltazoApiBase.put( payload, "businessPhone", businessPhone );	
            AltazoApiBase.put( payload, "businessPhoneExt", businessPhoneExt );	
            AltazoApiBase.put( payload, "website", website );	
            AltazoApiBase.put( payload, "internalId", internalId );	
            AltazoApiBase.put( payload, "detailsHeader", detailsHeader );	
            AltazoApiBase.put( payload, "detailsBody", detailsBody );
            AltazoApiBase.put( payload, "hours", hours );
            AltazoApiBase.put( payload, "logoAssetId", StringHelper.toString( logoAssetId ) );        
            AltazoApiBase.put( payload, "picture1AssetId", StringHelper.toString( picture1AssetId ) );        
            AltazoApiBase.put( payload, "picture2AssetId", StringHelper.toString( picture2AssetId ) );        
            AltazoApiBase.put( payload, "categoryIds", StringHelper.commaSeparateLongs( categoryIds ) );
            AltazoApiBase.put( payload, "filterIds", StringHelper.commaSeparateLongs( filterIds ) );
            // Latitude and longitude are added together, only when a Location is given.
            if( location!= null ){
                AltazoApiBase.put(payload, "latitude", StringHelper.toString( location.getLatitude() ) );
                AltazoApiBase.put(payload, "longitude", StringHelper.toString( location.getLongitude() ) );
            }
            // building is forwarded as given, as in createRetailerLocation.
            AltazoApiBase.put( payload, "building", building );
            AltazoApiBase.put( payload, "responseFormat", ResponseFormat.toStringOrNull(responseFormat) );
            
            
            AltazoApiBase.logPayload( altazo, payload );
            
            // putFile must stay on the left of || so the logo, picture1 and picture2 paths are
            // each tried in turn. The flag becomes true as soon as any one of them returns true.
            boolean isImageUpload = false;
            
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            
            // multipart upload
            isImageUpload = putFile( altazo, logoFilePath, "logo", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture1FilePath, "picture1", accountId_str, reqEntity ) || isImageUpload;
            isImageUpload = putFile( altazo, picture2FilePath, "picture2", accountId_str, reqEntity ) || isImageUpload;
			
			
            ApacheResourceLoader.InputStreamWrapper source = null;
            
            
            if( isImageUpload ){
               
				HttpPost httpPost = new HttpPost( URI );
				
				source = altazo.getResourceLoader().loadPostMultipart(
						payload,
                        httpPost,
                        reqEntity,
						altazo.isLogEnabled(),
						altazo.getLogTag(),
						progressListener,
						httpRequestAbortController
					);
			
			} else {
            
                source = altazo.getResourceLoader().loadPost( 
                    URI, 
                    payload,
                    altazo.isLogEnabled(),
                    altazo.getLogTag(),
                    progressListener,
                    httpRequestAbortController
                );
            }
                        
                        
            AltazoResponse result = null;
            
            if ( source!= null ) {
                
                Reader reader = new InputStreamReader( source.inputStream );
                
                // If XML or HTML, then just return a StringResponse obj
                if( responseFormat != null && (
                        responseFormat.ordinal() == ResponseFormat.XML.ordinal() ||
                        responseFormat.ordinal() == ResponseFormat.HTML.ordinal()
                        )){
                    
                    // Text formats skip JSON parsing and the JSON string fields.
                    String resp = altazo.getGson().fromJson( reader, String.class);                    
                    result = new StringResponse( resp );
                
                // Else JSON - return a WrappedResponse with RetailerLocationResponse objs
                } else{

                    TypeToken<WrappedResponse<RetailerLocationResponse>> typeToken = 
                        new TypeToken<WrappedResponse<RetailerLocationResponse>>(){};

                    // For JSON, or when no format is given, the body becomes a WrappedResponse
                    // holding the updated RetailerLocationResponse.
                    WrappedResponse<RetailerLocationResponse> resp = altazo.getGson().fromJson( reader, typeToken.getType());
                    
                    if( altazo.returnFormattedJsonStrings() ){
                        resp.setFormattedJsonString( StringHelper.formatJsonString( source.jsonString ) );
                    }
                    
                    if( altazo.returnJsonStrings() ){
                        resp.setJsonString( source.jsonString );
                    }
                    
                    result = resp;
                }

            }
           
            return result;
        
        } catch (Exception e) {
            throw new AltazoException( e );
        }        
    }
}
