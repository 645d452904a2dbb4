/*
 * Exposes nine mission operations as deferred calls: each public method wraps an anonymous
 * executor in an AltazoApiCall and returns it. When the call runs, the executor registers its
 * parameter descriptions through the inherited addParam, guarded by containsKey on the method name
 * string, then hands the caller's map to validateMethod. If that returns true, each value is read
 * with getFromParams, cast, and passed by position, with the progress listener, abort controller
 * and altazo, to the same-named method on altazo.apiBase().missionApiBase(). If it returns false,
 * execute returns null. The descriptions are stored through inherited members keyed by method
 * name, so every method here shares that state.
 */
package com.altazo.sdk.api.games;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.CreativeType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.MissionFormatResponse;
import com.altazo.sdk.responses.MissionResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Class for managing Mission Related API Calls
 */
public class MissionApi extends AltazoApi
{
	/**
	 * Constructs a new API Method class
	 * 
	 * @param altazo The Altazo Instance
	 */
	public MissionApi(final Altazo altazo)
	{
		super(altazo);
		// TAG is inherited from AltazoApi. It is assigned here, after super() has run, so the
		// value names this subclass.
		TAG = MissionApi.class.getSimpleName();
	}

	/**
	 * Créer une mission
	 *
	 * @return WrappedResponse<MissionResponse>
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> createMission(final Map<String, Object> params)
	{
		// Nothing is sent when createMission is called. The executor runs only when the returned
		// AltazoApiCall runs, and it reads the params map by reference at that point, so any
		// change to the map in between is picked up.
		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>()
		{
			// Receives the progress listener and abort controller from the AltazoApiCall and
			// forwards both unchanged, followed by altazo, as the last arguments of the base call.
			@Override
			public WrappedResponse<MissionResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				// The same string is passed to containsKey, addParam and validateMethod, so
				// renaming it in only one place would make them refer to different names.
				final String methodName = "createMission";
				// The addParam block runs only while containsKey returns false, so the
				// descriptions are added on the first run and skipped on later runs once the name
				// is reported as present.
				if(!containsKey(methodName))
				{
					// Arguments are method name, a flag, map key, expected class, and a list flag;
					// the list flag is true exactly for the keys later read back with a List cast,
					// and the first flag is true here only for accountId, title and gameLevelIds.
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "title", String.class, false);
					addParam(methodName, false, "startDate", Long.class, false);
					addParam(methodName, false, "endDate", Long.class, false);
					addParam(methodName, false, "active", Boolean.class, false);
					// Registered with Long.class but read back through a raw List cast, which only
					// checks that the object is a List, so the cast itself does not check the
					// element types.
					addParam(methodName, true, "gameLevelIds", Long.class, true);
					addParam(methodName, false, "audienceIds", Long.class, true);
					addParam(methodName, false, "offerId", Long.class, false);
					addParam(methodName, false, "balance", Double.class, false);
				}
				// A false result skips the base call entirely and execute falls through to return
				// null instead of throwing.
				if(validateMethod(altazo, methodName, params))
				{
					// Values go in by position, so the order must match the base method's
					// signature. A wrong boxed type fails the cast: map.put("accountId", 5) stores
					// an Integer, and (Long) then throws ClassCastException unless validateMethod
					// already rejected it. Adding a parameter needs both an addParam line and an
					// argument here.
					return altazo.apiBase().missionApiBase().createMission((Long) getFromParams("accountId", params), (String) getFromParams("title", params), (Long) getFromParams("startDate", params), (Long) getFromParams("endDate", params), (Boolean) getFromParams("active", params), (List) getFromParams("gameLevelIds", params), (List) getFromParams("audienceIds", params), (Long) getFromParams("offerId", params), (Double) getFromParams("balance", params), progressListener, abortController, altazo);
				}
				// Callers of this AltazoApiCall must expect a null result when validation fails.
				return null;
			}
		});
	}

	/**
	 * Rechercher des publicités
	 *
	 * @return WrappedResponse<List<MissionResponse>>
	 */
	public AltazoApiCall<WrappedResponse<List<MissionResponse>>> findAds(final Map<String, Object> params)
	{
		// Same deferred shape as createMission, returning a list of missions; findAds and
		// findMissions register overlapping but different keys.
		return new AltazoApiCall<WrappedResponse<List<MissionResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<MissionResponse>>>()
		{
			@Override
			public WrappedResponse<List<MissionResponse>> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "findAds";
				if(!containsKey(methodName))
				{
					// Here both appKey and suffix get a true first flag, whereas findMissions sets
					// it only for appKey.
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, true, "suffix", String.class, false);
					addParam(methodName, false, "accountId", Long.class, false);
					// AppVersion and the Android Location are passed as whole objects, so the map
					// must hold instances of these classes, not their fields.
					addParam(methodName, false, "appVersion", AppVersion.class, false);
					addParam(methodName, false, "location", Location.class, false);
					addParam(methodName, false, "device", String.class, false);
					addParam(methodName, false, "deviceVersion", String.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "includeScores", Boolean.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
					addParam(methodName, false, "includeAudiences", Boolean.class, false);
					addParam(methodName, false, "allocatesTickets", Boolean.class, false);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// Thirteen map values are forwarded in registration order, ending with
					// allocatesTickets, before the listener, abort controller and altazo.
					return altazo.apiBase().missionApiBase().findAds((String) getFromParams("appKey", params), (String) getFromParams("suffix", params), (Long) getFromParams("accountId", params), (AppVersion) getFromParams("appVersion", params), (Location) getFromParams("location", params), (String) getFromParams("device", params), (String) getFromParams("deviceVersion", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Boolean) getFromParams("includeScores", params), (Boolean) getFromParams("includeGameData", params), (Boolean) getFromParams("includeAudiences", params), (Boolean) getFromParams("allocatesTickets", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Rechercher des missions
	 *
	 * @return WrappedResponse<List<MissionResponse>>
	 */
	public AltazoApiCall<WrappedResponse<List<MissionResponse>>> findMissions(final Map<String, Object> params)
	{
		return new AltazoApiCall<WrappedResponse<List<MissionResponse>>>(altazo, new IAltazoExecutor<WrappedResponse<List<MissionResponse>>>()
		{
			@Override
			public WrappedResponse<List<MissionResponse>> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "findMissions";
				if(!containsKey(methodName))
				{
					addParam(methodName, true, "appKey", String.class, false);
					addParam(methodName, false, "suffix", String.class, false);
					// The (CreativeType) cast needs an enum constant in the map; a String holding
					// the constant's name would throw ClassCastException at the cast.
					addParam(methodName, false, "type", CreativeType.class, false);
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appVersion", AppVersion.class, false);
					addParam(methodName, false, "location", Location.class, false);
					addParam(methodName, false, "device", String.class, false);
					// deviceIdentifier is a Long registered only for findMissions; findAds has
					// device and deviceVersion but no such key.
					addParam(methodName, false, "deviceIdentifier", Long.class, false);
					addParam(methodName, false, "deviceVersion", String.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
					addParam(methodName, false, "includeAudiences", Boolean.class, false);
					addParam(methodName, false, "allocatesTickets", Boolean.class, false);
					addParam(methodName, false, "randomize", Boolean.class, false);
					addParam(methodName, false, "targetedAdsOnly", Boolean.class, false);
					// missionIds is the only list-flagged key in findMissions, read back below
					// with a raw List cast.
					addParam(methodName, false, "missionIds", Long.class, true);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// Seventeen values are forwarded; suffix comes second and type third, so their
					// order differs from the findAds call, where there is no type.
					return altazo.apiBase().missionApiBase().findMissions((String) getFromParams("appKey", params), (String) getFromParams("suffix", params), (CreativeType) getFromParams("type", params), (Long) getFromParams("accountId", params), (AppVersion) getFromParams("appVersion", params), (Location) getFromParams("location", params), (String) getFromParams("device", params), (Long) getFromParams("deviceIdentifier", params), (String) getFromParams("deviceVersion", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Boolean) getFromParams("includeGameData", params), (Boolean) getFromParams("includeAudiences", params), (Boolean) getFromParams("allocatesTickets", params), (Boolean) getFromParams("randomize", params), (Boolean) getFromParams("targetedAdsOnly", params), (List) getFromParams("missionIds", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Obtenir les informations d'une mission
	 *
	 * @return WrappedResponse<MissionResponse>
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> getMission(final Map<String, Object> params)
	{
		// Fetches one mission; the three keys are read and passed in the order accountId,
		// missionId, returnCreative.
		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>()
		{
			@Override
			public WrappedResponse<MissionResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "getMission";
				if(!containsKey(methodName))
				{
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "missionId", Long.class, false);
					// returnCreative gets a false first flag, unlike the two ids.
					addParam(methodName, false, "returnCreative", Boolean.class, false);
				}
				if(validateMethod(altazo, methodName, params))
				{
					return altazo.apiBase().missionApiBase().getMission((Long) getFromParams("accountId", params), (Long) getFromParams("missionId", params), (Boolean) getFromParams("returnCreative", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Supprimer une mission
	 *
	 * @return AltazoResponse
	 */
	public AltazoApiCall<AltazoResponse> removeMission(final Map<String, Object> params)
	{
		// Unlike the other calls, removeMission yields a plain AltazoResponse rather than a
		// wrapped or search response.
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>()
		{
			@Override
			public AltazoResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "removeMission";
				if(!containsKey(methodName))
				{
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "missionId", Long.class, false);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// Only the two ids are forwarded, so nothing beyond accountId and missionId in
					// the map reaches the base call.
					return altazo.apiBase().missionApiBase().removeMission((Long) getFromParams("accountId", params), (Long) getFromParams("missionId", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Recherche des formats de mission dans le système
	 *
	 * @return SearchResponse<MissionFormatResponse>
	 */
	public AltazoApiCall<SearchResponse<MissionFormatResponse>> searchMissionFormats(final Map<String, Object> params)
	{
		// Returns a SearchResponse of MissionFormatResponse, the only method here with that
		// response type.
		return new AltazoApiCall<SearchResponse<MissionFormatResponse>>(altazo, new IAltazoExecutor<SearchResponse<MissionFormatResponse>>()
		{
			@Override
			public SearchResponse<MissionFormatResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "searchMissionFormats";
				if(!containsKey(methodName))
				{
					// Every key here has a false first flag, and this is the only method that
					// registers neither accountId nor appKey.
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "activeOnly", Boolean.class, false);
				}
				if(validateMethod(altazo, methodName, params))
				{
					return altazo.apiBase().missionApiBase().searchMissionFormats((Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Boolean) getFromParams("activeOnly", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Recherche des missions
	 *
	 * @return WrappedResponse<MissionResponse>
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> searchMissions(final Map<String, Object> params)
	{
		// searchMissions and searchMissionsByBillableEntity register identical key lists but
		// forward to different base methods.
		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>()
		{
			@Override
			public WrappedResponse<MissionResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "searchMissions";
				if(!containsKey(methodName))
				{
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
					addParam(methodName, false, "includeAudiences", Boolean.class, false);
					addParam(methodName, false, "includeInactive", Boolean.class, false);
					// Here suffix has a true list flag and is read as List<String>, whereas
					// findAds and findMissions read it as a single String; the generic cast is
					// unchecked, so element types are not verified at this point.
					addParam(methodName, false, "suffix", String.class, true);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// Arguments follow registration order, with the suffix list placed just before
					// the listener.
					return altazo.apiBase().missionApiBase().searchMissions((Long) getFromParams("accountId", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Boolean) getFromParams("includeGameData", params), (Boolean) getFromParams("includeAudiences", params), (Boolean) getFromParams("includeInactive", params), (List<String>) getFromParams("suffix", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Recherche des missions par entité facturable
	 *
	 * @return WrappedResponse<MissionResponse>
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> searchMissionsByBillableEntity(final Map<String, Object> params)
	{
		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>()
		{
			@Override
			public WrappedResponse<MissionResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				// A distinct name string means this method gets its own descriptions, even though
				// they match those of searchMissions.
				final String methodName = "searchMissionsByBillableEntity";
				if(!containsKey(methodName))
				{
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
					addParam(methodName, false, "includeAudiences", Boolean.class, false);
					addParam(methodName, false, "includeInactive", Boolean.class, false);
					addParam(methodName, false, "suffix", String.class, true);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// The values are read the same way as in searchMissions; only the base method
					// called differs.
					return altazo.apiBase().missionApiBase().searchMissionsByBillableEntity((Long) getFromParams("accountId", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), (Boolean) getFromParams("includeGameData", params), (Boolean) getFromParams("includeAudiences", params), (Boolean) getFromParams("includeInactive", params), (List<String>) getFromParams("suffix", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Mettre à jour une mission
	 *
	 * @return WrappedResponse<MissionResponse>
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> updateMission(final Map<String, Object> params)
	{
		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>()
		{
			@Override
			public WrappedResponse<MissionResponse> execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException
			{
				final String methodName = "updateMission";
				if(!containsKey(methodName))
				{
					// Only accountId and missionId get a true first flag here; title and
					// gameLevelIds, flagged true in createMission, are false for an update.
					addParam(methodName, true, "accountId", Long.class, false);
					addParam(methodName, true, "missionId", Long.class, false);
					addParam(methodName, false, "title", String.class, false);
					addParam(methodName, false, "startDate", Long.class, false);
					addParam(methodName, false, "endDate", Long.class, false);
					addParam(methodName, false, "active", Boolean.class, false);
					addParam(methodName, false, "gameLevelIds", Long.class, true);
					addParam(methodName, false, "audienceIds", Long.class, true);
					addParam(methodName, false, "offerId", Long.class, false);
					addParam(methodName, false, "balance", Double.class, false);
				}
				if(validateMethod(altazo, methodName, params))
				{
					// Argument order mirrors createMission with missionId inserted right after
					// accountId, so both base signatures must keep that order.
					return altazo.apiBase().missionApiBase().updateMission((Long) getFromParams("accountId", params), (Long) getFromParams("missionId", params), (String) getFromParams("title", params), (Long) getFromParams("startDate", params), (Long) getFromParams("endDate", params), (Boolean) getFromParams("active", params), (List) getFromParams("gameLevelIds", params), (List) getFromParams("audienceIds", params), (Long) getFromParams("offerId", params), (Double) getFromParams("balance", params), progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

}
