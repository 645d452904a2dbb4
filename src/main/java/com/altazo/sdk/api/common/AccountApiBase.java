/*
 * Turns account-related SDK calls into HTTP form posts and typed replies. Each public method packs
 * its arguments into string key/value pairs and posts them to one fixed path under the host and
 * API version read from the Altazo argument. It then maps the JSON body onto a response class
 * chosen for that method. Each call runs in one straight line (analytic, endpoint log, payload,
 * payload log, post, parse), and the class declares no fields of its own, so the methods can be
 * called in any order. Two methods, getAccount and loginSecure, pick the response class at run
 * time from returnProfile. Anything that throws inside a method surfaces as AltazoException, while
 * an absent reply stream surfaces as a null return.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.CellPhoneCarrierMap;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.GameExperienceLevel;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AssetListResponse;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;
import com.altazo.sdk.responses.UserSettingsResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Account endpoints. Each method follows the same sequence: send an analytic, build the URI, fill
 * a sorted parameter map, post it through the Altazo instance's resource loader, and parse the
 * JSON reply with that instance's Gson. No fields are declared here, so every call takes its host,
 * device id, logging and JSON options from the Altazo argument.
 */
public class AccountApiBase extends AltazoApiBase implements IAltazoApi {

    /**
     * The annotation only marks the method for callers and the compiler. The body runs the same
     * post-and-parse sequence as the other methods here. It sends the card number, expiration
     * date, name and ccv as plain string parameters to /consumer/paymentmethod/add and reads the
     * reply as PaymentTypesResponse.
     */
    @Deprecated
    public PaymentTypesResponse addPaymentMethod(Long accountId, String creditCardNumber, String expirationDate, String name, String ccv, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // This stays null when the loader returns no stream, and the method then returns null
        // without throwing. Callers must check for null as well as catch AltazoException.
        PaymentTypesResponse altazoResponse = null;
        // The try block starts before the analytic call, so an exception from sendAnalytic,
        // logEndpoint or the payload helpers is wrapped in the same way as a network or parse
        // failure.
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/consumer/paymentmethod/add".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/consumer/paymentmethod/add";

            // The analytic name is built by replacing each slash of the path literal before it is
            // concatenated, so "/consumer/paymentmethod/add" becomes
            // "EndpointHit_consumer_paymentmethod_add". The URI adds no separator between host and
            // "api/", so any slash there must come from getHost(). For example, host H and version
            // V give H + "api/" + V + "/consumer/paymentmethod/add".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The map holds only Strings, so the Long id goes through StringHelper.toString. The
            // four card fields are already Strings and are passed to put unchanged.
            put(urlparams, "accountId", StringHelper.toString(accountId));
            put(urlparams, "creditCardNumber", creditCardNumber);
            put(urlparams, "expirationDate", expirationDate);
            put(urlparams, "name", name);
            put(urlparams, "ccv", ccv);

            // The TreeMap keeps keys in natural String order whatever the order of the put calls.
            // The logged and posted order here is accountId, ccv, creditCardNumber,
            // expirationDate, name, because "ccv" sorts before "creditCardNumber" at the second
            // character.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            // A null wrapper skips parsing entirely, and the method falls through to return its
            // initial null.
            if (is != null) {
                // InputStreamReader without a charset argument decodes with the platform default
                // charset.
                Reader reader = new InputStreamReader(is.inputStream);
                // Gson's fromJson(Reader) returns null when the stream is already at end of input.
                // In that case the setter calls below throw, and the catch block turns that into
                // AltazoException rather than a null return.
                altazoResponse = altazo.getGson().fromJson(reader, PaymentTypesResponse.class);
                // Both stored strings come from is.jsonString, which the loader provides alongside
                // the stream, not from re-reading the reader. The two flags are checked
                // independently, so a response can carry the formatted copy, the raw copy, both or
                // neither.
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            // Any exception inside the try is wrapped here, including a failed post, a JSON syntax
            // error or an error in the setters. Callers therefore only ever see AltazoException,
            // with the original exception as its cause.
            throw new AltazoException(e);
        }
        // Reached with a parsed response, or with null when the loader returned no wrapper.
        return altazoResponse;
    }

