/*
 * Exposes three user-permission operations on a permissionable item as deferred calls: adding
 * connections with read, write, delete and add flags, leaving the item, and removing users from
 * it. When a call runs, its executor registers the expected parameter names and types under its
 * method name, passes the caller's map to validateMethod, then reads each value, casts it and
 * forwards it with the listener and abort controller to the matching method of
 * altazo.apiBase().userPermissionsApiBase(). If validation fails, execute returns null and nothing
 * is sent.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * Each method returns a deferred AltazoApiCall. Its executor checks the params map and calls
 * userPermissionsApiBase only when the call actually runs.
 */
public class UserPermissionsApi extends AltazoApi {
    /**
     * TAG is set after super(altazo) so that it holds this class's simple name,
     * "UserPermissionsApi".
     */
    public UserPermissionsApi(Altazo altazo) {
        super(altazo);
        TAG = UserPermissionsApi.class.getSimpleName();
    }

    /**
     * The params map is captured by reference, not copied, so the executor reads the entries as
     * they are when the call runs, including any changes made after this method returns.
     */
    public AltazoApiCall<AltazoResponse> addConnectionsToPermissionable(final Map<String, Object> params) {
        return new AltazoApiCall<>(
                altazo,
                new IAltazoExecutor<AltazoResponse>() {
                    public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                        // This name is the key under which the parameter specs are registered and
                        // then checked by validateMethod; it must match in both places.
                        String methodName = "addConnectionsToPermissionable";

                        // The spec block is skipped whenever containsKey already reports this
                        // method name, so the specs are not added again on later runs.
                        if (!containsKey(methodName)) {
                            addParam(methodName, false, "accountId", Long.class, false);
                            // In each method here, the second argument is true only for
                            // permissionableType and permissionableId, the two values that address
                            // the permissionable item.
                            addParam(methodName, true, "permissionableType", PermissionableType.class, false);
                            addParam(methodName, true, "permissionableId", Long.class, false);
                            addParam(methodName, false, "read", Boolean.class, false);
                            addParam(methodName, false, "write", Boolean.class, false);
                            addParam(methodName, false, "delete", Boolean.class, false);
                            addParam(methodName, false, "add", Boolean.class, false);
                            // The last argument is true only for the two id lists; their element
                            // class is given as Long, and the values are later cast to List<Long>.
                            addParam(methodName, false, "connectionIds", Long.class, true);
                            addParam(methodName, false, "connectionGroupIds", Long.class, true);
                            addParam(methodName, false, "includeFriendGroup", Boolean.class, false);
                            addParam(methodName, false, "location", Location.class, false);
                        }

                        // When validateMethod returns false, nothing is posted and execution falls
                        // through to return null.
                        if (validateMethod(altazo, methodName, params)) {
                            // Each cast throws ClassCastException if the map holds a value of
                            // another type under that key; this executor does not catch it. A
                            // missing key casts as null.
                            AltazoResponse response = altazo.apiBase().userPermissionsApiBase().addConnectionsToPermissionable(
                                    (Long) getFromParams("accountId", params),
                                    (PermissionableType) getFromParams("permissionableType", params),
                                    (Long) getFromParams("permissionableId", params),
                                    (Boolean) getFromParams("read", params),
                                    (Boolean) getFromParams("write", params),
                                    (Boolean) getFromParams("delete", params),
                                    (Boolean) getFromParams("add", params),
                                    (List<Long>) getFromParams("connectionIds", params),
                                    (List<Long>) getFromParams("connectionGroupIds", params),
                                    (Boolean) getFromParams("includeFriendGroup", params),
                                    (Location) getFromParams("location", params),
                                    progressListener,
                                    abortController,
                                    altazo);
                            return response;
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Leaving needs only the item's type and id, plus an optional account and location; no
     * connection lists or permission flags are sent.
     */
    public AltazoApiCall<AltazoResponse> leaveFromPermissionable(final Map<String, Object> params) {
        return new AltazoApiCall<>(
                altazo,
                new IAltazoExecutor<AltazoResponse>() {
                    public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                        String methodName = "leaveFromPermissionable";

                        if (!containsKey(methodName)) {
                            addParam(methodName, false, "accountId", Long.class, false);
                            addParam(methodName, true, "permissionableType", PermissionableType.class, false);
                            addParam(methodName, true, "permissionableId", Long.class, false);
                            addParam(methodName, false, "location", Location.class, false);
                        }

                        // Validation runs against the four specs registered just above, under the
                        // leaveFromPermissionable name.
                        if (validateMethod(altazo, methodName, params)) {
                            AltazoResponse response = altazo.apiBase().userPermissionsApiBase().leaveFromPermissionable(
                                    (Long) getFromParams("accountId", params),
                                    (PermissionableType) getFromParams("permissionableType", params),
                                    (Long) getFromParams("permissionableId", params),
                                    (Location) getFromParams("location", params),
                                    progressListener,
                                    abortController,
                                    altazo);
                            return response;
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Removing mirrors adding without the permission flags: it takes the same id lists, with
     * removeFriendGroup in place of includeFriendGroup.
     */
    public AltazoApiCall<AltazoResponse> removeUsersFromPermissionable(final Map<String, Object> params) {
        return new AltazoApiCall<>(
                altazo,
                new IAltazoExecutor<AltazoResponse>() {
                    public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                        String methodName = "removeUsersFromPermissionable";

                        if (!containsKey(methodName)) {
                            addParam(methodName, false, "accountId", Long.class, false);
                            addParam(methodName, true, "permissionableType", PermissionableType.class, false);
                            addParam(methodName, true, "permissionableId", Long.class, false);
                            addParam(methodName, false, "connectionIds", Long.class, true);
                            addParam(methodName, false, "connectionGroupIds", Long.class, true);
                            addParam(methodName, false, "removeFriendGroup", Boolean.class, false);
                            addParam(methodName, false, "location", Location.class, false);
                        }

                        // The values reach the base call in the order it declares, so reordering
                        // these lines without matching that signature would send values to the
                        // wrong parameters.
                        if (validateMethod(altazo, methodName, params)) {
                            AltazoResponse response = altazo.apiBase().userPermissionsApiBase().removeUsersFromPermissionable(
                                    (Long) getFromParams("accountId", params),
                                    (PermissionableType) getFromParams("permissionableType", params),
                                    (Long) getFromParams("permissionableId", params),
                                    (List<Long>) getFromParams("connectionIds", params),
                                    (List<Long>) getFromParams("connectionGroupIds", params),
                                    (Boolean) getFromParams("removeFriendGroup", params),
                                    (Location) getFromParams("location", params),
                                    progressListener,
                                    abortController,
                                    altazo);
                            return response;
                        }
                        return null;
                    }
                }
        );
    }
}
