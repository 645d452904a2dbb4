package com.altazo.sdk.api.application;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.data.ChartData;
import com.altazo.sdk.enums.AgeGroup;
import com.altazo.sdk.enums.AnalyticsApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.StringResponse;
import com.altazo.sdk.responses.UserActivityResponse;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the analytics endpoints. Each method builds a sorted form payload, logs it,
 * sends it through the controller's resource loader and parses the reply with the controller's
 * Gson instance. The class holds no state of its own; everything comes from the sdkController
 * argument.
 */
public class AnalyticsApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Adds usage analytic for the current application based on the parameters set.
     * @param tag The custom tag associated with the analytic
     * @param accountId The ID of the currently logged in account
     * @param appKey The global key that identifies the application
     * @param appVersion The major, minor, and build number of the application
     * @param device The device model
     * @param deviceType Description of device type
     * @param deviceOS Description of device operation system
     * @param model The model of the device
     * @param location The optional coordinates of the call
     * @param customId The custom ID to associate with the analytic hit
     * @param achievementIncrement The increment value to associate with the analytic hit
     * @param city The optional city the coordinates are attached to
     * @param state The optional state the coordinates are attached to
     * @param country The optional country the coordinates are attached to
     * @param zip The optional zip code of the coordinates
     * @param locationDescription The description of the location the coordinates are attached to
     * @param clientTime The optional time this call occurred in milliseconds
     * @param progressListener The progress feedback call implementation
     * @param abortController The controller used to abort the API call
     * @param sdkController The controller for global SDK functionality
     * @return AltazoResponse
     * @throws com.altazo.sdk.exceptions.AltazoException
     */
    public AltazoResponse addAnalytic(String tag, Long accountId, String appKey, AppVersion appVersion, String device, String deviceType, String deviceOS, String model, Location location, Long customId, Long achievementIncrement, String city, String state, String country, String zip, String locationDescription, Long clientTime, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo sdkController) throws AltazoException {

        // Unlike the other endpoints, this method records no EndpointHit of its own before
        // sending.
        try {

            // The host must end with "/". For example, host "H/" and API version "V" give
            // "H/api/V/analytics/usage".
            String URI = sdkController.getHost() + "api/" + sdkController.getApiVersion() + "/analytics/usage";
            logEndpoint(sdkController, URI);

            // A TreeMap keeps the keys in alphabetical order, so the logged payload and the sent
            // payload list the fields in the same fixed order.
            Map<String, String> payload = new TreeMap<>();
            put(payload, "tag", tag);
            // The device ID always comes from the controller, not from a parameter.
            put(payload, "deviceId", sdkController.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "device", device);
            put(payload, "deviceType", deviceType);
            put(payload, "deviceOS", deviceOS);
            put(payload, "model", model);

            // Coordinates are sent only as a pair, and only when a Location is given.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
                put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
            }

            put(payload, "customId", StringHelper.toString(customId));
            put(payload, "achievementIncrement", StringHelper.toString(achievementIncrement));
            put(payload, "city", city);
            put(payload, "state", state);
            put(payload, "country", country);
            put(payload, "zip", zip);
            put(payload, "locationDescription", locationDescription);
            put(payload, "clientTime", StringHelper.toString(clientTime));

            logPayload(sdkController, payload);

            AltazoResponse response = null;

            ApacheResourceLoader.InputStreamWrapper in = null;
            // A null return from the loader leaves response null, and null is returned rather than
            // thrown. Callers must check for it.
            if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                // InputStreamReader uses the platform default charset here, which is UTF-8 on
                // Android.
                response = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), AltazoResponse.class);
                // The formatted and raw JSON options are independent, so both strings may be
                // attached to one response.
                if(sdkController.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(in.jsonString));
                if(sdkController.returnJsonStrings())
                    response.setJsonString(in.jsonString);
            }

            return response;
        } catch (Exception e) {
            // Every failure is rethrown as AltazoException with the cause attached. This includes
            // a null sdkController, network errors and Gson parse errors.
            throw new AltazoException(e);
        }
    }

    /**
     * This function is used for performing multiple analytics calls in a batch. The root, parent object is an array of JSON objects.
     * @param accountId The ID of the currently logged in account.
     * @param appKey The key that identifies the application
     * @param appVersion The major, minor, and build number of the application
     * @param device The device name
     * @param deviceType Description of device type
     * @param deviceOS Description of device operation system
     * @param model The model of the device
     * @param data The JSON serializable array of batch objects
     * @param progressListener The progress feedback call implementation
     * @param abortController The controller used to abort the API call
     * @param sdkController The controller for global SDK functionality
     * @return AltazoResponse
     * @throws com.altazo.sdk.exceptions.AltazoException
     */
    public AltazoResponse addAnalyticBatch(Long accountId, String appKey, AppVersion appVersion, String device, String deviceType, String deviceOS, String model, String data, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo sdkController) throws AltazoException {

        try {

            // The endpoint hit is recorded before the request is sent, so it is counted even when
            // the request fails. The name is "EndpointHit" plus the path with slashes turned into
            // underscores, e.g. "EndpointHit_analytics_usage_batch".
            sendAnalytic(sdkController, "EndpointHit" + "/analytics/usage/batch".replace('/', '_'), null, accountId, null, false);

            String URI = sdkController.getHost() + "api/" + sdkController.getApiVersion() + "/analytics/usage/batch";
            logEndpoint(sdkController, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "deviceId", sdkController.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "device", device);
            put(payload, "deviceType", deviceType);
            put(payload, "deviceOS", deviceOS);
            put(payload, "model", model);
            // The data field is sent as the caller's JSON text, with no validation or
            // serialisation done here.
            put(payload, "data", data);

            logPayload(sdkController, payload);

            AltazoResponse response = null;

            ApacheResourceLoader.InputStreamWrapper in = null;
            if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                response = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), AltazoResponse.class);
                if(sdkController.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(in.jsonString));
                if(sdkController.returnJsonStrings())
                    response.setJsonString(in.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * This is a helper API for adding analytic data to dynamic Griply calls.  It checks whether the url contains "griply";
     * if it does, the appKey is added when missing and the known analytic parameters are appended to the query string.
     * @param url The Griply url
     * @param appKey The key that identifies the application
     * @param additionalQueryStringParams The parameters to append; only known analytic parameters are used
     * @throws java.io.UnsupportedEncodingException
     * @return String
     */
    public String createGriplyUrlWithAnalytics(String url, String appKey, Map<String, String> additionalQueryStringParams) throws UnsupportedEncodingException {

        // The match is a case-sensitive substring test anywhere in the url. Any url without
        // "griply" is returned unchanged, even if params are given.
        if(url.contains("griply")) {
            if(!url.contains("?")) {
                // The appKey is appended as passed, without encoding, so it must already be
                // URL-safe. The url must not already end in "?" or "&" for the result to stay well
                // formed.
                url += "?appKey=" + appKey;
            }

            else if(!url.contains("appKey")) {
                url += "&appKey=" + appKey;
            }

            List<String> analyticParams = new ArrayList<>();
            analyticParams.add("accountId");
            analyticParams.add("tag");
            analyticParams.add("device");
            analyticParams.add("deviceType");
            analyticParams.add("deviceOS");
            analyticParams.add("model");
            analyticParams.add("latitude");
            analyticParams.add("longitude");
            analyticParams.add("customId");
            analyticParams.add("achievementIncrement");
            analyticParams.add("city");
            analyticParams.add("state");
            analyticParams.add("country");
            analyticParams.add("zip");
            analyticParams.add("locationDescription");
            analyticParams.add("clientTime");

            // A null map or a null value throws NullPointerException, and this method does not
            // wrap it in AltazoException. Keys outside the analytic list are dropped silently.
            // Output order follows the map's iteration order, not the list order.
            for(Map.Entry<String, String> e : additionalQueryStringParams.entrySet()) {
                if(analyticParams.contains(e.getKey())) {
                    String key = e.getKey();
                    String value = e.getValue();
                    // Values are form-encoded as UTF-8, so spaces become '+'. Example: url
                    // "griply/page", appKey "k", params {tag="a b", foo="1"} gives
                    // "griply/page?appKey=k&tag=a+b".
                    url += "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
                    analyticParams.remove(key);
                }
            }
        }

        return url;
    }

    /**
     * Obtains aggregated data of specific sets of analytics using the filter parameters
     * @param accountId The account ID compared in the filter
     * @param appKey The key of the application
     * @param start The start epoch time in milliseconds
     * @param end The end epoch time in milliseconds
     * @param device The name of the device of the hardware
     * @param deviceType The type of device
     * @param deviceOS The operation system of the device
     * @param deviceModel The device model
     * @param gender The gender tied to the user account
     * @param ageGroup The age range of the user account
     * @param country The country the user is tied to
     * @param state The state the user is tied to
     * @param city The city the user is tied to
     * @param zipcode The zip code the user is tied to
     * @param tag The tag of the analytic
     * @param userAccountId The user account ID attached to the analytics hit
     * @param userAccountDisplay The display name attached to the user account that the analytic hit is tied to
     * @param userAccountUsername The user name attached to the user account that the analytic hit is tied to
     * @param groupByRoot The first level grouping of data
     * @param groupBy The subsequent grouping of data within the parent root aggregation
     * @param distinctCount The element within the sub grouping which will be distinct counted
     * @param sortField The field within the chart dataset on which the end result will be ordered
     * @param descending The switch for determining whether the sorting will be descending or ascending
     * @param hideUnknown Indication as to whether values indicated as "unknown" should be included
     * @param returnFormat The response format; XML returns a string response, otherwise chart data is returned
     * @param recordLimit Record limit on the result
     * @param location If the location of the caller is overridden
     * @param progressListener The progress feedback call implementation
     * @param abortController The controller used to abort the API call
     * @param sdkController The controller for global SDK functionality
     * @return AltazoResponse
     * @throws com.altazo.sdk.exceptions.AltazoException
     */
    public AltazoResponse getAnalyticsAggregatedFiltered(Long accountId, String appKey, Long start, Long end, String device, String deviceType, String deviceOS, String deviceModel, AudienceGender gender, AgeGroup ageGroup, String country, String state, String city, String zipcode, String tag, Long userAccountId, String userAccountDisplay, String userAccountUsername, AnalyticsApiMap groupByRoot, AnalyticsApiMap groupBy, AnalyticsApiMap distinctCount, AnalyticsApiMap sortField, Boolean descending, Boolean hideUnknown, ResponseFormat returnFormat, Integer recordLimit, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo sdkController) throws AltazoException {

        try {

            // This endpoint hit carries the caller's location; the batch and user activity hits
            // pass null instead.
            sendAnalytic(sdkController, "EndpointHit" + "/analytics/aggregatedFilteredUsage".replace('/', '_'), null, accountId, location, false);

            String URI = sdkController.getHost() + "api/" + sdkController.getApiVersion() + "/analytics/aggregatedFilteredUsage";
            logEndpoint(sdkController, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "deviceId", sdkController.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            // The start and end parameters go out under the keys startDate and endDate, both as
            // epoch milliseconds.
            put(payload, "startDate", StringHelper.toString(start));
            put(payload, "endDate", StringHelper.toString(end));
            put(payload, "device", device);
            put(payload, "deviceType", deviceType);
            put(payload, "deviceOS", deviceOS);
            // The deviceModel parameter is sent under the key "model", to match the usage
            // endpoints.
            put(payload, "model", deviceModel);
            put(payload, "gender", AudienceGender.toStringOrNull(gender));
            put(payload, "ageGroup", AgeGroup.toStringOrNull(ageGroup));
            put(payload, "country", country);
            put(payload, "state", state);
            put(payload, "city", city);
            // The zipcode parameter is sent under the key "zip".
            put(payload, "zip", zipcode);
            put(payload, "tag", tag);
            put(payload, "userAccountId", StringHelper.toString(userAccountId));
            put(payload, "userAccountDisplay", userAccountDisplay);
            put(payload, "userAccountUsername", userAccountUsername);
            // groupByRoot sets the outer aggregation and groupBy the grouping nested inside it.
            put(payload, "groupByRoot", AnalyticsApiMap.toStringOrNull(groupByRoot));
            put(payload, "groupBy", AnalyticsApiMap.toStringOrNull(groupBy));
            put(payload, "distinctCount", AnalyticsApiMap.toStringOrNull(distinctCount));
            put(payload, "sortField", AnalyticsApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            put(payload, "hideUnknown", StringHelper.toString(hideUnknown));
            // The response format is sent to the server and also selects the local parsing branch
            // below, so both must agree.
            put(payload, "responseFormat", ResponseFormat.toStringOrNull(returnFormat));
            // recordLimit goes out under the key "limit".
            put(payload, "limit", StringHelper.toString(recordLimit));

            if (location != null) {
                put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
                put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
            }

            logPayload(sdkController, payload);

            AltazoResponse response = null;

            // Only XML takes this branch; a null returnFormat falls through to chart data.
            // Comparing ordinals gives the same result as comparing the enum constants directly.
            if (returnFormat != null && returnFormat.ordinal() == ResponseFormat.XML.ordinal()) {
                ApacheResourceLoader.InputStreamWrapper in = null;
                if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                    // The body is parsed by Gson as a single string value rather than read raw,
                    // and the raw and formatted JSON string options are not applied in this
                    // branch.
                    String xmlResponse = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), String.class);
                    response = new StringResponse(xmlResponse);
                }
            } else {
                ApacheResourceLoader.InputStreamWrapper in = null;
                if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                    // ChartData is returned through the AltazoResponse type, so callers must cast
                    // according to the returnFormat they passed.
                    response = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), ChartData.class);
                    if(sdkController.returnFormattedJsonStrings())
                        response.setFormattedJsonString(StringHelper.formatJsonString(in.jsonString));
                    if(sdkController.returnJsonStrings())
                        response.setJsonString(in.jsonString);
                }
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Queries the filtered information gathered by analytic hits
     * @param accountId The account ID tied to the hit
     * @param appKey The key that identifies the application
     * @param start The epoch time in milliseconds when the query look back date occurs
     * @param end The epoch time in milliseconds when the query look forward date occurs
     * @param device The name of the device of the hardware
     * @param deviceType The type of device
     * @param deviceOS The operating system of the device
     * @param deviceModel The model of the device
     * @param gender The gender tied to the user account
     * @param ageGroup The age group tied to the user account
     * @param country The country tied to the user account
     * @param state The state tied to the user account
     * @param city The city tied to the user account
     * @param zipcode The zipcode tied to the user account
     * @param tag The tag used in the analytics hit
     * @param userAccountId The account ID tied to the hit
     * @param userAccountDisplay The Display name of the user account called the hit
     * @param userAccountUsername The username of the user account that called the hit
     * @param groupBy The root field to which the aggregation will be applied
     * @param distinctCount The field which will be counted within the parent root grouping.
     * @param sortField The field which will be utilized for sorting purposes.
     * @param descending The property indicating the sort direction
     * @param hideUnknown The property to control whether the 'unknown' category is filtered out
     * @param returnFormat The property which determines the query return type; XML returns a string response, otherwise chart data is returned
     * @param recordLimit The limit on the records to bring back
     * @param location The optional coordinates the caller can fill in before invoking this API.
     * @param progressListener The progress feedback call implementation
     * @param abortController The controller used to abort the API call
     * @param sdkController The controller for global SDK functionality
     * @return AltazoResponse
     * @throws com.altazo.sdk.exceptions.AltazoException
     */
    public AltazoResponse getAnalyticsFiltered(Long accountId, String appKey, Long start, Long end, String device, String deviceType, String deviceOS, String deviceModel, AudienceGender gender, AgeGroup ageGroup, String country, String state, String city, String zipcode, String tag, Long userAccountId, String userAccountDisplay, String userAccountUsername, AnalyticsApiMap groupBy, AnalyticsApiMap distinctCount, AnalyticsApiMap sortField, Boolean descending, Boolean hideUnknown, ResponseFormat returnFormat, Integer recordLimit, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo sdkController) throws AltazoException {

        try {

            sendAnalytic(sdkController, "EndpointHit" + "/analytics/filteredUsage".replace('/', '_'), null, accountId, location, false);

            String URI = sdkController.getHost() + "api/" + sdkController.getApiVersion() + "/analytics/filteredUsage";
            logEndpoint(sdkController, URI);

            Map<String, String> payload = new TreeMap<>();
            put(payload, "deviceId", sdkController.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
            put(payload, "startDate", StringHelper.toString(start));
            put(payload, "endDate", StringHelper.toString(end));
            put(payload, "device", device);
            put(payload, "deviceType", deviceType);
            put(payload, "deviceOS", deviceOS);
            put(payload, "model", deviceModel);
            put(payload, "gender", AudienceGender.toStringOrNull(gender));
            put(payload, "ageGroup", AgeGroup.toStringOrNull(ageGroup));
            put(payload, "country", country);
            put(payload, "state", state);
            put(payload, "city", city);
            put(payload, "zip", zipcode);
            put(payload, "tag", tag);
            put(payload, "userAccountId", StringHelper.toString(userAccountId));
            put(payload, "userAccountDisplay", userAccountDisplay);
            put(payload, "userAccountUsername", userAccountUsername);
            // This endpoint takes a single grouping level; it has no groupByRoot.
            put(payload, "groupBy", AnalyticsApiMap.toStringOrNull(groupBy));
            put(payload, "distinctCount", AnalyticsApiMap.toStringOrNull(distinctCount));
            put(payload, "sortField", AnalyticsApiMap.toStringOrNull(sortField));
            put(payload, "descending", StringHelper.toString(descending));
            put(payload, "hideUnknown", StringHelper.toString(hideUnknown));
            put(payload, "responseFormat", ResponseFormat.toStringOrNull(returnFormat));
            put(payload, "limit", StringHelper.toString(recordLimit));

            if (location != null) {
                put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
                put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
            }

            logPayload(sdkController, payload);

            AltazoResponse response = null;

            // Same rule as the aggregated call: only XML gives a StringResponse, and anything
            // else, including null, is parsed as ChartData.
            if (returnFormat != null && returnFormat.ordinal() == ResponseFormat.XML.ordinal()) {
                ApacheResourceLoader.InputStreamWrapper in = null;
                if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                    String xmlResponse = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), String.class);
                    response = new StringResponse(xmlResponse);
                }

            } else {
                ApacheResourceLoader.InputStreamWrapper in = null;
                if ((in = sdkController.getResourceLoader().loadPost(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                    response = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), ChartData.class);
                    if(sdkController.returnFormattedJsonStrings())
                        response.setFormattedJsonString(StringHelper.formatJsonString(in.jsonString));
                    if(sdkController.returnJsonStrings())
                        response.setJsonString(in.jsonString);
                }
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }

    /**
     * Obtains recent users that are interacting with Altazo
     * @param accountId The account ID utilized in the application.
     * @param start The 0 based offset in recent pulls.
     * @param limit The limit on records to bring in.
     * @param progressListener The progress feedback call implementation
     * @param abortController The controller used to abort the API call
     * @param sdkController The controller for global SDK functionality
     * @return ListResponse
     * @throws com.altazo.sdk.exceptions.AltazoException
     */
    public ListResponse<UserActivityResponse> getAnalyticsUserActivity(Long accountId, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo sdkController) throws AltazoException {

        try {

            sendAnalytic(sdkController, "EndpointHit" + "/analytics/useractivity".replace('/', '_'), null, accountId, null, false);

            String URI = sdkController.getHost() + "api/" + sdkController.getApiVersion() + "/analytics/useractivity";
            logEndpoint(sdkController, URI);

            Map<String, String> payload = new TreeMap<>();
            // This endpoint sends no deviceId or appKey; only the account and paging values go
            // out.
            put(payload, "accountId", StringHelper.toString(accountId));
            // start is a 0-based offset, and limit caps the number of records returned.
            put(payload, "start", StringHelper.toString(start));
            put(payload, "limit", StringHelper.toString(limit));

            logPayload(sdkController, payload);

            ListResponse<UserActivityResponse> response = null;

            ApacheResourceLoader.InputStreamWrapper in = null;
            // This is the only call in the class sent with GET instead of POST.
            if ((in = sdkController.getResourceLoader().loadGet(URI, payload, sdkController.isLogEnabled(), sdkController.getLogTag(), progressListener, abortController)) != null) {
                // The TypeToken subclass keeps the full generic type
                // ListResponse<UserActivityResponse>. Passing a plain class literal would erase
                // the element type, and Gson would fill the list with generic maps instead of
                // UserActivityResponse objects.
                Type listOfUserActivity = new TypeToken<ListResponse<UserActivityResponse>>() {}.getType();
                response = sdkController.getGson().fromJson(new InputStreamReader(in.inputStream), listOfUserActivity);
                if(sdkController.returnFormattedJsonStrings())
                    response.setFormattedJsonString(StringHelper.formatJsonString(in.jsonString));
                if(sdkController.returnJsonStrings())
                    response.setJsonString(in.jsonString);
            }

            return response;
        } catch (Exception e) {
            throw new AltazoException(e);
        }
    }
}
