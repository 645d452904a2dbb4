/*
 * Exposes four favorite operations as deferred calls: each method captures the caller's parameter
 * map and returns an AltazoApiCall around an executor that runs later with a progress listener and
 * abort controller. When it runs, the executor registers its method's parameter list once under
 * the method name, checks the map with validateMethod, then casts each value and forwards it to
 * favoriteApiBase. When validation returns false the backend is not called and the executor
 * returns null. The registered lists are keyed by method name strings, so the first execution of
 * each method defines the list that later executions reuse.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.enums.FavoriteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.Map;

public class FavoriteApi extends AltazoApi {
	public FavoriteApi(Altazo altazo) {
		super(altazo);
		// TAG is assigned after super(altazo), so it replaces any value the base constructor left.
		TAG = FavoriteApi.class.getSimpleName();
	}

	/**
	 * The map is read only inside execute, so changes made to it before the call runs are what
	 * gets sent.
	 */
	public AltazoApiCall<WrappedResponse<?>> addFavorite( final Map<String, Object> params ) {
		return new AltazoApiCall<WrappedResponse<?>>(altazo, new IAltazoExecutor<WrappedResponse<?>>() {
			public WrappedResponse<?> execute(IAltazoProgressListener altazoProgressListener, IAltazoAbortController altazoAbortController) throws AltazoException {
				String method = "addFavorite";
				// The containsKey check keeps each parameter list from being added twice on
				// repeated executions.
				if(!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					// The second argument is true here only for favoritableId and favoritableType.
					addParam(method, true, "favoritableId", Long.class, false);
					addParam(method, true, "favoritableType", FavoritableType.class, false);
					addParam(method, false, "location", Location.class, false);
				}
				if(validateMethod(altazo, method, params)) {
					// Each getFromParams result is cast to the type registered for its key above,
					// and the arguments are passed in the order favoriteApiBase.addFavorite takes
					// them.
					return altazo.apiBase().favoriteApiBase().addFavorite(
							(Long)getFromParams("accountId", params),
							(Long)getFromParams("favoritableId", params),
							(FavoritableType)getFromParams("favoritableType", params), 
							(Location)getFromParams("location", params), 
							altazoProgressListener, 
							altazoAbortController,
							altazo
					);
				}
				// Reached only when validateMethod returns false, which gives the call a null
				// result.
				return null;
			}
		});
	}
	
	/**
	 * Looks up an existing favorite by its favoriteId, where addFavorite uses favoritableId.
	 */
	public AltazoApiCall<WrappedResponse<?>> getFavorite( final Map<String, Object> params ) {
		return new AltazoApiCall<WrappedResponse<?>>(altazo, new IAltazoExecutor<WrappedResponse<?>>() {
			public WrappedResponse<?> execute(IAltazoProgressListener altazoProgressListener, IAltazoAbortController altazoAbortController) throws AltazoException {
				String method = "getFavorite";
				if(!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					// favoriteId is the only entry here whose second argument is true.
					addParam(method, true, "favoriteId", Long.class, false);
					addParam(method, false, "favoritableType", FavoritableType.class, false);
					addParam(method, false, "location", Location.class, false);
				}
				if(validateMethod(altazo, method, params)) {
					return altazo.apiBase().favoriteApiBase().getFavorite(
							(Long)getFromParams("accountId", params),
							(Long)getFromParams("favoriteId", params),
							(FavoritableType)getFromParams("favoritableType", params),
							(Location)getFromParams("location", params), 
							altazoProgressListener, 
							altazoAbortController, 
							altazo
					);				
				}				
				return null;
			}
		});
	}

	/**
	 * Unlike the other three methods it takes no location and returns a plain AltazoResponse.
	 */
	public AltazoApiCall<AltazoResponse> removeFavorite( final Map<String, Object> params ) {
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
			public AltazoResponse execute(IAltazoProgressListener altazoProgressListener, IAltazoAbortController altazoAbortController) throws AltazoException {
				String method = "removeFavorite";
				// Every entry here has false as its second argument.
				if(!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					addParam(method, false, "favoriteId", Long.class, false);
					addParam(method, false, "favoritableId", Long.class, false);
					addParam(method, false, "favoritableType", FavoritableType.class, false);
				}
				if(validateMethod(altazo, method, params)) {
					return altazo.apiBase().favoriteApiBase().removeFavorite(
							(Long)getFromParams("accountId", params),
							(Long)getFromParams("favoriteId", params),
							(Long)getFromParams("favoritableId", params),
							(FavoritableType)getFromParams("favoritableType", params), 
							altazoProgressListener, 
							altazoAbortController,
							altazo
					);
				}				
				return null;
			}
		});
	}

	/**
	 * Passes up to ten values through; sortField uses the FavoriteApiMap enum rather than a free
	 * string.
	 */
	public AltazoApiCall<SearchResponse<?>> searchFavorites( final Map<String, Object> params ) {
		return new AltazoApiCall<SearchResponse<?>>(altazo, new IAltazoExecutor<SearchResponse<?>>() {
			public SearchResponse<?> execute(IAltazoProgressListener altazoProgressListener, IAltazoAbortController altazoAbortController) throws AltazoException {
				String method = "searchFavorites";
				if(!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					addParam(method, false, "connectionAccountId", Long.class, false);
					// favoritableType is the only entry in this list with true as its second
					// argument.
					addParam(method, true, "favoritableType", FavoritableType.class, false);
					addParam(method, false, "keyword", String.class, false);
					addParam(method, false, "sortField", FavoriteApiMap.class, false);
					addParam(method, false, "descending", Boolean.class, false);
					addParam(method, false, "start", Integer.class, false);
					addParam(method, false, "limit", Integer.class, false);	
					addParam(method, false, "activeOnly", Boolean.class, false);	
					addParam(method, false, "location", Location.class, false);	
				}
				if(validateMethod(altazo, method, params)){
					return altazo.apiBase().favoriteApiBase().searchFavorites(
							(Long)getFromParams("accountId", params),
							(Long)getFromParams("connectionAccountId", params),
							(FavoritableType)getFromParams("favoritableType", params), 
							(String)getFromParams("keyword", params),
							(FavoriteApiMap)getFromParams("sortField", params),
							(Boolean)getFromParams("descending", params),
							(Integer)getFromParams("start", params),
							(Integer)getFromParams("limit", params),
							(Boolean)getFromParams("activeOnly", params),
							(Location)getFromParams("location", params),
							altazoProgressListener,
							altazoAbortController,
							altazo
					);
				}
				// As in the other methods, a failed validation returns null instead of a search
				// result.
				return null;
			}
		});
	}
}
