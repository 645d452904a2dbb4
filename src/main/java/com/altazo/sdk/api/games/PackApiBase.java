/*
 * Sends the pack delete, get and list requests and turns each JSON reply into a typed response.
 * Every method follows the same path: it records an analytic hit, builds the URI from the Altazo
 * host and API version, and fills a sorted form payload. It then posts the payload through the
 * Altazo resource loader and deserializes the reply with the shared Gson instance. All
 * configuration comes from the Altazo argument, and the methods keep no state of their own between
 * calls.
 */
package com.altazo.sdk.api.games;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.GameLevelListResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request builders for the pack endpoints. Each method posts a form payload and parses the JSON
 * reply. It returns null when the loader yields no stream, and any failure is rethrown as
 * AltazoException.
 */
public class PackApiBase extends AltazoApiBase implements IAltazoApi {
	/**
	 * Deletes one pack, identified by accountId and levelId, and parses the reply as a
	 * GameLevelResponse wrapper. The progress listener and abort controller go to the resource
	 * loader unchanged.
	 */
	public WrappedResponse<GameLevelResponse> deletePack(Long accountId, Long levelId, IAltazoProgressListener progressListener, IAltazoAbortController abortController,
		Altazo altazo) throws AltazoException {
		try {
			String endpoint = "/pack/delete";
			// The slashes of the endpoint become underscores in the analytic name, so
			// "/pack/delete" is reported as "EndpointHit_pack_delete".
			sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, null, false);
			// The API version sits between "api/" and the endpoint, so version "v1" gives a path
			// ending in "api/v1/pack/delete". The host is joined as given, so it must end with a
			// slash for the pieces to meet correctly.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint;
			logEndpoint(altazo, URI);
			// A TreeMap yields its keys in alphabetical order on iteration, whatever order they
			// are put in, so the logged payload always lists accountId before levelId.
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "levelId", StringHelper.toString(levelId));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<GameLevelResponse> result = null;
			if (null != source) {
				Reader reader  = new InputStreamReader(source.inputStream);
				// The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
				// GameLevelResponse inside the wrapper instead of a plain map.
				Type t = new TypeToken<WrappedResponse<GameLevelResponse>>() {}.getType();
				result = altazo.getGson().fromJson(reader, t);
				// The raw reply text kept by the loader is attached as well. Separate flags
				// control the formatted and unformatted copies, so a result can carry both, one or
				// neither.
				if (altazo.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					result.setJsonString(source.jsonString);
				}
			}
			return result;
		} 
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Fetches one pack by accountId and levelId. includeGameData is only sent as a text form field
	 * and changes nothing on the client side.
	 */
	public WrappedResponse<GameLevelResponse> getPack(Long accountId, Long levelId, Boolean includeGameData, IAltazoProgressListener progressListener,
		IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			String endpoint = "/pack/get";
			sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint;
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "levelId", StringHelper.toString(levelId));
			put(payload, "includeGameData", StringHelper.toString(includeGameData));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<GameLevelResponse> result = null;
			if (null != source) {
				Reader reader  = new InputStreamReader(source.inputStream);
				Type t = new TypeToken<WrappedResponse<GameLevelResponse>>() {}.getType();
				result = altazo.getGson().fromJson(reader, t);
				if (altazo.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					result.setJsonString(source.jsonString);
				}
			}
			return result;
		} 
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Lists the packs of an application, filtered by keyword and app version and paged by start
	 * and limit. The reply is parsed as a GameLevelListResponse wrapper.
	 */
	public WrappedResponse<GameLevelListResponse> getPacksByApplication(Long accountId, String appKey, String keyword, Integer start, Integer limit, AppVersion appVersion, 
		Boolean includeGameData, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			String endpoint = "/pack/list";
			sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint;
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "keyword", keyword);
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			// The app version object becomes text through AppVersion.toStringOrNull before it
			// enters the form.
			put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
			put(payload, "includeGameData", StringHelper.toString(includeGameData));
			put(payload, "includeGameData", StringHelper.toString(includeGameData));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<GameLevelListResponse> result = null;
			if (null != source) {
				Reader reader  = new InputStreamReader(source.inputStream);
				// The list reply needs its own TypeToken so that the wrapper's content is read as
				// a GameLevelListResponse.
				Type t = new TypeToken<WrappedResponse<GameLevelListResponse>>() {}.getType();
				result = altazo.getGson().fromJson(reader, t);
				if (altazo.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					result.setJsonString(source.jsonString);
				}
			}
			return result;
		} 
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
}
