package com.altazo.support.common.help;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.Session;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;


/**
 * Quick access helper methods to expedite development
 */
public class AppHelp {
    /**
     * Set by setInterface. Until then get() returns null, and every helper that dereferences it
     * throws a NullPointerException.
     */
    private static IAppHelp  mContextGetter;
    /**
     * In-memory copy of the saved profile. loggedInUser fills it lazily and clearLoggedInUser
     * empties it.
     */
    private static ProfileResponse mLoggedInUser = null;

    /**
     * Get display height
     * @return height integer of the device display
     */
    @SuppressLint("NewApi")
	public static int getDisplayHeight() {
        WindowManager wm = (WindowManager) AppHelp.get().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int y;
        
        // Display.getSize exists only from API 13. Older devices fall back to the deprecated
        // getHeight.
        if (AppHelp.isAPIHoneycombMR2AndAbove()) {
            Point size = new Point();
            display.getSize(size);
            y = size.y;
        } else {
            //noinspection deprecation
            y = display.getHeight();
        }
        
        return y;
    }
    
    
    /**
     * Get the display size
     * @return Point with the height and width of the device display
     */
    @SuppressLint("NewApi")
	public static Point getDisplaySize() {
        WindowManager wm = (WindowManager) AppHelp.get().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point toReturn = new Point();
        // Same API 13 split as getDisplayHeight, filling both x and y.
        if (AppHelp.isAPIHoneycombMR2AndAbove()) {
            display.getSize(toReturn);
        } else {
            //noinspection deprecation
            toReturn.x = display.getWidth();
            //noinspection deprecation
            toReturn.y = display.getHeight();
        }
        return toReturn;
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) AppHelp.get().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int x;
        // Same API 13 split as getDisplayHeight.
        if (AppHelp.isAPIHoneycombMR2AndAbove()) {
            Point size = new Point();
            display.getSize(size);
            x = size.x;
        } else {
            //noinspection deprecation
            x = display.getWidth();
        }
        return x;
    }

    /**
     * Quick access to the {@link Altazo#quickAnalytic quickAnalytic} method of the Altazo SDK.
     * This version submits the given numeric ID as a <i>customId</i> and the currently logged in user account ID as <i>accountId</i> for the anayltics entry.
     *
     * @param tagResourceId R.string resource ID of the tag to log in the analytic entry
     * @param customId      ID to log with the analtic entry
     */
    public static void analytic(int tagResourceId, Long customId) {
        // The tag comes from string resources. The account ID is null when no user is logged in.
        Altazo.getInstance().quickAnalytic(AppHelp.string(tagResourceId), customId, AppHelp.loggedInUserAccountId(), null);
    }

    /**
     * Quick access to the {@link Altazo#quickAnalytic quickAnalytic} method of the Altazo SDK.
     * This version submits the given numeric ID as a <i>customId</i> and the currently logged in user account ID as <i>accountId</i> for the anayltics entry.
     *
     * @param tag      tag to log in the analytic entry
     * @param customId ID to log with the analtic entry
     */
    public static void analytic(String tag, Long customId) {
        Altazo.getInstance().quickAnalytic(tag, customId, AppHelp.loggedInUserAccountId(), null);
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getBoolean(int) getBoolean} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.boolean resource ID to convert
     * @return boolean of the found resource ID
     */
    public static boolean bool(int resourceId) {
        return AppHelp.get().getResources().getBoolean(resourceId);
    }

    /**
     * Clear the logged in user data
     */
    public static void clearLoggedInUser() {
        // The memory copy, the Facebook session, both preference keys and the saved profile file
        // all have to go. loggedInUser() reloads from the file whenever the memory copy is null,
        // so skipping any one of these leaves the user logged in.
        mLoggedInUser = null;

        //Destroy any Facebook session objects
        Session fbSess = Session.getActiveSession();
        // Only an open session is closed. closeAndClearTokenInformation also removes the session's
        // cached token.
        if (fbSess != null && !fbSess.isClosed()) {
            fbSess.closeAndClearTokenInformation();
        }
        
        //Reset the two saved values stored in SharedPreferences on login/logout
        preferences().edit()
                .remove(AppHelp.string(R.string.SS_key_logged_in_status))
                .remove(AppHelp.string(R.string.SS_key_account_id)).commit();

        //Reset the user's profile information
        ProfileResponse.deleteObject(FileHelp.getInternalAppDirectory("saveData"), null);
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getColor(int) getColor} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.color resource ID to convert
     * @return int of the value received
     */
    public static int color(int resourceId) {
        return AppHelp.get().getResources().getColor(resourceId);
    }

    /**
     * Provide the current API level of the phone
     */
    public static final int currentAPI() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Quick access to the {@link android.preference.PreferenceManager#getDefaultSharedPreferences(android.content.Context) getDefaultSharedPreferences} method of the {@link android.preference.PreferenceManager PreferenceManager} using the Application's context
     */
    public static SharedPreferences defaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelp.get());
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getDimension(int) getDimension} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.dimen resource ID to convert
     * @return float of the found resource ID
     */
    public static float dimen(int resourceId) {
        return AppHelp.get().getResources().getDimension(resourceId);
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getDimension(int) getDimension} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.dimen resource ID to convert
     * @return float of the found resource ID
     */
    public static float dimension(int resourceId) {
        // Same lookup as dimen.
        return AppHelp.get().getResources().getDimension(resourceId);
    }

    /**
     * Converts DP to PX.
     * @param dp dp value to convert to pixels
     * @return integer value of the converted value
     */
    public static int dpToPx(int dp){
		DisplayMetrics displayMetrics = get().getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px; 10 dp gives 15 px.
		return (int) (dp * displayMetrics.density + 0.5);
	}

    /**
     * Return the Context of the Application
     *
     * @return <i>Context</i> of the currently running application
     */
    public static Context get() {
        // Returns null until setInterface has been called.
        return mContextGetter != null ? mContextGetter.appContext() : null;
    }

    /**
     * Get the instance of ImageLoader to use for rendering images in the application
     *
     * @return ImageLoader instance
     */
    public static ImageLoader getImageLoader() {
        //Check for initialization
        if (!ImageLoader.getInstance().isInited()) {
        	
        	// Library logging is on only for debuggable builds.
        	L.writeLogs(isDebuggable());
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(get());

            //Set up the disk cache
            LimitedAgeDiscCache diskCache = new LimitedAgeDiscCache(
                    FileHelp.getExternalTempMediaDirectory(
                            FileHelp.MEDIA_TYPE.PHOTO, "UIL_cache"),
                    FileHelp.getInternalTempMediaDirectory(
                            FileHelp.MEDIA_TYPE.PHOTO, "UIL_cache"),
                    AppHelp.integer(R.integer.image_loader_cache_max_age_seconds));

            config.diskCache(diskCache);
            config.diskCacheSize(AppHelp.integer(R.integer.image_loader_cache_max_size_bytes));
            config.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());

            //Set up the memory cache (16 MB)
            LRULimitedMemoryCache memoryCache = new LRULimitedMemoryCache(16777216);
            config.memoryCache(memoryCache);

            ImageLoader.getInstance().init(config.build());
        }

        return ImageLoader.getInstance();
    }

    /**
     * Gets status bar height of an Activity
     *
     * @param activity Activity to calculate the status bar height for
     * @return integer for the height of the status bar
     */
    public static int getStatusBarHeight(final Activity activity) {
        // Reads the window's current visible frame, unlike the no-arg overload, which reads the
        // platform dimension resource.
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
          return statusBarHeight;
    }

    /**
     * GEt the height of the device's notification status bar
     * @return height in pixels of the status bar
     */
    public static int getStatusBarHeight() {
          int result = 0;
          // getIdentifier returns 0 when the platform has no such dimension, and the method then
          // returns 0.
          int resourceId = AppHelp.get().getResources().getIdentifier("status_bar_height", "dimen", "android");
          if (resourceId > 0) {
              result = AppHelp.get().getResources().getDimensionPixelSize(resourceId);
          }
          return result;  
    }

    /**
     * Get the Height of the Title Bar, and Hence the starting y of the content view
     *
     * @param activity Activity to get the Title Bar height of
     * @return The height of the Title Bar
     */
    public static int getTitleBarHeight(final Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The content view's top minus the status bar height. For example, content at 123 px under
        // a 75 px status bar gives a 48 px title bar.
        int titleBarHeight = contentViewTop - statusBarHeight;
        return titleBarHeight;
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getInteger(int) getInteger} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.integer ID to retrieve
     * @return integer value of the given resource type
     */
    public static int integer(int resourceId) {
        return AppHelp.get().getResources().getInteger(resourceId);
    }

    /**
     * Query to determine if the API level on the device is at least 9 / Gingerbread.
     *
     * @return Whether or not  API Level 9 (Gingerbread) or above is currently installed
     * @see AppHelp#isAPIIceCreamSandwichAndAbove()
     */
    public static boolean isAPIGingerbreadAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Query to determine if the API level on the device is at least 10 / Gingerbread MR1
     *
     * @return Whether or not  API Level 10 (Gingerbread MR1) or above is currently installed
     */
    public static boolean isAPIGingerbreadMR1AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Query to determine if the API level on the device is at least 11 / Honeycomb or above.
     *
     * @return Whether or not  API Level 11 or above is currently installed
     */
    public static boolean isAPIHoneycombAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Query to determine if the API level on the device is at least 12 / Honeycomb MR1 or above.
     *
     * @return Whether or not  API Level 12 (Honeycomb MR1) or above is currently installed
     * @see AppHelp#isAPIHoneycombMR2AndAbove()
     */
    public static boolean isAPIHoneycombMR1AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Query to determine if the API level on the deivce is at least level 13 /  Honeycomb MR2 or above.
     *
     * @return Whether or not  API Level 13 (Honeycomb MR2) or above is currently installed
     * @see AppHelp#isAPIHoneycombMR1AndAbove()
     */
    public static boolean isAPIHoneycombMR2AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }
    
    /**
     * Query to determine if the API level on the device is at least level 14 / Ice Cream Sandwich or above.
     *
     * @return Whether or not  API Level 14 (Ice Cream Sandwich) or above is currently installed
     * @see AppHelp#isAPIGingerbreadAndAbove()
     * @see AppHelp#isAPIIceCreamSandwichMR1AndAbove()
     */
    public static boolean isAPIIceCreamSandwichAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Query to determine if the API level on the device is at least level 15 / Ice Cream Sandwich MR1 or above.
     *
     * @return Whether or not  API Level 15 (Ice Cream Sandwich MR1) or above is currently installed
     * @see AppHelp#isAPIGingerbreadMR1AndAbove()
     * @see AppHelp#isAPIIceCreamSandwichAndAbove()
     */
    public static boolean isAPIIceCreamSandwichMR1AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    /**
     * Query to determine if the API level on the device is at least 16 / JellyBean or above.
     *
     * @return Whether or not  API Level 16 (JellyBean) or above is currently installed
     * @see AppHelp#isAPIIceCreamSandwichMR1AndAbove()
     * @see AppHelp#isAPIJellyBeanMR1AndAbove()
     */
    public static boolean isAPIJellyBeanAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Query to determine if the API level on the device is at least 17 / JellyBean MR1 or above.
     *
     * @return Whether or not  API Level 17 (JellyBean MR1) or above is currently installed
     * @see AppHelp#isAPIJellyBeanAndAbove()
     * @see AppHelp#isAPIJellyBeanMR2AndAbove()
     */
    public static boolean isAPIJellyBeanMR1AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Query to determine if the API level on the device is at least 18 / JellyBean MR2 or above.
     *
     * @return Whether or not  API Level 18 (JellyBean MR2) or above is currently installed
     * @see AppHelp#isAPIJellyBeanMR1AndAbove()
     * @see AppHelp#isAPIKitKatAndAbove()
     */
    public static boolean isAPIJellyBeanMR2AndAbove() {
        return currentAPI() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Query to determine if the API level on the device is at least 19 / KitKat or above.
     *
     * @return Whether or not  API Level 19 (KitKat) or above is currently installed
     * @see AppHelp#isAPIJellyBeanMR2AndAbove()
     * @see AppHelp#isAPILollipopAndAbove()
     */
    public static boolean isAPIKitKatAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Query to determine if the API level on the device is at least 21 / Lollipop or above.
     *
     * @return Whether or not  API Level 21 (Lollipop) or above is currently installed
     * @see AppHelp#isAPIKitKatAndAbove()
     */
    public static boolean isAPILollipopAndAbove() {
        return currentAPI() >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAppInstalled(String packageName) {
        
        // Only whether the package exists matters, so no extra info flags are requested.
        // NameNotFoundException means not installed.
        try {
            AppHelp.get().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * Returns true if the application is debuggable, false if not
     * 
     * @return whether or not the app is debuggable
     */
    public static boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        return (0 != ( AppHelp.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    }

    /**
     * Check if the logged in user's profile's account type is Executive
     *
     * @return <i>true</i> if the logged in user's account type is executive, <i>false</i> otherwise and if the user is not logged in
     */
    public static boolean isExecutive() {
        ProfileResponse loggedInUser = loggedInUser();

        if (loggedInUser != null) {
            // Compares the account type string with EXECUTIVE's value. No logged-in user gives
            // false.
            return loggedInUser.getProfileInfo().getAccountType().equals(AccountType.EXECUTIVE.getValue());
        }

        return false;
    }

    /**
     * Convenience method to check for the orientation configuration of the application at the phone level.
     *
     * @return - <i>true</i> if the phone is in <i>landscape</i> mode, <i>false</i> if the phone is in <i>portrait</i> mode
     */
    public static boolean isLandscape() {
        return AppHelp.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Check network status to make sure the device is conencted to the internet
     * 
     * @param context Activity Context of the application to check for network connection from
     * 
     * @return Whether the device is connected to the internet
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which is reported as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Convenience method to check for the orientation configuration of the application at the phone level.
     *
     * @return - <i>true</i> if the phone is in <i>portrait</i> mode, <i>false</i> if the phone is in <i>landscape</i> mode
     */
    public static boolean isPortrait() {
        return AppHelp.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Check if the user is logged in
     *
     * @return True if the user has a valid ProfileResponse retrieved and saved via secured storage, false otherwise
     */
    public static boolean loggedIn() {
        return loggedInUser() != null;
    }

    /**
     * Get the {@link com.altazo.sdk.responses.ProfileResponse ProfileResponse} of the currently logged in user
     *
     * @return ProfileResponse of the currently logged in user, or null if they are not logged in
     */
    public static ProfileResponse loggedInUser() {
        // Reads the saved profile only while the cache is empty. Once loaded, it is returned until
        // clearLoggedInUser or updateProfile changes it. With nothing saved, each call reads
        // storage again.
        if (mLoggedInUser == null) {
            mLoggedInUser = ProfileResponse.getObject(FileHelp.getInternalAppDirectory("saveData"), null);
        }

        return mLoggedInUser;
    }

    /**
     * Get the account ID of the user profile of the currently logged in user
     *
     * @return ID of the account to which the currently logged in user belongs, or null if they are not logged into the application
     */
    public static Long loggedInUserAccountId() {
        ProfileResponse user = loggedInUser();

        // Null when no user is logged in.
        return user != null ? user.getProfileInfo().getAccountId() : null;
    }

    /**
     * Quick access to the shared preferences of the current application's main activity {@link android.content.Context#getSharedPreferences(String, int) getSharedPreferences}
     */
    public static SharedPreferences preferences() {
        // A different file from defaultSharedPreferences(); values written through one are not
        // visible through the other.
        return AppHelp.get().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Converts PX to DP.
     * @param px pixel value to convert to dp
     * @return integer value of the converted value
     */
	public static int pxToDp(int px){
		DisplayMetrics displayMetrics = get().getResources().getDisplayMetrics();
	    // 15 px at density 2.0 gives 7.5 + 0.5 = 8.0, so 8 dp. The 0.5 rounds non-negative results
	    // to the nearest dp.
	    return (int) (px / displayMetrics.density + 0.5);
	}

    /**
     * Takes the reference to the global context and assigns it to the {@link #mContextGetter TheApp instance}
     *
     */
    public static void setInterface(IAppHelp mainActivity) {
        // Must run before any helper that goes through get().
        mContextGetter = mainActivity;
    }

    /**
     * Quick access to the {@link android.content.res.Resources#getString(int) getString} method in the {@link android.content.res.Resources Resources} of the current application
     *
     * @param resourceId R.string resource ID to convert
     * @return String of the found resource ID
     */
    public static String string(int resourceId) {
        return AppHelp.get().getResources().getString(resourceId);
    }

    /**
     * Quick access to updating a profile's info only saved to memory and secure storage
     *
     * @param profileInfoResponse profile information to update on the profile of the currently logged in user.
     */
    public static void updateProfile(ProfileInfoResponse profileInfoResponse) {
        // Changes the in-memory profile and writes the same object to storage, so a later reload
        // sees the new info.
        loggedInUser().setProfileInfo(profileInfoResponse);
        ProfileResponse.saveObject(mLoggedInUser, FileHelp.getInternalAppDirectory("saveData"), null);
    }

    /**
     * Quick access to updating the logged in user's profile which is saved to memory and secure storage
     *
     * @param profileResponse profile to use in place of the currently logged in user.
     */
    public static void updateProfile(ProfileResponse profileResponse) {
        // Replaces both the in-memory user and the saved file. loggedIn() reflects this
        // immediately.
        mLoggedInUser = profileResponse;
        ProfileResponse.saveObject(mLoggedInUser, FileHelp.getInternalAppDirectory("saveData"), null);
    }
}
