package com.talmevik.luv4wrd.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.app.AltazoApp;
import com.altazo.support.common.help.AppHelp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * The LUV4wrd application: sets the Altazo keys before AltazoApp configures the SDK, then starts
 * the location service and the image loader. Holds the feed's house ad and the global configs
 * the feed loads (ad placement, goal, share text, default hashtag).
 */
public class App extends AltazoApp implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = App.class.getSimpleName();
    private static final String TUTORIAL_VIEWED = "key_tutorial_viewed";
    private static final Pattern HASH_TAG_PATTERN = Pattern.compile("(#\\w*[^_ !@\u00a9\u00ae\u2122\u2105\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5\u00b0#$%^&*()\\-+=\\[\\]{}:;\"'<>,.?/\\\\|~`])");

    static {
        ALTAZO_APP_KEY_PROD = "YOUR_ALTAZO_APP_KEY";
        ALTAZO_PRIVATE_KEY_PROD = "YOUR_ALTAZO_PRIVATE_KEY";
        ALTAZO_APP_KEY_TEST = "YOUR_ALTAZO_APP_KEY";
        ALTAZO_PRIVATE_KEY_TEST = "YOUR_ALTAZO_PRIVATE_KEY";
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The house ad: the app's own icon, shown as a post. */
    private GameLevelResponse ad = new Gson().fromJson("{gameData:'post',image:{coverURL:'drawable://" + R.drawable.ic_launcher
            + "',fullURL:'drawable://" + R.drawable.ic_launcher + "'}}", GameLevelResponse.class);
    private int adPlacement = 3;
    private boolean goalReached;
    private String goalReachedString, shareText;
    private String defaultHashTag = "#LUV4wrd ";

    public static App getInstance() {
        return (App) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Location only if the user allowed it (asked after sign-in); not asked yet counts as allowed.
        if (AppHelp.defaultSharedPreferences().getBoolean("preference_location", true)) {
            LocationService.initializeLegacy(this);
            LocationService.initialize(this, this, this);
            LocationService.playConnect();
        }
        AppHelp.getImageLoader();
    }

    @Override
    public void onConnected(Bundle bundle) {
        LogCat.logD(TAG, "Location services connected.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        LogCat.logW(TAG, "Location services failed: " + result);
    }

    public static boolean isTutorialViewed() {
        return AppHelp.defaultSharedPreferences().getBoolean(TUTORIAL_VIEWED, false);
    }

    public static void setTutorialViewed() {
        AppHelp.defaultSharedPreferences().edit().putBoolean(TUTORIAL_VIEWED, true).commit();
    }

    public static void clearTutorialViewed() {
        AppHelp.defaultSharedPreferences().edit().remove(TUTORIAL_VIEWED).commit();
    }

    public static Pattern getHashTagPattern() {
        return HASH_TAG_PATTERN;
    }

    public GameLevelResponse getAd() {
        return ad;
    }

    public int getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(int adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setGoalReached(boolean goalReached) {
        this.goalReached = goalReached;
    }

    public void setGoalReachedString(String goalReachedString) {
        this.goalReachedString = goalReachedString;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getDefaultHashTag() {
        return defaultHashTag;
    }

    public void setDefaultHashTag(String defaultHashTag) {
        this.defaultHashTag = defaultHashTag;
    }

    public Handler getHandler() {
        return handler;
    }
}
