/*
 * Sends three Facebook-related POST requests to the Altazo backend and turns each JSON reply into
 * a response object. Each method runs the same steps in order: it records an endpoint-hit
 * analytic, builds the URI from the host and API version, logs it, fills a sorted parameter map,
 * logs the payload, posts through the resource loader and parses the reply with the shared Gson
 * instance. Any exception along the way reaches the caller wrapped in AltazoException, and a null
 * stream from the loader gives a null result.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TokenResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The helpers sendAnalytic, logEndpoint, put and logPayload are not defined here, so they come
 * from the supertypes.
 */
public class FacebookApiBase extends AltazoApiBase implements IAltazoApi {
	public AltazoResponse facebookGraphInterface(Long accountId,EVENTS event, PermissionableType permissionableType,
			Long permissionableId, Long assetId, String appKey, Location location,
			IAltazoProgressListener altazoProgressListener, IAltazoAbortController altazoAbortController,
			Altazo altazo)
			throws AltazoException{
		// resp stays null when the loader returns no stream, so callers must handle a null result.
		AltazoResponse resp = null;
		try{
		// The replace turns "/facebook/graph" into "_facebook_graph", so the analytic name is
		// "EndpointHit_facebook_graph".
		this.sendAnalytic(altazo, "EndpointHit" + "/facebook/graph".replace('/', '_'), null, accountId, location, false);
		// With API version v1 the path after the host reads "api/v1/facebook/graph".
		String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/facebook/graph";
		logEndpoint(altazo, URI);

		// A TreeMap iterates in alphabetical key order, so the logged payload lists keys in the
		// same order whatever order they were put in.
		Map<String, String> reqParams = new TreeMap<String, String>();
		put(reqParams,"deviceId", altazo.getDeviceId());
		put(reqParams,"accountId", StringHelper.toString(accountId));
		put(reqParams,"event", EVENTS.toStringOrNull(event));
		put(reqParams,"permissionableType", PermissionableType.toStringOrNull(permissionableType));
		put(reqParams,"permissionableId", StringHelper.toString(permissionableId));
		put(reqParams,"assetId", StringHelper.toString(assetId));
		// The server receives appKey under the name "gameType".
		put(reqParams,"gameType", appKey);
		// Neither coordinate key is added without a Location, so latitude and longitude are sent
		// together or not at all.
		if(location != null) {
			put(reqParams,"latitude", StringHelper.toString(location.getLatitude()));	
			put(reqParams,"longitude", StringHelper.toString(location.getLongitude()));
		}
		logPayload(altazo, reqParams);
		// The wrapper carries both a readable stream, parsed below, and the raw jsonString, copied
		// onto the response when the flags ask for it; the listener and abort controller pass
		// straight to the loader.
		ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, reqParams, altazo.isLogEnabled(), altazo.getLogTag(), altazoProgressListener, altazoAbortController);
		
		if(isw != null) {
			// No charset is given, so the platform default charset decodes the body.
			Reader jsonReader = new InputStreamReader(isw.inputStream);
			// Gson returns null for an empty body, and the setter calls below would then throw
			// inside the try, so the caller receives an AltazoException.
			resp = altazo.getGson().fromJson(jsonReader, AltazoResponse.class);
			// The formatted and raw string flags are checked separately, so a response can carry
			// both strings.
			if(altazo.returnFormattedJsonStrings()){
				resp.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
			}
			if(altazo.returnJsonStrings()){
				resp.setJsonString(isw.jsonString);
			}
		}
		}catch (Exception e) {
			// Network, parsing and null failures are all rethrown as AltazoException built from
			// the original exception.
			throw new AltazoException(e);
		}
		return resp;
	}
	
	/**
	 * Posts only deviceId, accountId and an optional location, and parses the reply as a
	 * TokenResponse.
	 */
	public TokenResponse getFacebookToken(
			Long accountId,
			Location location, IAltazoProgressListener altazoProgressListener,
			IAltazoAbortController altazoAbortController, Altazo altazo) throws AltazoException {	
			TokenResponse resp = null;
			try{
			// The analytic name here works out to "EndpointHit_facebook_getfbtoken".
			this.sendAnalytic(altazo, "EndpointHit" + "/facebook/getfbtoken".replace('/', '_'), null, accountId, location, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/facebook/getfbtoken";
			logEndpoint(altazo, URI);
			Map<String, String> reqParams = new TreeMap<String, String>();
			put(reqParams,"deviceId",altazo.getDeviceId());
			put(reqParams,"accountId",StringHelper.toString(accountId));
			
			if(location != null) {
				put(reqParams,"latitude", StringHelper.toString(location.getLatitude()));	
				put(reqParams,"longitude", StringHelper.toString(location.getLongitude()));
			}

			logPayload(altazo, reqParams);
			ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, reqParams, altazo.isLogEnabled(), altazo.getLogTag(), altazoProgressListener, altazoAbortController);
			if(isw != null) {
				Reader jsonReader = new InputStreamReader(isw.inputStream);
				resp = altazo.getGson().fromJson(jsonReader, TokenResponse.class);
				if(altazo.returnFormattedJsonStrings()){
					resp.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
				}
				if(altazo.returnJsonStrings()){
					resp.setJsonString(isw.jsonString);
				}
			}
		}catch (Exception e) {
			throw new AltazoException(e);
		}
		return resp;
	}
	/**
	 * Login into Altazo platform using User's existing Facebook account 
	 */
	public AltazoResponse loginWithFacebook(
			String facebookAccessToken, String appKey,Integer ageRestriction, Boolean returnProfile, 
			List<ProfileFilters> responseFilters, Location location, IAltazoProgressListener altazoProgressListener,
			IAltazoAbortController altazoAbortController, Altazo altazo) throws AltazoException {
		
		AltazoResponse resp = null;
		try{
		// No account id goes to the analytic here, unlike the other two methods.
		this.sendAnalytic(altazo, "EndpointHit" + "/facebook/login".replace('/', '_'), null, null, location, false);
		String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/facebook/login";
		logEndpoint(altazo, URI);
		Map<String, String> reqParams = new TreeMap<String, String>();
		put(reqParams,"deviceId", altazo.getDeviceId());
		// The Facebook access token is sent under the key "token".
		put(reqParams,"token", facebookAccessToken);
		put(reqParams,"gameType", appKey);
		put(reqParams,"ageRestriction", StringHelper.toString(ageRestriction));
		put(reqParams,"returnProfile", StringHelper.toString(returnProfile));
		// separateValues combines the filter list using "," as the separator into one parameter
		// value.
		put(reqParams,"responseFilters", ProfileFilters.separateValues(responseFilters,","));
		if(location != null) {
			put(reqParams,"latitude", StringHelper.toString(location.getLatitude()));	
			put(reqParams,"longitude", StringHelper.toString(location.getLongitude()));
		}
		logPayload(altazo, reqParams);
		ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, reqParams, altazo.isLogEnabled(), altazo.getLogTag(), altazoProgressListener, altazoAbortController);
		if(isw != null) {
			Reader jsonReader = new InputStreamReader(isw.inputStream);
			// The null check comes before unboxing, so a null returnProfile takes the else branch
			// just like false and cannot throw.
			if(returnProfile != null && returnProfile){
				// ProfileResponse is stored in an AltazoResponse variable, so callers must cast to
				// reach the profile fields.
				resp = altazo.getGson().fromJson(jsonReader, ProfileResponse.class);
				if(altazo.returnFormattedJsonStrings()){
					resp.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
				}
				if(altazo.returnJsonStrings()){
					resp.setJsonString(isw.jsonString);
				}
			}else{
				// When no profile was asked for, the reply is read as a PaymentTypesResponse
				// instead.
				resp = altazo.getGson().fromJson(jsonReader, PaymentTypesResponse.class);
				if(altazo.returnFormattedJsonStrings()){
					resp.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
				}
				if(altazo.returnJsonStrings()){
					resp.setJsonString(isw.jsonString);
				}
			}
		}
		}catch (Exception e) {
			throw new AltazoException(e);
		}
		return resp;
	}
}
