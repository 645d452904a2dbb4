package com.altazo.sdk.api.objectStore;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method records an analytic, builds the endpoint URI, collects parameters, sends the request
 * and parses the JSON reply into a AltazoResponse. Create and update use POST, get and search use
 * GET, and delete uses DELETE.
 */
public class ObjectStoreApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Creates a new data object for the specified object and data content.
     * @param accountId Long
     * @param appKey String
     * @param objectName String
     * @param data String
     * @param progressListener
     * @param abortController
     * @param altazo altazo
     * @return AltazoResponse
     * @throws AltazoException
     */
    public AltazoResponse createData(Long accountId, String appKey, String objectName, String data, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The analytic is sent before the request is built, so a hit is recorded even when the
        // request later fails. Its name is "EndpointHit" plus the path with slashes turned to
        // underscores, e.g. "EndpointHit_object_data_create".
        try {
            //record the endpoint hit
            sendAnalytic(altazo, "EndpointHit" + "/object/data/create".replace('/', '_'), null,
                accountId, null, false);

            //Construct the URL endpoint needed
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/object/data/create";
            // The URI is plain concatenation, so the host must end with a slash: host "h/" and
            // version "v" give "h/api/v/object/data/create".
            logEndpoint(altazo, URI);

            //add all parameters to the post body to be sent
            Map<String, String> queryParams = new TreeMap<String, String>();
            // TreeMap keeps keys sorted, so the payload and its log always list accountId, appKey,
            // data, objectName in that order, whatever the order of the put calls.
            put(queryParams, "accountId", StringHelper.toString(accountId));
            put(queryParams, "appKey", appKey);
            put(queryParams, "objectName", objectName);
            put(queryParams, "data", data);

            logPayload(altazo, queryParams);

            //make the post to the server
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, queryParams,
                    altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            //parse the response back from the server and populate to the Altazo Response object
            AltazoResponse altazoResponse = null;
            // A null wrapper from the loader makes this method return null rather than throw, so
            // callers must handle a null response.
            if (response != null) {
                Reader responseInput = new InputStreamReader(response.inputStream);
                altazoResponse = altazo.getGson().fromJson(responseInput, AltazoResponse.class);
                // The formatted copy is built only when the client asks for it. The raw string is
                // stored either way.
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                }
                altazoResponse.setJsonString(response.jsonString);
            }

            return altazoResponse;
        }
        catch (Exception ex) {
            // Every exception from the block, including parse failures and any AltazoException
            // raised inside, leaves wrapped in a new AltazoException.
            throw new AltazoException(ex);
        }
    }

    /**
     * Deletes the specified object data record.
     * @param accountId Long
     * @param appKey String
     * @param objectName String
     * @param objectId String
     * @param progressListener
     * @param abortController
     * @param altazo altazo
     * @return AltazoResponse
     * @throws AltazoException
     */
    public AltazoResponse deleteData(Long accountId, String appKey, String objectName, String objectId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The analytic name here becomes "EndpointHit_object_data_delete", recorded before the
        // request is sent.
        try {
            //record the endpoint hit
            sendAnalytic(altazo, "EndpointHit" + "/object/data/delete".replace('/', '_'), null,
                accountId, null, false);

            //Construct the URL endpoint needed
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/object/data/delete";
            logEndpoint(altazo, URI);

            //add all parameters to be sent
            Map<String, String> queryParams = new TreeMap<String, String>();
            // Sorted key order for this request is accountId, appKey, objectId, objectName.
            put(queryParams, "accountId", StringHelper.toString(accountId));
            put(queryParams, "appKey", appKey);
            put(queryParams, "objectName", objectName);
            put(queryParams, "objectId", objectId);

            logPayload(altazo, queryParams);

            //send the delete request to the server
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadDelete(URI, queryParams,
                    altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            //parse the response back from the server and populate to the Altazo Response object
            AltazoResponse altazoResponse = null;
            // Same null rule as the other calls: no wrapper means a null return.
            if (response != null) {
                Reader responseInput = new InputStreamReader(response.inputStream);
                altazoResponse = altazo.getGson().fromJson(responseInput, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                }
                altazoResponse.setJsonString(response.jsonString);
            }

            return altazoResponse;
        }
        catch (Exception ex) {
            // Callers see only AltazoException, whatever failed inside the block.
            throw new AltazoException(ex);
        }
    }

    /**
     * Returns an object data record and its content matching the id.
     * @param accountId Long
     * @param appKey String
     * @param objectName String
     * @param objectId String
     * @param progressListener
     * @param abortController
     * @param altazo altazo
     * @return AltazoResponse
     * @throws AltazoException
     */
    public AltazoResponse getData(Long accountId, String appKey, String objectName, String objectId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The analytic name here becomes "EndpointHit_object_data_get", recorded before the
        // request is sent.
        try {
            //record the endpoint hit
            sendAnalytic(altazo, "EndpointHit" + "/object/data/get".replace('/', '_'), null,
                accountId, null, false);

            //Construct the URL endpoint needed
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/object/data/get";
            logEndpoint(altazo, URI);

            //add all parameters to be sent
            Map<String, String> queryParams = new TreeMap<String, String>();
            // Same keys as deleteData, but sent with GET, so the sorted order is again accountId,
            // appKey, objectId, objectName.
            put(queryParams, "accountId", StringHelper.toString(accountId));
            put(queryParams, "appKey", appKey);
            put(queryParams, "objectName", objectName);
            put(queryParams, "objectId", objectId);

            logPayload(altazo, queryParams);

            //send the get request to the server
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadGet(URI, queryParams,
                    altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            //parse the response back from the server and populate to the Altazo Response object
            AltazoResponse altazoResponse = null;
            if (response != null) {
                Reader responseInput = new InputStreamReader(response.inputStream);
                altazoResponse = altazo.getGson().fromJson(responseInput, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                }
                altazoResponse.setJsonString(response.jsonString);
            }

            return altazoResponse;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Returns a list of data records from the specified object with data contents matching the search criteria.
     * @param accountId Long
     * @param appKey String
     * @param objectName String
     * @param criteria String
     * @param count Boolean
     * @param start Long
     * @param limit Long
     * @param order String
     * @param progressListener
     * @param abortController
     * @param altazo altazo
     * @return AltazoResponse
     * @throws AltazoException
     */
    public AltazoResponse searchData(Long accountId, String appKey, String objectName, String criteria, Boolean count, Long start, Long limit, String order, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // The analytic name here becomes "EndpointHit_object_data_search", recorded before the
        // request is sent.
        try {
            //record the endpoint hit
            sendAnalytic(altazo, "EndpointHit" + "/object/data/search".replace('/', '_'), null,
                accountId, null, false);

            //Construct the URL endpoint needed
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/object/data/search";
            logEndpoint(altazo, URI);

            //add all parameters to be sent
            Map<String, String> queryParams = new TreeMap<String, String>();
            // Sorted key order for search is accountId, appKey, count, criteria, limit,
            // objectName, order, start.
            put(queryParams, "accountId", StringHelper.toString(accountId));
            put(queryParams, "appKey", appKey);
            put(queryParams, "objectName", objectName);
            put(queryParams, "criteria", criteria);
            // Boolean count and Long start and limit are turned into strings through
            // StringHelper.toString before being added.
            put(queryParams, "count", StringHelper.toString(count));
            put(queryParams, "start", StringHelper.toString(start));
            put(queryParams, "limit", StringHelper.toString(limit));
            put(queryParams, "order", order);

            logPayload(altazo, queryParams);

            //send the get request to the server
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadGet(URI, queryParams,
                    altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            //parse the response back from the server and populate to the Altazo Response object
            AltazoResponse altazoResponse = null;
            if (response != null) {
                Reader responseInput = new InputStreamReader(response.inputStream);
                altazoResponse = altazo.getGson().fromJson(responseInput, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                }
                altazoResponse.setJsonString(response.jsonString);
            }

            return altazoResponse;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }

    /**
     * Updates the content data for the specified data record.
     * @param accountId Long
     * @param appKey String
     * @param objectName String
     * @param objectId String
     * @param data String
     * @param progressListener
     * @param abortController
     * @param altazo altazo
     * @return AltazoResponse
     * @throws AltazoException
     */
    public AltazoResponse updateData(Long accountId, String appKey, String objectName, String objectId, String data, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Update posts like createData but also sends objectId, and its analytic name becomes
        // "EndpointHit_object_data_update".
        try {
            //record the endpoint hit
            sendAnalytic(altazo, "EndpointHit" + "/object/data/update".replace('/', '_'), null,
                accountId, null, false);

            //Construct the URL endpoint needed
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/object/data/update";
            logEndpoint(altazo, URI);

            //add all parameters to the post body to be sent
            Map<String, String> queryParams = new TreeMap<String, String>();
            // Sorted key order for update is accountId, appKey, data, objectId, objectName.
            put(queryParams, "accountId", StringHelper.toString(accountId));
            put(queryParams, "appKey", appKey);
            put(queryParams, "objectName", objectName);
            put(queryParams, "objectId", objectId);
            put(queryParams, "data", data);

            logPayload(altazo, queryParams);

            //make the post to the server
            ApacheResourceLoader.InputStreamWrapper response = altazo.getResourceLoader().loadPost(URI, queryParams,
                    altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            //parse the response back from the server and populate to the Altazo Response object
            AltazoResponse altazoResponse = null;
            // Same null rule as the other calls: no wrapper means a null return.
            if (response != null) {
                Reader responseInput = new InputStreamReader(response.inputStream);
                altazoResponse = altazo.getGson().fromJson(responseInput, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(response.jsonString));
                }
                altazoResponse.setJsonString(response.jsonString);
            }

            return altazoResponse;
        }
        catch (Exception ex) {
            throw new AltazoException(ex);
        }
    }


}
