/*
 * Exposes the theme descriptor operations (add or update, get, remove, search and regenerate) as
 * deferred AltazoApiCall objects backed by the shared Altazo instance. Inside each executor, every
 * method except regenerate first registers its parameter specs under its method name when
 * containsKey does not find that name, then asks validateMethod to check the caller's map against
 * them. On success each value is fetched by key with getFromParams, cast to the type the ApiBase
 * expects, and passed by position to the matching themeDescriptorApiBase method with the progress
 * listener, abort controller and altazo. When validation fails, the call yields null and the
 * ApiBase is not called.
 */
package com.altazo.sdk.api.games;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.ThemeDescriptorApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ThemeDescriptorResponse;

import java.util.List;
import java.util.Map;

/**
 * Map-based front end for the theme descriptor calls. Each method only wraps an executor in a
 * AltazoApiCall. Nothing is sent and the params map is not read until that executor runs, so
 * changes made to the map before then are seen.
 */
public class ThemeDescriptorApi extends AltazoApi {
	/**
	 * Builds the API over the given Altazo instance, which every executor below hands to
	 * validateMethod and to the ApiBase method it calls.
	 */
	public ThemeDescriptorApi(Altazo altazo) {
		super(altazo);
		// TAG is assigned after super returns, so this value replaces anything the superclass
		// constructor put there.
		TAG = ThemeDescriptorApi.class.getSimpleName();
	}

