/*
 * Exposes three asset collection operations (create or update, fetch one, search), each taking a
 * loosely typed map of named parameters. Each public method returns an AltazoApiCall that wraps an
 * executor. When that executor runs, it registers the method's parameter rules under its method
 * name if none are registered yet, and checks the map with validateMethod. If the check passes, it
 * casts each value and forwards them in a fixed order to the matching method on
 * altazo.apiBase().assetCollectionApiBase(), together with the progress listener and abort
 * controller. If the check fails, it returns null and sends no request.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AssetCollectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AssetCollectionListResponse;
import com.altazo.sdk.responses.AssetCollectionResponse;

import java.util.List;
import java.util.Map;

/**
 * Every public method follows one pattern. A new endpoint therefore needs its own method name
 * string, its own addParam registrations and an argument list that matches the base method's
 * parameter order.
 */
public class AssetCollectionApi extends AltazoApi {

	/**
	 * Constructor for asset collection api
	 * 
	 * @param altazo
	 */
	public AssetCollectionApi(Altazo altazo) {
		super(altazo);
		// Assigned after super(altazo) returns, so any code in the superclass constructor runs
		// before TAG holds this class's name.
		TAG = AssetCollectionApi.class.getSimpleName();
	}

	/**
	 * Creates or updates an asset collection
	 * 
	 * @param params
	 * @return AltazoApiCall<AssetCollectionResponse>
	 */
	public AltazoApiCall<AssetCollectionResponse> addOrUpdateAssetCollection(
			final Map<String, Object> params) {
		// No request is sent when this method returns. The HTTP work happens only when the
		// returned call object runs execute, using the listener and abort controller passed to it.
		return new AltazoApiCall<AssetCollectionResponse>(altazo,
				new IAltazoExecutor<AssetCollectionResponse>() {

					// Returns null, without any network call, when validateMethod rejects params;
					// otherwise returns whatever the base method yields, which may itself be null.
					public AssetCollectionResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abort)
							throws AltazoException {

						// This string keys the registered rules, so each method needs a distinct
						// one. If two methods shared it, the second would skip its own
						// registrations and be checked against the first one's rules.
						String methodName = "addOrUpdateAssetCollection";

						// perform parameter validation
						if (!containsKey(methodName)) {
							// Rules are registered only when containsKey finds no entry for
							// methodName, so they are set up on the first execution and reused
							// after that. Of the entries here, only collectionType has true as the
							// second argument.
							addParam(methodName, false, "accountId",
									Long.class, false);
							addParam(methodName, true, "collectionType",
									String.class, false);
							addParam(methodName, false, "collectionId",
									Long.class, false);
							addParam(methodName, false, "title", String.class,
									false);
							addParam(methodName, false, "coverAssetId",
									Long.class, false);
							addParam(methodName, false, "startDate", Long.class, false);
							addParam(methodName, false, "endDate", Long.class, false);
							// tags is the only entry here with true as the last argument, and its
							// value is cast below to List<String> rather than String.
							addParam(methodName, false, "tags", String.class,
									true);
							addParam(methodName, false, "description",
									String.class, false);
							addParam(methodName, false, "publicRead",
									Boolean.class, false);
							addParam(methodName, false, "publicWrite",
									Boolean.class, false);
							addParam(methodName, false, "publicDelete",
									Boolean.class, false);
							addParam(methodName, false, "publicAdd",
									Boolean.class, false);
							addParam(methodName, false, "locationDescription",
									String.class, false);
							addParam(methodName, false, "visibility",
									Visibility.class, false);
							// Keep these registrations in step with the casts and argument order
							// below. Values are passed by position, so a reorder or a type change
							// here without the same change there would send the wrong value.
							addParam(methodName, false, "location",
									Location.class, false);
						}

						// call API
						return (validateMethod(altazo, methodName, params)) ? altazo.apiBase().assetCollectionApiBase().addOrUpdateAssetCollection(
								(Long) getFromParams("accountId", params),
								(String) getFromParams("collectionType", params),
								(Long) getFromParams("collectionId", params),
								(String) getFromParams("title", params),
								(Long) getFromParams("coverAssetId", params),
								(Long) getFromParams("startDate", params),
								(Long) getFromParams("endDate", params),
								(List<String>) getFromParams("tags", params),
								(String) getFromParams("description", params),
								(Boolean) getFromParams("publicRead", params),
								(Boolean) getFromParams("publicWrite", params),
								(Boolean) getFromParams("publicDelete", params),
								(Boolean) getFromParams("publicAdd", params),
								(String) getFromParams("locationDescription",
										params),
								(Visibility) getFromParams("visibility", params),
								(Location) getFromParams("location", params),
								progressListener, abort, altazo) : null;
					}
				});
	}
	
	/**
	 * Fetches one collection by id. collectionId is the only entry registered with true as the
	 * second argument, while accountId and location are passed through as given.
	 */
	public AltazoApiCall<AssetCollectionResponse> getAssetCollection(
			final Map<String, Object> params) {
		return new AltazoApiCall<AssetCollectionResponse>(altazo,
				new IAltazoExecutor<AssetCollectionResponse>() {

					public AssetCollectionResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abort)
							throws AltazoException {

						String methodName = "getAssetCollection";

						// perform parameter validation
						if (!containsKey(methodName)) {
							addParam(methodName, false, "accountId",
									Long.class, false);
							addParam(methodName, true, "collectionId",
									Long.class, false);
							addParam(methodName, false, "location",
									Location.class, false);
						}

						// call API
						return (validateMethod(altazo, methodName, params)) ? altazo.apiBase().assetCollectionApiBase().getAssetCollection(
								(Long) getFromParams("accountId", params),
								(Long) getFromParams("collectionId", params),
								(Location) getFromParams("location", params),
								progressListener, abort, altazo) : null;
					}
				});
	}
	
	/**
	 * Searches collections with keyword, owner, sort and paging options. Unlike the other two
	 * methods, no entry here has true as the second argument.
	 */
	public AltazoApiCall<AssetCollectionListResponse> searchAssetCollections(
			final Map<String, Object> params) {
		return new AltazoApiCall<AssetCollectionListResponse>(altazo,
				new IAltazoExecutor<AssetCollectionListResponse>() {

					public AssetCollectionListResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abort)
							throws AltazoException {

						String methodName = "searchAssetCollections";

						// perform parameter validation
						if (!containsKey(methodName)) {
							addParam(methodName, false, "accountId",
									Long.class, false);
							addParam(methodName, false, "appId",
									String.class, false);
							addParam(methodName, false, "collectionType", String.class, false);
							addParam(methodName, false, "ownerId",
									Long.class, false);
							addParam(methodName, false, "keyword", String.class,
									false);
							// filters is registered with Ownership.class but true as the last
							// argument, and it is cast below to List<Ownership>, the same pattern
							// as tags.
							addParam(methodName, false, "filters", Ownership.class,
									true);
							addParam(methodName, false, "sortField",
									AssetCollectionApiMap.class, false);
							addParam(methodName, false, "descending",
									Boolean.class, false);
							// start and limit are registered as Integer, while the id and date
							// fields are Long. The casts below expect the map to hold those exact
							// boxed types.
							addParam(methodName, false, "start", Integer.class,
									false);
							addParam(methodName, false, "limit", Integer.class,
									false);
							addParam(methodName, false, "dateCreated", Long.class, false);
							addParam(methodName, false, "location",
									Location.class, false);
						}

						// call API
						return (validateMethod(altazo, methodName, params)) ? altazo.apiBase().assetCollectionApiBase().searchAssetCollections(
								(Long) getFromParams("accountId", params),
								(String) getFromParams("appId", params),
								(String) getFromParams("collectionType", params),
								(Long) getFromParams("ownerId", params),
								(String) getFromParams("keyword", params),
								(List<Ownership>) getFromParams("filters",
										params),
								(AssetCollectionApiMap) getFromParams("sortField",
										params),
								(Boolean) getFromParams("descending", params),
								(Integer) getFromParams("start", params),
								(Integer) getFromParams("limit", params),
								(Long) getFromParams("dateCreated", params), 
								(Location) getFromParams("location", params),
								progressListener, abort, altazo) : null;
					}
				});
	}	

}
