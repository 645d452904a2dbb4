/*
 * Holds the configuration an SDK client runs with and hands it to the request layer. Callers get
 * an instance through getInstance, which keeps a growing static list: index 0 is the default, and
 * other indexes give separate configurations. initialize must run first. It fills each field from
 * a Bundle keyed by the constants at the end, applies defaults, and builds the Gson and resource
 * loader that depend on those values. After that, the getters feed ApiManager, ApiBaseManager and
 * the quickAnalytic helpers, with isUsingProd choosing between the test and production key and
 * host.
 */
package com.altazo.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rits.cloning.Cloner;
import com.altazo.sdk.api.ApiBaseManager;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.DeviceType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.services.LocationService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Altazo implements IAltazo {

    /**
     * Stored as text, but initialize also parses it back with Double.parseDouble for Gson
     * versioning, so it must stay numeric.
     */
    private String apiVersion;
    /**
     * The getters choose between each _test/_prod pair using isUsingProd. When the bundle has no
     * test value, initialize copies the production value into the test field.
     */
    private String appKey_test;
    private String appKey_prod;
    private String privateKey_test;
    private String privateKey_prod;
    private AppVersion appVersion;
    private boolean logEnabled;
    private Gson gson;
    private String deviceId;
    /**
     * Stays empty until initialize runs, so getDevice on an uninitialized instance returns ""
     * rather than null.
     */
    private String device = "";
    private String deviceModel;
    private String deviceOS;
    /**
     * Preset to the handheld value here, and set again by initialize whether or not the bundle
     * names a type.
     */
    private String deviceType = DeviceType.HANDHELD.getValue();
    private int connectionTimeout;
    private int connectionTimeoutForUpload;
    private int socketTimeout;
    private int socketTimeoutForUpload;
    private String customUserAgent;
    private ApacheResourceLoader resourceLoader;
    private boolean returnFormattedJsonStrings;
    private boolean returnJsonStrings;
    private String host_test;
    private String host_prod;
    /**
     * Defaults to false, so getAppKey and getHost return test values until setUsingProd(true).
     * initialize never changes it.
     */
    private boolean isUsingProd;
    private boolean tcpNoDelayEnabled;
    private ApiManager mApiManager;
    private ApiBaseManager mApiBaseManager;
    private Cloner cloner;

    private String TAG;
    /**
     * Shared by all callers. A list position is the only identity an instance has, and entries are
     * only ever appended, never removed.
     */
    private static ArrayList<Altazo> instances;

    /**
     * Set only at the end of a fully successful initialize. The catch block sets it back to false,
     * even if an earlier call had succeeded.
     */
    private boolean initialized = false;

    // Custom Object Settings
    private static boolean returnNullLists = false;
    /**
     * These flags are static, so unlike every other setting here they apply to all instances at
     * once.
     */
    private static boolean returnNullEnums = false;
    private static boolean returnNullCustomObjs = false;
    private static boolean returnNullPrimitives = false;

    public static void setReturnNullCustomObjs(boolean returnNullCustomObjs) {
        Altazo.returnNullCustomObjs = returnNullCustomObjs;
    }

    public static void setReturnNullEnums(boolean returnNullEnums) {
        Altazo.returnNullEnums = returnNullEnums;
    }

    public static void setReturnNullLists(boolean returnNullLists) {
        Altazo.returnNullLists = returnNullLists;
    }

    public static void setReturnNullPrimitives(boolean returnNullPrimitives) {
        Altazo.returnNullPrimitives = returnNullPrimitives;
    }

    /**
     * Creates the list and the first instance on the first call. Later calls return that same
     * instance.
     */
    public static Altazo getInstance() {
        if (instances == null) {
            instances = new ArrayList<Altazo>();
        }

        if (instances.size() == 0) {
            instances.add(new Altazo());
        }

        return instances.get(0);
    }

    /**
     * Fills the list up to the requested index. For example, on an empty list getInstance(2)
     * appends three instances and returns the third. A negative index skips the loop and makes get
     * throw IndexOutOfBoundsException.
     */
    public static Altazo getInstance(int index) {
        if (instances == null) {
            instances = new ArrayList<Altazo>();
        }

        while (index >= instances.size()) {
            instances.add(new Altazo());
        }

        return instances.get(index);
    }

    public static boolean returnNullCustomObjs() {
        return returnNullCustomObjs;
    }

    public static boolean returnNullEnums() {
        return returnNullEnums;
    }

    public static boolean returnNullLists() {
        return returnNullLists;
    }

    public static boolean returnNullPrimitives() {
        return returnNullPrimitives;
    }

    /**
     * Created on first use with this instance as its configuration source, then reused for the
     * rest of this instance's life.
     */
    public ApiManager api() {
        if (mApiManager == null) {
            mApiManager = new ApiManager(this);
        }

        return mApiManager;
    }

    /**
     * Unlike ApiManager, this is built without a reference to this instance. quickAnalytic
     * therefore passes Altazo.this explicitly on each call.
     */
    public ApiBaseManager apiBase() {
        if (mApiBaseManager == null) {
            mApiBaseManager = new ApiBaseManager();
        }

        return mApiBaseManager;
    }

    /**
     * Built once per instance with cloning switched on, and shared by every later caller of this
     * accessor.
     */
    public Cloner cloner() {
        if (cloner == null) {
            cloner = new Cloner();
            cloner.setCloningEnabled(true);
        }

        return cloner;
    }

    /**
     * Private, so getInstance and its index list are the only way to obtain an instance.
     */
    private Altazo() {
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public String getAppKey() {
        // Reads isUsingProd at call time, so switching modes takes effect on the next request
        // without re-initializing.
        return isUsingProd ? appKey_prod : appKey_test;
    }

    @Override
    public AppVersion getAppVersion() {
        return appVersion;
    }

    @Override
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    @Override
    public int getConnectionTimeoutForUpload() {
        return connectionTimeoutForUpload;
    }

    @Override
    public String getCustomUserAgent() {
        return customUserAgent;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public String getDeviceOS() {
        return deviceOS;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public String getHost() {
        return isUsingProd ? host_prod : host_test;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public ApacheResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    @Override
    public int getSocketTimeout() {
        return socketTimeout;
    }

    @Override
    public int getSocketTimeoutForUpload() {
        return socketTimeoutForUpload;
    }

    /**
     * Each bundle key either overwrites its field or falls back to a default, and the result
     * reports whether every step completed. The order matters: TAG is set first so later log lines
     * use it, and the production keys are read before the test keys that may copy them. apiVersion
     * must be set before Gson is built, and the private keys before the resource loader.
     */
    public boolean initialize(Context context, Bundle bundle) {
        // This check only logs. With a null bundle, the next containsKey call throws, the catch
        // below handles it, and the method returns false.
        if (bundle == null || bundle.isEmpty()) {
            LogCat.logE(TAG, "Initialization bundle is null or empty. You must at least specify your Application and Private API keys.");
        }

        try {
            if (bundle.containsKey(LOGCAT_TAG)) {
                TAG = bundle.getString(LOGCAT_TAG);
            } else {
                TAG = "ALTAZO_SDK";
            }

            if (bundle.containsKey(HOST_PROD)) {
                host_prod = bundle.getString(HOST_PROD);
            } else {
                host_prod = "https://www.sdk-host.example:443/";
            }

            if (bundle.containsKey(HOST_TEST)) {
                host_test = bundle.getString(HOST_TEST);
            } else {
                host_test = "https://test.sdk-host.example:443/";
            }

            if (bundle.containsKey(DEVICE_ID)) {
                deviceId = bundle.getString(DEVICE_ID);
            } else if (context == null) {
                LogCat.logE(TAG, "Initialization error, context is null.");
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            if (bundle.containsKey(API_VERSION)) {
                // The value is read as a float, so a bundle entry of 3.5f becomes "3.5". Without
                // the key, the text default is used.
                apiVersion = String.valueOf(bundle.getFloat(API_VERSION));
            } else {
                apiVersion = "3.12";
            }

            if (bundle.containsKey(APP_VERSION)) {
                appVersion = bundle.getParcelable(APP_VERSION);
            } else {
                appVersion = new AppVersion();
            }

            // Logging is off unless the key is present and true.
            logEnabled = bundle.containsKey(LOG_ENABLED) && bundle.getBoolean(LOG_ENABLED);

            // App Key Prod
            if (bundle.containsKey(APP_KEY_PROD)) {
                appKey_prod = bundle.getString(APP_KEY_PROD);
            } else {
                LogCat.logE(TAG, "Initialization error, missing app key for production from bundle.");

                // This exception is caught by this method's own catch block, so initialize returns
                // false. Fields assigned before this point keep their new values, and the later
                // ones keep their old values.
                throw new Exception("Initialization error, missing app key for production from bundle.");
            }

            // App Key Test
            if (bundle.containsKey(APP_KEY_TEST)) {
                appKey_test = bundle.getString(APP_KEY_TEST);
            } else {
                LogCat.logW(TAG, "Initialization warning, missing app key for test from bundle. Setting to production value.");

                // Test mode then uses the production key.
                appKey_test = appKey_prod;
            }

            // Private Key Prod
            if (bundle.containsKey(PRIVATE_KEY_PROD)) {
                privateKey_prod = bundle.getString(PRIVATE_KEY_PROD);
            } else {
                LogCat.logE(TAG, "Initialization error, missing private key from bundle.");

                throw new Exception("Initialization error, missing private key from bundle.");
            }

            // Private Key Test
            if (bundle.containsKey(PRIVATE_KEY_TEST)) {
                privateKey_test = bundle.getString(PRIVATE_KEY_TEST);
            } else {
                LogCat.logW(TAG, "Initialization warning, missing private api key for test from bundle. Setting to production value");

                privateKey_test = privateKey_prod;
            }

            if (bundle.containsKey(DEVICE)) {
                device = bundle.getString(DEVICE);
            } else {
                // The Build-derived defaults are used only when the bundle leaves a field out.
                setDeviceDefault();
            }

            if (bundle.containsKey(DEVICE_OS)) {
                deviceOS = bundle.getString(DEVICE_OS);
            } else {
                setDeviceOSDefault();
            }

            if (bundle.containsKey(DEVICE_MODEL)) {
                deviceModel = bundle.getString(DEVICE_MODEL);
            } else {
                setDeviceModelDefault();
            }

            // Every initialize call rewrites these timeouts with bundle values or defaults, so
            // values set earlier through the setters are lost. Apply the setters after initialize.
            if (bundle.containsKey(CONNECTION_TIMEOUT)) {
                connectionTimeout = bundle.getInt(CONNECTION_TIMEOUT);
            } else {
                connectionTimeout = 10000; // default value
            }

            if (bundle.containsKey(CONNECTION_TIMEOUT_FOR_FILE_UPLOADS)) {
                connectionTimeoutForUpload = bundle.getInt(CONNECTION_TIMEOUT_FOR_FILE_UPLOADS);
            } else {
                connectionTimeoutForUpload = 20000; // default value
            }

            if (bundle.containsKey(SOCKET_TIMEOUT)) {
                socketTimeout = bundle.getInt(SOCKET_TIMEOUT);
            } else {
                socketTimeout = 30000; // default value
            }

            if (bundle.containsKey(SOCKET_TIMEOUT_FOR_FILE_UPLOADS)) {
                socketTimeoutForUpload = bundle.getInt(SOCKET_TIMEOUT_FOR_FILE_UPLOADS);
            } else {
                socketTimeoutForUpload = 300000; // default value
            }

            if (bundle.containsKey(CUSTOM_USER_AGENT)) {
                customUserAgent = bundle.getString(CUSTOM_USER_AGENT);
            } else {
                customUserAgent = "ALTAZO";
            }

            returnFormattedJsonStrings = bundle.containsKey(RETURN_FORMATTED_JSON_STRINGS) && bundle.getBoolean(RETURN_FORMATTED_JSON_STRINGS);
            returnJsonStrings = bundle.containsKey(RETURN_JSON_STRINGS) && bundle.getBoolean(RETURN_JSON_STRINGS);

            // Unlike the JSON flags, this defaults to true. It becomes false only when the key is
            // present and set to false.
            tcpNoDelayEnabled = !bundle.containsKey(TCP_NO_DELAY_ENABLED) || (bundle.getBoolean(TCP_NO_DELAY_ENABLED));

            if (bundle.containsKey(DEVICE_TYPE)) {
                // The bundle carries a serialized DeviceType, which DeviceType.toStringOrNull
                // turns into the stored string.
                deviceType = DeviceType.toStringOrNull((DeviceType) bundle.getSerializable(DEVICE_TYPE));
            } else {
                deviceType = DeviceType.HANDHELD.getValue();
            }

            // Parses apiVersion back to a double, so the default "3.12" gives 3.12. With Gson's
            // setVersion, fields annotated @Since with a higher version are left out of
            // serialization.
            gson = new GsonBuilder().setDateFormat(8).setVersion(Double.parseDouble(apiVersion)).create();

            // Both private keys go to the loader together, which is why this runs only after both
            // have been resolved.
            resourceLoader = new ApacheResourceLoader(this, privateKey_prod, privateKey_test);

            // Reached only if no step above threw.
            initialized = true;
        } catch (Exception e) {
            // Any failure, including a wrongly typed bundle value or a null bundle, ends here. The
            // error is logged and the method reports false.
            LogCat.logE(TAG, "Initialization error, please check the values and types you're sending into Altazo.initialize(Bundle bundle), comparing with javadoc if needed.");
            initialized = false;
        }

        return initialized;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isLogEnabled() {
        return logEnabled;
    }

    @Override
    public boolean isTcpNoDelayEnabled() {
        return tcpNoDelayEnabled;
    }

    @Override
    public boolean isUsingProd() {
        return isUsingProd;
    }

    /**
     * Sends a single analytics record through AltazoTask. The response is produced inside the
     * executor and is not returned to the caller.
     */
    public void quickAnalytic(final String tag, final Long customId, final Long accountId, final Location location) {
        AltazoTask.execute(this, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                // getTimeInMillis gives epoch milliseconds, which are the same whatever time zone
                // and locale the Calendar was built with.
                Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                // The device, app and key values are read from this instance when the task
                // executes, not when quickAnalytic is called. If no location is given,
                // LocationService.getLastLocation() supplies one.
                return apiBase().analyticsApiBase().addAnalytic(tag,
                        accountId,
                        getAppKey(),
                        getAppVersion(),
                        getDevice(),
                        getDeviceType(),
                        getDeviceOS(),
                        getDeviceModel(),
                        location != null ? location : LocationService.getLastLocation(),
                        customId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c.getTimeInMillis(),
                        null,
                        abortController,
                        Altazo.this);
            }
        });
    }

    /**
     * Same as the overload above, except achievementIncrement fills the argument slot right after
     * customId, where that overload passes null.
     */
    public void quickAnalytic(final String tag, final Long customId, final Long achievementIncrement, final Long accountId, final Location location) {
        AltazoTask.execute(this, new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
                Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                return apiBase().analyticsApiBase().addAnalytic(tag,
                        accountId,
                        getAppKey(),
                        getAppVersion(),
                        getDevice(),
                        getDeviceType(),
                        getDeviceOS(),
                        getDeviceModel(),
                        location != null ? location : LocationService.getLastLocation(),
                        customId,
                        achievementIncrement,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c.getTimeInMillis(),
                        null,
                        abortController,
                        Altazo.this);
            }
        });
    }

    public boolean returnFormattedJsonStrings() {
        return returnFormattedJsonStrings;
    }

    public boolean returnJsonStrings() {
        return returnJsonStrings;
    }

    /**
     * Changes only this instance. A later initialize call overwrites the value again.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setConnectionTimeoutForUpload(int connectionTimeoutForUpload) {
        this.connectionTimeoutForUpload = connectionTimeoutForUpload;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Replaces the tag that initialize read from the bundle. Log calls made after this use the new
     * tag.
     */
    public void setLogTag(String logTag) {
        TAG = logTag;
    }

    public void setReturnFormattedJsonStrings(boolean returnFormattedJsonStrings) {
        this.returnFormattedJsonStrings = returnFormattedJsonStrings;
    }

    public void setReturnJsonStrings(boolean returnJsonStrings) {
        this.returnJsonStrings = returnJsonStrings;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setSocketTimeoutForUpload(int socketTimeoutForUpload) {
        this.socketTimeoutForUpload = socketTimeoutForUpload;
    }

    /**
     * Flips every test/prod getter pair at once. Nothing is rebuilt, including the resource loader
     * created during initialize.
     */
    public void setUsingProd(boolean isUsingProd) {
        this.isUsingProd = isUsingProd;
    }

    /**
     * Avoids repeating the manufacturer when StringHelper.contains finds it inside the model,
     * comparing both in upper case. For example, manufacturer "Foo" with model "Foo Bar 5" gives
     * "Foo Bar 5", while model "Bar 5" gives "Foo Bar 5" by prefixing.
     */
    private void setDeviceDefault() {
        if (StringHelper.contains(Build.MODEL.toUpperCase(Locale.getDefault()), Build.MANUFACTURER.toUpperCase(Locale.getDefault()))) {
            device = Build.MODEL;
        } else {
            device = new StringBuilder(String.valueOf(Build.MANUFACTURER)).append(" ").append(Build.MODEL).toString();
        }
    }

    private void setDeviceModelDefault() {
        deviceModel = Build.MODEL;
    }

    private void setDeviceOSDefault() {
        // Built from Build fields. For example, release "13", SDK level 33 and build ID "XYZ" give
        // "Android OS 13 API-33 XYZ".
        deviceOS = "Android OS " + Build.VERSION.RELEASE + " API-" + Build.VERSION.SDK_INT + " " + Build.ID;
    }

    /**
     * Bundle keys that initialize reads. Each must be stored in the bundle with the type
     * initialize reads it as, such as a float for API_VERSION or an int for the timeouts.
     */
    public static final String API_VERSION = "Api_Version";
    public static final String APP_KEY_PROD = "App_Key_Prod";
    public static final String APP_KEY_TEST = "App_Key_Test";
    public static final String APP_VERSION = "App_Version";
    public static final String CONNECTION_TIMEOUT = "Connection_Timeout";
    public static final String CONNECTION_TIMEOUT_FOR_FILE_UPLOADS = "Connection_Timeout_For_File_Uploads";
    public static final String CUSTOM_USER_AGENT = "Custom_User_Agent";
    public static final String DEVICE = "Device";
    public static final String DEVICE_ID = "Device_Id";
    public static final String DEVICE_MODEL = "Device_Model";
    public static final String DEVICE_OS = "DeviceOS";
    public static final String PRIVATE_KEY_PROD = "Private_Key_Prod";
    public static final String PRIVATE_KEY_TEST = "Private_Key_Test";
    public static final String LOGCAT_TAG = "LOGCAT_TAG";
    public static final String LOG_ENABLED = "Log_Enabled";
    public static final String RETURN_FORMATTED_JSON_STRINGS = "Return_Formatted_Json_Strings";
    public static final String RETURN_JSON_STRINGS = "Return_Json_Strings";
    public static final String SOCKET_TIMEOUT = "Socket_Timeout";
    public static final String SOCKET_TIMEOUT_FOR_FILE_UPLOADS = "Socket_Timeout_For_File_Uploads";
    public static final String HOST_TEST = "Host_Test";
    public static final String HOST_PROD = "Host_Prod";
    public static final String TCP_NO_DELAY_ENABLED = "TCP_No_Delay_Enabled";
    public static final String DEVICE_TYPE = "Device_Type";
}
