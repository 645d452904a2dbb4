/*
 * Exposes the ranking query as a deferred call. getRankings captures the caller's parameter map
 * and returns an AltazoApiCall. When that call's executor runs, it checks the parameters and hands
 * them to the ranking request builder reached through altazo.apiBase(), so nothing is sent before
 * then.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.RankFullResponse;

import java.util.List;
import java.util.Map;

public class RankingApi extends AltazoApi {
	public RankingApi(final Altazo altazo) {
		super(altazo);

		// TAG is set after the superclass constructor, so this class name replaces whatever value
		// super(altazo) left.
		TAG = RankingApi.class.getSimpleName();
	}
	
	/**
	 * Only builds the call. The request is sent later, when the returned AltazoApiCall runs
	 * execute.
	 */
	public AltazoApiCall<RankFullResponse> getRankings(final Map<String, Object> params) {
		return new AltazoApiCall<RankFullResponse>(altazo, new IAltazoExecutor<RankFullResponse>() {
			@Override
			public RankFullResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String methodName = "getRankings";
				// Parameter rules for "getRankings" are registered only when containsKey finds no
				// entry under that name, so later executions reuse them.
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, false, "keyword", String.class, false);
					addParam(methodName, false, "rankType", RankType.class, false);
					addParam(methodName, false, "leaderboardMode", RankMode.class, false);
					// withinAccountIds is the only parameter registered with the last argument
					// true, and it is the one cast to List<Long> below.
					addParam(methodName, false, "withinAccountIds", Long.class, true);
					addParam(methodName, false, "sortField", RankApiMap.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
				}
				
				RankFullResponse result = null;
				// When validateMethod returns false, no request is made and the executor returns
				// null. The List<Long> cast is unchecked, so a list holding other element types
				// passes it and fails only where an element is read as a Long.
				if (validateMethod(altazo, methodName, params)) {
					result = altazo.apiBase().rankingApiBase().getRankings((Long)getFromParams("accountId", params), (String)getFromParams("appKey", params), (String)getFromParams("keyword", params),
						(RankType)getFromParams("rankType", params), (RankMode)getFromParams("leaderboardMode", params), (List<Long>)getFromParams("withinAccountIds", params),
						(RankApiMap)getFromParams("sortField", params), (Integer)getFromParams("start", params), (Integer)getFromParams("limit", params), progressListener, abortController, altazo);
				}
				
				return result;
			}
		});
	}
}
