package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AchievementApiMap;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementShortResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Achievement calls of the altazo web interface. Each method returns a AltazoApiCall whose executor
 * registers the accepted parameters once, validates the given params and then forwards them to the
 * achievement api base. If validation fails, the call returns null.
 */
public class AchievementApi extends AltazoApi{
	
	
	/**
	 * Constructs the Api with the configuration parameters
	 * 
	 * @param altazo The configuration to utilize for all Api calls
	 */
	public AchievementApi(Altazo altazo) {
		super(altazo);
		// TAG is set after super() so that log lines tagged from this instance carry the
		// AchievementApi name.
		TAG = AchievementApi.class.getSimpleName();
	}
	
	/**
	 * This call is used to create or update an achievement. If the achievementId is provided, this achievement will be updated with
	 * the provided parameters. If no achievementId is provided, a new achievement will be created using the provided parameters.
	 * 
	 * @param params
	 * - accountId - The account identifier to associate an achievement to. (Optional)
	 * - appKey - If provided, the achievement will be associated to this app. (Optional)
	 * - achievementId - When achievement ID is provided, the achievement for the associated account will be updated with the 
	 * 				     provided parameters. (Optional)
	 * - analyticsTag - The tag to use for associating event triggers to an achievement. (Optional)
	 * - title - The title of the achievement to be created or changed. (Optional)
	 * - description - The description of the achievement. (Optional)
	 * - rankType - The type of ranking. (Optional)
	 * - rankIncrement - If ranking is provided, this is how the earned ranking will be assigned. (Optional)
	 * - validate - true if the achievement should be validated (be able to be earned). false will make the achievement not
	 * 				eligible for completion. (Optional)
	 * 
	 * @return AchievementShortResponse - The object containing limited details about the achievement created
	 */
	public AltazoApiCall<AchievementShortResponse> addOrUpdateAchievement(final Map <String, Object> params) {
		
		// The executor runs only when the returned call is executed. It reads params then, through
		// the captured map reference, so entries changed before execution are seen and the map
		// must stay filled until the call has run.
		return new AltazoApiCall<AchievementShortResponse>(altazo, new IAltazoExecutor<AchievementShortResponse>  () {		
			/**
			 * Executes the API call
			 */			
			public AchievementShortResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {						
				String methodName = "addOrUpdateAchievement";
				// Parameter definitions are registered on the first execute and keyed by
				// methodName. This name must stay unique among the methods, since a second method
				// reusing it would be validated against this parameter list.
				if(!containsKey(methodName)) {
					// No parameter is marked required here, because leaving out achievementId is
					// how a new achievement is requested instead of an update.
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					addParam(methodName, false, "achievementId", Long.class, false);
					addParam(methodName, false, "analyticsTag", String.class, false);
					addParam(methodName, false, "title", String.class, false);
					addParam(methodName, false, "description", String.class, false);
					addParam(methodName, false, "rankType", RankType.class, false);
					addParam(methodName, false, "rankIncrement", Integer.class, false);
					addParam(methodName, false, "validate", Boolean.class, false);
				}				
				AchievementShortResponse response = null;
				// Each value below is cast to the class registered for its key. A value of another
				// type, such as an Integer under accountId, throws ClassCastException here unless
				// validation has already rejected it.
				if(validateMethod(altazo, methodName, params)) {					
					// The progress listener and abort controller given to execute are handed
					// through unchanged, so progress reports and aborts apply to this request.
					response = altazo.apiBase().achievementApiBase().addOrUpdateAchievement(												
						(Long)getFromParams("accountId", params),
						(String)getFromParams("appKey", params),
						(Long)getFromParams("achievementId", params),
						(String)getFromParams("analyticsTag", params),
						(String)getFromParams("title", params),
						(String)getFromParams("description", params),
						(RankType)getFromParams("rankType", params),
						(Integer)getFromParams("rankIncrement", params),
						(Boolean)getFromParams("validate", params),
						progressListener,
						abortController,
						altazo);
				}						
				// The response stays null when validation refuses the params, and no request is
				// sent in that case. Callers must check for null before reading it.
				return response;
			}			
		});            	
	};	
    /**
     * This call is used to create a new achievement tier. Each tier has an achievement goal count (for example, the goal must
     * be achieved 5 times in order to meet this tier).
     *
     * @param params
     * - accountId - The id of the associated account
     * - achievementId - The id of the achievement to associate the tier to. Required
     * - iconFilePath - The file path that is used for storing the image icon for the tier
     * - title - The brief synopsis of what the tier is
     * - description - The details about the tier that are shown to end users
     * - goalCount - The number of times the achievement requires a goal count (or other features defined for the achievement) in
     * 				 order to be rewarded this achievement tier
     *
     * @return AltazoResponse - A response message designating success and/or failure details
     */
    public AltazoApiCall<AltazoResponse> addAchievementTier(final Map <String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            /**
             * Executes the API call
             */
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                String methodName = "addAchievementTier";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // The second argument true marks achievementId as required for validation, so
                    // a tier cannot be added without naming its achievement.
                    addParam(methodName, true, "achievementId", Long.class, false);
                    addParam(methodName, false, "iconFilePath", String.class, false);
                    addParam(methodName, false, "title", String.class, false);
                    addParam(methodName, false, "description", String.class, false);
                    // goalCount is registered as Long, unlike the Integer rankIncrement above, and
                    // the cast below must match. A goalCount of 5 means the goal must be reached
                    // five times before this tier is awarded.
                    addParam(methodName, false, "goalCount", Long.class, false);
                }
                AltazoResponse response = null;
                if (validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().addAchievementTier(
                            (Long) getFromParams("accountId", params),
                            (Long) getFromParams("achievementId", params),
                            (String) getFromParams("iconFilePath", params),
                            (String) getFromParams("title", params),
                            (String) getFromParams("description", params),
                            (Long) getFromParams("goalCount", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };

    /**
     * Removes the achievement with the given id
     * 
     * @param params
     * - accountId - The id of the associated account
     * - achievementId - The achievement ID to remove. These IDs can be found when querying all achievements using
     * 					 {@link #searchAchievements(Map)}.
     * 
     * @return AltazoResponse
     */         	
	public AltazoApiCall<AltazoResponse> removeAchievement(final Map <String, Object> params) {		
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
			/**
			 * Executes the API call
			 */
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {						
				String methodName = "removeAchievement";
				if(!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					// The second argument true makes achievementId the one parameter validation
					// requires for a removal.
					addParam(methodName, true, "achievementId", Long.class, false);
				}				
				AltazoResponse response = null;
				if(validateMethod(altazo, methodName, params)) {					
					response = altazo.apiBase().achievementApiBase().removeAchievement(												
						(Long)getFromParams("accountId", params),
						(Long)getFromParams("achievementId", params),
						progressListener,
						abortController,
						altazo);
				}						
				return response;
			}			
		});              	
	};        
    /**
     * This call is used to remove an achievement tier from an achievement.
     *
     * @param params
     * - accountId - The id of the associated account
     * - achievementTierId - The id of the achievement tier to remove
     *
     * @return AltazoResponse - A response designating the success or failure details
     */
    public AltazoApiCall<AltazoResponse> removeAchievementTier(final Map <String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            /**
             * Executes the API call
             */
            public AltazoResponse execute(IAltazoProgressListener progressListener,
                                          IAltazoAbortController abortController) throws AltazoException {
                String methodName = "removeAchievementTier";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // As in updateAchievementTier, the tier is named by achievementTierId, not by
                    // achievementId.
                    addParam(methodName, true, "achievementTierId", Long.class, false);
                }
                AltazoResponse response = null;
                if (validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().removeAchievementTier(
                            (Long) getFromParams("accountId", params),
                            (Long) getFromParams("achievementTierId", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };
    /**
     * This operation is used to return the achievements for the associated account. In order to view achievements that are not
     * discovered as of yet, the includeUndiscovered parameter should be sent as TRUE.
     *
     * @see #searchAchievements(Map)
     *
     * @param params
     * - accountId - The account ID that is associated to the achievement
     * - connectionAccountEmail - The connected email address to include in the achievement search completion queries
     * - connectionAccountId - The account ID that should be used
     * - appKey - The app to return the achievements for
     * - includeUndiscovered - The true or false flag indicating whether or not to include undiscovered achievements
     * - location - The location of the user
     *
     * @return ListResponse - A list of the achievements with user completion progress
     */
    public AltazoApiCall<ListResponse<AchievementProgressResponse>> getAchievements(final Map <String, Object> params) {
        return new AltazoApiCall<ListResponse<AchievementProgressResponse>>(altazo, new IAltazoExecutor<ListResponse<AchievementProgressResponse>>() {
            /**
             * Executes the API call
             */
            public ListResponse<AchievementProgressResponse> execute(IAltazoProgressListener progressListener,
                                                                              IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getAchievements";
                if (!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "connectionAccountEmail", String.class, false);
                    addParam(methodName, false, "connectionAccountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    // includeUndiscovered has to be sent as true for achievements not yet
                    // discovered to be listed.
                    addParam(methodName, false, "includeUndiscovered", Boolean.class, false);
                    // location takes an android.location.Location object rather than separate
                    // coordinates, matching the cast below.
                    addParam(methodName, false, "location", Location.class, false);
                }
                ListResponse<AchievementProgressResponse> response = null;
                if (validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().getAchievements(
                            (Long) getFromParams("accountId", params),
                            (String) getFromParams("connectionAccountEmail", params),
                            (Long) getFromParams("connectionAccountId", params),
                            (String) getFromParams("appKey", params),
                            (Boolean) getFromParams("includeUndiscovered", params),
                            (Location) getFromParams("location", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };
    /**
     * Returns the achievement with the given identifier
     *
     * @param params
     * - accountId - The ID to associate the achievement to
     * - achievementId - The ID of the achievement to retrieve
     *
     * @return AchievementResponse
     */
    public AltazoApiCall<AchievementResponse> getAchievement(final Map <String, Object> params) {

        return new AltazoApiCall<AchievementResponse>(altazo, new IAltazoExecutor<AchievementResponse>  () {
            /**
             * Executes the API call
             */
            public AchievementResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "getAchievement";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // Only achievementId is marked required, and accountId may be left out.
                    addParam(methodName, true, "achievementId", Long.class, false);
                }
                AchievementResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().getAchievement(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("achievementId", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };
    /**
     * This operation uses the parameters provided to update an achievement tier for the provided achievement. Parameters not provided will
     * not be updated for those fields.
     *
     * @param params
     * - accountId - The ID of the associated account
     * - achievementTierId - The ID of the achievement tier to update
     * - icon - This is the file path for the newly uploaded achievement tier icon that is stored on the server
     * - title - This is the brief title to change for the achievement tier
     * - description - The additional details that describe the tier
     * - goalCount - This is the count needed to hit the goal associated to the tier
     *
     * @return AltazoResponse - A response object designated success and/or failure details
     */
    public AltazoApiCall<AltazoResponse> updateAchievementTier(final Map <String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>  () {
            /**
             * Executes the API call
             */
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "updateAchievementTier";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    // The tier is addressed by achievementTierId alone, and an achievementId in
                    // the params is not read by this call.
                    addParam(methodName, true, "achievementTierId", Long.class, false);
                    // The icon path is read under the key "icon" here, while addAchievementTier
                    // reads "iconFilePath". A value stored under the other key is not passed on by
                    // this call.
                    addParam(methodName, false, "icon", String.class, false);
                    addParam(methodName, false, "title", String.class, false);
                    addParam(methodName, false, "description", String.class, false);
                    addParam(methodName, false, "goalCount", Long.class, false);
                }
                AltazoResponse response = null;
                if(validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().updateAchievementTier(
                            (Long)getFromParams("accountId", params),
                            (Long)getFromParams("achievementTierId", params),
                            (String)getFromParams("icon", params),
                            (String)getFromParams("title", params),
                            (String)getFromParams("description", params),
                            (Long)getFromParams("goalCount", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };

    /**
     * This operation is used to query achievements. The start and limit values are used for pagination.
     *
     * @param params
     * - accountId - The id to associate the achievement to
     * - appKey - If provided, only the achievements of this app are searched
     * - sortField - The field to sort the achievements by
     * - descending  - The parameter TRUE or FALSE sending how a search was sorted (descending or ascending order)
     * - start - The starting point of the search values
     * - limit - The number of entries returned for the search query
     * - activeOnly - Whether to return only active achievements
     *
     * @return SearchResponse - A response objects containing the search result rows
     */
    public AltazoApiCall<SearchResponse<AchievementShortResponse>> searchAchievements(final Map <String, Object> params) {
        return new AltazoApiCall<SearchResponse<AchievementShortResponse>>(altazo, new IAltazoExecutor<SearchResponse<AchievementShortResponse>>  () {
            /**
             * Executes the API call
             */
            public SearchResponse<AchievementShortResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String methodName = "searchAchievements";
                if(!containsKey(methodName)) {
                    addParam(methodName, false, "accountId", Long.class, false);
                    addParam(methodName, false, "appKey", String.class, false);
                    // sortField is registered as an AchievementApiMap value, so a plain field name
                    // string will not pass the cast below.
                    addParam(methodName, false, "sortField", AchievementApiMap.class, false);
                    addParam(methodName, false, "descending", Boolean.class, false);
                    // start and limit page the results. Taking start as an offset, start 20 with
                    // limit 10 asks for the third page of ten rows.
                    addParam(methodName, false, "start", Integer.class, false);
                    addParam(methodName, false, "limit", Integer.class, false);
                    addParam(methodName, false, "activeOnly", Boolean.class, false);
                }
                SearchResponse<AchievementShortResponse> response = null;
                if(validateMethod(altazo, methodName, params)) {
                    response = altazo.apiBase().achievementApiBase().searchAchievements(
                            (Long)getFromParams("accountId", params),
                            (String)getFromParams("appKey", params),
                            (AchievementApiMap) getFromParams("sortField", params),
                            (Boolean)getFromParams("descending", params),
                            (Integer)getFromParams("start", params),
                            (Integer)getFromParams("limit", params),
                            (Boolean)getFromParams("activeOnly", params),
                            progressListener,
                            abortController,
                            altazo);
                }
                return response;
            }
        });
    };


}
