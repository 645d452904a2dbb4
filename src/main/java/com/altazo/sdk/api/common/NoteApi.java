/*
 * Turns a caller's map of named values into note calls: create, delete, search and update. Every
 * public method wraps an executor in an AltazoApiCall. When execute runs, it registers that
 * method's parameter list if containsKey finds no entry for its name, checks the map with
 * validateMethod, casts each value from getFromParams, and passes them with the progress listener
 * and abort controller to noteApiBase() on altazo.apiBase(). A failed validation makes the
 * executor return null instead of calling the base; createNote and updateNote yield a
 * NoteResponse, searchNotes a SearchResponse of NoteResponse, and deleteNote a plain
 * AltazoResponse.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.NoteResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

public class NoteApi extends AltazoApi {

    public NoteApi(Altazo altazo) {
        super(altazo);
        // Set after super(altazo), so "NoteApi" replaces any TAG the superclass constructor
        // assigned.
        TAG = NoteApi.class.getSimpleName();
    }

    
    /**
     * The second addParam argument is true only for notableType, notableId and comment. The last
     * argument is true only for assetIds and tags, the two values later cast to List.
     */
    public AltazoApiCall<NoteResponse> createNote(Map<String, Object> input)  {
        // A reference to the caller's map, not a copy, so the executor sees the map's contents at
        // the time execute runs.
        final Map<String, Object> params = input;
        AltazoApiCall<NoteResponse> apiCall = new AltazoApiCall<NoteResponse>(altazo, new IAltazoExecutor<NoteResponse>() {
            @Override
            public NoteResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "createNote";
                // Skipped once containsKey finds an entry for "createNote", so the eleven addParam
                // calls below run only while none exists.
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, true, "notableType", ClassNameApiMap.class, false);
                    addParam(apiCallMethodName, true, "notableId", Long.class, false);
                    addParam(apiCallMethodName, true, "comment", String.class, false);
                    // Registered with Long but read back as a raw List, so the cast at the call
                    // checks only that the value is a List, not the type of its elements.
                    addParam(apiCallMethodName, false, "assetIds", Long.class, true);
                    addParam(apiCallMethodName, false, "tags", String.class, true);
                    addParam(apiCallMethodName, false, "permissionableType", PermissionableType.class, false);
                    addParam(apiCallMethodName, false, "permissionableId", Long.class, false);
                    addParam(apiCallMethodName, false, "appKey", String.class, false);
                    addParam(apiCallMethodName, false, "locationDescription", String.class, false);
                    addParam(apiCallMethodName, false, "location", Location.class, false);
                }
                // The argument order has to match noteApiBase().createNote: assetIds and tags
                // fifth and sixth as lists, location last before the listener, controller and
                // altazo.
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().noteApiBase().createNote(
            		(Long) getFromParams("accountId", params)
            		,(ClassNameApiMap) getFromParams("notableType", params)
            		,(Long) getFromParams("notableId", params)
            		,(String) getFromParams("comment", params)
            		,(List) getFromParams("assetIds", params)
            		,(List) getFromParams("tags", params)
            		,(PermissionableType) getFromParams("permissionableType", params)
            		,(Long) getFromParams("permissionableId", params)
            		,(String) getFromParams("appKey", params)
            		,(String) getFromParams("locationDescription", params)
            		,(Location) getFromParams("location", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

    /**
     * Only noteId carries true as the second flag. The result is a plain AltazoResponse, not a
     * NoteResponse.
     */
    public AltazoApiCall<AltazoResponse> deleteNote(Map<String, Object> input)  {
        final Map<String, Object> params = input;
        AltazoApiCall<AltazoResponse> apiCall = new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "deleteNote";
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, true, "noteId", Long.class, false);
                    addParam(apiCallMethodName, false, "location", Location.class, false);
                }
                // Unlike createNote, no notable type or id is passed; the base deleteNote gets
                // just accountId, noteId and location.
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().noteApiBase().deleteNote(
            		(Long) getFromParams("accountId", params)
            		,(Long) getFromParams("noteId", params)
            		,(Location) getFromParams("location", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

    /**
     * Same pattern, but the executor's result type is SearchResponse<NoteResponse>, so
     * AltazoApiCall is parameterized with that generic type rather than NoteResponse.
     */
    public AltazoApiCall<SearchResponse<NoteResponse>> searchNotes(Map<String, Object> input)  {
        final Map<String, Object> params = input;
        AltazoApiCall<SearchResponse<NoteResponse>> apiCall = new AltazoApiCall<SearchResponse<NoteResponse>>(altazo, new IAltazoExecutor<SearchResponse<NoteResponse>>() {
            @Override
            public SearchResponse<NoteResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "searchNotes";
                // Registers eight values, with notableType and notableId the only ones carrying
                // true as the second argument. start and limit are Integers while ids are Longs,
                // so an id passed as an Integer would not match the Long cast.
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, true, "notableType", ClassNameApiMap.class, false);
                    addParam(apiCallMethodName, true, "notableId", Long.class, false);
                    addParam(apiCallMethodName, false, "keyword", String.class, false);
                    // sortField takes a NoteApiMap value, not a field-name string, and descending
                    // a Boolean; both go to the base searchNotes unchanged.
                    addParam(apiCallMethodName, false, "sortField", NoteApiMap.class, false);
                    addParam(apiCallMethodName, false, "descending", Boolean.class, false);
                    addParam(apiCallMethodName, false, "start", Integer.class, false);
                    addParam(apiCallMethodName, false, "limit", Integer.class, false);
                }
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().noteApiBase().searchNotes(
            		(Long) getFromParams("accountId", params)
            		,(ClassNameApiMap) getFromParams("notableType", params)
            		,(Long) getFromParams("notableId", params)
            		,(String) getFromParams("keyword", params)
            		,(NoteApiMap) getFromParams("sortField", params)
            		,(Boolean) getFromParams("descending", params)
            		,(Integer) getFromParams("start", params)
            		,(Integer) getFromParams("limit", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

    /**
     * Unlike createNote, no addParam call here has true as the second argument, not even noteId,
     * and there is no notableType or notableId; the base updateNote receives noteId in place of
     * the notable pair.
     */
    public AltazoApiCall<NoteResponse> updateNote(Map<String, Object> input)  {
        final Map<String, Object> params = input;
        AltazoApiCall<NoteResponse> apiCall = new AltazoApiCall<NoteResponse>(altazo, new IAltazoExecutor<NoteResponse>() {
            @Override
            public NoteResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String apiCallMethodName = "updateNote";
                // Guarded by containsKey on "updateNote", so these ten registrations run only
                // while no entry for that name exists.
                if (!containsKey(apiCallMethodName)) {
                    addParam(apiCallMethodName, false, "accountId", Long.class, false);
                    addParam(apiCallMethodName, false, "noteId", Long.class, false);
                    addParam(apiCallMethodName, false, "comment", String.class, false);
                    addParam(apiCallMethodName, false, "assetIds", Long.class, true);
                    addParam(apiCallMethodName, false, "tags", String.class, true);
                    addParam(apiCallMethodName, false, "permissionableType", PermissionableType.class, false);
                    addParam(apiCallMethodName, false, "permissionableId", Long.class, false);
                    addParam(apiCallMethodName, false, "appKey", String.class, false);
                    addParam(apiCallMethodName, false, "locationDescription", String.class, false);
                    addParam(apiCallMethodName, false, "location", Location.class, false);
                }
                // assetIds and tags are cast to raw List as in createNote. If validateMethod
                // returns false, the call yields null and updateNote on the base is never reached.
                return (validateMethod(altazo, apiCallMethodName, params)) ? altazo.apiBase().noteApiBase().updateNote(
            		(Long) getFromParams("accountId", params)
            		,(Long) getFromParams("noteId", params)
            		,(String) getFromParams("comment", params)
            		,(List) getFromParams("assetIds", params)
            		,(List) getFromParams("tags", params)
            		,(PermissionableType) getFromParams("permissionableType", params)
            		,(Long) getFromParams("permissionableId", params)
            		,(String) getFromParams("appKey", params)
            		,(String) getFromParams("locationDescription", params)
            		,(Location) getFromParams("location", params)
            		, progressListener
            		, abortController
                    , altazo) : null;
            }
        });
        return apiCall;
    }

}
