/*
 * Exposes the connection and connection-group operations as deferred calls. Each public method
 * wraps a map of named arguments in an AltazoApiCall whose executor runs later with a progress
 * listener and an abort controller. When the executor runs, it registers the method's expected
 * parameters under a string method id, skipping this once containsKey reports the id as present.
 * It then asks validateMethod to check the map against that registration. If the check passes,
 * each value is read with getFromParams, cast to its registered type and forwarded to the
 * same-named method of altazo.apiBase().connectionApiBase(), followed by the listener, the
 * controller and altazo; otherwise the executor returns null.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionInfoResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * The Class ConnectionApi.
 *
 * Represents the set of operations available in Altazo-common for Connection API
 */

public class ConnectionApi extends AltazoApi {

    /**
     * Instantiates a new Connection api.
     *
     * @param altazo the altazo
     */
    public ConnectionApi(Altazo altazo) {
        // The Altazo instance given here is the altazo every executor below uses, both to reach
        // apiBase() and as the last argument of each base call.
        super(altazo);
        // TAG is assigned after super(altazo) returns, so this is the value it holds once
        // construction ends, whatever the base constructor set.
        TAG = ConnectionApi.class.getSimpleName();
    }

    /**
     * Nothing is sent when this method returns. The map is captured by reference and read only
     * inside execute, so entries changed after this call but before execute runs are the ones
     * used.
     */
    public AltazoApiCall<AltazoResponse> acceptConnection(final Map<String, Object> params) {
        // Each call to this method creates a new AltazoApiCall and executor. Only the parameter
        // registration below is shared between calls, keyed by methodId.
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            // Runs the request for the AltazoApiCall. progressListener and abortController are
            // passed through untouched to the connection base call, so progress reporting and
            // cancelling depend on that call.
            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // The same string goes to containsKey, to every addParam and to validateMethod, so
                // all of them must stay identical. Renaming it in only one spot would make
                // validation look up a different entry than the one registered here.
                String methodId = "acceptConnection";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    // Parameters are registered in the order the base call takes them. Each
                    // registered type matches the cast applied when the value is read, for example
                    // accountId is registered as Long.class and read with (Long), so the two must
                    // change together.
                    addParam(methodId, false, "accountId", Long.class, false);
                    // friendAccountId is the only entry of this method whose second argument is
                    // true; the other four pass false.
                    addParam(methodId, true, "friendAccountId", Long.class, false);
                    addParam(methodId, false, "appKey", String.class, false);
                    addParam(methodId, false, "notifyFriend", Boolean.class, false);
                    addParam(methodId, false, "notificationMessage", String.class, false);
                }

                // If validateMethod returns false the executor yields null, not a response, so
                // whoever consumes this call's result must allow a null AltazoResponse. A value
                // whose runtime type differs from its cast, such as an Integer stored under
                // accountId, throws ClassCastException at the cast if validation lets it through.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().acceptConnection(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("friendAccountId", params),
                                    (String) getFromParams("appKey", params),
                                    (Boolean) getFromParams("notifyFriend", params),
                                    (String) getFromParams("notificationMessage", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * The target connection arrives as three separate Long entries: connectionId,
     * connectionAccountId and pendingId. All three are forwarded in that order, and nothing in
     * this class picks one of them or checks that any is present.
     */
    public AltazoApiCall<AltazoResponse> addConnectionToGroup(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // Registration for this id happens on the first execute, not when the call object
                // is built, so validateMethod never runs before the entries below exist.
                String methodId = "addConnectionToGroup";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "connectionId", Long.class, false);
                    addParam(methodId, false, "connectionAccountId", Long.class, false);
                    addParam(methodId, false, "pendingId", Long.class, false);
                    // Of the six entries only groupId has the second argument true.
                    // removeConnectionFromGroup registers the same six names, types and flags in
                    // the same order.
                    addParam(methodId, true, "groupId", Long.class, false);
                    // location is an android.location.Location forwarded unchanged. Its slot after
                    // groupId must match the base method's argument order, since the arguments are
                    // positional and two Long-typed neighbours would not be caught by the compiler
                    // if swapped.
                    addParam(methodId, false, "location", Location.class, false);
                }

