/*
 * Exposes five mission-invite operations, each returning a deferred AltazoApiCall, so nothing runs
 * until that call invokes its executor with a progress listener and abort controller. On its first
 * run each executor records its parameter names and types under a method-name key, and later runs
 * with the same key skip that registration. The caller's map is then checked by validateMethod
 * against that key. On success the values are pulled out by name, cast, and handed in a fixed
 * order to the matching method on missionInviteApiBase; on failure the executor returns null
 * instead of a response.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.MissionInviteStatus;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.MissionResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.List;
import java.util.Map;

/**
 * Wraps each mission-invite call in a AltazoApiCall whose executor registers its parameters,
 * validates the caller's map and passes the values by position to missionInviteApiBase.
 */
public class MissionInviteApi extends AltazoApi {

	public MissionInviteApi (Altazo altazo){
		super(altazo);
		// Replaces the inherited TAG with the simple class name, "MissionInviteApi", so anything
		// reading TAG sees this subclass rather than the base class.
		this.TAG = MissionInviteApi.class.getSimpleName();
	}

	/**
	 * Builds the call without executing it; params is captured by reference and read only when the
	 * executor runs, so changes made to the map before then are seen.
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> createMissionInvite(final Map<String, Object> params) {

		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>() {

			@Override
			public WrappedResponse<MissionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
			
				// This string keys the registry lookup, the registration and the validation, so it
				// must be identical in all three and distinct from every other method's key.
				String methodName = "createMissionInvite";

				// Registration runs only while the key is absent, so the parameter list is built
				// once and reused by every later execution under this name.
				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					// missionId is the only parameter in this method registered with the second
					// flag set to true.
					addParam(methodName, true, "missionId", Long.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
				}

				// Validation relies on the specs registered just above under the same name; a
				// false result falls through to the null return, which callers must handle.
				if (validateMethod(altazo, methodName, params)) {
					// Arguments are passed by position, so their order must match the
					// missionInviteApiBase signature; each cast assumes the map value has the
					// registered type, and a mismatched object throws ClassCastException here.
					return altazo.apiBase().missionInviteApiBase().createMissionInvite((Long)getFromParams("accountId", params),(Long)getFromParams("missionId", params),(Boolean)getFromParams("includeGameData", params),progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Follows the same flow as createMissionInvite, but every parameter, including missionId, is
	 * registered with the second flag false, and missionInviteId is added.
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> getMissionInvite(final Map<String, Object> params) {

		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>() {

			@Override
			public WrappedResponse<MissionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
			
				String methodName = "getMissionInvite";

				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "missionInviteId", Long.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
				}

				if (validateMethod(altazo, methodName, params)) {
					return altazo.apiBase().missionInviteApiBase().getMissionInvite((Long)getFromParams("accountId", params),(Long)getFromParams("missionId", params),(Long)getFromParams("missionInviteId", params),(Boolean)getFromParams("includeGameData", params),progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Registers the same four parameters as getMissionInvite under its own key and forwards them
	 * in the same order.
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> removeMissionInvite(final Map<String, Object> params) {

		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>() {

			@Override
			public WrappedResponse<MissionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
			
				String methodName = "removeMissionInvite";

				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "missionInviteId", Long.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
				}

				if (validateMethod(altazo, methodName, params)) {
					return altazo.apiBase().missionInviteApiBase().removeMissionInvite((Long)getFromParams("accountId", params),(Long)getFromParams("missionId", params),(Long)getFromParams("missionInviteId", params),(Boolean)getFromParams("includeGameData", params),progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	public AltazoApiCall<WrappedResponse<MissionResponse>> searchMissionInvites(final Map<String, Object> params) {

		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>() {

			@Override
			public WrappedResponse<MissionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
			
				String methodName = "searchMissionInvites";

				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "appKey", String.class, false);
					addParam(methodName, false, "appVersion", AppVersion.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					// status alone has the last flag set here and is cast below to
					// List<MissionInviteStatus>, whereas updateMissionInvite registers it with the
					// flag false and casts it to a single MissionInviteStatus.
					addParam(methodName, false, "status", MissionInviteStatus.class, true);
					addParam(methodName, false, "lastUpdated", Long.class, false);
					// start and limit are Integer while the ids and lastUpdated are Long, so a
					// literal 10 boxed as Integer passes the cast for start but would fail the
					// Long cast for lastUpdated.
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					addParam(methodName, false, "keyword", String.class, false);
					addParam(methodName, false, "filterByBillable", Boolean.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
				}

				if (validateMethod(altazo, methodName, params)) {
					// The cast to List<MissionInviteStatus> is unchecked because of erasure, so
					// element types are not verified here; a list holding other objects fails only
					// where its elements are later read.
					return altazo.apiBase().missionInviteApiBase().searchMissionInvites((Long)getFromParams("accountId", params),(String)getFromParams("appKey", params),(AppVersion)getFromParams("appVersion", params),(Long)getFromParams("missionId", params),(List<MissionInviteStatus>)getFromParams("status", params),(Long)getFromParams("lastUpdated", params),(Integer)getFromParams("start", params),(Integer)getFromParams("limit", params),(String)getFromParams("keyword", params),(Boolean)getFromParams("filterByBillable", params),(Boolean)getFromParams("includeGameData", params),progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}

	/**
	 * Adds status, permissionableType and permissionableId to the id set used by getMissionInvite;
	 * status is a single value here, not a list.
	 */
	public AltazoApiCall<WrappedResponse<MissionResponse>> updateMissionInvite(final Map<String, Object> params) {

		return new AltazoApiCall<WrappedResponse<MissionResponse>>(altazo, new IAltazoExecutor<WrappedResponse<MissionResponse>>() {

			@Override
			public WrappedResponse<MissionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
			
				String methodName = "updateMissionInvite";

				if (!containsKey(methodName)) {
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "missionId", Long.class, false);
					addParam(methodName, false, "missionInviteId", Long.class, false);
					addParam(methodName, false, "status", MissionInviteStatus.class, false);
					addParam(methodName, false, "permissionableType", PermissionableType.class, false);
					addParam(methodName, false, "permissionableId", Long.class, false);
					addParam(methodName, false, "includeGameData", Boolean.class, false);
				}

				if (validateMethod(altazo, methodName, params)) {
					return altazo.apiBase().missionInviteApiBase().updateMissionInvite((Long)getFromParams("accountId", params),(Long)getFromParams("missionId", params),(Long)getFromParams("missionInviteId", params),(MissionInviteStatus)getFromParams("status", params),(PermissionableType)getFromParams("permissionableType", params),(Long)getFromParams("permissionableId", params),(Boolean)getFromParams("includeGameData", params),progressListener, abortController, altazo);
				}
				return null;
			}
		});
	}
}
