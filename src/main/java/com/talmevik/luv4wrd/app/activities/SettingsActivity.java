/*
 * Shows the app's settings and runs what its preferences trigger. On phones, on any device below
 * Honeycomb, and on anything smaller than an extra-large screen, all preferences from pref_general
 * are added to one list in onPostCreate and given click or change listeners. On extra-large
 * screens from Honeycomb up, headers are loaded instead and GeneralPreferenceFragment shows the
 * same XML. Every lifecycle callback is forwarded to a Facebook UiLifecycleHelper, so it must be
 * created in onCreate before the others run. Logout is an asynchronous chain: notifications are
 * turned off, then the Altazo logout request runs, and only a valid response clears local state.
 */
package com.talmevik.luv4wrd.app.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.Window;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.talmevik.luv4wrd.app.App;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.fragments.GroupListFragment;
import com.talmevik.luv4wrd.app.fragments.NotificationsFragment;
import com.talmevik.luv4wrd.app.fragments.UserListFragment;
import com.talmevik.luv4wrd.app.help.BootBroadcastReceiver;
import com.talmevik.luv4wrd.app.notifications.GCMIntentService;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPostExecute;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsActivity extends PreferenceActivity {
    /**
     * Because this is false, single-list mode depends only on API level and screen size; setting
     * it true would force the single list on every device.
     */
    private static final boolean ALWAYS_SIMPLE_PREFS = false;

    /**
     * True when the API level is below Honeycomb or the screen is not extra large. A phone on API
     * 21 gets true (single list); an extra-large tablet on API 21 gets false (headers).
     */
    private static boolean isSimplePreferences(Context context) {
        return ALWAYS_SIMPLE_PREFS
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || !isXLargeTablet(context);
    }

    private static boolean isXLargeTablet(Context context) {
        // Masks screenLayout down to its size bits and compares the result with the XLARGE
        // constant, so small, normal and large screens all give false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        // Headers are loaded only outside single-list mode; in that mode target stays empty and
        // setupSimplePreferencesScreen fills the screen instead.
        if (!isSimplePreferences(this)) {
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // Given isSimplePreferences, this comes down to an extra-large screen on Honeycomb or
        // later.
        return isXLargeTablet(this) && !isSimplePreferences(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes to the parent activity declared for this one, and returning true consumes the
            // home press.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    // This is for the facebook calls.
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
        }
    };
    /**
     * Assigned in onCreate; every lifecycle override below forwards to it and would hit null if it
     * ran before that.
     */
    private UiLifecycleHelper uiHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so that a Facebook login started from the invite preference can
        // complete.
        uiHelper.onActivityResult(requestCode, resultCode, data);

        // Any cancelled result is logged as a cancelled Facebook sign-in, whatever the
        // requestCode.
        if (resultCode == RESULT_CANCELED)
            AppHelp.analytic(R.string.anal_sign_in_facebook_cancelled, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so both calls come before
        // super.onCreate; the indeterminate spinner is the one the logout listener shows and
        // hides.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // Setup the activity.
        super.onCreate(savedInstanceState);
        setupActionBar();
        AppHelp.analytic(R.string.anal_settings_viewed, AppHelp.loggedInUserAccountId());

        // Setup facebook.
        uiHelper = new UiLifecycleHelper(this, callback);
        // Receives savedInstanceState so the helper can restore what it saved in
        // onSaveInstanceState.
        uiHelper.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Preferences and their listeners are set up here, after creation; in two-pane mode the
        // method returns at once.
        setupSimplePreferencesScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For scenarios where the main activity is launched and user
        // session is not null, the session state change notification
        // may not be triggered. Trigger it if it's open/closed.
        Session session = Session.getActiveSession();
        // Only sessions already opened or closed are forwarded; sessions still opening are left to
        // the helper.
        if (session != null && (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState(), null);
        }

        uiHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the helper store its state in the same bundle that onCreate later gives back to
        // uiHelper.onCreate.
        uiHelper.onSaveInstanceState(outState);
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
    }

    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
        } else if (state.isClosed()) {
        }
    }

    private void setupSimplePreferencesScreen() {
        if (!isSimplePreferences(this)) {
            return;
        }

        // In the simplified UI, fragments are not used at all and we instead
        // use the older PreferenceActivity APIs.

        // Add 'general' preferences.
        addPreferencesFromResource(R.xml.pref_general);

        // Grab a reference to the version name so I can set the summary to
        // the actual version of the app.
        final SwitchPreference preference_notifications = (SwitchPreference) findPreference("preference_notifications");
        // Each key must match a key in pref_general. findPreference returns null for an unknown
        // key, and the listener calls below would then throw. The three casts assume these entries
        // are switches.
        final SwitchPreference preference_location = (SwitchPreference) findPreference("preference_location");
        final SwitchPreference preference_image_caching = (SwitchPreference) findPreference("preference_image_caching");
        Preference preference_notification_feed = findPreference("preference_notification_feed");
        Preference preference_invite = findPreference("preference_invite");
        Preference preference_following = findPreference("preference_following");
        Preference preference_followers = findPreference("preference_followers");
        Preference preference_groups = findPreference("preference_groups");
        Preference preference_logout = findPreference("preference_logout");
        Preference preference_licenses = findPreference("preference_licenses");
        Preference preference_version = findPreference("preference_version");
        Preference preference_clear_image_cache = findPreference("preference_clear_image_cache");

        // Set the version name.
        try {
            // Flags 0 asks only for basic package data; a versionName of "1.2" becomes the summary
            // "v1.2".
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            preference_version.setSummary("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Reached only if this package's own name cannot be found, in which case the summary
            // reads "unknown".
            preference_version.setSummary("unknown");
        }

        preference_notification_feed.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Bundle extras = new Bundle();
                // The bundle goes through NotificationsFragment.setActivityExtras before it is
                // attached, so whatever that method adds travels to FragmentHolderActivity.
                NotificationsFragment.setActivityExtras(extras);
                IntentHelp.build(SettingsActivity.this, FragmentHolderActivity.class)
                        .addExtras(extras)
                        .startActivity();
                return true;
            }
        });

        // Create the invite listener.
        preference_invite.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            // With an open active session, the share dialog opens at once. Otherwise a session is
            // opened with the login UI allowed, asking for email and user_birthday. Once it is
            // open, a "me" request runs asynchronously, and sharing starts only if it returns a
            // non-null user.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Check if they are logged into facebook.
                if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
                    // Start the sharing screen.
                    shareAppThroughFacebook();
                } else {
                    // Open up the session to facebook.
                    Session.openActiveSession(SettingsActivity.this, true, Arrays.asList(new String[]{"email", "user_birthday"}), new Session.StatusCallback() {

                        @Override
                        public void call(Session session, SessionState state, Exception exception) {
                            // Sessions that are not open end the flow here; a cancelled login is
                            // logged by onActivityResult instead.
                            if (session.isOpened()) {
                                // Get the user's data.
                                Request.newMeRequest(session, new Request.GraphUserCallback() {
                                    @Override
                                    public void onCompleted(GraphUser user, Response response) {
                                        // If the user is valid, continue sharing.
                                        if (user != null) {
                                            // Start the sharing screen.
                                            shareAppThroughFacebook();
                                        }
                                    }
                                }).executeAsync();
                            }
                        }
                    });
                }

                // Returning true marks the click as handled, whether or not the login or share
                // finishes.
                return true;
            }
        });

        // Create the clear image cache listener.
        preference_clear_image_cache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Only the disk cache is cleared; the image caching switch and its alarm are left
                // as they are.
                AppHelp.getImageLoader().clearDiskCache();
                return true;
            }

        });

        // Logout listener.
        preference_logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The spinner stays visible until the logout request's onFinished callback hides
                // it.
                setProgressBarIndeterminateVisibility(true);

                // Clear this device's registration id.
                GCMIntentService.setupNotifications(SettingsActivity.this, false, new GCMIntentService.OnFinishedListener() {

                    @Override
                    public void finished() {
                        // Runs only after notifications have been set up with false, so the logout
                        // request is sent after that step finishes; the server gets the account id
                        // under "accountId".
                        Map<String, Object> params = new HashMap<>();
                        params.put("accountId", AppHelp.loggedInUserAccountId());

                        Altazo.getInstance().api().accountApi().logout(params)
                                .onPostExecute(new IAltazoCBOnPostExecute() {

                                    @Override
                                    public boolean onPostExecute() {
                                        // Reports false once the activity is finishing or
                                        // destroyed, and true while it is still alive.
                                        return !isFinishing() && !isDestroyed();
                                    }

                                })
                                .onFinished(new IAltazoCBOnFinished() {

                                    @Override
                                    public void onFinished() {
                                        setProgressBarIndeterminateVisibility(false);
                                    }

                                })
                                .ifValid(new IAltazoCBIsValid<AltazoResponse>() {

                                    @Override
                                    public void isValid(AltazoResponse valid) {
                                        // On a valid response the local logout runs in this order:
                                        // Twitter, Facebook, stored user, saved keys, tutorial
                                        // flag, alarm, and finally navigation.
                                        AppHelp.analytic(R.string.anal_settings_logout_success, null);

                                        // Revoke the twitter authentication.
                                        TwitterShareActivity.revokeTwitterAuthentication();

                                        // Clear the facebook active session.
                                        if (Session.getActiveSession() != null) {
                                            // closeAndClearTokenInformation also removes the
                                            // cached Facebook token, so the next invite has to log
                                            // in again.
                                            Session.getActiveSession().closeAndClearTokenInformation();
                                        } else {
                                            // With no active session, a fresh session is made
                                            // active and then closed and cleared, so any token
                                            // cached from an earlier run is removed too.
                                            Session facebook = new Session(SettingsActivity.this);
                                            Session.setActiveSession(facebook);
                                            facebook.closeAndClearTokenInformation();
                                        }

                                        // Clear the logged in user.
                                        AppHelp.clearLoggedInUser();

                                        // Remember that the user is logged out.
                                        AppHelp.preferences().edit()
                                                .remove(AppHelp.string(R.string.key_logged_in_status))
                                                .remove(AppHelp.string(R.string.key_account_id))
                                                .remove(AppHelp.string(R.string.key_current_filter))
                                                .remove(AppHelp.string(R.string.key_first_launch_tutorial))
                                                .commit();
                                        // Called after the preference keys are committed,
                                        // including the first-launch tutorial key.
                                        App.clearTutorialViewed();

                                        // Stop the background cache alarm.
                                        BootBroadcastReceiver.cacheAlarmReceiver.cancelAlarm(SettingsActivity.this);

                                        // Move to register.
                                        IntentHelp.build(SettingsActivity.this, RegisterActivity.class)
                                                .setClearToFront()
                                                .setStartNewTask()
                                                .setClearOldTask()
                                                .startActivity();
                                        // Closes this settings screen once RegisterActivity has
                                        // been started.
                                        finish();
                                    }

                                })
                                .ifInvalid(new IAltazoCBIsInvalid() {

                                    @Override
                                    public void isInvalid(AltazoResponse invalid) {
                                        // The server answered but rejected the logout; its message
                                        // is shown and local state stays as it is.
                                        ToastHelp.textError(invalid.getMessage());
                                    }

                                })
                                .ifNull(new IAltazoCBIsNull() {

                                    @Override
                                    public void isNull() {
                                        // Covers a missing response, such as when the server
                                        // cannot be reached; the user stays logged in.
                                        ToastHelp.textLong("Error connecting to server. Please try again soon.");
                                    }

                                })
                                .onException(new IAltazoCBOnException() {

                                    @Override
                                    public void onException(AltazoException exception) {
                                        // Shown to the user and also logged with the stack trace
                                        // under this class's simple name.
                                        ToastHelp.textError(exception.getMessage());
                                        LogCat.logE(SettingsActivity.class.getSimpleName(), exception.getMessage(), exception);
                                    }

                                })
                                .execute();
                    }

                });

                // Returns at once; the logout itself continues asynchronously through the listener
                // chain above.
                return true;
            }

        });

        // Setup the turn on or off listeners for the switches.
        preference_notifications.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, final Object newValue) {

                // The switch's new value arrives as a Boolean. Returning true right away lets the
                // switch flip before the notification setup finishes. The analytics event and the
                // success toast wait for finished() and are chosen by that same value.
                GCMIntentService.setupNotifications(SettingsActivity.this, (Boolean) newValue, new GCMIntentService.OnFinishedListener() {

                    @Override
                    public void finished() {
                        if ((Boolean) newValue)
                            AppHelp.analytic(R.string.anal_settings_push_notifications_on, AppHelp.loggedInUserAccountId());
                        else
                            AppHelp.analytic(R.string.anal_settings_push_notifications_off, AppHelp.loggedInUserAccountId());

                        ToastHelp.textShort(R.string.toast_success);
                    }

                });
                return true;
            }

        });

        // Create the turn on or off listener for the image cache.
        preference_image_caching.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            // Writes the new value to the default shared preferences itself, then sets the
            // background cache alarm for true or cancels it for false. Returning true lets the
            // switch show the new state.
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Save the value.
                AppHelp.defaultSharedPreferences().edit().putBoolean(preference_image_caching.getKey(), (Boolean) newValue).commit();

                // Check if the value is true or false.
                if ((Boolean) newValue)
                    BootBroadcastReceiver.cacheAlarmReceiver.setAlarm(SettingsActivity.this);
                else
                    BootBroadcastReceiver.cacheAlarmReceiver.cancelAlarm(SettingsActivity.this);

                return true;
            }
        });

        // Create the click listener for licenses.
        preference_licenses.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                IntentHelp.build(SettingsActivity.this, LicensesActivity.class)
                        .startActivity();
                return true;
            }
        });

        // Create the listener for location.
        preference_location.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            // Logs an on or off event for the new value and then stores it under the preference's
            // own key in the default shared preferences.
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((Boolean) newValue)
                    AppHelp.analytic(R.string.anal_settings_location_on, AppHelp.loggedInUserAccountId());
                else
                    AppHelp.analytic(R.string.anal_settings_location_off, AppHelp.loggedInUserAccountId());

                // Save the value.
                AppHelp.defaultSharedPreferences().edit().putBoolean(preference_location.getKey(), (Boolean) newValue).commit();
                return true;
            }
        });

        // Create the click listener for the users the logged in user is following.
        preference_following.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Needs a logged-in user, since loggedInUser() is dereferenced for the display name.
            // The bundle carries the owner id, the owner display name and the following list type
            // before UserListFragment.setActivityExtras adds its own entries.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelp.analytic(R.string.anal_settings_followings_viewed, AppHelp.loggedInUserAccountId());

                Bundle followingExtras = new Bundle();
                followingExtras.putLong("OwnerId", AppHelp.loggedInUserAccountId());
                followingExtras.putString("OwnerDisplay", AppHelp.loggedInUser().getProfileInfo().getDisplay());
                followingExtras.putInt("Type", getResources().getInteger(R.integer.user_list_type_following));
                UserListFragment.setActivityExtras(followingExtras);

                IntentHelp.build(SettingsActivity.this, FragmentHolderActivity.class)
                        .addExtras(followingExtras)
                        .startActivity();
                return true;
            }
        });

        // Create the click listener for the users that follow the logged in user.
        preference_followers.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Same as the following listener, except for the analytics event and the followers
            // list type read from the integer resource.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelp.analytic(R.string.anal_settings_followers_viewed, AppHelp.loggedInUserAccountId());

                Bundle followersExtras = new Bundle();
                followersExtras.putLong("OwnerId", AppHelp.loggedInUserAccountId());
                followersExtras.putString("OwnerDisplay", AppHelp.loggedInUser().getProfileInfo().getDisplay());
                followersExtras.putInt("Type", getResources().getInteger(R.integer.user_list_type_followers));
                UserListFragment.setActivityExtras(followersExtras);

                IntentHelp.build(SettingsActivity.this, FragmentHolderActivity.class)
                        .addExtras(followersExtras)
                        .startActivity();
                return true;
            }
        });

        // Create the click listener for the groups.
        preference_groups.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Like the user lists but with no "Type" entry; GroupListFragment.setActivityExtras
            // prepares the bundle for FragmentHolderActivity.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelp.analytic(R.string.anal_settings_groups_viewed, AppHelp.loggedInUserAccountId());

                Bundle groupExtras = new Bundle();
                groupExtras.putLong("OwnerId", AppHelp.loggedInUserAccountId());
                groupExtras.putString("OwnerDisplay", AppHelp.loggedInUser().getProfileInfo().getDisplay());
                GroupListFragment.setActivityExtras(groupExtras);

                IntentHelp.build(SettingsActivity.this, FragmentHolderActivity.class)
                        .addExtras(groupExtras)
                        .startActivity();
                return true;
            }
        });
    }

    /**
     * Opens a Facebook requests dialog on the active session, so it is called only after an open
     * session has been confirmed or a login has succeeded.
     */
    private void shareAppThroughFacebook() {
        Bundle params = new Bundle();
        params.putString("message", "Check out LUV4wrd!!");

        WebDialog requestDialog = (
                new WebDialog.RequestsDialogBuilder(SettingsActivity.this, Session.getActiveSession(), params))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(Bundle values, FacebookException error) {
                        // A cancel exception counts as a cancel. Any other error closes the
                        // session and clears its token, so the next invite click goes through
                        // login again.
                        if (error != null) {
                            if (error instanceof FacebookOperationCanceledException) {
                                ToastHelp.textShort("Request cancelled");
                                AppHelp.analytic(R.string.anal_facebook_invite_canceled, null);
                            } else {
                                Session.getActiveSession().closeAndClearTokenInformation();
                                ToastHelp.textShort("Network Error");
                                AppHelp.analytic(R.string.anal_facebook_invite_error, null);
                            }
                        } else {
                            // No error but no "request" id means the dialog closed without
                            // sending, so it is counted as a cancel as well.
                            final String requestId = values.getString("request");
                            if (requestId != null) {
                                ToastHelp.textShort("Request sent");
                                AppHelp.analytic(R.string.anal_facebook_invite_sent, null);
                            } else {
                                ToastHelp.textShort("Request cancelled");
                                AppHelp.analytic(R.string.anal_facebook_invite_canceled, null);
                            }
                        }
                    }
                })
                .build();
        requestDialog.show();
    }

    /**
     * This fragment shows general preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        /**
         * Loads only the pref_general XML; the click and change listeners that
         * setupSimplePreferencesScreen attaches are not attached in this fragment.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
        }
    }
}
