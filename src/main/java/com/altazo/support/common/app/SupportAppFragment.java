/*
 * Supplies a base Fragment that keeps per-screen state: action-bar title and subtitle, home-up
 * flags, progress visibility, a tri-state load flag and a refresh-menu switch. It saves this state
 * in the instance Bundle under keys prefixed by TAG and restores it in onCreate. Whenever the
 * fragment is shown, onResume and onHiddenChanged push the title settings to the activity's action
 * bar and call onRefresh if content is neither loading nor loaded. onRefresh and the nested
 * CommonAltazoCallback drive the load flag through setLoaded, which can schedule a delayed
 * invalidation on a shared main-thread Handler so that content reloads the next time it is shown.
 * Subclasses must give TAG a unique value before onCreate.
 */
package com.altazo.support.common.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoAbortController;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.interfaces.IAppFragment;
import com.altazo.support.common.interfaces.IFragmentVisible;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment"})
public class SupportAppFragment extends Fragment implements IAppFragment, IFragmentVisible {

    // Must be replaced by each subclass before onCreate, because tagCheck throws while it still
    // equals this class's simple name. The value prefixes every saved-state key, so two fragments
    // saving into one Bundle don't overwrite each other.
    public String TAG = SupportAppFragment.class.getSimpleName();
    // Preferences key under which isFragmentVisible reads and onVisibilityChanged writes the
    // visible flag.
    protected String VISIBLE;

    // Shared by every instance and created lazily by getHandler. Callbacks are posted with the
    // fragment as token, so one fragment's removeCallbacks never cancels another fragment's
    // posting.
    private static android.os.Handler mHandler;
    private boolean isIndeterminateProgressVisible, isPaused, isProgressVisible;
    // runnable_invalidateContent is built in onCreate; the two update methods post the other two
    // runnables only when they are non-null.
    private Runnable runnable_indeterminateProgressUpdate, runnable_invalidateContent, runnable_progressUpdate;

    // Cached copy of the preference stored under VISIBLE, and the default used when that
    // preference is absent.
    protected boolean isVisible = true;
    // When true, onCreateOptionsMenu inflates the refresh menu and onOptionsItemSelected sends the
    // refresh item to onRefresh.
    protected boolean menuRefresh = false;
    // Null means "leave the framework default alone". onCreate treats null as false for both
    // flags, and onSaveInstanceState writes only non-null values.
    protected Boolean setHasOptionsMenu, setRetainInstance;
    protected Boolean setHomeUpEnabled = null, setHomeUpVisible = null;
    // When both forms are set, the resource-id title or subtitle wins over the plain string one.
    protected Integer rStringSubtitle = null, rStringTitle = null;
    protected List<AltazoAbortController> abortControllers = new ArrayList<>();
    // Delay in milliseconds after setLoaded(true) before the content is marked not loaded again.
    // The timer exists only when this value is positive at onCreate.
    protected Long contentInvalidationTime = null;
    protected String stringSubtitle = null, stringTitle = null;
    private int currentProgress = 0;
    // Tri-state load flag: null means not loaded and idle, FALSE means a load is running, and TRUE
    // means loaded. setLoaded maps its argument onto these states, and isLoaded and isLoading read
    // them.
    private Boolean isLoaded = null;
    // Per-id loading flags, kept apart from the fragment-wide isLoaded field; an id that was never
    // set reads as false.
    protected HashMap<Integer, Boolean> isLoading = new HashMap<>();

    protected boolean isLoading(int id) {
        return isLoading.containsKey(id)
                ? isLoading.get(id)
                : false;
    }
    protected void setLoading(int id, boolean newValue) {
        isLoading.put(id, newValue);
    }