    /**
     * Posts to /account/block with the acting account, the target account and the two flags. The
     * flags are sent as given, and the reply is parsed as a plain AltazoResponse.
     */
    public AltazoResponse blockConnection(Long accountId, Long accountIdBeingBlocked, Boolean blockFlagValue, Boolean removeFromGroupsIfBlocked, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Stays null unless the loader hands back a stream.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/block".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/block";

            // The analytic name here is "EndpointHit_account_block". The analytic receives
            // accountId and the caller's location, so a null location reaches sendAnalytic as well
            // as skipping the coordinate keys below.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // Both ids are converted separately. The acting account and the target account travel
            // under distinct keys, so swapping the two arguments would block in the opposite
            // direction.
            put(urlparams, "accountId", StringHelper.toString(accountId));
            put(urlparams, "accountIdBeingBlocked", StringHelper.toString(accountIdBeingBlocked));
            // The two Boolean flags are wrapper types and go through StringHelper.toString. A null
            // flag is handed to put as whatever that conversion returns for null.
            put(urlparams, "blockFlagValue", StringHelper.toString(blockFlagValue));
            put(urlparams, "removeFromGroupsIfBlocked", StringHelper.toString(removeFromGroupsIfBlocked));
            // Latitude and longitude are added together or not at all. Only these two values are
            // read from the Location; accuracy, altitude and time are not sent.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            // Sorted key order for a call with a location is accountId, accountIdBeingBlocked,
            // blockFlagValue, latitude, longitude, removeFromGroupsIfBlocked. "accountId" sorts
            // first because it is a prefix of "accountIdBeingBlocked".
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse type, so only the fields that class declares
                // are filled from the reply.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Creates an account in a single post whose fields cover name parts, credentials, contact
     * data, demographics and partner preferences. There is no account yet, so the analytic gets
     * null for the account id and only the location. Reply parsing targets AccountLoginResponse.
     * secureSignup posts to the same path with nearly the same keys.
     */
    public AccountLoginResponse createAccount(String name, String prefixName, String firstName, String middleName, String lastName, String suffixName, String title, String username, String password, Long assetId, String streetAddress, String zipcode, AudienceGender gender, Long birthday, String homePhone, String cellPhone, CellPhoneCarrierMap cellPhoneCarrier, String businessPhone, AccountType role, List<PlatformType> platforms, List<String> tags, GameExperienceLevel gameExperience, String hometown, String height, Integer heightIndex, String ethnicity, String bodyType, String maritalStatus, String children, String religion, String education, Integer educationIndex, String smoke, String drink, String companionship, Integer companionshipIndex, Integer preferredMinAge, Integer preferredMaxAge, Integer preferredMinHeight, Integer preferredMaxHeight, AudienceGender preferredGender, String preferredEducation, Integer preferredEducationIndex, String preferredBodyType, String preferredEthnicity, String preferredLocation, Double preferredLocationRange, Location location, Boolean acceptedTerms, String appKey, AppVersion appVersion, String responseType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Returned as null when the loader gives no stream.
        AccountLoginResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/create".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/create";

            // The analytic name is "EndpointHit_account_create", and the URI ends in
            // "/account/create".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "name", name);
            put(urlparams, "prefixName", prefixName);
            put(urlparams, "firstName", firstName);
            put(urlparams, "middleName", middleName);
            put(urlparams, "lastName", lastName);
            put(urlparams, "suffixName", suffixName);
            put(urlparams, "title", title);
            // The device id always comes from the Altazo instance, never from a caller parameter.
            put(urlparams, "deviceId", altazo.getDeviceId());
            // Username and password are put as given, with no checks in this method.
            put(urlparams, "username", username);
            put(urlparams, "password", password);
            // A Long asset id, converted to text like the other numeric fields.
            put(urlparams, "assetId", StringHelper.toString(assetId));
            put(urlparams, "streetAddress", streetAddress);
            put(urlparams, "zipcode", zipcode);
            // Each enum argument goes through its own type's toStringOrNull, so the wire value is
            // whatever that enum produces, including for a null argument.
            put(urlparams, "gender", AudienceGender.toStringOrNull(gender));
            put(urlparams, "birthday", StringHelper.toString(birthday));
            put(urlparams, "homePhone", homePhone);
            put(urlparams, "cellPhone", cellPhone);
            // Carrier, role and game experience use the same per-enum conversion as gender.
            put(urlparams, "cellPhoneCarrier", CellPhoneCarrierMap.toStringOrNull(cellPhoneCarrier));
            put(urlparams, "businessPhone", businessPhone);
            put(urlparams, "role", AccountType.toStringOrNull(role));
            // A list cannot be one map value, so the platform list is flattened into a single
            // String with "," passed as separator. The helper is PlatformType's own, not the
            // generic StringHelper one used for tags below.
            put(urlparams, "platforms", PlatformType.separateValues(platforms, ","));
            // Tags are plain Strings, so the generic StringHelper.separateValues flattens them
            // with the same "," separator.
            put(urlparams, "tags", StringHelper.separateValues(tags, ","));
            put(urlparams, "gameExperience", GameExperienceLevel.toStringOrNull(gameExperience));
            put(urlparams, "hometown", hometown);
            put(urlparams, "height", height);
            // Each index value is an Integer sent beside its free-text counterpart (height and
            // heightIndex, education and educationIndex, companionship and companionshipIndex).
            // The method does not check that the two agree.
            put(urlparams, "heightIndex", StringHelper.toString(heightIndex));
            put(urlparams, "ethnicity", ethnicity);
            put(urlparams, "bodyType", bodyType);
            put(urlparams, "maritalStatus", maritalStatus);
            put(urlparams, "children", children);
            put(urlparams, "religion", religion);
            put(urlparams, "education", education);
            put(urlparams, "educationIndex", StringHelper.toString(educationIndex));
            put(urlparams, "smoke", smoke);
            put(urlparams, "drink", drink);
            put(urlparams, "companionship", companionship);
            put(urlparams, "companionshipIndex", StringHelper.toString(companionshipIndex));
            // Age and height bounds are sent as separate keys. Nothing here checks that a minimum
            // is not above its maximum.
            put(urlparams, "preferredMinAge", StringHelper.toString(preferredMinAge));
            put(urlparams, "preferredMaxAge", StringHelper.toString(preferredMaxAge));
            put(urlparams, "preferredMinHeight", StringHelper.toString(preferredMinHeight));
            put(urlparams, "preferredMaxHeight", StringHelper.toString(preferredMaxHeight));
            put(urlparams, "preferredGender", AudienceGender.toStringOrNull(preferredGender));
            put(urlparams, "preferredEducation", preferredEducation);
            put(urlparams, "preferredEducationIndex", StringHelper.toString(preferredEducationIndex));
            put(urlparams, "preferredBodyType", preferredBodyType);
            put(urlparams, "preferredEthnicity", preferredEthnicity);
            put(urlparams, "preferredLocation", preferredLocation);
            // The range is a Double, converted by the same StringHelper.toString overload family
            // as the other numbers.
            put(urlparams, "preferredLocationRange", StringHelper.toString(preferredLocationRange));
            // Coordinates go in only with a non-null Location, and then both keys are sent.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // acceptedTerms is a Boolean wrapper, sent as whatever StringHelper.toString gives for
            // it.
            put(urlparams, "acceptedTerms", StringHelper.toString(acceptedTerms));
            // The appKey argument is sent under the key "gameType", not "appKey"; changing the key
            // would change what the server receives.
            put(urlparams, "gameType", appKey);
            // AppVersion supplies its own toStringOrNull conversion, as the enums do.
            put(urlparams, "appVersion", AppVersion.toStringOrNull(appVersion));
            // responseType is a plain String passed through untouched.
            put(urlparams, "responseType", responseType);

            // Logs the complete map, after the conditional coordinate keys have been added.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // The reply is read as AccountLoginResponse, the same type validateAccountSignup
                // and validatePasswordReset return.
                altazoResponse = altazo.getGson().fromJson(reader, AccountLoginResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * The declared return type is AltazoResponse, and the runtime type depends on returnProfile.
     * It is ProfileResponse when returnProfile is true, and PaymentTypesResponse otherwise.
     */
    public AltazoResponse getAccount(String username, String password, Location location, String appKey, Boolean returnProfile, List<ProfileFilters> responseFilters, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Declared as the base type because one of two subclasses is assigned below.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/get".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/get";

            // The analytic name is "EndpointHit_account_get". No account id exists at this point,
            // so the analytic gets null for it.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // deviceId is put first, but the TreeMap still places it after other keys, such as
            // "appKey"-derived "gameType"? No: sorted order puts deviceId before gameType,
            // latitude, longitude, password, responseFilters, returnProfile and username.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "username", username);
            put(urlparams, "password", password);
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // appKey travels as "gameType", as in the other account methods.
            put(urlparams, "gameType", appKey);
            // The same returnProfile value is both sent to the server and used locally to choose
            // the parse class. The two uses must stay in step, or Gson would map a profile reply
            // onto the payment-types class or the reverse.
            put(urlparams, "returnProfile", StringHelper.toString(returnProfile));
            // The filter list is flattened by ProfileFilters' own helper with "," as separator.
            put(urlparams, "responseFilters", ProfileFilters.separateValues(responseFilters, ","));

            // Logged after the last put, so the log shows exactly the posted map.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // The explicit null check avoids unboxing a null Boolean. A null returnProfile
                // takes the else branch, for example returnProfile null gives a
                // PaymentTypesResponse, the same as false.
                if (returnProfile!=null && returnProfile) {
                    // Here the runtime type is ProfileResponse; callers holding the declared
                    // AltazoResponse must cast to reach profile fields. The casts on the setter
                    // calls below do not change which object is updated.
                    altazoResponse = altazo.getGson().fromJson(reader, ProfileResponse.class);
                    if (altazo.returnFormattedJsonStrings()) {
                        ((ProfileResponse) altazoResponse).setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        ((ProfileResponse) altazoResponse).setJsonString(is.jsonString);
                    }
                } else {
                    // The non-profile branch parses into PaymentTypesResponse, so a caller that
                    // passes false or null should cast to that type.
                    altazoResponse = altazo.getGson().fromJson(reader, PaymentTypesResponse.class);
                    if (altazo.returnFormattedJsonStrings()) {
                        altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        altazoResponse.setJsonString(is.jsonString);
                    }
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        // Null when no stream came back, otherwise one of the two subclasses chosen above.
        return altazoResponse;
    }

    /**
     * Fetches one profile for accountId, optionally seen from connectionAccountId, and parses it
     * as ProfileResponse. The analytic records accountId and the caller's location.
     */
    public ProfileResponse getProfile(Long accountId, Long connectionAccountId, List<ProfileFilters> responseFilters, String appKey, PurchaseType purchaseType, Boolean updateViewedDate, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Remains null without a reply stream.
        ProfileResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/profile/get".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/profile/get";

            // The analytic name is "EndpointHit_account_profile_get".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The device id comes from the Altazo instance, as in most methods here.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // Both ids are sent under distinct keys, so a null connectionAccountId only affects
            // that one key.
            put(urlparams, "connectionAccountId", StringHelper.toString(connectionAccountId));
            // The response filters are flattened with "," before insertion, as in getAccount.
            put(urlparams, "responseFilters", ProfileFilters.separateValues(responseFilters, ","));
            put(urlparams, "gameType", appKey);
            // PurchaseType supplies its own conversion, and the result is posted under
            // "purchaseType".
            put(urlparams, "purchaseType", PurchaseType.toStringOrNull(purchaseType));
            // updateViewedDate is forwarded as text. This method itself records nothing locally.
            put(urlparams, "updateViewedDate", StringHelper.toString(updateViewedDate));
            // Coordinates are added only when a Location is given.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Gson maps the body onto ProfileResponse; the null-body case throws at the setter
                // and is wrapped.
                altazoResponse = altazo.getGson().fromJson(reader, ProfileResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Lists assets owned by ownerId as seen by accountId, with media and mime filters, a sort
     * field and paging. Results are parsed as AssetListResponse.
     */
    public AssetListResponse getProfileAssets(Long accountId, Long ownerId, List<MediaType> mediaTypes, List<String> mimeTypes, AssetApiMap sortField, Boolean descending, Location location, Integer start, Integer limit, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null unless a stream is returned.
        AssetListResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/profile/assets".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/profile/assets";

            // The analytic name is "EndpointHit_account_profile_assets".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // "returnNulls" is sent with the converted value of a constant true on every call,
            // independent of the arguments.
            put(urlparams, "returnNulls", StringHelper.toString(true));
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // ownerId and accountId are separate keys, so the asset owner can differ from the
            // caller's account.
            put(urlparams, "ownerId", StringHelper.toString(ownerId));
            // The two filter lists use different flatteners: MediaType's own helper for the enum
            // list and StringHelper's for the raw mime strings. Both use "," as separator.
            put(urlparams, "mediaTypes", MediaType.separateValues(mediaTypes, ","));
            put(urlparams, "mimeTypes", StringHelper.separateValues(mimeTypes, ","));
            // AssetApiMap supplies the sort-field text, and descending is sent as a separate
            // Boolean.
            put(urlparams, "sortField", AssetApiMap.toStringOrNull(sortField));
            put(urlparams, "descending", StringHelper.toString(descending));
            // Coordinates are optional and paired.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // start and limit are forwarded without range checks. For example, start 20 and limit
            // 10 are posted as the text forms of 20 and 10.
            put(urlparams, "start", StringHelper.toString(start));
            put(urlparams, "limit", StringHelper.toString(limit));

            // Sorted key order starts accountId, descending, deviceId, latitude, limit, longitude,
            // mediaTypes, mimeTypes, ownerId, returnNulls. The paging keys are interleaved with
            // the coordinates rather than kept together.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // AssetListResponse receives the parsed body.
                altazoResponse = altazo.getGson().fromJson(reader, AssetListResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Reads the stored settings for one account and parses them as UserSettingsResponse. Its
     * counterpart updateSettings writes them.
     */
    public UserSettingsResponse getSettings(Long accountId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null when no stream came back.
        UserSettingsResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/settings/get".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/settings/get";

            // The analytic name is "EndpointHit_account_settings_get".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // Only the device id, the account id and the optional coordinates are sent.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as UserSettingsResponse.
                altazoResponse = altazo.getGson().fromJson(reader, UserSettingsResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Validates a username and password at /account/login/validate. The response class is chosen
     * from returnProfile exactly as in getAccount, so the same casting rules apply to callers.
     */
    public AltazoResponse loginSecure(String username, String password, String appKey, String charsetName, Location location, Boolean returnProfile, List<ProfileFilters> responseFilters, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Declared as the base type because either subclass may be assigned.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/login/validate".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/login/validate";

            // The analytic name follows the path, "EndpointHit_account_login_validate", not the
            // method name.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The device id is sent with every login attempt, taken from the Altazo instance.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "username", username);
            put(urlparams, "password", password);
            put(urlparams, "gameType", appKey);
            // charsetName is only a request parameter. The local InputStreamReader below still
            // decodes the reply with the platform default charset.
            put(urlparams, "charsetName", charsetName);
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // As in getAccount, this value is sent and is also tested locally when the reply is
            // parsed; both must agree.
            put(urlparams, "returnProfile", StringHelper.toString(returnProfile));
            // Response filters are flattened with "," as separator.
            put(urlparams, "responseFilters", ProfileFilters.separateValues(responseFilters, ","));

            // Logs the full map after the optional coordinates.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // The null-safe test treats a null returnProfile as false, which avoids an
                // unboxing exception and selects PaymentTypesResponse.
                if (returnProfile!=null && returnProfile) {
                    // The profile branch yields a ProfileResponse behind the AltazoResponse
                    // reference.
                    altazoResponse = altazo.getGson().fromJson(reader, ProfileResponse.class);
                    if (altazo.returnFormattedJsonStrings()) {
                        ((ProfileResponse) altazoResponse).setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        ((ProfileResponse) altazoResponse).setJsonString(is.jsonString);
                    }
                } else {
                    // Without a profile, the body is read as PaymentTypesResponse.
                    altazoResponse = altazo.getGson().fromJson(reader, PaymentTypesResponse.class);
                    if (altazo.returnFormattedJsonStrings()) {
                        altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                    }
                    if (altazo.returnJsonStrings()) {
                        altazoResponse.setJsonString(is.jsonString);
                    }
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        // Returns null, a ProfileResponse or a PaymentTypesResponse.
        return altazoResponse;
    }

    /**
     * Posts to /account/logout with the account id and the device id taken from the Altazo
     * instance.
     */
    public AltazoResponse logout(Long accountId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a reply stream.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/logout".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/logout";

            // The analytic name is "EndpointHit_account_logout" and records the account id.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // The device id is sent alongside the account id, so the post names both the account
            // and the device.
            put(urlparams, "deviceId", altazo.getDeviceId());
            // Coordinates are optional here too.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Changes a password given the old one and the new one twice. There is no Location parameter,
     * so the analytic gets null for location and the payload never carries coordinates. No device
     * id is sent either.
     */
    public AltazoResponse passwordChange(Long accountId, String oldPassword, String newPassword, String confirmPassword, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null unless a stream arrives.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/passwordchange".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/passwordchange";

            // The analytic name is "EndpointHit_account_passwordchange".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The account id is the only non-String argument converted here; the three passwords
            // go in as given.
            put(urlparams, "accountId", StringHelper.toString(accountId));
            put(urlparams, "oldPassword", oldPassword);
            put(urlparams, "newPassword", newPassword);
            // The confirmation travels under "confirmPassword" here, while passwordReset uses the
            // key "confirm" for the same kind of value.
            put(urlparams, "confirmPassword", confirmPassword);

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Completes a reset with a token rather than an account id. The analytic therefore receives
     * null for both account and location.
     */
    public AltazoResponse passwordReset(String token, String password, String confirmPassword, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null when nothing is returned.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/passwordreset".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/passwordreset";

            // The analytic name is "EndpointHit_account_passwordreset".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The token stands in for the account, so it is the only identifying key in the
            // payload.
            put(urlparams, "token", token);
            put(urlparams, "password", password);
            // The confirmation argument is posted under "confirm", not "confirmPassword". The
            // parameter name and the wire key differ, so renaming one does not rename the other.
            put(urlparams, "confirm", confirmPassword);

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Asks the server to start a reset for an email address. The analytic gets no account id or
     * location.
     */
    public AltazoResponse passwordResetRequest(String email, String referer, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a stream.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/requestpasswordreset".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/requestpasswordreset";

            // The path here is "requestpasswordreset", so the analytic name is
            // "EndpointHit_account_requestpasswordreset".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The device id is included even though no account is known yet.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "email", email);
            // referer is passed through as text.
            put(urlparams, "referer", referer);

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Searches connections by keyword, postal code or position and range, with age, gender and
     * companionship filters and paging. It can also ask the server to store the caller's location
     * and preferences. The analytic is sent with null for the account id even though one is
     * passed, and with the caller's location.
     */
    public UserLocationSearchResponse searchConnectionsByRangeAndName(Long accountId, List<ConnectionApiMap> filters, String keyword, String postalCode, Location location, Double range, Long locationLastUpdated, AudienceGender gender, Integer minimumAge, Integer maximumAge, Integer companionshipIndex, Integer start, Integer limit, String appKey, Boolean updateCurrentLocation, Boolean updatePreferredSettings, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a stream.
        UserLocationSearchResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/search".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/search";

            // The analytic name is "EndpointHit_account_search".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // The filter list is posted under the singular key "filter" after ConnectionApiMap
            // flattens it with ",".
            put(urlparams, "filter", ConnectionApiMap.separateValues(filters, ","));
            put(urlparams, "keyword", keyword);
            // postalCode and the optional coordinates are independent keys; both can be sent in
            // one request.
            put(urlparams, "postalCode", postalCode);
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // range is a Double, and locationLastUpdated is a Long, both converted to text.
            put(urlparams, "range", StringHelper.toString(range));
            put(urlparams, "locationLastUpdated", StringHelper.toString(locationLastUpdated));
            put(urlparams, "gender", AudienceGender.toStringOrNull(gender));
            // The age bounds are renamed on the wire: minimumAge becomes "minAge" and maximumAge
            // becomes "maxAge".
            put(urlparams, "minAge", StringHelper.toString(minimumAge));
            put(urlparams, "maxAge", StringHelper.toString(maximumAge));
            put(urlparams, "companionshipIndex", StringHelper.toString(companionshipIndex));
            // Paging values are forwarded unchecked.
            put(urlparams, "start", StringHelper.toString(start));
            put(urlparams, "limit", StringHelper.toString(limit));
            put(urlparams, "gameType", appKey);
            // These two flags are separate keys. Setting either one changes what the server is
            // asked to store, not what this method sends back.
            put(urlparams, "updateCurrentLocation", StringHelper.toString(updateCurrentLocation));
            put(urlparams, "updatePreferredSettings", StringHelper.toString(updatePreferredSettings));

            // The log shows keys in sorted order, e.g. accountId, companionshipIndex, deviceId,
            // filter, gameType, gender, keyword, ...
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as UserLocationSearchResponse.
                altazoResponse = altazo.getGson().fromJson(reader, UserLocationSearchResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Posts to the same /account/create path with the same analytic name as createAccount, and
     * with nearly the same parameters. It differs in two ways: the street address goes under
     * "address" instead of "streetAddress", and the reply is parsed as ProfileInfoResponse instead
     * of AccountLoginResponse.
     */
    public ProfileInfoResponse secureSignup(String name, String prefixName, String firstName, String middleName, String lastName, String suffixName, String title, String username, String password, Long assetId, String address, String zipcode, AudienceGender gender, Long birthday, String homePhone, String cellPhone, CellPhoneCarrierMap cellPhoneCarrier, String businessPhone, AccountType role, List<PlatformType> platforms, List<String> tags, GameExperienceLevel gameExperience, String hometown, String height, Integer heightIndex, String ethnicity, String bodyType, String maritalStatus, String children, String religion, String education, Integer educationIndex, String smoke, String drink, String companionship, Integer companionshipIndex, Integer preferredMinAge, Integer preferredMaxAge, Integer preferredMinHeight, Integer preferredMaxHeight, AudienceGender preferredGender, String preferredEducation, Integer preferredEducationIndex, String preferredBodyType, String preferredEthnicity, String preferredLocation, Double preferredLocationRange, Location location, Boolean acceptedTerms, String appKey, AppVersion appVersion, String responseType, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null unless a stream arrives.
        ProfileInfoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/create".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/create";

            // The analytic name is "EndpointHit_account_create", identical to createAccount's, so
            // the two methods cannot be told apart by that name.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "name", name);
            put(urlparams, "prefixName", prefixName);
            put(urlparams, "firstName", firstName);
            put(urlparams, "middleName", middleName);
            put(urlparams, "lastName", lastName);
            put(urlparams, "suffixName", suffixName);
            put(urlparams, "title", title);
            // The device id comes from the Altazo instance, not from an argument.
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "username", username);
            put(urlparams, "password", password);
            put(urlparams, "assetId", StringHelper.toString(assetId));
            // The key is "address" here, where createAccount uses "streetAddress" for the same
            // kind of value.
            put(urlparams, "address", address);
            put(urlparams, "zipcode", zipcode);
            put(urlparams, "gender", AudienceGender.toStringOrNull(gender));
            put(urlparams, "birthday", StringHelper.toString(birthday));
            put(urlparams, "homePhone", homePhone);
            put(urlparams, "cellPhone", cellPhone);
            put(urlparams, "cellPhoneCarrier", CellPhoneCarrierMap.toStringOrNull(cellPhoneCarrier));
            put(urlparams, "businessPhone", businessPhone);
            put(urlparams, "role", AccountType.toStringOrNull(role));
            // Platforms and tags are flattened with "," by their respective helpers.
            put(urlparams, "platforms", PlatformType.separateValues(platforms, ","));
            put(urlparams, "tags", StringHelper.separateValues(tags, ","));
            put(urlparams, "gameExperience", GameExperienceLevel.toStringOrNull(gameExperience));
            put(urlparams, "hometown", hometown);
            put(urlparams, "height", height);
            put(urlparams, "heightIndex", StringHelper.toString(heightIndex));
            put(urlparams, "ethnicity", ethnicity);
            put(urlparams, "bodyType", bodyType);
            put(urlparams, "maritalStatus", maritalStatus);
            put(urlparams, "children", children);
            put(urlparams, "religion", religion);
            put(urlparams, "education", education);
            put(urlparams, "educationIndex", StringHelper.toString(educationIndex));
            put(urlparams, "smoke", smoke);
            put(urlparams, "drink", drink);
            // Companionship is sent both as text and, on the next lines, as companionshipIndex;
            // the two are not cross-checked.
            put(urlparams, "companionship", companionship);
            put(urlparams, "companionshipIndex", StringHelper.toString(companionshipIndex));
            put(urlparams, "preferredMinAge", StringHelper.toString(preferredMinAge));
            put(urlparams, "preferredMaxAge", StringHelper.toString(preferredMaxAge));
            put(urlparams, "preferredMinHeight", StringHelper.toString(preferredMinHeight));
            put(urlparams, "preferredMaxHeight", StringHelper.toString(preferredMaxHeight));
            put(urlparams, "preferredGender", AudienceGender.toStringOrNull(preferredGender));
            put(urlparams, "preferredEducation", preferredEducation);
            put(urlparams, "preferredEducationIndex", StringHelper.toString(preferredEducationIndex));
            put(urlparams, "preferredBodyType", preferredBodyType);
            put(urlparams, "preferredEthnicity", preferredEthnicity);
            put(urlparams, "preferredLocation", preferredLocation);
            // The preferred range is a Double converted to text.
            put(urlparams, "preferredLocationRange", StringHelper.toString(preferredLocationRange));
            // Coordinates are optional and paired.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(urlparams, "acceptedTerms", StringHelper.toString(acceptedTerms));
            // appKey is posted as "gameType", as elsewhere.
            put(urlparams, "gameType", appKey);
            put(urlparams, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(urlparams, "responseType", responseType);

            // Logs the complete map before posting.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // ProfileInfoResponse receives the parsed body.
                altazoResponse = altazo.getGson().fromJson(reader, ProfileInfoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Updates one account's profile in a single post covering identity, contact, address,
     * visibility flags, demographics, preferences, platforms, tags, categories and location
     * display options. Replies are parsed as ProfileInfoResponse. Each argument maps to one key,
     * so a field is only left out of the request by whatever put does with a null value.
     */
    public ProfileInfoResponse updateAccount(Long accountId, Long assetId, String name, String prefixName, String firstName, String middleName, String lastName, String suffixName, String title, AudienceGender gender, Integer age, Long birthday, String homePhone, String cellPhone, CellPhoneCarrierMap cellPhoneCarrier, String businessPhone, String emailAddress, String streetAddress, String streetAddress2, String city, String state, String zipcode, String country, Boolean makeProfileInfoPublic, Boolean makeGameInfoPublic, Boolean makeFriendsInfoPublic, String hometown, String height, Integer heightIndex, String ethnicity, String bodyType, String maritalStatus, String children, String religion, String education, Integer educationIndex, String smoke, String drink, String companionship, Integer companionshipIndex, Integer preferredMinAge, Integer preferredMaxAge, Integer preferredMinHeight, Integer preferredMaxHeight, AudienceGender preferredGender, String preferredEducation, Integer preferredEducationIndex, String preferredBodyType, String preferredEthnicity, String preferredLocation, Double preferredLocationRange, List<PlatformType> platforms, List<String> tags, String matchToken, List<Long> categories, List<ProfileFilters> responseFilters, Boolean showAsZipcode, Boolean showExactLocation, Boolean showOthersExactLocation, Boolean acceptedTerms, String appKey, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a reply stream.
        ProfileInfoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/profile/update".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/profile/update";

            // The analytic name is "EndpointHit_account_profile_update" and records accountId and
            // location.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // assetId is converted like the other Long values.
            put(urlparams, "assetId", StringHelper.toString(assetId));
            put(urlparams, "name", name);
            put(urlparams, "prefixName", prefixName);
            put(urlparams, "firstName", firstName);
            put(urlparams, "middleName", middleName);
            put(urlparams, "lastName", lastName);
            put(urlparams, "suffixName", suffixName);
            put(urlparams, "title", title);
            put(urlparams, "gender", AudienceGender.toStringOrNull(gender));
            // Both age and birthday are sent. Neither is derived from the other here, so the two
            // can disagree.
            put(urlparams, "age", StringHelper.toString(age));
            put(urlparams, "birthday", StringHelper.toString(birthday));
            put(urlparams, "homePhone", homePhone);
            put(urlparams, "cellPhone", cellPhone);
            put(urlparams, "cellPhoneCarrier", CellPhoneCarrierMap.toStringOrNull(cellPhoneCarrier));
            put(urlparams, "businessPhone", businessPhone);
            // Unlike the signup methods, this one sends an email address and a split address:
            // street lines, city, state, zipcode and country.
            put(urlparams, "emailAddress", emailAddress);
            put(urlparams, "streetAddress", streetAddress);
            put(urlparams, "streetAddress2", streetAddress2);
            put(urlparams, "city", city);
            put(urlparams, "state", state);
            put(urlparams, "zipcode", zipcode);
            put(urlparams, "country", country);
            // The three visibility switches are Booleans, each under its own key.
            put(urlparams, "makeProfileInfoPublic", StringHelper.toString(makeProfileInfoPublic));
            put(urlparams, "makeGameInfoPublic", StringHelper.toString(makeGameInfoPublic));
            put(urlparams, "makeFriendsInfoPublic", StringHelper.toString(makeFriendsInfoPublic));
            put(urlparams, "hometown", hometown);
            put(urlparams, "height", height);
            put(urlparams, "heightIndex", StringHelper.toString(heightIndex));
            put(urlparams, "ethnicity", ethnicity);
            put(urlparams, "bodyType", bodyType);
            put(urlparams, "maritalStatus", maritalStatus);
            put(urlparams, "children", children);
            put(urlparams, "religion", religion);
            put(urlparams, "education", education);
            put(urlparams, "educationIndex", StringHelper.toString(educationIndex));
            put(urlparams, "smoke", smoke);
            put(urlparams, "drink", drink);
            put(urlparams, "companionship", companionship);
            put(urlparams, "companionshipIndex", StringHelper.toString(companionshipIndex));
            put(urlparams, "preferredMinAge", StringHelper.toString(preferredMinAge));
            put(urlparams, "preferredMaxAge", StringHelper.toString(preferredMaxAge));
            put(urlparams, "preferredMinHeight", StringHelper.toString(preferredMinHeight));
            put(urlparams, "preferredMaxHeight", StringHelper.toString(preferredMaxHeight));
            put(urlparams, "preferredGender", AudienceGender.toStringOrNull(preferredGender));
            put(urlparams, "preferredEducation", preferredEducation);
            put(urlparams, "preferredEducationIndex", StringHelper.toString(preferredEducationIndex));
            put(urlparams, "preferredBodyType", preferredBodyType);
            put(urlparams, "preferredEthnicity", preferredEthnicity);
            put(urlparams, "preferredLocation", preferredLocation);
            put(urlparams, "preferredLocationRange", StringHelper.toString(preferredLocationRange));
            // Platforms and tags are flattened with ",".
            put(urlparams, "platforms", PlatformType.separateValues(platforms, ","));
            put(urlparams, "tags", StringHelper.separateValues(tags, ","));
            put(urlparams, "matchToken", matchToken);
            // Categories are Longs, so they go through StringHelper.commaSeparateLongs rather than
            // separateValues; no separator argument is passed.
            put(urlparams, "categories", StringHelper.commaSeparateLongs(categories));
            // responseFilters shape the reply the server returns, not the stored profile.
            put(urlparams, "responseFilters", ProfileFilters.separateValues(responseFilters, ","));
            // These location display flags are sent as separate Booleans.
            put(urlparams, "showAsZipcode", StringHelper.toString(showAsZipcode));
            put(urlparams, "showExactLocation", StringHelper.toString(showExactLocation));
            put(urlparams, "showOthersExactLocation", StringHelper.toString(showOthersExactLocation));
            put(urlparams, "acceptedTerms", StringHelper.toString(acceptedTerms));
            // appKey goes under "gameType".
            put(urlparams, "gameType", appKey);
            // Coordinates are put last in code but still land in sorted position between
            // "heightIndex"-area keys and "makeFriendsInfoPublic" in the TreeMap.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            // Logs the fully built map, which can hold up to sixty keys in sorted order.
            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as ProfileInfoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, ProfileInfoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Sends the caller's position for an account. With a null location, only accountId and
     * deviceId are posted, because the coordinate keys depend on the null check below.
     */
    public AltazoResponse updateLocation(Long accountId, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null unless a stream is returned.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/location/update".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/location/update";

            // The analytic name is "EndpointHit_account_location_update".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "accountId", StringHelper.toString(accountId));
            put(urlparams, "deviceId", altazo.getDeviceId());
            // This guard decides whether the update carries any position at all.
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Stores a match-making token for an account. The path sits under /consumer rather than
     * /account, and the analytic name follows it.
     */
    public AltazoResponse updateMatchMakingToken(Long accountId, String matchToken, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a stream.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/consumer/profile/matchToken".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/consumer/profile/matchToken";

            // The analytic name is "EndpointHit_consumer_profile_matchToken".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "accountId", StringHelper.toString(accountId));
            put(urlparams, "matchToken", matchToken);
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // deviceId is put last, but the TreeMap orders the payload as accountId, deviceId,
            // latitude, longitude, matchToken. The position of a put call never affects the posted
            // order.
            put(urlparams, "deviceId", altazo.getDeviceId());

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Writes notification and suggestion settings for an account; getSettings reads them back as
     * UserSettingsResponse. This method parses only a base AltazoResponse.
     */
    public AltazoResponse updateSettings(Long accountId, List<EVENTS> blockedNotifications, Conduits suggestionMethod, Integer suggestionCount, Integer suggestionTimeFrame, Boolean showExactLocation, Location location, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null when no stream is returned.
        AltazoResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/settings/update".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/settings/update";

            // The analytic name is "EndpointHit_account_settings_update".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // Blocked notifications are a list of EVENTS values, flattened by that type's helper
            // with "," as separator.
            put(urlparams, "blockedNotifications", EVENTS.separateValues(blockedNotifications, ","));
            // Conduits supplies the text for suggestionMethod.
            put(urlparams, "suggestionMethod", Conduits.toStringOrNull(suggestionMethod));
            // Count and time frame are Integers forwarded without range checks.
            put(urlparams, "suggestionCount", StringHelper.toString(suggestionCount));
            put(urlparams, "suggestionTimeFrame", StringHelper.toString(suggestionTimeFrame));
            // showExactLocation is also settable through updateAccount; this method sends it as
            // one of the settings keys.
            put(urlparams, "showExactLocation", StringHelper.toString(showExactLocation));
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as the base AltazoResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AltazoResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Confirms a signup with a token. The payload carries only that token, with no device id,
     * account id or location, and the analytic gets nulls for all of them.
     */
    public AccountLoginResponse validateAccountSignup(String token, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a stream.
        AccountLoginResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/validateAccountSignup".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/validateAccountSignup";

            // The analytic name is "EndpointHit_account_validateAccountSignup", keeping the path's
            // mixed case.
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The single key in the map.
            put(urlparams, "token", token);

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as AccountLoginResponse, the same type createAccount returns.
                altazoResponse = altazo.getGson().fromJson(reader, AccountLoginResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Checks a password-reset token before passwordReset is called with it. It sends only the
     * token and parses the reply as AccountLoginResponse.
     */
    public AccountLoginResponse validatePasswordReset(String token, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null without a stream.
        AccountLoginResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/account/validatepasswordreset".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, null, null, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/account/validatepasswordreset";

            // The analytic name is "EndpointHit_account_validatepasswordreset".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            // The token is the whole payload.
            put(urlparams, "token", token);

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // Parsed as AccountLoginResponse.
                altazoResponse = altazo.getGson().fromJson(reader, AccountLoginResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        return altazoResponse;
    }

    /**
     * Checks an account's subscription for one app key at /subscription/validate, a path outside
     * /account. The reply is parsed as ProfileResponse, and responseFilters shape it.
     */
    public ProfileResponse validateSubscription(Long accountId, String appKey, Location location, List<ProfileFilters> responseFilters, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
        // Null unless a stream is returned.
        ProfileResponse altazoResponse = null;
        try {
            //get analytic name for method
            String endpointName = "EndpointHit" + "/subscription/validate".replace('/', '_');

            //Send analytics
            sendAnalytic(altazo, endpointName, null, accountId, location, false);

            //Build URI
            String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "" + "/subscription/validate";

            // The analytic name is "EndpointHit_subscription_validate".
            logEndpoint(altazo, URI);

            //Build payload parameters
            Map<String, String> urlparams = new TreeMap<>();
            put(urlparams, "deviceId", altazo.getDeviceId());
            put(urlparams, "accountId", StringHelper.toString(accountId));
            // appKey is posted as "gameType", the key every method here uses for it.
            put(urlparams, "gameType", appKey);
            if (location!=null) {
                put(urlparams, "latitude", StringHelper.toString(location.getLatitude()));
                put(urlparams, "longitude", StringHelper.toString(location.getLongitude()));
            }
            // Filters are flattened with "," as in the other profile-returning methods.
            put(urlparams, "responseFilters", ProfileFilters.separateValues(responseFilters, ","));

            logPayload(altazo, urlparams);

            //Send to the server.
            ApacheResourceLoader.InputStreamWrapper is = altazo.getResourceLoader().loadPost(URI, urlparams, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

            if (is != null) {
                Reader reader = new InputStreamReader(is.inputStream);
                // ProfileResponse receives the body; an empty body leads to a wrapped exception at
                // the setter.
                altazoResponse = altazo.getGson().fromJson(reader, ProfileResponse.class);
                if (altazo.returnFormattedJsonStrings()) {
                    altazoResponse.setFormattedJsonString(StringHelper.formatJsonString(is.jsonString));
                }
                if (altazo.returnJsonStrings()) {
                    altazoResponse.setJsonString(is.jsonString);
                }
            }
        } catch (Exception e) {
            throw new AltazoException(e);
        }
        // Returns the parsed profile, or null when the loader gave no stream.
        return altazoResponse;
    }

}
