/*
 * Wraps each audience endpoint of the remote service in one method that posts form fields and maps
 * the JSON reply onto a response type. The class keeps no state of its own: every call reads the
 * host, API version, resource loader, Gson instance, logging and JSON-string flags from the Altazo
 * object passed as its last argument, so calls with different Altazo objects can reach different
 * servers. Inputs are turned into strings by StringHelper or by the enums' own converters and
 * gathered in a key-sorted map. That map goes to the loader's loadPost together with the caller's
 * progress listener and abort controller. The parsed object can then receive the raw and
 * pretty-printed JSON text before it is returned.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AgeGroup;
import com.altazo.sdk.enums.AudienceApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.GameExperienceLevel;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AgeGroupResponse;
import com.altazo.sdk.responses.AudienceDeviceResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.InterestResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client calls for the audience endpoints. Every method runs the same steps in the same order:
 * record an analytics hit, build the URI, collect form fields, log them, POST, then parse the
 * reply with the shared Gson instance. A method returns null when the loader hands back no stream.
 * Any exception thrown along the way reaches the caller wrapped in a AltazoException, so callers
 * need to handle both outcomes.
 */
@SuppressWarnings("unused")
public class AudienceApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * Sends every audience attribute, including active and sendSuggestion, to /audience/update and
     * parses the reply as a WrappedResponse holding one AudienceResponse. Unlike createAudience,
     * it also sends audienceId, uses the key deviceIds rather than devices, and takes radius as a
     * list of doubles instead of one value.
     */
    @Deprecated
    public WrappedResponse<AudienceResponse> updateAudience(Long accountId, Long audienceId, String name, AudienceGender gender, List<AgeGroup> ageGroups, List<String> interestIds, List<Long> applicationIds, GameExperienceLevel gameExperienceLevel, List<String> deviceIds, List<String> deviceVersions, List<String> locations, List<Double> radius, Boolean active, Boolean sendSuggestion, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        // Initialised to null so the method still has a value to return when the isw check below
        // skips parsing.
        WrappedResponse<AudienceResponse> response = null;

        try {
            final String endpoint_method_name = "/audience/update";
            final String endpoint_function_name = "/audience/update";
            // Replacing each slash turns "/audience/update" into "_audience_update", so the
            // analytics tag below becomes "EndpointHit_audience_update"; every method in this
            // class names its hit with the same pattern.
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // Runs before the URI is built and before any request is sent, so a failure inside
            // sendAnalytic ends the call without posting anything. The account id goes in the
            // fourth argument; the remaining arguments are null and false.
            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            // The parts are joined with no separator between the host and "api/", so the host
            // value has to carry its own trailing slash. With host H and version V, the result is
            // H + "api/" + V + "/audience/update".
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            // Logged before the payload is built, so the URI appears in the log even when a later
            // step throws.
            logEndpoint(altazo, URI);

            // A TreeMap orders its keys alphabetically, so the logged payload and the map passed
            // to loadPost both list fields in key order, not in the order of the put calls below.
            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            AltazoApiBase.put(fields, "audienceId", StringHelper.toString(audienceId));
            AltazoApiBase.put(fields, "name", StringHelper.toString(name));
            // Enum arguments are converted by the enum's own toStringOrNull, while plain values go
            // through StringHelper; the put helper receives whatever these return.
            AltazoApiBase.put(fields, "gender", AudienceGender.toStringOrNull(gender));
            // Each list argument is flattened into a single field. ageGroups goes through
            // AgeGroup.separateValues and the string lists through StringHelper.separateValues,
            // both with "," as the separator; long and double lists use the commaSeparate helpers.
            AltazoApiBase.put(fields, "ageGroups", AgeGroup.separateValues(ageGroups, ","));
            AltazoApiBase.put(fields, "interestIds", StringHelper.separateValues(interestIds, ","));
            AltazoApiBase.put(fields, "applicationIds", StringHelper.commaSeparateLongs(applicationIds));
            AltazoApiBase.put(fields, "gameExperienceLevel", GameExperienceLevel.toStringOrNull(gameExperienceLevel));
            AltazoApiBase.put(fields, "deviceIds", StringHelper.separateValues(deviceIds, ","));
            AltazoApiBase.put(fields, "deviceVersions", StringHelper.separateValues(deviceVersions, ","));
            // locations and radius are sent as two independent fields; nothing here checks that
            // the two lists have the same length.
            AltazoApiBase.put(fields, "locations", StringHelper.separateValues(locations, ","));
            AltazoApiBase.put(fields, "radius", StringHelper.commaSeparateDoubles(radius));
            AltazoApiBase.put(fields, "active", StringHelper.toString(active));
            AltazoApiBase.put(fields, "sendSuggestion", StringHelper.toString(sendSuggestion));

            // Called after the last put and before loadPost, so the logged map is the same map
            // that gets posted.
            logPayload(altazo, fields);

            // The progress listener and abort controller are passed through untouched, together
            // with the logging switch and tag, so progress reporting and cancellation depend on
            // what loadPost does with them.
            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                // InputStreamReader built without a charset argument decodes with the platform
                // default charset.
                Reader reader = new InputStreamReader(isw.inputStream);

                // The anonymous TypeToken subclass keeps the generic argument AudienceResponse at
                // runtime. Passing WrappedResponse.class alone would lose it to erasure, and Gson
                // would not know the type of the wrapped item.
                final Type type = new TypeToken<WrappedResponse<AudienceResponse>>() {
                }.getType();
                // Gson returns null for an empty body. In that case the setter calls below throw,
                // and the catch rethrows the failure as a AltazoException.
                response = altazo.getGson().fromJson(reader, type);

                // The two flags are checked independently, so a response can carry the formatted
                // string, the raw string, both or neither. Both use isw.jsonString, the text the
                // loader kept alongside the stream, not the reader Gson has already read.
                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            // Catches everything in the block, checked or not, including failures from the
            // analytics and logging helpers. A AltazoException raised inside therefore gets one
            // more wrapping layer.
            throw new AltazoException(ex);
        }

        // Holds the parsed object, or null when isw was null; this line is reached only when no
        // exception was thrown.
        return response;
    }

    /**
     * Posts to /audience/assign with two id lists, a suggestion type and the assign and removeOld
     * switches, then parses the reply as a plain AltazoResponse.
     */
    public AltazoResponse assignAudience(Long accountId, List<Long> audienceIds, List<Long> ids, String suggestionType, Boolean assign, Boolean removeOld, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        AltazoResponse response = null;

        try {
            final String endpoint_method_name = "/audience/assign";
            final String endpoint_function_name = "/audience/assign";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // The account id is reported to analytics here, as it is in the other calls that
            // create, change or read an audience.
            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            // audienceIds and ids are both long lists rendered by commaSeparateLongs, so they
            // share one format but travel under separate keys.
            AltazoApiBase.put(fields, "audienceIds", StringHelper.commaSeparateLongs(audienceIds));
            AltazoApiBase.put(fields, "ids", StringHelper.commaSeparateLongs(ids));
            // suggestionType is a raw String and is stored as given, with no conversion or check.
            AltazoApiBase.put(fields, "suggestionType", suggestionType);
            // assign and removeOld are boxed Booleans and go through StringHelper.toString like
            // the other boxed arguments.
            AltazoApiBase.put(fields, "assign", StringHelper.toString(assign));
            AltazoApiBase.put(fields, "removeOld", StringHelper.toString(removeOld));
            AltazoApiBase.put(fields, "suggestionType", suggestionType);

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                // AltazoResponse is not generic, so the plain class is enough and no TypeToken is
                // needed.
                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Posts to /audience/assignments for a single audience id. The reply is parsed as the plain
     * AltazoResponse.
     */
    public AltazoResponse assignmentAudience(Long accountId, Long audienceId, String suggestionType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        AltazoResponse response = null;

        try {
            final String endpoint_method_name = "/audience/assignments";
            final String endpoint_function_name = "/audience/assignments";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // Analytics receives the account id; the audience id is posted but not reported.
            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            // Only a single audienceId is sent here, whereas assignAudience takes a list of
            // audience ids.
            AltazoApiBase.put(fields, "audienceId", StringHelper.toString(audienceId));
            // suggestionType goes in unchanged, as in assignAudience.
            AltazoApiBase.put(fields, "suggestionType", suggestionType);

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Creates an audience through /audience/create. Compared with updateAudience, it sends no
     * audienceId, active or sendSuggestion, posts device ids under the key devices, and takes a
     * single radius value. The reply is parsed as a WrappedResponse around one AudienceResponse.
     */
    public WrappedResponse<AudienceResponse> createAudience(Long accountId, String name, AudienceGender gender,
                                                            List<AgeGroup> ageGroups, List<String> interestIds, List<Long> applicationIds, GameExperienceLevel gameExperienceLevel,
                                                            List<String> devices, List<String> deviceVersions, Double radius, List<String> locations,
                                                            IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {


        WrappedResponse<AudienceResponse> response = null;

        try {
            final String endpoint_method_name = "/audience/create";
            final String endpoint_function_name = "/audience/create";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            // The helper calls match updateAudience field for field, except where noted below.
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            AltazoApiBase.put(fields, "name", StringHelper.toString(name));
            AltazoApiBase.put(fields, "gender", AudienceGender.toStringOrNull(gender));
            AltazoApiBase.put(fields, "ageGroups", AgeGroup.separateValues(ageGroups, ","));
            AltazoApiBase.put(fields, "interestIds", StringHelper.separateValues(interestIds, ","));
            AltazoApiBase.put(fields, "applicationIds", StringHelper.commaSeparateLongs(applicationIds));
            AltazoApiBase.put(fields, "gameExperienceLevel", GameExperienceLevel.toStringOrNull(gameExperienceLevel));
            // The key here is devices, while updateAudience sends the same kind of list under
            // deviceIds.
            AltazoApiBase.put(fields, "devices", StringHelper.separateValues(devices, ","));
            AltazoApiBase.put(fields, "deviceVersions", StringHelper.separateValues(deviceVersions, ","));
            // radius is one Double here and goes through StringHelper.toString, whereas
            // updateAudience joins a list of doubles with commaSeparateDoubles.
            AltazoApiBase.put(fields, "radius", StringHelper.toString(radius));
            AltazoApiBase.put(fields, "locations", StringHelper.separateValues(locations, ","));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                // This is the same TypeToken as in updateAudience and getAudience, so all three
                // return the same wrapper type.
                final Type type = new TypeToken<WrappedResponse<AudienceResponse>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }

        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Lists age groups from /audience/ageGroups. It takes no query values, so only the transport
     * arguments and the Altazo instance are used.
     */
    public ListResponse<AgeGroupResponse> getAgeGroups(IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        ListResponse<AgeGroupResponse> response = null;

        try {
            final String endpoint_method_name = "/audience/ageGroups";
            final String endpoint_function_name = "/audience/ageGroups";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // No account is involved, so the fourth analytics argument is null.
            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            // The map stays empty but is still logged and posted, so the request goes out as a
            // POST with no form fields.
            Map<String, String> fields = new TreeMap<String, String>();

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                // ListResponse is generic as well, so the TypeToken is what tells Gson that each
                // element is an AgeGroupResponse.
                final Type responseType = new TypeToken<ListResponse<AgeGroupResponse>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, responseType);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;

    }

    /**
     * Fetches one audience from /audience/get by account id and audience id, and returns it in the
     * same wrapper that createAudience and updateAudience use.
     */
    public WrappedResponse<AudienceResponse> getAudience(Long accountId, Long audienceId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {


        WrappedResponse<AudienceResponse> response = null;

        try {
            final String endpoint_method_name = "/audience/get";
            final String endpoint_function_name = "/audience/get";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            AltazoApiBase.put(fields, "audienceId", StringHelper.toString(audienceId));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                final Type type = new TypeToken<WrappedResponse<AudienceResponse>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Searches audiences through /audience/search with an optional keyword, sort field, direction,
     * paging window and active filter. The result is a WrappedResponse whose item is a list of
     * AudienceResponse.
     */
    public WrappedResponse<List<AudienceResponse>> getAudienceList(Long accountId, String keyword, AudienceApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        WrappedResponse<List<AudienceResponse>> response = null;

        try {
            final String endpoint_method_name = "/audience/search";
            final String endpoint_function_name = "/audience/search";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            // keyword is put as given, without a StringHelper conversion.
            AltazoApiBase.put(fields, "keyword", keyword);
            // The sort field is converted by AudienceApiMap.toStringOrNull, the same enum pattern
            // used for gender.
            AltazoApiBase.put(fields, "sortField", AudienceApiMap.toStringOrNull(sortField));
            AltazoApiBase.put(fields, "descending", StringHelper.toString(descending));
            // start and limit are passed on without any range check, so the paging bounds are
            // whatever the server accepts.
            AltazoApiBase.put(fields, "start", StringHelper.toString(start));
            AltazoApiBase.put(fields, "limit", StringHelper.toString(limit));
            AltazoApiBase.put(fields, "activeOnly", StringHelper.toString(activeOnly));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                // This TypeToken has two levels of generics, WrappedResponse of List of
                // AudienceResponse, so Gson builds each list element as an AudienceResponse
                // instead of a generic map.
                final Type type = new TypeToken<WrappedResponse<List<AudienceResponse>>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, type);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }

        } catch (
                Exception ex
                )

        {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Reads the device list from /audience/devices, optionally including inactive devices, as a
     * WrappedResponse around a list of AudienceDeviceResponse.
     */
    public WrappedResponse<List<AudienceDeviceResponse>> getDevices(Boolean includeInactive, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        WrappedResponse<List<AudienceDeviceResponse>> response = null;

        try {
            final String endpoint_method_name = "/audience/devices";
            final String endpoint_function_name = "/audience/devices";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            // The unqualified put is the same static helper that the other methods call as
            // AltazoApiBase.put, reached here through inheritance.
            put(fields, "includeInactive", StringHelper.toString(includeInactive));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                final Type responseType = new TypeToken<WrappedResponse<List<AudienceDeviceResponse>>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, responseType);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Reads /audience/experience with no parameters and parses the reply as the plain
     * AltazoResponse.
     */
    public AltazoResponse getExperiences(IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        AltazoResponse response = null;

        try {
            final String endpoint_method_name = "/audience/experience";
            final String endpoint_function_name = "/audience/experience";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // No account is taken, so analytics gets null in that slot.
            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            // As in getAgeGroups, an empty map is logged and posted.
            Map<String, String> fields = new TreeMap<String, String>();

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Reads /audience/interests. The device id comes from the Altazo instance rather than a
     * parameter, so it reflects whatever that instance holds at call time.
     */
    public ListResponse<InterestResponse> getInterests(Boolean requireAsset, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        ListResponse<InterestResponse> response = null;

        try {
            final String endpoint_method_name = "/audience/interests";
            final String endpoint_function_name = "/audience/interests";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            // The device id is put without any StringHelper conversion.
            AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
            AltazoApiBase.put(fields, "requireAsset", StringHelper.toString(requireAsset));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                final Type interestType = new TypeToken<ListResponse<InterestResponse>>() {
                }.getType();
                response = altazo.getGson().fromJson(reader, interestType);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Asks /audience/suggestion/offersByAudience for offers matching a gender, an age, a set of
     * category ids and an optional location, capped by limit. The reply is parsed straight into
     * OfferListResponse, with no wrapper.
     */
    public OfferListResponse getOfferListByAudience(AudienceGender gender, Integer age, List<Long> categoryIds, Location location, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        OfferListResponse response = null;

        try {
            final String endpoint_method_name = "/audience/suggestion/offersByAudience";
            final String endpoint_function_name = "/audience/suggestion/offersByAudience";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // This is the only method here that hands a Location to sendAnalytic, in the fifth
            // argument; the account slot stays null because no account id is taken.
            sendAnalytic(altazo, analytics_request_tag, null, null, location, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            put(fields, "gender", AudienceGender.toStringOrNull(gender));
            put(fields, "age", StringHelper.toString(age));
            put(fields, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
            // Latitude and longitude are added only for a non-null location, so a call with null
            // sends neither key instead of throwing on getLatitude.
            if (location != null) {
                put(fields, "latitude", StringHelper.toString(location.getLatitude()));
                put(fields, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // limit is put after the location fields, but the TreeMap still places it by key.
            put(fields, "limit", StringHelper.toString(limit));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, OfferListResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Requests /audience/suggestion/latest for one account, a timeframe and a suggestion type, and
     * returns an OfferListResponse.
     */
    public OfferListResponse getOfferListLatestByAccount(Long accountId, Integer timeframe, String suggestionType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        OfferListResponse response = null;

        try {
            final String endpoint_method_name = "/audience/suggestion/latest";
            final String endpoint_function_name = "/audience/suggestion/latest";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // The account id is posted below, but analytics gets null in the account slot for this
            // endpoint.
            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            // timeframe is sent as its StringHelper string; this method attaches no unit or range
            // to it.
            AltazoApiBase.put(fields, "timeframe", StringHelper.toString(timeframe));
            AltazoApiBase.put(fields, "suggestionType", suggestionType);

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, OfferListResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Requests /audience/suggestion/list for an account, with a limit and a suggestion type.
     * Parameters and parsing mirror getOfferListLatestByAccount, except that limit takes the place
     * of timeframe.
     */
    public OfferListResponse getOfferlistByAccount(Long accountId, Integer limit, String suggestionType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        OfferListResponse response = null;

        try {
            final String endpoint_method_name = "/audience/suggestion/list";
            final String endpoint_function_name = "/audience/suggestion/list";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // As in the other suggestion calls that take an account, analytics receives null
            // rather than accountId.
            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            AltazoApiBase.put(fields, "limit", StringHelper.toString(limit));
            AltazoApiBase.put(fields, "suggestionType", suggestionType);

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, OfferListResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Deletes an audience through /audience/delete. The reply is parsed as the plain
     * AltazoResponse.
     */
    public AltazoResponse removeAudience(Long accountId, Long audienceId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {


        AltazoResponse response = null;

        try {
            final String endpoint_method_name = "/audience/delete";
            final String endpoint_function_name = "/audience/delete";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // Analytics receives the account id, matching the other calls that act on a single
            // audience.
            sendAnalytic(altazo, analytics_request_tag, null, accountId, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            AltazoApiBase.put(fields, "audienceId", StringHelper.toString(audienceId));

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, AltazoResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        return response;
    }

    /**
     * Posts to /audience/suggestion/send for an account with an optional location, and returns the
     * reply as an OfferListResponse.
     */
    public OfferListResponse sendByAccount(Long accountId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {

        OfferListResponse response = null;

        try {
            final String endpoint_method_name = "/audience/suggestion/send";
            final String endpoint_function_name = "/audience/suggestion/send";
            final String full_function_name = endpoint_function_name.replace('/', '_');
            final String analytics_request_tag = "EndpointHit" + full_function_name;

            // Unlike getOfferListByAudience, this call does not give the location to analytics; it
            // passes null for both the account and the location.
            sendAnalytic(altazo, analytics_request_tag, null, null, null, false);

            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + endpoint_method_name;

            logEndpoint(altazo, URI);

            Map<String, String> fields = new TreeMap<String, String>();
            AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
            // This is the same guard as in getOfferListByAudience: a null location leaves out both
            // coordinate keys.
            if (location != null) {
                AltazoApiBase.put(fields, "latitude", StringHelper.toString(location.getLatitude()));
                AltazoApiBase.put(fields, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, fields);

            ApacheResourceLoader.InputStreamWrapper isw = altazo.getResourceLoader().loadPost(URI, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (isw != null) {
                Reader reader = new InputStreamReader(isw.inputStream);

                response = altazo.getGson().fromJson(reader, OfferListResponse.class);

                if (altazo.returnFormattedJsonStrings()) {
                    response.setFormattedJsonString(StringHelper.formatJsonString(isw.jsonString));
                }

                if (altazo.returnJsonStrings()) {
                    response.setJsonString(isw.jsonString);
                }
            }
        } catch (Exception ex) {
            throw new AltazoException(ex);
        }

        // Returned as parsed, with JSON strings attached only when the flags above asked for them.
        return response;
    }
}