    public static Resources getSystem() {
        return android.content.res.Resources.getSystem();
    }
    // Bound to the main looper whatever thread calls this, so the invalidation runnable always
    // runs on the UI thread.
    protected static android.os.Handler getHandler() {
        if (mHandler == null) {
            mHandler = new android.os.Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    public SupportAppActivity getAppActivity() {
        // Returns null before attachment, and throws ClassCastException if the host activity is
        // not a SupportAppActivity.
        return (SupportAppActivity) getActivity();
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return AppHelp.get().getResources().getColor(id);
    }

    @Override
    public int getFragmentProgress() {
        return currentProgress;
    }

    // getValueForDensity requires API level 15
    @SuppressLint("NewApi")
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        // On API 15 and above the value is resolved for the current screen density through
        // getValueForDensity; older releases fall back to plain getValue.
        if(AppHelp.isAPIIceCreamSandwichMR1AndAbove()) {
            AppHelp.get().getResources().getValueForDensity(id, getDisplayMetrics().densityDpi, outValue, resolveRefs);
        }
        else {
            AppHelp.get().getResources().getValue(id, outValue, resolveRefs);
        }
    }

    @Override
    public boolean isFragmentProgressVisible() {
        return isProgressVisible;
    }

    @Override
    public boolean isFragmentVisible() {
        // Reads the preference again on every call, so a value written under the same VISIBLE key
        // by any fragment is picked up; the cached field serves only as the default.
        isVisible = AppHelp.preferences().getBoolean(VISIBLE, isVisible);
        return isVisible;
    }

    @Override
    public boolean isIndeterminateProgressVisible() {
        // Reports visible if either the activity or this fragment shows the indicator. If the
        // activity is not a SupportAppActivity, the cast fails and this returns false even when
        // the fragment's own flag is set.
        try {
            return getActivity() != null
                    ? getAppActivity().isIndeterminateProgressVisible() || isIndeterminateProgressVisible
                    : isIndeterminateProgressVisible;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        // True only when the flag is TRUE; both null and FALSE read as not loaded.
        return !(isLoaded == null || isLoaded == Boolean.FALSE)
                ? Boolean.TRUE
                : Boolean.FALSE;
    }

    @Override
    public boolean isLoading() {
        // Compares by reference with the Boolean.FALSE constant, which is what setLoaded stores
        // for the loading state.
        return isLoaded == Boolean.FALSE;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isProgressVisible() {
        try {
            return getActivity() != null
                    ? getAppActivity().isProgressVisible() || isProgressVisible
                    : isProgressVisible;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // By default the fragment does not consume back presses.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass that kept the default TAG fails at once,
        // before any state is restored.
        tagCheck();
        super.onCreate(savedInstanceState);

        // May or may not show in activity...
        SupportAppActivity activity = getAppActivity();
        if(activity != null) {
            if(activity.featureIndeterminateProgress) {}
            if(activity.featureProgress) {}
        }

        // Each restore uses the current field value as its default. Values a subclass set in its
        // constructor therefore apply on first creation, and saved values replace them after
        // recreation.
        setRetainInstance = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_setRetainInstance), setRetainInstance);
        setRetainInstance(setRetainInstance != null ? setRetainInstance : Boolean.FALSE);

        setHasOptionsMenu = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_setHasOptionsMenu), setHasOptionsMenu);
        setHasOptionsMenu(setHasOptionsMenu != null ? setHasOptionsMenu : Boolean.FALSE);

        // Progress flags default to hidden rather than to the field value, so a fresh fragment
        // starts with both indicators off.
        isIndeterminateProgressVisible = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_indeterminateProgressVisible), Boolean.FALSE);
        isProgressVisible = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_progressVisible), Boolean.FALSE);
        setHomeUpEnabled = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_homeUpEnabled), setHomeUpEnabled);
        setHomeUpVisible = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_homeUpVisible), setHomeUpVisible);

        rStringTitle = BundleHelp.getInt(savedInstanceState, TAG + getString(R.string.SS_Rtitle), rStringTitle);
        rStringSubtitle = BundleHelp.getInt(savedInstanceState, TAG + getString(R.string.SS_Rsubtitle), rStringSubtitle);
        stringTitle = BundleHelp.getString(savedInstanceState, TAG + getString(R.string.SS_title), stringTitle);
        stringSubtitle = BundleHelp.getString(savedInstanceState, TAG + getString(R.string.SS_subtitle), stringSubtitle);
        // Only a TRUE value is ever saved. After recreation, a fragment that was mid-load falls
        // back to the field value (null unless a subclass changed it), which makes the next
        // showing call onRefresh.
        isLoaded = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_isLoaded), isLoaded);
        contentInvalidationTime = BundleHelp.getLong(savedInstanceState, TAG + getString(R.string.SS_contentInvalidationTime), contentInvalidationTime);
        menuRefresh = BundleHelp.getBool(savedInstanceState, TAG + getString(R.string.SS_menuRefresh), menuRefresh);

        // Create Runnables and Callbacks
        if(contentInvalidationTime != null && contentInvalidationTime > 0) {
            runnable_invalidateContent = new Runnable() {
                public void run() {
                    setLoaded(Boolean.FALSE);
                }
            };
        }
    }

    @Override @SuppressWarnings("NullableProblems")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The refresh item is added only when the stored visibility is on and menuRefresh is set.
        if (isFragmentVisible()) {
            if (menuRefresh) {
                inflater.inflate(R.menu.refresh, menu);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding repeats onResume's work: it updates the progress indicators, action-bar title,
        // subtitle and home-up settings, then refreshes if nothing is loaded or loading. The host
        // activity must be a SupportAppActivity here.
        if (!hidden) {
            if (getAppActivity().featureIndeterminateProgress) {
                updateIndeterminateProgressVisibilityInternal();
            }
            if (getAppActivity().featureProgress) {
                updateProgressVisibilityInternal();
            }

            if (getAppActivity().getSupportActionBar() != null) {
                // A resource-id title takes priority over a string title; when both are null the
                // bar keeps its current title. Subtitles follow the same rule.
                if (rStringTitle != null) {
                    getAppActivity().getSupportActionBar().setTitle(rStringTitle);
                } else if(stringTitle != null) {
                    getAppActivity().getSupportActionBar().setTitle(stringTitle);
                }
                if (rStringSubtitle != null) {
                    getAppActivity().getSupportActionBar().setSubtitle(rStringSubtitle);
                } else if(stringSubtitle != null) {
                    getAppActivity().getSupportActionBar().setSubtitle(stringSubtitle);
                }
                // Null home-up flags leave the action bar unchanged.
                if (setHomeUpEnabled != null) {
                    getAppActivity().getSupportActionBar().setHomeButtonEnabled(setHomeUpEnabled);
                }
                if (setHomeUpVisible != null) {
                    getAppActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(setHomeUpVisible);
                }
            }

            // No reload while one is running (FALSE) or after a success (TRUE); only the null
            // state triggers onRefresh.
            if(!isLoading() && !isLoaded())
                onRefresh();
        }
    }

    @Override @SuppressWarnings("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            // The refresh item is consumed only when menuRefresh is on; otherwise it passes to the
            // superclass like any other item.
            case R.id.action_refresh:
                if (menuRefresh) {
                    onRefresh();
                    result = true;
                } else
                    result = super.onOptionsItemSelected(menuItem);
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause and cleared after super.onResume, so the flag reads true between
        // those two calls.
        isPaused = Boolean.TRUE;
    }

    @Override
    public void onRefresh() {
        // Marks content as loading, since setLoaded(null) stores FALSE; this base version starts
        // nothing itself. The outcome is reported through setLoaded(true) on success or
        // setLoaded(false) on failure, as CommonAltazoCallback does for failures.
        setLoaded(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = Boolean.FALSE;

        // Skipped while hidden; onHiddenChanged does the same work when the fragment is shown
        // again.
        if (!isHidden()) {
            if (getAppActivity().featureIndeterminateProgress) {
                updateIndeterminateProgressVisibilityInternal();
            }
            if (getAppActivity().featureProgress) {
                updateProgressVisibilityInternal();
            }

            if (getAppActivity().getSupportActionBar() != null) {
                if (rStringTitle != null) {
                    getAppActivity().getSupportActionBar().setTitle(rStringTitle);
                } else if(stringTitle != null) {
                    getAppActivity().getSupportActionBar().setTitle(stringTitle);
                }
                if (rStringSubtitle != null) {
                    getAppActivity().getSupportActionBar().setSubtitle(rStringSubtitle);
                } else if(stringSubtitle != null) {
                    getAppActivity().getSupportActionBar().setSubtitle(stringSubtitle);
                }
                if (setHomeUpEnabled != null) {
                    getAppActivity().getSupportActionBar().setHomeButtonEnabled(setHomeUpEnabled);
                }
                if (setHomeUpVisible != null) {
                    getAppActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(setHomeUpVisible);
                }
            }

            // Example: an invalidation timer has reset isLoaded to null, and the user returns to
            // the screen. Both isLoading() and isLoaded() are false, so onRefresh runs.
            if(!isLoading() && !isLoaded())
                onRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys are TAG plus a resource string and match those read in onCreate. The progress flags
        // and menuRefresh are always written; the other fields only when non-null.
        outState.putBoolean(TAG + getString(R.string.SS_indeterminateProgressVisible), isIndeterminateProgressVisible);
        outState.putBoolean(TAG + getString(R.string.SS_progressVisible), isProgressVisible);
        if (setHomeUpEnabled != null) { outState.putBoolean(TAG + getString(R.string.SS_homeUpEnabled), setHomeUpEnabled); }
        if (setHomeUpVisible != null) { outState.putBoolean(TAG + getString(R.string.SS_homeUpVisible), setHomeUpVisible); }
        if (rStringTitle != null) { outState.putInt(TAG + getString(R.string.SS_Rtitle), rStringTitle); }
        if (rStringSubtitle != null) { outState.putInt(TAG + getString(R.string.SS_Rsubtitle), rStringSubtitle); }
        if (stringTitle != null) { outState.putString(TAG + getString(R.string.SS_title), stringTitle); }
        if (stringSubtitle != null) { outState.putString(TAG + getString(R.string.SS_subtitle), stringSubtitle); }
        if (setRetainInstance != null) { outState.putBoolean(TAG + getString(R.string.SS_setRetainInstance), setRetainInstance); }
        if (setHasOptionsMenu != null) { outState.putBoolean(TAG + getString(R.string.SS_setHasOptionsMenu), setHasOptionsMenu); }
        // A FALSE (loading) or null flag is not saved, so an interrupted load is never restored as
        // still running.
        if (isLoaded != null && isLoaded) { outState.putBoolean(TAG + getString(R.string.SS_isLoaded), isLoaded); }
        if (contentInvalidationTime != null) { outState.putLong(TAG + getString(R.string.SS_contentInvalidationTime), contentInvalidationTime); }
        outState.putBoolean(TAG + getString(R.string.SS_menuRefresh), menuRefresh);
    }

    @Override
    public boolean onSearchRequested() {
        // Always reports the search request as handled.
        return Boolean.TRUE;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        this.isVisible = isVisible;
        // commit() writes synchronously, so the flag survives the process and isFragmentVisible
        // reads it back.
        AppHelp.preferences().edit().putBoolean(VISIBLE, this.isVisible).commit();
        Log.d(TAG, VISIBLE + " visibility: " + this.isVisible);
    }

    // An empty or missing format yields TextHelp.EMPTY instead of reaching MessageFormat.
    // Otherwise placeholders such as {0} are filled from args in order. In MessageFormat a single
    // quote starts a quoted section, so an apostrophe in the resource must be doubled.
    public String formatString(int resId, Object... args) {
        String string = AppHelp.string(resId);
        return TextUtils.isEmpty(string)
                ? TextHelp.EMPTY
                : MessageFormat.format(string, args);
    }

    public String formatString(String string, Object... args) {
        return TextUtils.isEmpty(string)
                ? TextHelp.EMPTY
                : MessageFormat.format(string, args);
    }

    // Java overload resolution picks this Integer... form over the Object... one whenever every
    // extra argument is an int or Integer. So formatString(id, 5) treats 5 as a string resource
    // id; cast the number to Object to format the number itself. Each id is resolved with
    // getString, and a null id becomes the text null. Example: a format of {0}: {1} with ids whose
    // strings are Name and Ann gives Name: Ann.
    public String formatString(int resId, Integer... args) {
        String format = AppHelp.string(resId);
        if (TextUtils.isEmpty(format)) {
            return TextHelp.EMPTY;
        }
        String[] stringResourceArray = new String[args.length];
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    stringResourceArray[i] = "null";
                } else {
                    stringResourceArray[i] = getString(args[i]);
                }
            }
        }
        return MessageFormat.format(format, (Object[]) stringResourceArray);
    }

    public AssetManager getAssets() {
        return AppHelp.get().getResources().getAssets();
    }

    public float getDimension(int id) throws NotFoundException {
        return AppHelp.get().getResources().getDimension(id);
    }

    public float getDimensionPixelOffset(int id) {
        return AppHelp.get().getResources().getDimensionPixelOffset(id);
    }

    public int getDimensionPixelSize(int id) {
        return AppHelp.get().getResources().getDimensionPixelSize(id);
    }

    public DisplayMetrics getDisplayMetrics() {
        return AppHelp.get().getResources().getDisplayMetrics();
    }

    public int getIdentifier(String name, String defType, String defPackage) {
        return AppHelp.get().getResources().getIdentifier(name, defType, defPackage);
    }

    public int getInteger(int id) {
        return AppHelp.get().getResources().getInteger(id);
    }

    public String getResourceEntryName(int id) throws NotFoundException {
        return AppHelp.get().getResources().getResourceEntryName(id);
    }

    public String getResourceName(int id) throws NotFoundException {
        return AppHelp.get().getResources().getResourceName(id);
    }

    public String getResourcePackageName(int id) throws NotFoundException {
        return AppHelp.get().getResources().getResourcePackageName(id);
    }

    public String getResourceTypeName(int id) throws NotFoundException {
        return AppHelp.get().getResources().getResourceTypeName(id);
    }

    public CharSequence getText(int id, CharSequence def) {
        return AppHelp.get().getResources().getText(id, def);
    }

    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        AppHelp.get().getResources().getValue(name, outValue, resolveRefs);
    }

    // False before attachment as well as when the activity has the feature off; the cast still
    // throws if the activity is not a SupportAppActivity.
    public boolean isActivityIndeterminateProgressEnabled() {
        SupportAppActivity appActivity = getAppActivity();
        return appActivity != null && appActivity.featureIndeterminateProgress;
    }

    public boolean isActivityProgressEnabled() {
        SupportAppActivity appActivity = getAppActivity();
        return appActivity != null && appActivity.featureProgress;
    }

    public void tagCheck() {
        // Compares against this base class's simple name, so any subclass that does not reassign
        // the public TAG field fails here.
        if (TAG.equals(SupportAppFragment.class.getSimpleName())) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " must set TAG to something unique in constructor.");
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    protected boolean finish() {
        // Does nothing and returns false when no activity is attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }

    @SuppressWarnings("UnusedReturnValue")
    protected boolean finishWithResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            // A null Intent uses the setResult overload that takes only the result code.
            if (data == null) {
                activity.setResult(resultCode);
            } else {
                activity.setResult(resultCode, data);
            }
            activity.finish();
            return true;
        }
        return false;
    }

    protected void setFragmentProgress(int value) {
        currentProgress = value;
    }

    protected void setIndeterminateProgressVisibility(boolean visible) {
        isIndeterminateProgressVisible = visible;
        updateIndeterminateProgressVisibilityInternal();
    }

    // Maps the argument onto the tri-state field. null means a load started and stores FALSE; true
    // stores TRUE; false stores null (not loaded, idle). Passing false therefore ends in null, so
    // the next showing reloads.
    protected void setLoaded(Boolean isLoaded) {
        if (isLoaded == null) {
            this.isLoaded = Boolean.FALSE;
        } else if (isLoaded) {
            this.isLoaded = Boolean.TRUE;
            if (runnable_invalidateContent != null) {
                android.os.Handler handler = getHandler();
                // Removing earlier postings that carry this fragment as token restarts the timer
                // on each success instead of stacking runnables. Example: with
                // contentInvalidationTime 60000, a success at uptime 10000 fires at 70000; a
                // second success at 40000 moves it to 100000. Uptime stops in deep sleep, so only
                // awake time counts.
                handler.removeCallbacks(runnable_invalidateContent, this);
                handler.postAtTime(runnable_invalidateContent, this, SystemClock.uptimeMillis() + contentInvalidationTime);
            }
        } else {
            this.isLoaded = null;
        }
    }

    protected void setProgressVisibility(boolean visible) {
        isProgressVisible = visible;
        updateProgressVisibilityInternal();
    }

    private void updateIndeterminateProgressVisibilityInternal() {
        Activity activity = getActivity();
        // Posts only when attached and when the runnable exists; runOnUiThread runs it at once if
        // already on the UI thread.
        if(activity != null && runnable_indeterminateProgressUpdate != null) {
            activity.runOnUiThread(runnable_indeterminateProgressUpdate);
        }
    }

    private void updateProgressVisibilityInternal() {
        Activity activity = getActivity();
        if(activity != null && runnable_progressUpdate != null) {
            activity.runOnUiThread(runnable_progressUpdate);
        }
    }

    // A non-static inner class, so each instance holds its fragment and calls that fragment's
    // setLoaded and progress methods directly.
    public class CommonAltazoCallback<T extends AltazoResponse> extends AltazoCallback<T> {
        @Override
        public void isInvalid(AltazoResponse response) {
            super.isInvalid(response);
            // Every failure path shows a toast and calls setLoaded(FALSE). That resets the flag to
            // null, so the next showing retries.
            ToastHelp.textError(response.getMessage());
            setLoaded(Boolean.FALSE);
        }

        @Override
        public void isNull() {
            super.isNull();
            ToastHelp.textShort("Error connecting to server. Please try again soon.");
            setLoaded(Boolean.FALSE);
        }

        @Override
        public void onException(AltazoException e) {
            super.onException(e);
            ToastHelp.textError(e.getMessage());
            LogCat.logE(TAG, e.getMessage(), e);
            setLoaded(Boolean.FALSE);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // Hides whichever indicators the host activity supports, undoing onPreExecute.
            if (isActivityIndeterminateProgressEnabled()) {
                setIndeterminateProgressVisibility(false);
            }
            if (isActivityProgressEnabled()) {
                setProgressVisibility(false);
            }
        }

        @Override
        public boolean onPostExecute() {
            // Returns false without calling the superclass once the fragment is no longer added or
            // has been detached.
            if (!isAdded() || isDetached()) {
                return false;
            }
            return super.onPostExecute();
        }

        @Override
        public boolean onPreExecute() {
            // Shows progress only for the features the host activity enabled; onFinished turns the
            // same ones off.
            if (isActivityIndeterminateProgressEnabled()) {
                setIndeterminateProgressVisibility(true);
            }
            if (isActivityProgressEnabled()) {
                setProgressVisibility(true);
            }
            return super.onPreExecute();
        }
    }
}