                // Six values are passed in registration order, then listener, controller and
                // altazo. A false from validateMethod makes this executor return null instead of
                // calling the base method.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().addConnectionToGroup(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("connectionId", params),
                                    (Long) getFromParams("connectionAccountId", params),
                                    (Long) getFromParams("pendingId", params),
                                    (Long) getFromParams("groupId", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Yields a plain AltazoResponse. The base call receives nine values in registration order
     * followed by the listener, the abort controller and altazo.
     */
    public AltazoApiCall<AltazoResponse> addOrUpdateConnection(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "addOrUpdateConnection";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    // All nine entries pass false in both flag positions, so unlike
                    // acceptConnection no entry here carries the second-argument marker.
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "connectionId", Long.class, false);
                    addParam(methodId, false, "connectionAccountId", Long.class, false);
                    addParam(methodId, false, "pendingId", Long.class, false);
                    // groupId is registered for this method too, so a single call can carry both
                    // the connection identifiers and a group id to the base method.
                    addParam(methodId, false, "groupId", Long.class, false);
                    addParam(methodId, false, "appKey", String.class, false);
                    // The three Boolean entries are cast with (Boolean), so callers must store
                    // Boolean objects; a String such as "true" under isTrusted, isBlocked or
                    // isFollowing throws ClassCastException at the cast.
                    addParam(methodId, false, "isTrusted", Boolean.class, false);
                    addParam(methodId, false, "isBlocked", Boolean.class, false);
                    addParam(methodId, false, "isFollowing", Boolean.class, false);
                }

