/*
 * Builds and posts the ranking query and parses the reply into a RankFullResponse. The caller's
 * arguments and the device id held by the Altazo instance go into a sorted form payload. The
 * payload is sent through the Altazo resource loader, and the reply is read back with the shared
 * Gson instance.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.RankFullResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RankingApiBase extends AltazoApiBase implements IAltazoApi {
	/**
	 * Returns null when the loader yields no stream. Any exception raised inside the try, whether
	 * from the loader, the enum conversions or parsing, reaches the caller wrapped in
	 * AltazoException.
	 */
	public RankFullResponse getRankings(Long accountId, String appKey, String keyword, RankType rankType, RankMode leaderboardMode, List<Long> withinAccountIds, 
		RankApiMap sortField, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			String endpoint = "/ranking";
			sendAnalytic(altazo, "EndpointHit" + endpoint.replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint;
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			// The deviceId comes from the Altazo instance, not from the caller, and is sent with
			// every ranking query.
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			// The server receives the application key under the form name "gameType", not
			// "appKey".
			put(payload, "gameType", appKey);
			put(payload, "keyword", keyword);
			put(payload, "rankType", RankType.toStringOrNull(rankType));
			put(payload, "leaderboardMode", RankMode.toStringOrNull(leaderboardMode));
			// StringHelper.commaSeparateLongs flattens the account id list into a single text
			// field.
			put(payload, "withinAccountIds", StringHelper.commaSeparateLongs(withinAccountIds));
			put(payload, "sortField", RankApiMap.toStringOrNull(sortField));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			RankFullResponse result = null;
			if (null != source) {
				Reader reader  = new InputStreamReader(source.inputStream);
				// RankFullResponse is not generic, so its class is enough for Gson, and no
				// TypeToken is needed here, unlike the wrapped pack responses.
				result = altazo.getGson().fromJson(reader, RankFullResponse.class);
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
