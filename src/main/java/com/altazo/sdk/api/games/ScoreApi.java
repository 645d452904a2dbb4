/*
 * Exposes score creation, lookup and search as deferred calls, each returning an AltazoApiCall
 * that captures the caller's parameter map. When the executor runs, it registers the method's
 * parameter rules once and validates the map against them. It then casts each value to its
 * declared type and forwards the values to the score request builder reached through
 * altazo.apiBase(). getScore and searchScores register the same seven parameters and differ only
 * in the request they forward to, with searchScores returning a list.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ScoreResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

public class ScoreApi extends AltazoApi {
	public ScoreApi(final Altazo altazo) {
		super(altazo);

		// TAG is assigned after super(altazo), so it holds this class's simple name rather than
		// anything the superclass set.
		TAG = ScoreApi.class.getSimpleName();
	}
	
	/**
	 * Builds a call that records a score. Nothing is sent until the returned AltazoApiCall runs
	 * the executor.
	 */
	public AltazoApiCall<WrappedResponse<ScoreResponse>> createScore(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<ScoreResponse>>(altazo, new IAltazoExecutor<WrappedResponse<ScoreResponse>>() {
			@Override
			public WrappedResponse<ScoreResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "createScore";
				// Registration runs only when containsKey finds no entry under "createScore", so
				// the rules are added on the first execution and reused afterwards.
				if (!containsKey(methodName)) {
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "gameId", Long.class, false);
					addParam(methodName, false, "packId", Long.class, false);
					addParam(methodName, false, "gameLevelId", Long.class, false);
					addParam(methodName, false, "gameObjectId", Long.class, false);
					// accountId, appKey and points are the three parameters registered with the
					// second argument true. The rest, such as timeTaken, are registered with it
					// false.
					addParam(methodName, true, "points", Integer.class, false);
					addParam(methodName, false, "timeTaken", Integer.class, false);
				}
				
				WrappedResponse<ScoreResponse> result = null;
				// If validateMethod returns false, no request is made and the executor returns
				// null instead of throwing.
				if (validateMethod(altazo, methodName, params)) {
					// A value of a different type than the one declared fails at these casts with
					// ClassCastException. That exception is not wrapped in AltazoException.
					result = altazo.apiBase().scoreApiBase().createScore((Long)getFromParams("accountId", params), (String)getFromParams("appKey", params), (Long)getFromParams("missionId", params),
						(Long)getFromParams("gameId", params), (Long)getFromParams("packId", params), (Long)getFromParams("gameLevelId", params), (Long)getFromParams("gameObjectId", params),
						(Integer)getFromParams("points", params), (Integer)getFromParams("timeTaken", params), progressListener, abortController, altazo);
				}
				
				return result;
			}
		});
	}
	
	/**
	 * Builds a call that fetches one score matched by account and app key, plus the optional
	 * mission, game, pack, level and object ids.
	 */
	public AltazoApiCall<WrappedResponse<ScoreResponse>> getScore(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<ScoreResponse>>(altazo, new IAltazoExecutor<WrappedResponse<ScoreResponse>>() {
			@Override
			public WrappedResponse<ScoreResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "getScore";
				// The rules are registered once in the same way, keyed by "getScore". points and
				// timeTaken are neither registered nor read here.
				if (!containsKey(methodName)) {
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "gameId", Long.class, false);
					addParam(methodName, false, "packId", Long.class, false);
					addParam(methodName, false, "gameLevelId", Long.class, false);
					addParam(methodName, false, "gameObjectId", Long.class, false);
				}
				
				WrappedResponse<ScoreResponse> result = null;
				if (validateMethod(altazo, methodName, params)) {
					result = altazo.apiBase().scoreApiBase().getScore((Long)getFromParams("accountId", params), (String)getFromParams("appKey", params), (Long)getFromParams("missionId", params),
						(Long)getFromParams("gameId", params), (Long)getFromParams("packId", params), (Long)getFromParams("gameLevelId", params), (Long)getFromParams("gameObjectId", params),
						progressListener, abortController, altazo);
				}
				
				return result;
			}
		});
	}
	
	/**
	 * Builds a call that searches scores with the same filters as getScore and returns them as a
	 * list inside the wrapper.
	 */
	public AltazoApiCall<WrappedResponse<List<ScoreResponse>>> searchScores(final Map<String, Object> params) {
		return new AltazoApiCall<WrappedResponse<List<ScoreResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<ScoreResponse>>>() {
			@Override
			public WrappedResponse<List<ScoreResponse>> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "searchScores";
				if (!containsKey(methodName)) {
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "gameId", Long.class, false);
					addParam(methodName, false, "packId", Long.class, false);
					addParam(methodName, false, "gameLevelId", Long.class, false);
					addParam(methodName, false, "gameObjectId", Long.class, false);
				}
				
				WrappedResponse<List<ScoreResponse>> result = null;
				// A failed validation again yields null. Otherwise the seven values are cast and
				// forwarded in the same order as for getScore.
				if (validateMethod(altazo, methodName, params)) {
					result = altazo.apiBase().scoreApiBase().searchScores((Long)getFromParams("accountId", params), (String)getFromParams("appKey", params), (Long)getFromParams("missionId", params),
						(Long)getFromParams("gameId", params), (Long)getFromParams("packId", params), (Long)getFromParams("gameLevelId", params), (Long)getFromParams("gameObjectId", params),
						progressListener, abortController, altazo);
				}
				
				return result;
			}
		});
	}
}