                // Argument order matters because five Long values sit next to each other.
                // Swapping, say, connectionId and pendingId here would still compile and would
                // send the values to the wrong parameters.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().addOrUpdateConnection(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("connectionId", params),
                                    (Long) getFromParams("connectionAccountId", params),
                                    (Long) getFromParams("pendingId", params),
                                    (Long) getFromParams("groupId", params),
                                    (String) getFromParams("appKey", params),
                                    (Boolean) getFromParams("isTrusted", params),
                                    (Boolean) getFromParams("isBlocked", params),
                                    (Boolean) getFromParams("isFollowing", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Unlike the connection methods above, the result type here is ConnectionGroupResponse,
     * carried through both the AltazoApiCall and the executor generics.
     */
    public AltazoApiCall<ConnectionGroupResponse> addOrUpdateGroup(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionGroupResponse>(altazo, new IAltazoExecutor<ConnectionGroupResponse>() {

            @Override
            public ConnectionGroupResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "addOrUpdateGroup";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    // accountId and groupId are both registered with false in the second position,
                    // so this method imposes no required-style marker on any entry.
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "name", String.class, false);
                    addParam(methodId, false, "groupId", Long.class, false);
                    addParam(methodId, false, "assetId", Long.class, false);
                    // connections is the only entry here with the last argument true, and the only
                    // one read back as a List<String>. Across this class a true last argument
                    // always pairs with a List cast: connections, subGroupIds, filters and
                    // responseFilters.
                    addParam(methodId, false, "connections", String.class, true);
                    addParam(methodId, false, "description", String.class, false);
                    addParam(methodId, false, "canViewProfileInfo", Boolean.class, false);
                    addParam(methodId, false, "canViewGameInfo", Boolean.class, false);
                    addParam(methodId, false, "canViewFriendInfo", Boolean.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // The List casts are unchecked: only the list reference is tested, so a list
                // holding elements of the wrong type passes this line and fails later, where an
                // element is first used as the expected type.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().addOrUpdateGroup(
                                    (Long) getFromParams("accountId", params),
                                    (String) getFromParams("name", params),
                                    (Long) getFromParams("groupId", params),
                                    (Long) getFromParams("assetId", params),
                                    (List<String>) getFromParams("connections", params),
                                    (String) getFromParams("description", params),
                                    (Boolean) getFromParams("canViewProfileInfo", params),
                                    (Boolean) getFromParams("canViewGameInfo", params),
                                    (Boolean) getFromParams("canViewFriendInfo", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Forwards a group id and a list of sub-group ids to the base addSubGroups and yields a
     * ConnectionGroupResponse.
     */
    public AltazoApiCall<ConnectionGroupResponse> addSubGroups(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionGroupResponse>(altazo, new IAltazoExecutor<ConnectionGroupResponse>() {

            @Override
            public ConnectionGroupResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "addSubGroups";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    // groupId has the second argument true here, while addOrUpdateGroup and
                    // getGroupDetails register groupId with false.
                    addParam(methodId, true, "groupId", Long.class, false);
                    // subGroupIds is registered with Long.class plus the list flag and read as
                    // List<Long>, so the registered class names the element type, not the
                    // container.
                    addParam(methodId, true, "subGroupIds", Long.class, true);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // The four values go to the base call in registration order, then the listener,
                // the controller and altazo.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().addSubGroups(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("groupId", params),
                                    (List<Long>) getFromParams("subGroupIds", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * filters is a list of ConnectionApiMap values while sortField is a single ConnectionApiMap.
     * Both are registered with the same class and differ only in the last argument, which decides
     * whether a List or a single value is read.
     */
    public AltazoApiCall<ConnectionListResponse> getConnections(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionListResponse>(altazo, new IAltazoExecutor<ConnectionListResponse>() {

            @Override
            public ConnectionListResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "getConnections";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    // This method registers nine entries and none of them has the second argument
                    // true.
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "connectionAccountId", Long.class, false);
                    addParam(methodId, false, "filters", ConnectionApiMap.class, true);
                    addParam(methodId, false, "keyword", String.class, false);
                    addParam(methodId, false, "sortField", ConnectionApiMap.class, false);
                    addParam(methodId, false, "descending", Boolean.class, false);
                    // start and limit are Integer, not Long, so a Long stored under these keys
                    // fails the (Integer) cast. No range or default is applied to them in this
                    // class.
                    addParam(methodId, false, "start", Integer.class, false);
                    addParam(methodId, false, "limit", Integer.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // Nine values are passed in registration order; filters is read as
                // List<ConnectionApiMap> and sortField as a single ConnectionApiMap.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().getConnections(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("connectionAccountId", params),
                                    (List<ConnectionApiMap>) getFromParams("filters", params),
                                    (String) getFromParams("keyword", params),
                                    (ConnectionApiMap) getFromParams("sortField", params),
                                    (Boolean) getFromParams("descending", params),
                                    (Integer) getFromParams("start", params),
                                    (Integer) getFromParams("limit", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Takes a single accountId entry. This executor reads no other key from the map, whatever else
     * the map holds.
     */
    public AltazoApiCall<ConnectionListResponse> getConnectionsRequested(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionListResponse>(altazo, new IAltazoExecutor<ConnectionListResponse>() {

            @Override
            public ConnectionListResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "getConnectionsRequested";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                }

                // A false from validateMethod yields null here as well, typed as
                // ConnectionListResponse.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().getConnectionsRequested(
                                    (Long) getFromParams("accountId", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * groupId is registered here with the second argument false, unlike addSubGroups,
     * removeSubGroups and removeGroup.
     */
    public AltazoApiCall<ConnectionGroupResponse> getGroupDetails(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionGroupResponse>(altazo, new IAltazoExecutor<ConnectionGroupResponse>() {

            @Override
            public ConnectionGroupResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "getGroupDetails";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "groupId", Long.class, false);
                    // combineConnections is forwarded as given, with no default chosen in this
                    // class.
                    addParam(methodId, false, "combineConnections", Boolean.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // Four values go to the base call in order, then listener, controller and altazo;
                // the result is a ConnectionGroupResponse.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().getGroupDetails(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("groupId", params),
                                    (Boolean) getFromParams("combineConnections", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Yields a ConnectionInfoResponse and, alone among these methods, registers no accountId. It
     * takes connectionAccountEmail as a String and connectionAccountId as a Long and forwards
     * both.
     */
    public AltazoApiCall<ConnectionInfoResponse> getGroups(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionInfoResponse>(altazo, new IAltazoExecutor<ConnectionInfoResponse>() {

            @Override
            public ConnectionInfoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "getGroups";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "connectionAccountEmail", String.class, false);
                    addParam(methodId, false, "connectionAccountId", Long.class, false);
                    // responseFilters is read as a List<ProfileFilters>, matching the list flag in
                    // the last argument.
                    addParam(methodId, false, "responseFilters", ProfileFilters.class, true);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // Both account identifiers are forwarded side by side; nothing here requires
                // exactly one of them or resolves a conflict between them.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().getGroups(
                                    (String) getFromParams("connectionAccountEmail", params),
                                    (Long) getFromParams("connectionAccountId", params),
                                    (List<ProfileFilters>) getFromParams("responseFilters", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Deferred call that registers the same five parameters, in the same order, as
     * acceptConnection, and returns a AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> rejectConnection(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // Only this id and the base method called below differ from acceptConnection; the
                // five registered entries are identical.
                String methodId = "rejectConnection";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, true, "friendAccountId", Long.class, false);
                    addParam(methodId, false, "appKey", String.class, false);
                    addParam(methodId, false, "notifyFriend", Boolean.class, false);
                    addParam(methodId, false, "notificationMessage", String.class, false);
                }

                // A map built with acceptConnection's keys is read the same way here, since the
                // names, types and order match one for one.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().rejectConnection(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("friendAccountId", params),
                                    (String) getFromParams("appKey", params),
                                    (Boolean) getFromParams("notifyFriend", params),
                                    (String) getFromParams("notificationMessage", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Registers removeFromGroups where acceptConnection has appKey and notificationMessage. Of its
     * four entries only friendAccountId has the second argument true.
     */
    public AltazoApiCall<AltazoResponse> removeConnection(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "removeConnection";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, true, "friendAccountId", Long.class, false);
                    addParam(methodId, false, "notifyFriend", Boolean.class, false);
                    addParam(methodId, false, "removeFromGroups", Boolean.class, false);
                }

                // notifyFriend and removeFromGroups must be Boolean objects to get past their
                // casts.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().removeConnection(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("friendAccountId", params),
                                    (Boolean) getFromParams("notifyFriend", params),
                                    (Boolean) getFromParams("removeFromGroups", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    public AltazoApiCall<AltazoResponse> removeConnectionFromGroup(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // The registration below mirrors addConnectionToGroup entry for entry, so a map
                // built for one of the two is read the same way by the other.
                String methodId = "removeConnectionFromGroup";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "connectionId", Long.class, false);
                    addParam(methodId, false, "connectionAccountId", Long.class, false);
                    addParam(methodId, false, "pendingId", Long.class, false);
                    addParam(methodId, true, "groupId", Long.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // Six values are passed in registration order to the base
                // removeConnectionFromGroup, then listener, controller and altazo.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().removeConnectionFromGroup(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("connectionId", params),
                                    (Long) getFromParams("connectionAccountId", params),
                                    (Long) getFromParams("pendingId", params),
                                    (Long) getFromParams("groupId", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Deferred call that deletes a group and returns a AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> removeGroup(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "removeGroup";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    // The only method in the class where accountId has the second argument true;
                    // every other method that registers accountId passes false.
                    addParam(methodId, true, "accountId", Long.class, false);
                    addParam(methodId, true, "groupId", Long.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                }

                // accountId, groupId and location are forwarded in that order, and a false from
                // validateMethod yields null.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().removeGroup(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("groupId", params),
                                    (Location) getFromParams("location", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    public AltazoApiCall<ConnectionGroupResponse> removeSubGroups(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionGroupResponse>(altazo, new IAltazoExecutor<ConnectionGroupResponse>() {

            @Override
            public ConnectionGroupResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                // Like addSubGroups, groupId and subGroupIds carry a true second argument here;
                // the two methods differ in the location entries and in which base method is
                // called.
                String methodId = "removeSubGroups";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, true, "groupId", Long.class, false);
                    addParam(methodId, true, "subGroupIds", Long.class, true);
                    // This method registers and reads the location under the key "location", and
                    // also accepts a value stored under "locations".
                    addParam(methodId, false, "location", Location.class, false);
                    addParam(methodId, false, "locations", Location.class, false);
                }

                // When getFromParams("location", params) yields null, the value under "locations"
                // is used instead; when both keys hold a Location, "location" wins. The "location"
                // lookup runs twice whenever it is non-null, and the (Location) cast applies to
                // whichever branch is chosen.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().removeSubGroups(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("groupId", params),
                                    (List<Long>) getFromParams("subGroupIds", params),
                                    (Location) (getFromParams("location", params) != null
                                            ? getFromParams("location", params)
                                            : getFromParams("locations", params)),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Same shape as acceptConnection without notifyFriend: four entries, with friendAccountId the
     * only one whose second argument is true.
     */
    public AltazoApiCall<AltazoResponse> requestConnection(final Map<String, Object> params) {
        return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {

            @Override
            public AltazoResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "requestConnection";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, true, "friendAccountId", Long.class, false);
                    addParam(methodId, false, "appKey", String.class, false);
                    addParam(methodId, false, "notificationMessage", String.class, false);
                }

                // accountId, friendAccountId, appKey and notificationMessage are forwarded in that
                // order, then listener, controller and altazo.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().requestConnection(
                                    (Long) getFromParams("accountId", params),
                                    (Long) getFromParams("friendAccountId", params),
                                    (String) getFromParams("appKey", params),
                                    (String) getFromParams("notificationMessage", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     * Here location sits third, between keyword and appKey, both in the registration and in the
     * base call. Most other methods here take location last, so argument order must be checked
     * against this method specifically.
     */
    public AltazoApiCall<ConnectionListResponse> searchConnectionsByName(final Map<String, Object> params) {
        return new AltazoApiCall<ConnectionListResponse>(altazo, new IAltazoExecutor<ConnectionListResponse>() {

            @Override
            public ConnectionListResponse execute(
                    IAltazoProgressListener progressListener,
                    IAltazoAbortController abortController) throws AltazoException {
                String methodId = "searchConnectionsByName";

                // Add parameters for this method
                if (!containsKey(methodId)) {
                    addParam(methodId, false, "accountId", Long.class, false);
                    addParam(methodId, false, "keyword", String.class, false);
                    addParam(methodId, false, "location", Location.class, false);
                    addParam(methodId, false, "appKey", String.class, false);
                    // start and limit are Integer here as in getConnections, so a Long under
                    // either key fails its cast.
                    addParam(methodId, false, "start", Integer.class, false);
                    addParam(methodId, false, "limit", Integer.class, false);
                }

                // Six values go to the base call in the order registered above; a false from
                // validateMethod yields a null ConnectionListResponse.
                return validateMethod(altazo, methodId, params) ?
                            altazo.apiBase().connectionApiBase().searchConnectionsByName(
                                    (Long) getFromParams("accountId", params),
                                    (String) getFromParams("keyword", params),
                                    (Location) getFromParams("location", params),
                                    (String) getFromParams("appKey", params),
                                    (Integer) getFromParams("start", params),
                                    (Integer) getFromParams("limit", params),
                                    progressListener, abortController, altazo)
                        : null;
            }
        });
    }
}
