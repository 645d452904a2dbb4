/*
 * A dialog fragment base that keeps its action-bar title, subtitle, home-button flags, progress
 * flags and a three-state load status across recreation, saving each under a key made of TAG plus
 * a resource string. onCreate restores these values and builds the runnables that push progress
 * state to the hosting SupportAppActivity. onResume and onHiddenChanged reapply the action-bar
 * settings and then call onRefresh. The load status is null for not loaded, FALSE for loading and
 * TRUE for loaded; setLoaded moves between these and can schedule a reset after
 * contentInvalidationTime milliseconds. CommonAltazoCallback ties SDK requests to this state by
 * toggling progress flags around a request and resetting the status on failure.
 */
package com.altazo.support.common.app;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class SupportAppDialogFragment extends DialogFragment implements
		IAppFragment {
	/**
	 * TAG starts as SupportAppFragment's simple name, and tagCheck rejects that value in onCreate,
	 * so each subclass must assign its own TAG in its constructor. The value prefixes every
	 * saved-state key, which keeps two fragments sharing one Bundle from overwriting each other's
	 * entries.
	 */
	public String TAG = SupportAppFragment.class.getSimpleName();

	/**
	 * These tri-state Boolean fields use null to mean the subclass left the setting unset, so
	 * onSaveInstanceState skips it and the UI code does not touch the matching action-bar option.
	 */
	protected Boolean setHasOptionsMenu = null;
	protected Boolean setRetainInstance = null;

	protected Boolean setHomeUpEnabled = null;
	protected Boolean setHomeUpVisible = null;
	protected Integer rStringSubtitle = null;
	protected Integer rStringTitle = null;

	protected List<AltazoAbortController> abortControllers = new ArrayList<AltazoAbortController>();

	/**
	 * Milliseconds after a successful load before the content is marked stale. It must be set
	 * before onCreate, because only there is the invalidation runnable created, and only when the
	 * value is positive.
	 */
	protected Long contentInvalidationTime = null;
	protected String stringSubtitle = null;
	protected String stringTitle = null;

	private boolean isIndeterminateProgressVisible = false;

	private boolean isProgressVisible = false;

	private Runnable runnable_indeterminateProgressUpdate;
	private Runnable runnable_progressUpdate;
	/**
	 * Load status: null is not loaded, FALSE is loading, TRUE is loaded; see setLoaded for the
	 * transitions.
	 */
	private Boolean isLoaded = null;
	private int currentProgress = 0;
	/**
	 * One main-looper Handler shared by every instance, created lazily on the first call to
	 * getHandler.
	 */
	private static Handler mHandler;
	private Runnable runnable_invalidateContent;

	protected static Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	private boolean isPaused = false;

	@Override
	public SupportAppActivity getAppActivity() {
		return (SupportAppActivity) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so a subclass still using the default TAG fails at once,
		// before any state is restored under a shared key.
		tagCheck();
		super.onCreate(savedInstanceState);

		SupportAppActivity activity = getAppActivity();

		// The progress runnables are built only when the hosting activity enabled the matching
		// feature; otherwise they stay null.
		if (activity != null) {
			if (activity.featureIndeterminateProgress) {
				runnable_indeterminateProgressUpdate = new Runnable() {
					@Override
					public void run() {
						SupportAppActivity activity = getAppActivity();
						if (activity != null) {
							activity.setSupportProgressBarIndeterminateVisibility(isIndeterminateProgressVisible());
							activity.supportInvalidateOptionsMenu();
						}
					}
				};
			}

			if (activity.featureProgress) {
				runnable_progressUpdate = new Runnable() {
					@Override
					public void run() {
						SupportAppActivity activity = getAppActivity();
						if (activity != null) {
							boolean isShowing = isProgressVisible();
							activity.setSupportProgressBarVisibility(isShowing);
							if (isShowing)
								activity.setSupportProgress(currentProgress);
						}
					}
				};
			}
		}

		// Each restore passes the field's current value as the fallback, so a value assigned by
		// the subclass constructor applies on first creation. A null retain or options-menu
		// setting is applied as false.
		setRetainInstance = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_setRetainInstance),
				setRetainInstance);
		setRetainInstance(setRetainInstance == null ? false : setRetainInstance);
		setHasOptionsMenu = BundleHelp.getBool(savedInstanceState, TAG
				+ getString(R.string.SS_setHasOptionsMenu), setHasOptionsMenu);
		setHasOptionsMenu(setHasOptionsMenu == null ? false : setHasOptionsMenu);
		isIndeterminateProgressVisible = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_indeterminateProgressVisible),
				false);
		isProgressVisible = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_progressVisible), false);
		setHomeUpEnabled = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_homeUpEnabled), setHomeUpEnabled);
		setHomeUpVisible = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_homeUpVisible), setHomeUpVisible);
		rStringTitle = BundleHelp.getInt(savedInstanceState,
				TAG + getString(R.string.SS_Rtitle), rStringTitle);
		rStringSubtitle = BundleHelp.getInt(savedInstanceState,
				TAG + getString(R.string.SS_Rsubtitle), rStringSubtitle);
		stringTitle = BundleHelp.getString(savedInstanceState,
				TAG + getString(R.string.SS_title), stringTitle);
		stringSubtitle = BundleHelp.getString(savedInstanceState,
				TAG + getString(R.string.SS_subtitle), stringSubtitle);
		isLoaded = BundleHelp.getBool(savedInstanceState,
				TAG + getString(R.string.SS_isLoaded), isLoaded);
		contentInvalidationTime = BundleHelp.getLong(savedInstanceState, TAG
				+ getString(R.string.SS_contentInvalidationTime),
				contentInvalidationTime);

		// Example: a contentInvalidationTime of 30000 creates a runnable that setLoaded(TRUE)
		// posts, so the status resets 30 s later and the next onRefresh starts loading again. A
		// null or zero value creates no runnable, and content never goes stale.
		if (contentInvalidationTime != null && contentInvalidationTime > 0) {
			runnable_invalidateContent = new Runnable() {
				@Override
				public void run() {
					setLoaded(Boolean.FALSE);
				}
			};
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {

			// getAppActivity is used here without a null check, so this code relies on the
			// fragment being attached to a SupportAppActivity.
			if (getAppActivity().featureIndeterminateProgress)
				updateIndeterminateProgressVisibilityInternal();
			if (getAppActivity().featureProgress)
				updateProgressVisibilityInternal();

			if (getAppActivity().getSupportActionBar() != null) {
				// Only resource-id titles are applied here; unlike onResume, the plain string
				// title and subtitle are not used when the fragment is shown again.
				if (rStringTitle != null) {
					getAppActivity().getSupportActionBar().setTitle(
							rStringTitle);
				}
				if (rStringSubtitle != null) {
					getAppActivity().getSupportActionBar().setSubtitle(
							rStringSubtitle);
				}

				if (setHomeUpEnabled != null) {
					getAppActivity().getSupportActionBar().setHomeButtonEnabled(
							setHomeUpEnabled);
				}

				if (setHomeUpVisible != null) {
					getAppActivity().getSupportActionBar()
							.setDisplayHomeAsUpEnabled(setHomeUpVisible);
				}
			}

			onRefresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onRefresh() {
		// A load starts only from the not-loaded state (null). A running load (FALSE) or a
		// finished one (TRUE) is left alone, so repeated resumes and unhides do not restart work.
		if (!isLoading() && !isLoaded()) {
			setLoaded(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		if (!isHidden()) {

			if (getAppActivity().featureIndeterminateProgress)
				updateIndeterminateProgressVisibilityInternal();
			if (getAppActivity().featureProgress)
				updateProgressVisibilityInternal();

			// A resource id takes precedence over the plain string for both title and subtitle.
			// When both are null, the action bar keeps its current values.
			if (getAppActivity().getSupportActionBar() != null) {
				if (rStringTitle != null) {
					getAppActivity().getSupportActionBar().setTitle(
							rStringTitle);
				} else if (stringTitle != null) {
					getAppActivity().getSupportActionBar().setTitle(stringTitle);
				}

				if (rStringSubtitle != null) {
					getAppActivity().getSupportActionBar().setSubtitle(
							rStringSubtitle);
				} else if (stringSubtitle != null) {
					getAppActivity().getSupportActionBar().setSubtitle(
							stringSubtitle);
				}

				if (setHomeUpEnabled != null) {
					getAppActivity().getSupportActionBar().setHomeButtonEnabled(
							setHomeUpEnabled);
				}

				if (setHomeUpVisible != null) {
					getAppActivity().getSupportActionBar()
							.setDisplayHomeAsUpEnabled(setHomeUpVisible);
				}
			}

			onRefresh();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(TAG
				+ getString(R.string.SS_indeterminateProgressVisible),
				isIndeterminateProgressVisible);
		outState.putBoolean(TAG + getString(R.string.SS_progressVisible),
				isProgressVisible);
		if (setHomeUpEnabled != null)
			outState.putBoolean(TAG + getString(R.string.SS_homeUpEnabled),
					setHomeUpEnabled);
		if (setHomeUpVisible != null)
			outState.putBoolean(TAG + getString(R.string.SS_homeUpVisible),
					setHomeUpVisible);
		if (rStringTitle != null)
			outState.putInt(TAG + getString(R.string.SS_Rtitle), rStringTitle);
		if (rStringSubtitle != null)
			outState.putInt(TAG + getString(R.string.SS_Rsubtitle),
					rStringSubtitle);
		if (stringTitle != null)
			outState.putString(TAG + getString(R.string.SS_title), stringTitle);
		if (stringSubtitle != null)
			outState.putString(TAG + getString(R.string.SS_subtitle),
					stringSubtitle);
		if (setRetainInstance != null)
			outState.putBoolean(TAG + getString(R.string.SS_setRetainInstance),
					setRetainInstance);
		if (setHasOptionsMenu != null)
			outState.putBoolean(TAG + getString(R.string.SS_setHasOptionsMenu),
					setHasOptionsMenu);
		// The load status is saved only when it is TRUE, so a fragment recreated mid-load restores
		// as not loaded and onRefresh begins the load again.
		if (isLoaded != null && isLoaded)
			outState.putBoolean(TAG + getString(R.string.SS_isLoaded), isLoaded);
		// The invalidation time is saved so that the restored fragment rebuilds its invalidation
		// runnable in onCreate.
		if (contentInvalidationTime != null)
			outState.putLong(
					TAG + getString(R.string.SS_contentInvalidationTime),
					contentInvalidationTime);
	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}

	public String formatString(int resId, Object... args) {
		String string = getString(resId);
		// An empty or missing pattern yields TextHelp.EMPTY instead of reaching MessageFormat.
		// Otherwise args fill the {0}, {1} placeholders; for example, "Hi {0}" with "Ann" gives
		// "Hi Ann".
		return TextUtils.isEmpty(string) ? TextHelp.EMPTY : MessageFormat
				.format(string, args);
	}

	public String formatString(String string, Object... args) {
		return TextUtils.isEmpty(string) ? TextHelp.EMPTY : MessageFormat
				.format(string, args);
	}

	/**
	 * Each Integer argument is a string resource id that is resolved before formatting; a null
	 * entry is inserted as the text "null".
	 */
	public String formatString(int resId, Integer... args) {
		String string = getString(resId);
		if (TextUtils.isEmpty(string)) {
			return TextHelp.EMPTY;
		} else {
			String[] values = new String[args.length];
			if (args != null) {
				for (int x = 0; x < args.length; x++) {
					if (args[x] == null) {
						values[x] = "null";
					} else {
						values[x] = getString(args[x]);
					}
				}
			}
			return MessageFormat.format(string, (Object[]) values);
		}
	}

	public static Resources getSystem() {
		return Resources.getSystem();
	}

	public AssetManager getAssets() {
		return getResources().getAssets();
	}

	public float getDimension(int id) throws Resources.NotFoundException {
		return getResources().getDimension(id);
	}

	public float getDimensionPixelOffset(int id) {
		return getResources().getDimensionPixelOffset(id);
	}

	public int getDimensionPixelSize(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	@Override
	public int getColor(int id) throws Resources.NotFoundException {
		return getResources().getColor(id);
	}

	public int getIdentifier(String name, String defType, String defPackage) {
		return getResources().getIdentifier(name, defType, defPackage);
	}

	public int getInteger(int id) {
		return getResources().getInteger(id);
	}

	public String getResourceEntryName(int resid) throws Resources.NotFoundException {
		return getResources().getResourceEntryName(resid);
	}

	public String getResourceName(int resid) throws Resources.NotFoundException {
		return getResources().getResourceName(resid);
	}

	public String getResourcePackageName(int resid) throws Resources.NotFoundException {
		return getResources().getResourcePackageName(resid);
	}

	public String getResourceTypeName(int resid) throws Resources.NotFoundException {
		return getResources().getResourceTypeName(resid);
	}

	public CharSequence getText(int id, CharSequence def) {
		return getResources().getText(id, def);
	}

	@SuppressLint("NewApi")
	public void getValue(int id, TypedValue outValue, boolean resolveRefs)
			throws Resources.NotFoundException {
		// From API 15 on, the value is read for the device's current density; older APIs use the
		// plain getValue lookup.
		if (AppHelp.isAPIIceCreamSandwichMR1AndAbove())
			getResources().getValueForDensity(id,
					getDisplayMetrics().densityDpi, outValue, resolveRefs);
		else
			getResources().getValue(id, outValue, resolveRefs);
	}

	public void getValue(String name, TypedValue outValue, boolean resolveRefs)
			throws Resources.NotFoundException {
		getResources().getValue(name, outValue, resolveRefs);
	}

	@Override
	public int getFragmentProgress() {
		return currentProgress;
	}

	@Override
	public boolean isFragmentProgressVisible() {
		return isProgressVisible;
	}

	@Override
	public boolean isIndeterminateProgressVisible() {
		// The result is true when either the activity or this fragment asks for the indicator. A
		// host that is not a SupportAppActivity throws ClassCastException, which is caught and
		// leaves the result false.
		boolean result = false;
		try {
			if (getActivity() != null)
				result = getAppActivity().isIndeterminateProgressVisible()
						|| isIndeterminateProgressVisible;
			else
				result = isIndeterminateProgressVisible;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean isActivityIndeterminateProgressEnabled() {
		final SupportAppActivity activity = getAppActivity();
		return activity != null && activity.featureIndeterminateProgress;
	}

	public boolean isActivityProgressEnabled() {
		final SupportAppActivity activity = getAppActivity();
		return activity != null && activity.featureProgress;
	}

	@Override
	public boolean isLoaded() {
		// Only an explicit TRUE counts as loaded; both null (not loaded) and FALSE (loading)
		// report false.
		return isLoaded == null || isLoaded == Boolean.FALSE ? Boolean.FALSE
				: Boolean.TRUE;
	}

	@Override
	public boolean isLoading() {
		return isLoaded == Boolean.FALSE;
	}

	@Override
	public boolean isPaused() {
		return isPaused;
	}

	@Override
	public boolean isProgressVisible() {
		boolean result = false;
		try {
			if (getActivity() != null)
				result = getAppActivity().isProgressVisible()
						|| isProgressVisible;
			else
				result = isProgressVisible;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void parseBundleExtra(String tagName, AttributeSet attrs,
			Bundle outBundle) throws XmlPullParserException {
		getResources().parseBundleExtra(tagName, attrs, outBundle);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	public void tagCheck() {
		// Throws while TAG still holds the default, which enforces the unique-key rule for saved
		// state.
		if (TAG.equals(SupportAppFragment.class.getSimpleName())) {
			throw new IllegalArgumentException(getClass().getSimpleName()
					+ " must set TAG to something unique in constructor.");
		}
	}

	protected void setFragmentProgress(int value) {
		currentProgress = value;
	}

	protected void setIndeterminateProgressVisibility(boolean visible) {
		isIndeterminateProgressVisible = visible;
		updateIndeterminateProgressVisibilityInternal();
	}

	/**
	 * null marks loading, and TRUE marks loaded and reschedules invalidation. FALSE resets to not
	 * loaded, as the invalidation runnable and the failing callbacks do, so a later onRefresh
	 * retries.
	 */
	protected void setLoaded(Boolean isLoaded) {
		if (isLoaded == null) {
			// loading
			this.isLoaded = Boolean.FALSE;
		} else if (isLoaded) {
			this.isLoaded = Boolean.TRUE;
			if (runnable_invalidateContent != null) {
				// Removing by runnable and token first keeps a single pending invalidation per
				// fragment. The token is this fragment, so callbacks that other instances posted
				// on the shared Handler are untouched. postAtTime counts uptime, so time spent in
				// deep sleep does not count toward the delay.
				Handler h = getHandler();
				h.removeCallbacks(runnable_invalidateContent, this);
				h.postAtTime(runnable_invalidateContent, this,
						SystemClock.uptimeMillis() + contentInvalidationTime);
			}
		} else {
			// reset
			this.isLoaded = null;
		}
	}

	protected void setProgressVisibility(boolean visible) {
		isProgressVisible = visible;
	}

	private void updateIndeterminateProgressVisibilityInternal() {
	}

	private void updateProgressVisibilityInternal() {
	}

	/**
	 * This inner callback is tied to the fragment's state: every failure path shows a toast and
	 * resets the load status to not loaded, so the next onRefresh can retry.
	 */
	public class CommonAltazoCallback<T extends AltazoResponse> extends
			AltazoCallback<T> {
		@Override
		public void isInvalid(AltazoResponse altazoResponse) {
			super.isInvalid(altazoResponse);
			ToastHelp.textError(altazoResponse.getMessage());
			setLoaded(Boolean.FALSE);
		}

		@Override
		public void isNull() {
			super.isNull();
			ToastHelp.textLong("Error connecting to server. Please try again soon.");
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
			// Hides the indicators that onPreExecute showed, but only for features the activity
			// enabled.
			if (isActivityIndeterminateProgressEnabled()) {
				setIndeterminateProgressVisibility(false);
			}
			if (isActivityProgressEnabled()) {
				setProgressVisibility(false);
			}
		}

		@Override
		public boolean onPostExecute() {
			// Reports false once the fragment is no longer added or has been detached, before the
			// superclass is consulted.
			return isAdded() && !isDetached() && super.onPostExecute();
		}

		@Override
		public boolean onPreExecute() {
			// Shows the indicators before the request, then takes the return value from the
			// superclass.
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
