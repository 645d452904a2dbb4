package com.altazo.sdk.api.objectStore;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Wraps each object store call in a AltazoApiCall whose executor checks the input map against
 * registered parameter specs, then delegates to the matching ObjectStoreApiBase method.
 */
public class ObjectStoreApi extends AltazoApi {

    /**
     * Constructor for ObjectStore api
     *
     * @param altazo
     */
    public ObjectStoreApi(Altazo altazo) {
        super(altazo);
        // Assigned after super(altazo), so the superclass constructor cannot see this value.
        TAG = ObjectStoreApi.class.getSimpleName();
    }

    /*
    List of the methods allowed
     */


    /**
     * Creates a new data object for the specified object and data content.
     *
     * @param inputParams [Long, String, String, String] is in form <apiBase>.<ObjectStoreApiBase.java>.createData()</>
     * @return AltazoApiCall
     */
    public AltazoApiCall<AltazoResponse> createData(final Map<String, Object> inputParams) {
        // The map is read inside execute, not when the call object is built, so its contents at
        // execution time are what gets sent.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener listener, IAltazoAbortController controller) throws AltazoException {
                String methodName = "createData";

                // Registration runs only while containsKey reports nothing for this name. Later
                // executions reuse whatever was registered first.
                if (!containsKey(methodName)) {
                    //add all data types for the parameters here
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "objectName", String.class, false);
                    addParam(methodName, true, "data", String.class, false);
                }

                // When validation fails the executor returns null without contacting the server.
                // Each cast throws ClassCastException if the map holds a different type than the
                // one registered, e.g. an Integer given for accountId.
                return (validateMethod(altazo, methodName, inputParams) ?
                        altazo.apiBase().objectStoreApiBase().createData(
                                (Long) getFromParams("accountId", inputParams),
                                (String) getFromParams("appKey", inputParams),
                                (String) getFromParams("objectName", inputParams),
                                (String) getFromParams("data", inputParams),
                                listener, controller, altazo) : null);
            }
        });
    }

    /**
     * Deletes the specified object data record.
     *
     * @param inputParams [Long, String, String, String] is in form <apiBase>.<ObjectStoreApiBase.java>.deleteData()</>
     * @return AltazoApiCall
     */
    public AltazoApiCall<AltazoResponse> deleteData(final Map<String, Object> inputParams) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener listener, IAltazoAbortController controller) throws AltazoException {
                String methodName = "deleteData";

                if (!containsKey(methodName)) {
                    //add all data types for the parameters here
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "objectName", String.class, false);
                    addParam(methodName, true, "objectId", String.class, false);
                }

                // Arguments are positional. objectName and objectId are both String, so swapping
                // them still compiles but sends each value under the other key.
                return (validateMethod(altazo, methodName, inputParams) ?
                        altazo.apiBase().objectStoreApiBase().deleteData(
                                (Long) getFromParams("accountId", inputParams),
                                (String) getFromParams("appKey", inputParams),
                                (String) getFromParams("objectName", inputParams),
                                (String) getFromParams("objectId", inputParams),
                                listener, controller, altazo) : null);
            }
        });
    }

    /**
     * Returns an object data record and its content matching the id.
     *
     * @param inputParams [Long, String, String, String] is in form <apiBase>.<ObjectStoreApiBase.java>.getData()</>
     * @return AltazoApiCall
     */
    public AltazoApiCall<AltazoResponse> getData(final Map<String, Object> inputParams) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener listener, IAltazoAbortController controller) throws AltazoException {
                String methodName = "getData";

                if (!containsKey(methodName)) {
                    //add all data types for the parameters here
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "objectName", String.class, false);
                    addParam(methodName, true, "objectId", String.class, false);
                }

                return (validateMethod(altazo, methodName, inputParams) ?
                        altazo.apiBase().objectStoreApiBase().getData(
                                (Long) getFromParams("accountId", inputParams),
                                (String) getFromParams("appKey", inputParams),
                                (String) getFromParams("objectName", inputParams),
                                (String) getFromParams("objectId", inputParams),
                                listener, controller, altazo) : null);
            }
        });
    }

    /**
     * Returns a list of data records from the specified object with data contents matching the search criteria.
     *
     * @param inputParams [Long, String, String, String, Boolean, Long, Long, String] is in form <apiBase>.<ObjectStoreApiBase.java>.searchData()</>
     * @return AltazoApiCall
     */
    public AltazoApiCall<AltazoResponse> searchData(final Map<String, Object> inputParams) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener listener, IAltazoAbortController controller) throws AltazoException {
                String methodName = "searchData";

                if (!containsKey(methodName)) {
                    //add all data types for the parameters here
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "objectName", String.class, false);
                    // The search options are registered with false where the three identifiers use
                    // true. Each name here must match the key read by getFromParams below.
                    addParam(methodName, false, "criteria", String.class, false);
                    addParam(methodName, false, "count", Boolean.class, false);
                    addParam(methodName, false, "start", Long.class, false);
                    addParam(methodName, false, "limit", Long.class, false);
                    addParam(methodName, false, "order", String.class, false);
                }

                // count must be a Boolean and start and limit must be Long in the map. An Integer
                // limit fails the cast.
                return (validateMethod(altazo, methodName, inputParams) ?
                        altazo.apiBase().objectStoreApiBase().searchData(
                                (Long) getFromParams("accountId", inputParams),
                                (String) getFromParams("appKey", inputParams),
                                (String) getFromParams("objectName", inputParams),
                                (String) getFromParams("criteria", inputParams),
                                (Boolean) getFromParams("count", inputParams),
                                (Long) getFromParams("start", inputParams),
                                (Long) getFromParams("limit", inputParams),
                                (String) getFromParams("order", inputParams),
                                listener, controller, altazo) : null);
            }
        });
    }

    /**
     * Updates the content data for the specified data record.
     *
     * @param inputParams [Long, String, String, String, String] is in form <apiBase>.<ObjectStoreApiBase.java>.updateData()</>
     * @return AltazoApiCall
     */
    public AltazoApiCall<AltazoResponse> updateData(final Map<String, Object> inputParams) {
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener listener, IAltazoAbortController controller) throws AltazoException {
                String methodName = "updateData";

                if (!containsKey(methodName)) {
                    //add all data types for the parameters here
                    addParam(methodName, true, "accountId", Long.class, false);
                    addParam(methodName, true, "appKey", String.class, false);
                    addParam(methodName, true, "objectName", String.class, false);
                    addParam(methodName, true, "objectId", String.class, false);
                    addParam(methodName, true, "data", String.class, false);
                }

                // Order must follow the ApiBase signature: objectId comes before data, and both
                // are String, so a swap compiles without error.
                return (validateMethod(altazo, methodName, inputParams) ?
                        altazo.apiBase().objectStoreApiBase().updateData(
                                (Long) getFromParams("accountId", inputParams),
                                (String) getFromParams("appKey", inputParams),
                                (String) getFromParams("objectName", inputParams),
                                (String) getFromParams("objectId", inputParams),
                                (String) getFromParams("data", inputParams),
                                listener, controller, altazo) : null);
            }
        });
    }


}
