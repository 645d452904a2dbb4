package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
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
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AssetListResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;
import com.altazo.sdk.responses.UserSettingsResponse;

import java.util.List;
import java.util.Map;

/**
 * Account-related calls. Each public method only wraps its params map in a AltazoApiCall and sends
 * nothing itself. The map is checked and handed to accountApiBase() only when the returned call's
 * executor runs. Every method follows the same pattern: register keys, validate, read values, then
 * call accountApiBase(). A change to that pattern has to be made in every method.
 */
public class AccountApi extends AltazoApi {

    /**
     * The Altazo instance passed here is used for two things in every method: building each
     * AltazoApiCall, and reaching apiBase().accountApiBase() when a call executes.
     */
    public AccountApi(Altazo altazo) {
        super(altazo);
        // This runs after super(altazo) returns, so any code in the superclass constructor still
        // sees the earlier value of TAG, not this class name.
        TAG = AccountApi.class.getSimpleName();
    }

    /**
     *
     * @param params  Request Parameters
     *      - Location    location    location object
     *      - Long accountId     accountId
     *      - Long accountIdBeingBlocked     accountIdBeingBlocked
     *      - Boolean blockFlagValue    Boolean True=Block a user; False=Unblock a previously blocked user
     *      - Boolean removeFromGroupsIfBlocked    Boolean Only applicable if User is being blocked; True=Remove from any existing groups between the 2 users if already a member;
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> blockConnection(final Map<String, Object> params) {
        // The anonymous executor keeps the params reference itself, and nothing here copies it.
        // Entries added to or removed from the map after this method returns, but before the call
        // executes, are the ones that get read.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // This string is both the key tested by containsKey and the name passed to
                // addParam and validateMethod. All three uses must stay identical, or validation
                // will look up a different entry than the one registered here.
                String TAG_METHOD = "blockConnection";
                // The addParam block runs only when containsKey reports no entry for this name.
                // Later executions reuse whatever was registered first, so the keys, classes and
                // flags below must stay fixed for the life of the instance.
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    // accountIdBeingBlocked is the only key in this method with true as the second
                    // argument.
                    addParam(TAG_METHOD, true, "accountIdBeingBlocked", Long.class, false);
                    addParam(TAG_METHOD, false, "blockFlagValue", Boolean.class, false);
                    // This value is passed through even when blockFlagValue is false. Nothing here
                    // ties it to the block flag, although the Javadoc says it applies only when
                    // blocking.
                    addParam(TAG_METHOD, false, "removeFromGroupsIfBlocked", Boolean.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // When validateMethod returns false, no request is made and execute returns null
                // instead of throwing. Callers must handle a null result as well as
                // AltazoException. The arguments are positional, so their order must match
                // accountApiBase().blockConnection. Swapping the two Long or the two Boolean
                // values would still compile.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().blockConnection(
                        (Long) getFromParams("accountId", params),
                        (Long) getFromParams("accountIdBeingBlocked", params),
                        (Boolean) getFromParams("blockFlagValue", params),
                        (Boolean) getFromParams("removeFromGroupsIfBlocked", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    name    name
     *      - String    prefixName    prefixName
     *      - String    firstName    firstName
     *      - String    middleName    middleName
     *      - String    lastName    lastName
     *      - String    suffixName    suffixName
     *      - String    title    title
     *      - String    username    username
     *      - String    password    password
     *      - Long    assetId    a unique identifier required for each object within the Altazo system
     *      - String    streetAddress    streetAddress
     *      - String    zipcode    zipcode
     *      - AudienceGender    gender    gender object
     *      - Long    birthday    birthday
     *      - String    homePhone    homePhone
     *      - String    cellPhone    cellPhone
     *      - CellPhoneCarrierMap    cellPhoneCarrier    cellPhoneCarrier object
     *      - String    businessPhone    businessPhone
     *      - AccountType    role    role object
     *      - List    platforms    platforms object list
     *      - List    tags    tags object list
     *      - GameExperienceLevel    gameExperience    gameExperience object
     *      - String    hometown    hometown
     *      - String    height    height
     *      - Integer    heightIndex    heightIndex
     *      - String    ethnicity    ethnicity
     *      - String    bodyType    bodyType
     *      - String    maritalStatus    maritalStatus
     *      - String    children    children
     *      - String    religion    religion
     *      - String    education    education
     *      - Integer    educationIndex    educationIndex
     *      - String    smoke    smoke
     *      - String    drink    drink
     *      - String    companionship    companionship
     *      - Integer    companionshipIndex    companionshipIndex
     *      - Integer    preferredMinAge    preferredMinAge
     *      - Integer    preferredMaxAge    preferredMaxAge
     *      - Integer    preferredMinHeight    preferredMinHeight
     *      - Integer    preferredMaxHeight    preferredMaxHeight
     *      - AudienceGender    preferredGender    preferredGender object
     *      - String    preferredEducation    preferredEducation
     *      - Integer    preferredEducationIndex    preferredEducationIndex
     *      - String    preferredBodyType    preferredBodyType
     *      - String    preferredEthnicity    preferredEthnicity
     *      - String    preferredLocation    preferredLocation
     *      - Double    preferredLocationRange    preferredLocationRange
     *      - Location    location    location object
     *      - Boolean    acceptedTerms    a boolean value
     *      - String    appKey    appKey
     *      - AppVersion    appVersion    appVersion object
     *      - String    responseType    responseType
     *
     * @return ApiCall<AccountLoginResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AccountLoginResponse> createAccount(final Map<String, Object> params) {
        // This method registers and forwards 52 keys, by far the widest call in this class apart
        // from secureSignup and updateAccount. The three lists overlap heavily but are not
        // identical, so a map built for one method cannot be reused for another without checking
        // key names.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AccountLoginResponse>() {
            @Override
            public AccountLoginResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "createAccount";
                // Each key's class must match the cast applied when that key is read below. If a
                // value of another type is put under the key, the cast throws ClassCastException
                // at execution time, as the Javadoc states.
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "name", String.class, false);
                    addParam(TAG_METHOD, false, "prefixName", String.class, false);
                    addParam(TAG_METHOD, false, "firstName", String.class, false);
                    addParam(TAG_METHOD, false, "middleName", String.class, false);
                    addParam(TAG_METHOD, false, "lastName", String.class, false);
                    addParam(TAG_METHOD, false, "suffixName", String.class, false);
                    addParam(TAG_METHOD, false, "title", String.class, false);
                    // username and password are the only keys here with true as the second
                    // argument. Every other key in createAccount has false.
                    addParam(TAG_METHOD, true, "username", String.class, false);
                    addParam(TAG_METHOD, true, "password", String.class, false);
                    addParam(TAG_METHOD, false, "assetId", Long.class, false);
                    addParam(TAG_METHOD, false, "streetAddress", String.class, false);
                    // createAccount reads the street address under "streetAddress", while
                    // secureSignup reads the same kind of value under "address". A map filled for
                    // one method leaves this slot empty in the other.
                    addParam(TAG_METHOD, false, "zipcode", String.class, false);
                    addParam(TAG_METHOD, false, "gender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "birthday", Long.class, false);
                    addParam(TAG_METHOD, false, "homePhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhoneCarrier", CellPhoneCarrierMap.class, false);
                    addParam(TAG_METHOD, false, "businessPhone", String.class, false);
                    addParam(TAG_METHOD, false, "role", AccountType.class, false);
                    // A true last argument marks a list-valued key, and the class given is the
                    // element type. It pairs with the List<PlatformType> cast below. Generic casts
                    // are unchecked, so a list of other elements gets past that cast and fails
                    // only when an element is later used as a PlatformType.
                    addParam(TAG_METHOD, false, "platforms", PlatformType.class, true);
                    // tags is a list of String, read below as List<String>.
                    addParam(TAG_METHOD, false, "tags", String.class, true);
                    addParam(TAG_METHOD, false, "gameExperience", GameExperienceLevel.class, false);
                    addParam(TAG_METHOD, false, "hometown", String.class, false);
                    addParam(TAG_METHOD, false, "height", String.class, false);
                    addParam(TAG_METHOD, false, "heightIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "ethnicity", String.class, false);
                    addParam(TAG_METHOD, false, "bodyType", String.class, false);
                    addParam(TAG_METHOD, false, "maritalStatus", String.class, false);
                    addParam(TAG_METHOD, false, "children", String.class, false);
                    addParam(TAG_METHOD, false, "religion", String.class, false);
                    addParam(TAG_METHOD, false, "education", String.class, false);
                    addParam(TAG_METHOD, false, "educationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "smoke", String.class, false);
                    addParam(TAG_METHOD, false, "drink", String.class, false);
                    addParam(TAG_METHOD, false, "companionship", String.class, false);
                    addParam(TAG_METHOD, false, "companionshipIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredGender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "preferredEducation", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEducationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredBodyType", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEthnicity", String.class, false);
                    addParam(TAG_METHOD, false, "preferredLocation", String.class, false);
                    // preferredLocationRange must be a Double. An Integer or Float stored under
                    // this key is not widened and fails the Double cast.
                    addParam(TAG_METHOD, false, "preferredLocationRange", Double.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    addParam(TAG_METHOD, false, "acceptedTerms", Boolean.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "appVersion", AppVersion.class, false);
                    // responseType is a plain String here. No set of accepted values is checked in
                    // this method.
                    addParam(TAG_METHOD, false, "responseType", String.class, false);
                }
                // Every value is read by name and passed by position. A new key needs three
                // matching edits: an addParam line, a getFromParams line at the right position,
                // and the same position in accountApiBase().createAccount. Many neighbouring
                // parameters are Strings, so a misplaced line still compiles and silently sends a
                // value in the wrong field. A failed validateMethod returns null.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().createAccount(
                        (String) getFromParams("name", params),
                        (String) getFromParams("prefixName", params),
                        (String) getFromParams("firstName", params),
                        (String) getFromParams("middleName", params),
                        (String) getFromParams("lastName", params),
                        (String) getFromParams("suffixName", params),
                        (String) getFromParams("title", params),
                        (String) getFromParams("username", params),
                        (String) getFromParams("password", params),
                        (Long) getFromParams("assetId", params),
                        (String) getFromParams("streetAddress", params),
                        (String) getFromParams("zipcode", params),
                        (AudienceGender) getFromParams("gender", params),
                        (Long) getFromParams("birthday", params),
                        (String) getFromParams("homePhone", params),
                        (String) getFromParams("cellPhone", params),
                        (CellPhoneCarrierMap) getFromParams("cellPhoneCarrier", params),
                        (String) getFromParams("businessPhone", params),
                        (AccountType) getFromParams("role", params),
                        (List<PlatformType>) getFromParams("platforms", params),
                        (List<String>) getFromParams("tags", params),
                        (GameExperienceLevel) getFromParams("gameExperience", params),
                        (String) getFromParams("hometown", params),
                        (String) getFromParams("height", params),
                        (Integer) getFromParams("heightIndex", params),
                        (String) getFromParams("ethnicity", params),
                        (String) getFromParams("bodyType", params),
                        (String) getFromParams("maritalStatus", params),
                        (String) getFromParams("children", params),
                        (String) getFromParams("religion", params),
                        (String) getFromParams("education", params),
                        (Integer) getFromParams("educationIndex", params),
                        (String) getFromParams("smoke", params),
                        (String) getFromParams("drink", params),
                        (String) getFromParams("companionship", params),
                        (Integer) getFromParams("companionshipIndex", params),
                        (Integer) getFromParams("preferredMinAge", params),
                        (Integer) getFromParams("preferredMaxAge", params),
                        (Integer) getFromParams("preferredMinHeight", params),
                        (Integer) getFromParams("preferredMaxHeight", params),
                        (AudienceGender) getFromParams("preferredGender", params),
                        (String) getFromParams("preferredEducation", params),
                        (Integer) getFromParams("preferredEducationIndex", params),
                        (String) getFromParams("preferredBodyType", params),
                        (String) getFromParams("preferredEthnicity", params),
                        (String) getFromParams("preferredLocation", params),
                        (Double) getFromParams("preferredLocationRange", params),
                        (Location) getFromParams("location", params),
                        (Boolean) getFromParams("acceptedTerms", params),
                        (String) getFromParams("appKey", params),
                        (AppVersion) getFromParams("appVersion", params),
                        (String) getFromParams("responseType", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    username    username
     *      - String    password    password
     *      - Location    location    location object
     *      - String    appKey    appKey
     *      - Boolean    returnProfile    a boolean value
     *      - List    responseFilters    responseFilters object list
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> getAccount(final Map<String, Object> params) {
        // Unlike createAccount and validateAccountSignup, this returns AltazoResponse rather than
        // AccountLoginResponse. Code that handles login results has to treat the two types
        // separately.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Registered under its own name, so these flags and types do not affect
                // loginSecure, even though the keys overlap.
                String TAG_METHOD = "getAccount";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "username", String.class, false);
                    // password and location have true as the second argument here, and username
                    // does not.
                    addParam(TAG_METHOD, true, "password", String.class, false);
                    addParam(TAG_METHOD, true, "location", Location.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "returnProfile", Boolean.class, false);
                    // responseFilters is a list of ProfileFilters, read below as
                    // List<ProfileFilters>. The same key and element type are used in getProfile,
                    // loginSecure, updateAccount and validateSubscription.
                    addParam(TAG_METHOD, false, "responseFilters", ProfileFilters.class, true);
                }
                // A false result from validateMethod makes execute return null. Otherwise the six
                // values go to accountApiBase().getAccount in the order they are registered.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().getAccount(
                        (String) getFromParams("username", params),
                        (String) getFromParams("password", params),
                        (Location) getFromParams("location", params),
                        (String) getFromParams("appKey", params),
                        (Boolean) getFromParams("returnProfile", params),
                        (List<ProfileFilters>) getFromParams("responseFilters", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long    accountId    a unique identifier required for each object within the Altazo system
     *      - Long    connectionAccountId    a unique identifier required for each object within the Altazo system
     *      - List    responseFilters    responseFilters object list
     *      - String    appKey    appKey
     *      - PurchaseType    purchaseType    purchaseType object
     *      - Boolean    updateViewedDate    a boolean value
     *      - Location    location    location object
     *
     * @return ApiCall<ProfileResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<ProfileResponse> getProfile(final Map<String, Object> params) {
        // No key in this method has true as the second argument.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "getProfile";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    // accountId and connectionAccountId are both Long and are passed in that order
                    // below. Exchanging the two getFromParams lines would compile and swap which
                    // account is which.
                    addParam(TAG_METHOD, false, "connectionAccountId", Long.class, false);
                    addParam(TAG_METHOD, false, "responseFilters", ProfileFilters.class, true);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "purchaseType", PurchaseType.class, false);
                    // updateViewedDate is only forwarded. This method itself writes nothing.
                    addParam(TAG_METHOD, false, "updateViewedDate", Boolean.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // A failed validateMethod returns null instead of a ProfileResponse.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().getProfile(
                        (Long) getFromParams("accountId", params),
                        (Long) getFromParams("connectionAccountId", params),
                        (List<ProfileFilters>) getFromParams("responseFilters", params),
                        (String) getFromParams("appKey", params),
                        (PurchaseType) getFromParams("purchaseType", params),
                        (Boolean) getFromParams("updateViewedDate", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long    accountId    a unique identifier required for each object within the Altazo system
     *      - Long    ownerId    a unique identifier required for each object within the Altazo system
     *      - List    mediaTypes    mediaTypes object list
     *      - List    mimeTypes    a list of values
     *      - AssetApiMap    sortField    a field value (e.g. name, created date, size)
     *      - Boolean    descending    a boolean value
     *      - Location    location    location object
     *      - Integer    start    start index
     *      - Integer    limit    limit index
     *
     * @return ApiCall<AssetListResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AssetListResponse> getProfileAssets(final Map<String, Object> params) {
        // The paging values start and limit are forwarded unchanged. This method does not reject
        // zero, negative or oversized values, so any range rule is left to the code that receives
        // them.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AssetListResponse>() {
            @Override
            public AssetListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "getProfileAssets";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "ownerId", Long.class, false);
                    // mediaTypes and mimeTypes are two separate list keys, one with MediaType
                    // elements and one with String elements. Both are forwarded as given, with no
                    // check that they agree.
                    addParam(TAG_METHOD, false, "mediaTypes", MediaType.class, true);
                    addParam(TAG_METHOD, false, "mimeTypes", String.class, true);
                    // sortField takes an AssetApiMap value, not a field name string. A String
                    // stored under this key fails the AssetApiMap cast.
                    addParam(TAG_METHOD, false, "sortField", AssetApiMap.class, false);
                    addParam(TAG_METHOD, false, "descending", Boolean.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    // start and limit are Integer, so a Long value put under either key throws
                    // ClassCastException at the cast below.
                    addParam(TAG_METHOD, false, "start", Integer.class, false);
                    addParam(TAG_METHOD, false, "limit", Integer.class, false);
                }
                // Returns null when validateMethod fails. Otherwise the nine values are passed
                // positionally, and the two Integer paging values come last before the listener.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().getProfileAssets(
                        (Long) getFromParams("accountId", params),
                        (Long) getFromParams("ownerId", params),
                        (List<MediaType>) getFromParams("mediaTypes", params),
                        (List<String>) getFromParams("mimeTypes", params),
                        (AssetApiMap) getFromParams("sortField", params),
                        (Boolean) getFromParams("descending", params),
                        (Location) getFromParams("location", params),
                        (Integer) getFromParams("start", params),
                        (Integer) getFromParams("limit", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - Location    location    location object
     *
     * @return ApiCall<UserSettingsResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<UserSettingsResponse> getSettings(final Map<String, Object> params) {
        // Reads settings with just accountId and location. The keys match logout and
        // updateLocation, but each name registers its own entry.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<UserSettingsResponse>() {
            @Override
            public UserSettingsResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // This name must match both containsKey and validateMethod, as in every method
                // here.
                String TAG_METHOD = "getSettings";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // A false validateMethod result gives null, not an empty UserSettingsResponse.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().getSettings(
                        (Long) getFromParams("accountId", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    username    username
     *      - String    password    password
     *      - String    appKey    appKey
     *      - String    charsetName    charsetName
     *      - Location    location    location object
     *      - Boolean    returnProfile    a boolean value
     *      - List    responseFilters    responseFilters object list
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> loginSecure(final Map<String, Object> params) {
        // No key here has true as the second argument, including username and password. This
        // differs from getAccount, so a map that passes one method's check may be judged
        // differently by the other.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "loginSecure";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "username", String.class, false);
                    addParam(TAG_METHOD, false, "password", String.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    // charsetName is forwarded as a plain String. This method does not check
                    // whether it names a supported charset.
                    addParam(TAG_METHOD, false, "charsetName", String.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    addParam(TAG_METHOD, false, "returnProfile", Boolean.class, false);
                    // responseFilters is list-valued with ProfileFilters elements, matching the
                    // List<ProfileFilters> cast below.
                    addParam(TAG_METHOD, false, "responseFilters", ProfileFilters.class, true);
                }
                // When validateMethod returns false the result is null. Otherwise the values are
                // passed in registration order, with username first and password second. Swapping
                // them still compiles, because both are Strings.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().loginSecure(
                        (String) getFromParams("username", params),
                        (String) getFromParams("password", params),
                        (String) getFromParams("appKey", params),
                        (String) getFromParams("charsetName", params),
                        (Location) getFromParams("location", params),
                        (Boolean) getFromParams("returnProfile", params),
                        (List<ProfileFilters>) getFromParams("responseFilters", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - Location    location    location object
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> logout(final Map<String, Object> params) {
        // Takes the same two keys as getSettings and updateLocation, registered separately under
        // "logout".
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "logout";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // Returns null instead of throwing when validateMethod fails. That means a logout
                // that never reached the server is seen only as a null result.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().logout(
                        (Long) getFromParams("accountId", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long    accountId    a unique identifier required for each object within the Altazo system
     *      - String    oldPassword    oldPassword
     *      - String    newPassword    newPassword
     *      - String    confirmPassword    confirmPassword
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> passwordChange(final Map<String, Object> params) {
        // All four keys have true as the second argument, the only method here where every key
        // carries it.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "passwordChange";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, true, "accountId", Long.class, false);
                    addParam(TAG_METHOD, true, "oldPassword", String.class, false);
                    addParam(TAG_METHOD, true, "newPassword", String.class, false);
                    // This method does not compare newPassword with confirmPassword. Both are
                    // forwarded as given.
                    addParam(TAG_METHOD, true, "confirmPassword", String.class, false);
                }
                // oldPassword, newPassword and confirmPassword are three Strings in a row. Their
                // order here must match accountApiBase().passwordChange exactly, because any
                // reordering compiles and sends the wrong value in each slot.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().passwordChange(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("oldPassword", params),
                        (String) getFromParams("newPassword", params),
                        (String) getFromParams("confirmPassword", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    token    token
     *      - String    password    password
     *      - String    confirmPassword    confirmPassword
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> passwordReset(final Map<String, Object> params) {
        // All three keys have true as the second argument. password and confirmPassword are
        // forwarded without being compared here.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "passwordReset";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, true, "token", String.class, false);
                    addParam(TAG_METHOD, true, "password", String.class, false);
                    addParam(TAG_METHOD, true, "confirmPassword", String.class, false);
                }
                // A failed validateMethod returns null. The token comes first, then the two
                // password Strings, in that order.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().passwordReset(
                        (String) getFromParams("token", params),
                        (String) getFromParams("password", params),
                        (String) getFromParams("confirmPassword", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    email    email
     *      - String    referer    referer
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> passwordResetRequest(final Map<String, Object> params) {
        // email has true as the second argument, and referer does not.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "passwordResetRequest";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, true, "email", String.class, false);
                    addParam(TAG_METHOD, false, "referer", String.class, false);
                }
                // Returns null when validateMethod fails. Otherwise email and referer are passed
                // in that order, and both are Strings.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().passwordResetRequest(
                        (String) getFromParams("email", params),
                        (String) getFromParams("referer", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - List    filters    filters object list
     *      - String keyword     keyword search
     *      - String    postalCode    postalCode
     *      - Location    location    location object
     *      - Double    range    range
     *      - Long    locationLastUpdated    locationLastUpdated
     *      - AudienceGender    gender    gender object
     *      - Integer    minAge    minAge
     *      - Integer    maxAge    maxAge
     *      - Integer    companionshipIndex    companionshipIndex
     *      - Integer    start    start index
     *      - Integer    limit    limit index
     *      - String    appKey    appKey
     *      - Boolean    updateCurrentLocation    a boolean value
     *      - Boolean    updatePreferredSettings    a boolean value
     *
     * @return ApiCall<UserLocationSearchResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<UserLocationSearchResponse> searchConnectionsByRangeAndName(final Map<String, Object> params) {
        // This method registers and forwards 16 keys. Nothing here compares minAge with maxAge or
        // start with limit, and nothing bounds range, so these values reach accountApiBase()
        // exactly as the caller put them.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<UserLocationSearchResponse>() {
            @Override
            public UserLocationSearchResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "searchConnectionsByRangeAndName";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    // filters is a list with ConnectionApiMap elements, read below as
                    // List<ConnectionApiMap>. Other element types slip past the unchecked cast and
                    // fail only when an element is used.
                    addParam(TAG_METHOD, false, "filters", ConnectionApiMap.class, true);
                    addParam(TAG_METHOD, false, "keyword", String.class, false);
                    addParam(TAG_METHOD, false, "postalCode", String.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    // range must be a Double and locationLastUpdated a Long. Storing an Integer
                    // under range, or an Integer under locationLastUpdated, fails the cast.
                    addParam(TAG_METHOD, false, "range", Double.class, false);
                    addParam(TAG_METHOD, false, "locationLastUpdated", Long.class, false);
                    addParam(TAG_METHOD, false, "gender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "minAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "maxAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "companionshipIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "start", Integer.class, false);
                    addParam(TAG_METHOD, false, "limit", Integer.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    // The two Boolean flags are forwarded as given, with no default applied here.
                    // An absent entry is handled by getFromParams and the receiving method.
                    addParam(TAG_METHOD, false, "updateCurrentLocation", Boolean.class, false);
                    addParam(TAG_METHOD, false, "updatePreferredSettings", Boolean.class, false);
                }
                // Returns null when validateMethod fails. The five Integer values (minAge, maxAge,
                // companionshipIndex, start, limit) are adjacent, so their positions must be kept
                // aligned with accountApiBase().searchConnectionsByRangeAndName.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().searchConnectionsByRangeAndName(
                        (Long) getFromParams("accountId", params),
                        (List<ConnectionApiMap>) getFromParams("filters", params),
                        (String) getFromParams("keyword", params),
                        (String) getFromParams("postalCode", params),
                        (Location) getFromParams("location", params),
                        (Double) getFromParams("range", params),
                        (Long) getFromParams("locationLastUpdated", params),
                        (AudienceGender) getFromParams("gender", params),
                        (Integer) getFromParams("minAge", params),
                        (Integer) getFromParams("maxAge", params),
                        (Integer) getFromParams("companionshipIndex", params),
                        (Integer) getFromParams("start", params),
                        (Integer) getFromParams("limit", params),
                        (String) getFromParams("appKey", params),
                        (Boolean) getFromParams("updateCurrentLocation", params),
                        (Boolean) getFromParams("updatePreferredSettings", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    name    a value
     *      - String    prefixName    prefixName
     *      - String    firstName    firstName
     *      - String    middleName    middleName
     *      - String    lastName    lastName
     *      - String    suffixName    suffixName
     *      - String    title    title
     *      - String    username    username
     *      - String    password    password
     *      - Long    assetId    a unique identifier required for each object within the Altazo system
     *      - String    address    address
     *      - String    zipcode    zipcode
     *      - AudienceGender    gender    gender object
     *      - Long    birthday    birthday
     *      - String    homePhone    homePhone
     *      - String    cellPhone    cellPhone
     *      - CellPhoneCarrierMap    cellPhoneCarrier    cellPhoneCarrier object
     *      - String    businessPhone    businessPhone
     *      - AccountType    role    role object
     *      - List    platforms    platforms object list
     *      - List    tags    tags object list
     *      - GameExperienceLevel    gameExperience    gameExperience object
     *      - String    hometown    hometown
     *      - String    height    height
     *      - Integer    heightIndex    heightIndex
     *      - String    ethnicity    ethnicity
     *      - String    bodyType    bodyType
     *      - String    maritalStatus    maritalStatus
     *      - String    children    children
     *      - String    religion    religion
     *      - String    education    education
     *      - Integer    educationIndex    educationIndex
     *      - String    smoke    smoke
     *      - String    drink    drink
     *      - String    companionship    companionship
     *      - Integer    companionshipIndex    companionshipIndex
     *      - Integer    preferredMinAge    preferredMinAge
     *      - Integer    preferredMaxAge    preferredMaxAge
     *      - Integer    preferredMinHeight    preferredMinHeight
     *      - Integer    preferredMaxHeight    preferredMaxHeight
     *      - String    preferredEducation    preferredEducation
     *      - String    preferredBodyType    preferredBodyType
     *      - String    preferredEthnicity    preferredEthnicity
     *      - String    preferredLocation    preferredLocation
     *      - Double    preferredLocationRange    preferredLocationRange
     *      - Location    location    location object
     *      - Boolean    acceptedTerms    a boolean value
     *      - String    appKey    appKey
     *      - AppVersion    appVersion    appVersion object
     *      - String    responseType    responseType
     *      - AudienceGender    preferredGender    preferredGender object
     *      - Integer    preferredEducationIndex    preferredEducationIndex
     *
     * @return ApiCall<ProfileInfoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<ProfileInfoResponse> secureSignup(final Map<String, Object> params) {
        // This carries almost the same keys as createAccount but returns ProfileInfoResponse. It
        // reads "address" where createAccount reads "streetAddress".
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ProfileInfoResponse>() {
            @Override
            public ProfileInfoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // Registered under its own name, so these flags stay separate from
                // createAccount's, even for the shared keys.
                String TAG_METHOD = "secureSignup";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "name", String.class, false);
                    addParam(TAG_METHOD, false, "prefixName", String.class, false);
                    addParam(TAG_METHOD, false, "firstName", String.class, false);
                    addParam(TAG_METHOD, false, "middleName", String.class, false);
                    addParam(TAG_METHOD, false, "lastName", String.class, false);
                    addParam(TAG_METHOD, false, "suffixName", String.class, false);
                    addParam(TAG_METHOD, false, "title", String.class, false);
                    // username and password are the only keys here with true as the second
                    // argument, as in createAccount.
                    addParam(TAG_METHOD, true, "username", String.class, false);
                    addParam(TAG_METHOD, true, "password", String.class, false);
                    addParam(TAG_METHOD, false, "assetId", Long.class, false);
                    // The street address key in this method is "address". A value stored under
                    // "streetAddress" is not read here.
                    addParam(TAG_METHOD, false, "address", String.class, false);
                    addParam(TAG_METHOD, false, "zipcode", String.class, false);
                    addParam(TAG_METHOD, false, "gender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "birthday", Long.class, false);
                    addParam(TAG_METHOD, false, "homePhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhoneCarrier", CellPhoneCarrierMap.class, false);
                    addParam(TAG_METHOD, false, "businessPhone", String.class, false);
                    addParam(TAG_METHOD, false, "role", AccountType.class, false);
                    // platforms and tags are list-valued, with PlatformType and String elements
                    // respectively.
                    addParam(TAG_METHOD, false, "platforms", PlatformType.class, true);
                    addParam(TAG_METHOD, false, "tags", String.class, true);
                    addParam(TAG_METHOD, false, "gameExperience", GameExperienceLevel.class, false);
                    addParam(TAG_METHOD, false, "hometown", String.class, false);
                    addParam(TAG_METHOD, false, "height", String.class, false);
                    addParam(TAG_METHOD, false, "heightIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "ethnicity", String.class, false);
                    addParam(TAG_METHOD, false, "bodyType", String.class, false);
                    addParam(TAG_METHOD, false, "maritalStatus", String.class, false);
                    addParam(TAG_METHOD, false, "children", String.class, false);
                    addParam(TAG_METHOD, false, "religion", String.class, false);
                    addParam(TAG_METHOD, false, "education", String.class, false);
                    addParam(TAG_METHOD, false, "educationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "smoke", String.class, false);
                    addParam(TAG_METHOD, false, "drink", String.class, false);
                    addParam(TAG_METHOD, false, "companionship", String.class, false);
                    addParam(TAG_METHOD, false, "companionshipIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredGender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "preferredEducation", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEducationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredBodyType", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEthnicity", String.class, false);
                    addParam(TAG_METHOD, false, "preferredLocation", String.class, false);
                    addParam(TAG_METHOD, false, "preferredLocationRange", Double.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    addParam(TAG_METHOD, false, "acceptedTerms", Boolean.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "appVersion", AppVersion.class, false);
                    addParam(TAG_METHOD, false, "responseType", String.class, false);
                }
                // A false validateMethod result gives null. Otherwise 52 values are passed in
                // registration order. Keep each getFromParams line at the same position as its
                // parameter in accountApiBase().secureSignup.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().secureSignup(
                        (String) getFromParams("name", params),
                        (String) getFromParams("prefixName", params),
                        (String) getFromParams("firstName", params),
                        (String) getFromParams("middleName", params),
                        (String) getFromParams("lastName", params),
                        (String) getFromParams("suffixName", params),
                        (String) getFromParams("title", params),
                        (String) getFromParams("username", params),
                        (String) getFromParams("password", params),
                        (Long) getFromParams("assetId", params),
                        (String) getFromParams("address", params),
                        (String) getFromParams("zipcode", params),
                        (AudienceGender) getFromParams("gender", params),
                        (Long) getFromParams("birthday", params),
                        (String) getFromParams("homePhone", params),
                        (String) getFromParams("cellPhone", params),
                        (CellPhoneCarrierMap) getFromParams("cellPhoneCarrier", params),
                        (String) getFromParams("businessPhone", params),
                        (AccountType) getFromParams("role", params),
                        (List<PlatformType>) getFromParams("platforms", params),
                        (List<String>) getFromParams("tags", params),
                        (GameExperienceLevel) getFromParams("gameExperience", params),
                        (String) getFromParams("hometown", params),
                        (String) getFromParams("height", params),
                        (Integer) getFromParams("heightIndex", params),
                        (String) getFromParams("ethnicity", params),
                        (String) getFromParams("bodyType", params),
                        (String) getFromParams("maritalStatus", params),
                        (String) getFromParams("children", params),
                        (String) getFromParams("religion", params),
                        (String) getFromParams("education", params),
                        (Integer) getFromParams("educationIndex", params),
                        (String) getFromParams("smoke", params),
                        (String) getFromParams("drink", params),
                        (String) getFromParams("companionship", params),
                        (Integer) getFromParams("companionshipIndex", params),
                        (Integer) getFromParams("preferredMinAge", params),
                        (Integer) getFromParams("preferredMaxAge", params),
                        (Integer) getFromParams("preferredMinHeight", params),
                        (Integer) getFromParams("preferredMaxHeight", params),
                        (AudienceGender) getFromParams("preferredGender", params),
                        (String) getFromParams("preferredEducation", params),
                        (Integer) getFromParams("preferredEducationIndex", params),
                        (String) getFromParams("preferredBodyType", params),
                        (String) getFromParams("preferredEthnicity", params),
                        (String) getFromParams("preferredLocation", params),
                        (Double) getFromParams("preferredLocationRange", params),
                        (Location) getFromParams("location", params),
                        (Boolean) getFromParams("acceptedTerms", params),
                        (String) getFromParams("appKey", params),
                        (AppVersion) getFromParams("appVersion", params),
                        (String) getFromParams("responseType", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long    accountId    a unique identifier required for each object within the Altazo system
     *      - Long    assetId    a unique identifier required for each object within the Altazo system
     *      - String    name    a value
     *      - String    prefixName    prefixName
     *      - String    firstName    firstName
     *      - String    middleName    middleName
     *      - String    lastName    lastName
     *      - String    suffixName    suffixName
     *      - String    title    title
     *      - AudienceGender    gender    gender object
     *      - Integer    age    age
     *      - Long    birthday    birthday
     *      - String    homePhone    homePhone
     *      - String    cellPhone    cellPhone
     *      - CellPhoneCarrierMap    cellPhoneCarrier    cellPhoneCarrier object
     *      - String    businessPhone    businessPhone
     *      - String    emailAddress    emailAddress
     *      - String    streetAddress    streetAddress
     *      - String    streetAddress2    streetAddress2
     *      - String    city    a location value
     *      - String    state    state
     *      - String    zipcode    zipcode
     *      - String    country    country
     *      - Boolean    makeProfileInfoPublic    a boolean value
     *      - Boolean    makeGameInfoPublic    a boolean value
     *      - Boolean    makeFriendsInfoPublic    a boolean value
     *      - String    hometown    hometown
     *      - String    height    height
     *      - Integer    heightIndex    heightIndex
     *      - String    ethnicity    ethnicity
     *      - String    bodyType    bodyType
     *      - String    maritalStatus    maritalStatus
     *      - String    children    children
     *      - String    religion    religion
     *      - String    education    education
     *      - Integer    educationIndex    educationIndex
     *      - String    smoke    smoke
     *      - String    drink    drink
     *      - String    companionship    companionship
     *      - Integer    companionshipIndex    companionshipIndex
     *      - Integer    preferredMinAge    preferredMinAge
     *      - Integer    preferredMaxAge    preferredMaxAge
     *      - Integer    preferredMinHeight    preferredMinHeight
     *      - Integer    preferredMaxHeight    preferredMaxHeight
     *      - AudienceGender    preferredGender    preferredGender object
     *      - String    preferredEducation    preferredEducation
     *      - Integer    preferredEducationIndex    preferredEducationIndex
     *      - String    preferredBodyType    preferredBodyType
     *      - String    preferredEthnicity    preferredEthnicity
     *      - String    preferredLocation    preferredLocation
     *      - Double    preferredLocationRange    preferredLocationRange
     *      - List    platforms    platforms object list
     *      - List    tags    tags object list
     *      - String    matchToken    matchToken
     *      - List    categories    a list of values
     *      - List    responseFilters    responseFilters object list
     *      - Boolean    showAsZipcode    a boolean value
     *      - Boolean    showExactLocation    a boolean value
     *      - Boolean    showOthersExactLocation    a boolean value
     *      - Boolean    acceptedTerms    a boolean value
     *      - String    appKey    appKey
     *      - Location    location    location object
     *
     * @return ApiCall<ProfileInfoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<ProfileInfoResponse> updateAccount(final Map<String, Object> params) {
        // This is the widest method in the class: 62 keys, with nothing flagged true in the second
        // argument. Any subset of fields may be supplied as far as this method's registrations go.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ProfileInfoResponse>() {
            @Override
            public ProfileInfoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "updateAccount";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "assetId", Long.class, false);
                    addParam(TAG_METHOD, false, "name", String.class, false);
                    addParam(TAG_METHOD, false, "prefixName", String.class, false);
                    addParam(TAG_METHOD, false, "firstName", String.class, false);
                    addParam(TAG_METHOD, false, "middleName", String.class, false);
                    addParam(TAG_METHOD, false, "lastName", String.class, false);
                    addParam(TAG_METHOD, false, "suffixName", String.class, false);
                    addParam(TAG_METHOD, false, "title", String.class, false);
                    addParam(TAG_METHOD, false, "gender", AudienceGender.class, false);
                    // age and birthday are separate keys, an Integer and a Long, and both are
                    // forwarded as given. Nothing here checks that they agree.
                    addParam(TAG_METHOD, false, "age", Integer.class, false);
                    addParam(TAG_METHOD, false, "birthday", Long.class, false);
                    addParam(TAG_METHOD, false, "homePhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhone", String.class, false);
                    addParam(TAG_METHOD, false, "cellPhoneCarrier", CellPhoneCarrierMap.class, false);
                    addParam(TAG_METHOD, false, "businessPhone", String.class, false);
                    addParam(TAG_METHOD, false, "emailAddress", String.class, false);
                    addParam(TAG_METHOD, false, "streetAddress", String.class, false);
                    addParam(TAG_METHOD, false, "streetAddress2", String.class, false);
                    addParam(TAG_METHOD, false, "city", String.class, false);
                    addParam(TAG_METHOD, false, "state", String.class, false);
                    addParam(TAG_METHOD, false, "zipcode", String.class, false);
                    addParam(TAG_METHOD, false, "country", String.class, false);
                    // The three visibility flags are independent Booleans passed in this order.
                    // Swapping two of them still compiles.
                    addParam(TAG_METHOD, false, "makeProfileInfoPublic", Boolean.class, false);
                    addParam(TAG_METHOD, false, "makeGameInfoPublic", Boolean.class, false);
                    addParam(TAG_METHOD, false, "makeFriendsInfoPublic", Boolean.class, false);
                    addParam(TAG_METHOD, false, "hometown", String.class, false);
                    addParam(TAG_METHOD, false, "height", String.class, false);
                    addParam(TAG_METHOD, false, "heightIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "ethnicity", String.class, false);
                    addParam(TAG_METHOD, false, "bodyType", String.class, false);
                    addParam(TAG_METHOD, false, "maritalStatus", String.class, false);
                    addParam(TAG_METHOD, false, "children", String.class, false);
                    addParam(TAG_METHOD, false, "religion", String.class, false);
                    addParam(TAG_METHOD, false, "education", String.class, false);
                    addParam(TAG_METHOD, false, "educationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "smoke", String.class, false);
                    addParam(TAG_METHOD, false, "drink", String.class, false);
                    addParam(TAG_METHOD, false, "companionship", String.class, false);
                    addParam(TAG_METHOD, false, "companionshipIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxAge", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMinHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredMaxHeight", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredGender", AudienceGender.class, false);
                    addParam(TAG_METHOD, false, "preferredEducation", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEducationIndex", Integer.class, false);
                    addParam(TAG_METHOD, false, "preferredBodyType", String.class, false);
                    addParam(TAG_METHOD, false, "preferredEthnicity", String.class, false);
                    addParam(TAG_METHOD, false, "preferredLocation", String.class, false);
                    addParam(TAG_METHOD, false, "preferredLocationRange", Double.class, false);
                    // Four list-valued keys appear in this method: platforms, tags, categories and
                    // responseFilters.
                    addParam(TAG_METHOD, false, "platforms", PlatformType.class, true);
                    addParam(TAG_METHOD, false, "tags", String.class, true);
                    addParam(TAG_METHOD, false, "matchToken", String.class, false);
                    // categories holds Long elements, read below as List<Long>. A list of Integer
                    // gets past the unchecked cast and fails only when an element is used as a
                    // Long.
                    addParam(TAG_METHOD, false, "categories", Long.class, true);
                    addParam(TAG_METHOD, false, "responseFilters", ProfileFilters.class, true);
                    addParam(TAG_METHOD, false, "showAsZipcode", Boolean.class, false);
                    // showExactLocation is also a key of updateSettings. The two methods register
                    // and forward it separately.
                    addParam(TAG_METHOD, false, "showExactLocation", Boolean.class, false);
                    addParam(TAG_METHOD, false, "showOthersExactLocation", Boolean.class, false);
                    addParam(TAG_METHOD, false, "acceptedTerms", Boolean.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // Returns null when validateMethod fails. All 62 values are passed positionally,
                // so a new field needs an addParam line, a getFromParams line and a parameter at
                // the same position in accountApiBase().updateAccount.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().updateAccount(
                        (Long) getFromParams("accountId", params),
                        (Long) getFromParams("assetId", params),
                        (String) getFromParams("name", params),
                        (String) getFromParams("prefixName", params),
                        (String) getFromParams("firstName", params),
                        (String) getFromParams("middleName", params),
                        (String) getFromParams("lastName", params),
                        (String) getFromParams("suffixName", params),
                        (String) getFromParams("title", params),
                        (AudienceGender) getFromParams("gender", params),
                        (Integer) getFromParams("age", params),
                        (Long) getFromParams("birthday", params),
                        (String) getFromParams("homePhone", params),
                        (String) getFromParams("cellPhone", params),
                        (CellPhoneCarrierMap) getFromParams("cellPhoneCarrier", params),
                        (String) getFromParams("businessPhone", params),
                        (String) getFromParams("emailAddress", params),
                        (String) getFromParams("streetAddress", params),
                        (String) getFromParams("streetAddress2", params),
                        (String) getFromParams("city", params),
                        (String) getFromParams("state", params),
                        (String) getFromParams("zipcode", params),
                        (String) getFromParams("country", params),
                        (Boolean) getFromParams("makeProfileInfoPublic", params),
                        (Boolean) getFromParams("makeGameInfoPublic", params),
                        (Boolean) getFromParams("makeFriendsInfoPublic", params),
                        (String) getFromParams("hometown", params),
                        (String) getFromParams("height", params),
                        (Integer) getFromParams("heightIndex", params),
                        (String) getFromParams("ethnicity", params),
                        (String) getFromParams("bodyType", params),
                        (String) getFromParams("maritalStatus", params),
                        (String) getFromParams("children", params),
                        (String) getFromParams("religion", params),
                        (String) getFromParams("education", params),
                        (Integer) getFromParams("educationIndex", params),
                        (String) getFromParams("smoke", params),
                        (String) getFromParams("drink", params),
                        (String) getFromParams("companionship", params),
                        (Integer) getFromParams("companionshipIndex", params),
                        (Integer) getFromParams("preferredMinAge", params),
                        (Integer) getFromParams("preferredMaxAge", params),
                        (Integer) getFromParams("preferredMinHeight", params),
                        (Integer) getFromParams("preferredMaxHeight", params),
                        (AudienceGender) getFromParams("preferredGender", params),
                        (String) getFromParams("preferredEducation", params),
                        (Integer) getFromParams("preferredEducationIndex", params),
                        (String) getFromParams("preferredBodyType", params),
                        (String) getFromParams("preferredEthnicity", params),
                        (String) getFromParams("preferredLocation", params),
                        (Double) getFromParams("preferredLocationRange", params),
                        (List<PlatformType>) getFromParams("platforms", params),
                        (List<String>) getFromParams("tags", params),
                        (String) getFromParams("matchToken", params),
                        (List<Long>) getFromParams("categories", params),
                        (List<ProfileFilters>) getFromParams("responseFilters", params),
                        (Boolean) getFromParams("showAsZipcode", params),
                        (Boolean) getFromParams("showExactLocation", params),
                        (Boolean) getFromParams("showOthersExactLocation", params),
                        (Boolean) getFromParams("acceptedTerms", params),
                        (String) getFromParams("appKey", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - Location    location    location object
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> updateLocation(final Map<String, Object> params) {
        // Sends only accountId and location. The Location object is forwarded as given, without a
        // check here that it is set.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "updateLocation";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // A false validateMethod result makes execute return null instead of throwing.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().updateLocation(
                        (Long) getFromParams("accountId", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - String    matchToken    matchToken
     *      - Location    location    location object
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> updateMatchMakingToken(final Map<String, Object> params) {
        // matchToken is a String here. updateAccount forwards it under the same key name.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "updateMatchMakingToken";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "matchToken", String.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // Returns null when validateMethod fails. The three values go in the order
                // accountId, matchToken, location.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().updateMatchMakingToken(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("matchToken", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long    accountId    a unique identifier required for each object within the Altazo system
     *      - List    blockedNotifications    a list of values
     *      - Conduits    suggestionMethod    suggestionMethod object
     *      - Integer    suggestionCount    suggestionCount
     *      - Integer    suggestionTimeFrame    suggestionTimeFrame
     *      - Boolean    showExactLocation    a boolean value
     *      - Location    location    location object
     *
     * @return ApiCall<AltazoResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AltazoResponse> updateSettings(final Map<String, Object> params) {
        // suggestionCount and suggestionTimeFrame are forwarded without range checks, so zero or
        // negative values reach accountApiBase() unchanged.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "updateSettings";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    // blockedNotifications is a list of EVENTS, read below as List<EVENTS>.
                    addParam(TAG_METHOD, false, "blockedNotifications", EVENTS.class, true);
                    // suggestionMethod takes a Conduits value. A String stored under this key
                    // fails the cast.
                    addParam(TAG_METHOD, false, "suggestionMethod", Conduits.class, false);
                    addParam(TAG_METHOD, false, "suggestionCount", Integer.class, false);
                    addParam(TAG_METHOD, false, "suggestionTimeFrame", Integer.class, false);
                    addParam(TAG_METHOD, false, "showExactLocation", Boolean.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                }
                // A failed validateMethod returns null. The two adjacent Integer values must keep
                // their order, because swapping them would compile.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().updateSettings(
                        (Long) getFromParams("accountId", params),
                        (List<EVENTS>) getFromParams("blockedNotifications", params),
                        (Conduits) getFromParams("suggestionMethod", params),
                        (Integer) getFromParams("suggestionCount", params),
                        (Integer) getFromParams("suggestionTimeFrame", params),
                        (Boolean) getFromParams("showExactLocation", params),
                        (Location) getFromParams("location", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    token    token
     *
     * @return ApiCall<AccountLoginResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AccountLoginResponse> validateAccountSignup(final Map<String, Object> params) {
        // The only key is token, with true as the second argument. It shares this shape with
        // validatePasswordReset but is registered under a different name.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AccountLoginResponse>() {
            @Override
            public AccountLoginResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "validateAccountSignup";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, true, "token", String.class, false);
                }
                // Returns null when validateMethod fails. Otherwise the result type is
                // AccountLoginResponse.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().validateAccountSignup(
                        (String) getFromParams("token", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - String    token    token
     *
     * @return ApiCall<AccountLoginResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<AccountLoginResponse> validatePasswordReset(final Map<String, Object> params) {
        // Identical in keys and flags to validateAccountSignup. Only the registered name and the
        // accountApiBase() method differ, so the two must not be merged by name.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<AccountLoginResponse>() {
            @Override
            public AccountLoginResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "validatePasswordReset";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, true, "token", String.class, false);
                }
                // A false validateMethod result gives null.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().validatePasswordReset(
                        (String) getFromParams("token", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }

    /**
     *
     * @param params  Request Parameters
     *      - Long accountId     accountId
     *      - String    appKey    appKey
     *      - Location    location    location object
     *      - List    responseFilters    responseFilters object list
     *
     * @return ApiCall<ProfileResponse> object with methods: execute(), executeAsync(), and abort()
     * @throws ClassCastException thrown if the params map values are the wrong type for the method or one of its required parameters
     */
    public AltazoApiCall<ProfileResponse> validateSubscription(final Map<String, Object> params) {
        // Returns ProfileResponse, like getProfile, and accepts responseFilters as a list of
        // ProfileFilters. No key has true as the second argument.
        return new AltazoApiCall<>(altazo, new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                String TAG_METHOD = "validateSubscription";
                if (!containsKey(TAG_METHOD)) {
                    addParam(TAG_METHOD, false, "accountId", Long.class, false);
                    addParam(TAG_METHOD, false, "appKey", String.class, false);
                    addParam(TAG_METHOD, false, "location", Location.class, false);
                    addParam(TAG_METHOD, false, "responseFilters", ProfileFilters.class, true);
                }
                // Returns null when validateMethod fails. Otherwise the four values go in the
                // order accountId, appKey, location, responseFilters.
                return (validateMethod(altazo, TAG_METHOD, params))
                        ? altazo.apiBase().accountApiBase().validateSubscription(
                        (Long) getFromParams("accountId", params),
                        (String) getFromParams("appKey", params),
                        (Location) getFromParams("location", params),
                        (List<ProfileFilters>) getFromParams("responseFilters", params),
                        progressListener, abortController, altazo)
                        : null;
            }
        });
    }
}