	/**
	 * Add Or Update ThemeDescriptor: Add or update a ThemeDescriptor. 
	 * @param addOrUpdateThemeDescriptor_params
	 * @return
	 */
	public AltazoApiCall<ThemeDescriptorResponse> addOrUpdateThemeDescriptor(final Map<String, Object> addOrUpdateThemeDescriptor_params) {
		// The anonymous executor keeps a reference to the params map and reads it only when
		// execute runs.
		return new AltazoApiCall<ThemeDescriptorResponse>(altazo, new IAltazoExecutor<ThemeDescriptorResponse>() {
			@Override
			public ThemeDescriptorResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException {
				// The same string keys both the spec registration and validateMethod, so the specs
				// checked are the ones registered under this name.
				String methodName = "addOrUpdateThemeDescriptor";
				// The specs are added only when containsKey reports this name as absent, so an
				// edit to this list takes effect only on a run where that check lets the block
				// execute.
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					addParam(methodName, false, "themeDescriptorId", Long.class, false);
					addParam(methodName, false, "title", String.class, false);
					addParam(methodName, false, "description", String.class, false);
					addParam(methodName, false, "publicRead", Boolean.class, false);
					addParam(methodName, false, "publicWrite", Boolean.class, false);
					addParam(methodName, false, "publicDelete", Boolean.class, false);
					addParam(methodName, false, "publicAdd", Boolean.class, false);
					addParam(methodName, false, "visibility", Visibility.class, false);
					// connectionIdsToAdd and connectionGroupIdsToAdd are the only entries here
					// with the last argument true, and they are the only values cast to List<Long>
					// in the call below.
					addParam(methodName, false, "connectionIdsToAdd", Long.class, true);
					addParam(methodName, false, "connectionGroupIdsToAdd", Long.class, true);
					addParam(methodName, false, "includeFriendGroup", Boolean.class, false);
					addParam(methodName, false, "appVersion", AppVersion.class, false);
					addParam(methodName, false, "colorValueJson", String.class, false);
					addParam(methodName, false, "stringReplacerJson", String.class, false);
					addParam(methodName, false, "customJsonObjects", String.class, false);
					addParam(methodName, false, "iconImageFilePath", String.class, false);
					addParam(methodName, false, "sceneAtlasImageFilePath", String.class, false);
					addParam(methodName, false, "bgImageFilePath", String.class, false);
					addParam(methodName, false, "bgSoundFilePath", String.class, false);
					addParam(methodName, false, "musicSelection", String.class, false);
					addParam(methodName, false, "completeWithDefaultValues", Boolean.class, false);
					addParam(methodName, false, "locationDescription", String.class, false);
					addParam(methodName, false, "location", Location.class, false);
				}
				// validateMethod sees the map as it stands when the executor runs, not as it was
				// when the AltazoApiCall was created.
				if (validateMethod(altazo, methodName, addOrUpdateThemeDescriptor_params)) {
					// Each getFromParams result is cast directly, so a value of the wrong class
					// throws ClassCastException here, which the surrounding code does not catch.
					// The List<Long> casts are unchecked, so wrong element types show up only when
					// the list's elements are read. The arguments must stay in the ApiBase
					// method's positional order, so adding a parameter means changing the spec
					// list, this call and that signature together.
					return altazo.apiBase().themeDescriptorApiBase().addOrUpdateThemeDescriptor((Long) getFromParams("accountId", addOrUpdateThemeDescriptor_params), (String) getFromParams("appKey", addOrUpdateThemeDescriptor_params), (Long) getFromParams("themeDescriptorId", addOrUpdateThemeDescriptor_params), (String) getFromParams("title", addOrUpdateThemeDescriptor_params), (String) getFromParams("description", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("publicRead", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("publicWrite", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("publicDelete", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("publicAdd", addOrUpdateThemeDescriptor_params), (Visibility) getFromParams("visibility", addOrUpdateThemeDescriptor_params), (List<Long>) getFromParams("connectionIdsToAdd", addOrUpdateThemeDescriptor_params), (List<Long>) getFromParams("connectionGroupIdsToAdd", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("includeFriendGroup", addOrUpdateThemeDescriptor_params), (AppVersion) getFromParams("appVersion", addOrUpdateThemeDescriptor_params), (String) getFromParams("colorValueJson", addOrUpdateThemeDescriptor_params), (String) getFromParams("stringReplacerJson", addOrUpdateThemeDescriptor_params), (String) getFromParams("customJsonObjects", addOrUpdateThemeDescriptor_params), (String) getFromParams("iconImageFilePath", addOrUpdateThemeDescriptor_params), (String) getFromParams("sceneAtlasImageFilePath", addOrUpdateThemeDescriptor_params), (String) getFromParams("bgImageFilePath", addOrUpdateThemeDescriptor_params), (String) getFromParams("bgSoundFilePath", addOrUpdateThemeDescriptor_params), (String) getFromParams("musicSelection", addOrUpdateThemeDescriptor_params), (Boolean) getFromParams("completeWithDefaultValues", addOrUpdateThemeDescriptor_params), (String) getFromParams("locationDescription", addOrUpdateThemeDescriptor_params), (Location) getFromParams("location", addOrUpdateThemeDescriptor_params), progressListener, abortController, altazo);
				} else {
					// A failed validation gives the caller null, not an AltazoException, so the
					// result must be checked for null.
					return null;
				}
			}
		});
	}

	/**
	 * Get ThemeDescriptor: Retrieve a ThemeDescriptor. 
	 * @param getThemeDescriptor_params
	 * @return
	 */
	public AltazoApiCall<PurchaseItemListResponse> getThemeDescriptor(final Map<String, Object> getThemeDescriptor_params) {
		// The call is typed PurchaseItemListResponse, so this code compiles only if the ApiBase
		// getThemeDescriptor returns that type or a subtype.
		return new AltazoApiCall<PurchaseItemListResponse>(altazo, new IAltazoExecutor<PurchaseItemListResponse>() {
			@Override
			public PurchaseItemListResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException {
				String methodName = "getThemeDescriptor";
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					// themeDescriptorId is the only parameter of this method registered with the
					// second argument set to true.
					addParam(methodName, true, "themeDescriptorId", Long.class, false);
					addParam(methodName, false, "location", Location.class, false);
				}
				if (validateMethod(altazo, methodName, getThemeDescriptor_params)) {
					// Only these four keys are read from the map, and any other entries are
					// ignored.
					return altazo.apiBase().themeDescriptorApiBase().getThemeDescriptor((Long) getFromParams("accountId", getThemeDescriptor_params), (String) getFromParams("appKey", getThemeDescriptor_params), (Long) getFromParams("themeDescriptorId", getThemeDescriptor_params), (Location) getFromParams("location", getThemeDescriptor_params), progressListener, abortController, altazo);
				} else {
					// As with the other methods, a map that fails validation produces null and no
					// request.
					return null;
				}
			}
		});
	}

	/**
	 * Regenerate ThemeDescriptor: Regenerates the ThemeDescriptor. 
	 * @return
	 */
	public AltazoApiCall<AltazoResponse> regenerateThemeDescriptor() {
		// There is no params map, spec registration or validation. The executor forwards straight
		// to the ApiBase with only the listener, controller and altazo, so this call never returns
		// null because of validation.
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException {
				return altazo.apiBase().themeDescriptorApiBase().regenerateThemeDescriptor(progressListener, abortController, altazo);
			}
		});
	}

	/**
	 * Remove ThemeDescriptor: Remove a ThemeDescriptor. 
	 * @param removeThemeDescriptor_params
	 * @return
	 */
	public AltazoApiCall<AltazoResponse> removeThemeDescriptor(final Map<String, Object> removeThemeDescriptor_params) {
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException {
				String methodName = "removeThemeDescriptor";
				// The spec set matches getThemeDescriptor, but it is registered under its own
				// method name, so the two are looked up separately.
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					// As in getThemeDescriptor, themeDescriptorId is the only entry with the
					// second argument true.
					addParam(methodName, true, "themeDescriptorId", Long.class, false);
					addParam(methodName, false, "location", Location.class, false);
				}
				// Validation runs against the map's contents at execution time, so a key added
				// after the call was built is still checked.
				if (validateMethod(altazo, methodName, removeThemeDescriptor_params)) {
					// The argument order must follow the ApiBase signature: accountId, appKey,
					// themeDescriptorId, location, then listener, controller and altazo.
					return altazo.apiBase().themeDescriptorApiBase().removeThemeDescriptor((Long) getFromParams("accountId", removeThemeDescriptor_params), (String) getFromParams("appKey", removeThemeDescriptor_params), (Long) getFromParams("themeDescriptorId", removeThemeDescriptor_params), (Location) getFromParams("location", removeThemeDescriptor_params), progressListener, abortController, altazo);
				} else {
					// A failed validation returns null here too, and the remove request is not
					// sent.
					return null;
				}
			}
		});
	}

	/**
	 * Search ThemeDescriptors: Search a list of available ThemeDescriptors based on the given criteria. 
	 * @param searchThemeDescriptors_params
	 * @return
	 */
	public AltazoApiCall<PurchaseItemListResponse> searchThemeDescriptors(final Map<String, Object> searchThemeDescriptors_params) {
		return new AltazoApiCall<PurchaseItemListResponse>(altazo, new IAltazoExecutor<PurchaseItemListResponse>() {
			@Override
			public PurchaseItemListResponse execute(final IAltazoProgressListener progressListener, final IAltazoAbortController abortController) throws AltazoException {
				String methodName = "searchThemeDescriptors";
				// The search specs register thirteen parameters, one for each value forwarded
				// below.
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					addParam(methodName, false, "contestType", String.class, false);
					addParam(methodName, false, "ownerId", Long.class, false);
					addParam(methodName, false, "keyword", String.class, false);
					// filters is the only entry with the last argument true and is cast to
					// List<Ownership> below, an unchecked cast whose element type is enforced only
					// when the elements are used.
					addParam(methodName, false, "filters", Ownership.class, true);
					// sortField is registered as a ThemeDescriptorApiMap enum value rather than a
					// free-form string.
					addParam(methodName, false, "sortField", ThemeDescriptorApiMap.class, false);
					addParam(methodName, false, "descending", Boolean.class, false);
					// start and limit are registered as Integer, so a Long stored under these keys
					// fails the Integer cast below unless validateMethod rejects it first.
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "dateCreated", Long.class, false);
					addParam(methodName, false, "appVersion", AppVersion.class, false);
					addParam(methodName, false, "location", Location.class, false);
				}
				if (validateMethod(altazo, methodName, searchThemeDescriptors_params)) {
					// The thirteen map values are forwarded in the ApiBase's positional order, so
					// a key left out of the map reaches the ApiBase as whatever getFromParams
					// returns for it.
					return altazo.apiBase().themeDescriptorApiBase().searchThemeDescriptors((Long) getFromParams("accountId", searchThemeDescriptors_params), (String) getFromParams("appKey", searchThemeDescriptors_params), (String) getFromParams("contestType", searchThemeDescriptors_params), (Long) getFromParams("ownerId", searchThemeDescriptors_params), (String) getFromParams("keyword", searchThemeDescriptors_params), (List<Ownership>) getFromParams("filters", searchThemeDescriptors_params), (ThemeDescriptorApiMap) getFromParams("sortField", searchThemeDescriptors_params), (Boolean) getFromParams("descending", searchThemeDescriptors_params), (Integer) getFromParams("start", searchThemeDescriptors_params), (Integer) getFromParams("limit", searchThemeDescriptors_params), (Long) getFromParams("dateCreated", searchThemeDescriptors_params), (AppVersion) getFromParams("appVersion", searchThemeDescriptors_params), (Location) getFromParams("location", searchThemeDescriptors_params), progressListener, abortController, altazo);
				} else {
					// An invalid search map ends with null instead of a request.
					return null;
				}
			}
		});
	}

}
