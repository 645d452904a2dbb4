package com.altazo.sdk.api.games;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ScoreResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Blocking wrappers for the score endpoints. Each method posts its arguments as form fields and
 * parses the reply into a WrappedResponse, or returns null when no response source comes back.
 */
public class ScoreApiBase extends AltazoApiBase implements IAltazoApi {

	/**
	 * 
	 * @param iAltazoProgressListener - The IAltazoProgressListener object controlling UI functions
	 * @param iAltazoAbortController - The IAltazoAbortController object to interrupt and stop the call in response to user request
	 * @param altazo - The Altazo object that initializes and controls the core SDK functions
	 * @return - WrappedResponse<ScoreResponse>: The ScoreResponse object containing an error if the call failed or results if successful
	 */
	public WrappedResponse<ScoreResponse> createScore(Long accountId, String appKey, Long missionId, Long gameId, Long packId, Long gameLevelId, Long gameObjectId, Integer points, Integer timeTaken, final IAltazoProgressListener iAltazoProgressListener, final IAltazoAbortController iAltazoAbortController, Altazo altazo) throws AltazoException {
		try {
			// Every slash becomes an underscore, so the event sent is "EndpointHit_score_create".
			// It goes out before the request is built, so it is sent even when the call later
			// fails.
			sendAnalytic(altazo, "EndpointHit" + "/score/create".replace('/', '_'), null, accountId, null, false);
			// No separator is added between the host and "api/", so getHost() must end with a
			// slash. The result is <host>api/<version>/score/create.
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/score/create";
			logEndpoint(altazo, URI);
			// A TreeMap keeps the fields sorted by key, so any iteration over the payload, such as
			// logging, sees them in key order whatever order they were put in.
			final Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "missionId", StringHelper.toString(missionId));
			put(payload, "gameId", StringHelper.toString(gameId));
			put(payload, "packId", StringHelper.toString(packId));
			put(payload, "gameLevelId", StringHelper.toString(gameLevelId));
			put(payload, "gameObjectId", StringHelper.toString(gameObjectId));
			put(payload, "points", StringHelper.toString(points));
			put(payload, "timeTaken", StringHelper.toString(timeTaken));
			logPayload(altazo, payload);

            WrappedResponse<ScoreResponse> altazoResponse = null;
			// A null source makes the method return null rather than throw, so callers must check
			// for null as well as catch AltazoException.
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), iAltazoProgressListener, iAltazoAbortController);
			if (source != null) {
				final Reader reader = new InputStreamReader(source.inputStream);
		
				// The anonymous TypeToken subclass keeps the full generic type, which a class
				// literal would lose to erasure. Gson needs it to build the ScoreResponse inside
				// the wrapper.
				final Type AltazoResponseType = new TypeToken<WrappedResponse<ScoreResponse>>(){}.getType();
				altazoResponse = (WrappedResponse<ScoreResponse>) altazo.getGson().fromJson(reader, AltazoResponseType);	
				// Both JSON copies are taken from source.jsonString rather than from the stream,
				// which Gson has already read. Each is set only when its flag is on.
				if (altazo.returnFormattedJsonStrings())
					altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					altazoResponse.setJsonString(source.jsonString);
			}
			return altazoResponse;
		} catch (final Exception e) {
			// Any failure in the block, including I/O and parse errors or a null Gson result
			// reaching the setters, reaches the caller wrapped in a AltazoException.
			throw new AltazoException(e);
		}
	}

	/**
	 * 
	 * @param iAltazoProgressListener - The IAltazoProgressListener object controlling UI functions
	 * @param iAltazoAbortController - The IAltazoAbortController object to interrupt and stop the call in response to user request
	 * @param altazo - The Altazo object that initializes and controls the core SDK functions
	 * @return - WrappedResponse<ScoreResponse>: The ScoreResponse object containing an error if the call failed or results if successful
	 */
	public WrappedResponse<ScoreResponse> getScore(Long accountId, String appKey, Long missionId, Long gameId, Long packId, Long gameLevelId, Long gameObjectId, final IAltazoProgressListener iAltazoProgressListener, final IAltazoAbortController iAltazoAbortController, Altazo altazo) throws AltazoException {
		try {
			// Sends "EndpointHit_score_get" before the request is built, so it is sent even when
			// the call fails.
			sendAnalytic(altazo, "EndpointHit" + "/score/get".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/score/get";
			logEndpoint(altazo, URI);
			final Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "missionId", StringHelper.toString(missionId));
			put(payload, "gameId", StringHelper.toString(gameId));
			put(payload, "packId", StringHelper.toString(packId));
			put(payload, "gameLevelId", StringHelper.toString(gameLevelId));
			put(payload, "gameObjectId", StringHelper.toString(gameObjectId));
			logPayload(altazo, payload);

            WrappedResponse<ScoreResponse> altazoResponse = null;
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), iAltazoProgressListener, iAltazoAbortController);
			// As in createScore, a null source leaves altazoResponse null and null is returned.
			if (source != null) {
				final Reader reader = new InputStreamReader(source.inputStream);
		
				final Type AltazoResponseType = new TypeToken<WrappedResponse<ScoreResponse>>(){}.getType();
				altazoResponse = (WrappedResponse<ScoreResponse>) altazo.getGson().fromJson(reader, AltazoResponseType);	
				if (altazo.returnFormattedJsonStrings())
					altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					altazoResponse.setJsonString(source.jsonString);
			}
			return altazoResponse;
		} catch (final Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
	 * 
	 * @param iAltazoProgressListener - The IAltazoProgressListener object controlling UI functions
	 * @param iAltazoAbortController - The IAltazoAbortController object to interrupt and stop the call in response to user request
	 * @param altazo - The Altazo object that initializes and controls the core SDK functions
	 * @return - WrappedResponse<List<ScoreResponse>>: The ScoreResponse object containing an error if the call failed or results if successful
	 */
	public WrappedResponse<List<ScoreResponse>> searchScores(Long accountId, String appKey, Long missionId, Long gameId, Long packId, Long gameLevelId, Long gameObjectId, final IAltazoProgressListener iAltazoProgressListener, final IAltazoAbortController iAltazoAbortController, Altazo altazo) throws AltazoException {
		try {
			// Sends "EndpointHit_score_search" before the request is built.
			sendAnalytic(altazo, "EndpointHit" + "/score/search".replace('/', '_'), null, accountId, null, false);
			final String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/score/search";
			logEndpoint(altazo, URI);
			final Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "missionId", StringHelper.toString(missionId));
			put(payload, "gameId", StringHelper.toString(gameId));
			put(payload, "packId", StringHelper.toString(packId));
			put(payload, "gameLevelId", StringHelper.toString(gameLevelId));
			put(payload, "gameObjectId", StringHelper.toString(gameObjectId));
			logPayload(altazo, payload);

            WrappedResponse<List<ScoreResponse>> altazoResponse = null;
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), iAltazoProgressListener, iAltazoAbortController);
			if (source != null) {
				final Reader reader = new InputStreamReader(source.inputStream);
		
				// The reply here is a list, so the token names List<ScoreResponse> as the wrapped
				// type. The cast below must use the same type.
				final Type AltazoResponseType = new TypeToken<WrappedResponse<List<ScoreResponse>>>(){}.getType();
				altazoResponse = (WrappedResponse<List<ScoreResponse>>) altazo.getGson().fromJson(reader, AltazoResponseType);	
				if (altazo.returnFormattedJsonStrings())
					altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					altazoResponse.setJsonString(source.jsonString);
			}
			return altazoResponse;
		} catch (final Exception e) {
			throw new AltazoException(e);
		}
	}

}
