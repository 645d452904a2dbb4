/*
 * Shows one tutorial page: an image, and on the last page three action rows. The first row opens
 * the create screen when logged in or the register screen otherwise. The second stores the newest
 * filter and signs in, falling back to a guest account. The third opens a Facebook session and
 * sends an app-invite request, then signs in the same way. Guest sign-in runs as a chain of async
 * calls. performSkipLogin creates the account; when that is rejected, attemptLogin logs in to it,
 * and when it succeeds, performGetFullProfile loads the profile. Every success ends in onSignedIn,
 * and the shared guestSignInFailed handler ends most failures.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.talmevik.luv4wrd.app.App;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.RegisterActivity;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.help.BootBroadcastReceiver;
import com.talmevik.luv4wrd.app.notifications.GCMIntentService;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TutorialFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TutorialFragment extends SupportAppFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String IMAGE_RESOURCE = "Image_Resource";
    private static final String IS_LAST = "Is_Last";
    /**
     * One fixed password is used both to create the guest account and to log in to it after a
     * rejected create, so the two calls must send the same value to reach the same account.
     */
    private static final String defaultPassword = "GUEST_PASSWORD_PLACEHOLDER";
    /**
     * Drawable id shown in imageView_tutorialImage, taken from the arguments.
     */
    private int mImageResource;
    /**
     * True only for the page that shows the three action rows.
     */
    private boolean mIsLast;
    /**
     * Filled by ButterKnife.inject in onCreateView through the generated injector, which assigns
     * these fields directly. That is why they are not private.
     */
    @InjectView(R.id.imageView_tutorialActionImage1)        ImageView imageView_tutorialActionImage1;
    @InjectView(R.id.imageView_tutorialActionImage2)        ImageView imageView_tutorialActionImage2;
    @InjectView(R.id.imageView_tutorialActionImage3)        ImageView imageView_tutorialActionImage3;
    @InjectView(R.id.imageView_tutorialImage)               ImageView imageView_tutorialImage;
    @InjectView(R.id.layout_tutorialAction1)                LinearLayout layout_tutorialAction1;
    @InjectView(R.id.layout_tutorialAction2)                LinearLayout layout_tutorialAction2;
    @InjectView(R.id.layout_tutorialAction3)                LinearLayout layout_tutorialAction3;
    @InjectView(R.id.textView_tutorialActionText1)          TextView textView_tutorialActionText1;
    @InjectView(R.id.textView_tutorialActionText2)          TextView textView_tutorialActionText2;
    @InjectView(R.id.textView_tutorialActionText3)          TextView textView_tutorialActionText3;

    /**
     * Holds the host activity cast to the empty listener interface; onAttach fails fast if the
     * host does not implement it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TutorialFragment.
     */
    public static TutorialFragment newInstance(int imageResource, boolean islast) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE_RESOURCE, imageResource);
        args.putBoolean(IS_LAST, islast);
        fragment.setArguments(args);
        return fragment;
    }

    public TutorialFragment() {
        // TAG and VISIBLE are inherited fields; VISIBLE is TAG with a resource string appended.
        TAG = TutorialFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for a host that lacks the interface, and the rethrown exception names
            // that host.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        mImageResource = BundleHelp.getInt(args, IMAGE_RESOURCE);
        // A missing flag counts as not last, so the action rows stay hidden.
        mIsLast = BundleHelp.getBool(args, IS_LAST, false);

        // These inherited flags are assigned before super.onCreate, so the base class already sees
        // them when its onCreate runs.
        setHasOptionsMenu = false;
        menuRefresh = false;

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        // This must come before any field below is used; until it runs, every view field is null.
        ButterKnife.inject(this, view);

        imageView_tutorialImage.setImageResource(mImageResource);
        if(mIsLast) {
            // MessageFormat fills the template's arguments with the singular post name, and the
            // next row with the plural. The third row keeps whatever text the layout gives it.
            textView_tutorialActionText1.setText(MessageFormat.format(AppHelp.string(R.string.text_tutorial_buttontext_1),
                    AppHelp.string(R.string.post_name)));
            textView_tutorialActionText2.setText(MessageFormat.format(AppHelp.string(R.string.text_tutorial_buttontext_2),
                    AppHelp.string(R.string.post_name_plural)));
            layout_tutorialAction1.setVisibility(View.VISIBLE);
            layout_tutorialAction2.setVisibility(View.VISIBLE);
            layout_tutorialAction3.setVisibility(View.VISIBLE);
            layout_tutorialAction1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logged-in flag defaults to false when it was never written, so a fresh
                    // install takes the register branch.
                    if(AppHelp.preferences().getBoolean(AppHelp.string(R.string.key_logged_in_status), false)) {
                        // When logged in, this arms the cache alarm, marks the tutorial as viewed
                        // and opens CreateActivity. The current activity finishes and the stack is
                        // cleared.
                        BootBroadcastReceiver.cacheAlarmReceiver.setAlarm(getActivity());
                        App.setTutorialViewed();
                        IntentHelp.build(getActivity(), CreateActivity.class).setFinish(true).setClearToFront().startActivity();
                    }
                    else {
                        // When not logged in, this clears any Facebook token first. If there is no
                        // active session, it creates and installs one, so a cleared session exists
                        // afterwards. Then it opens RegisterActivity.
                        if (Session.getActiveSession() != null)
                            Session.getActiveSession().closeAndClearTokenInformation();
                        else {
                            Session session = new Session(getActivity());
                            Session.setActiveSession(session);
                            session.closeAndClearTokenInformation();
                        }

                        IntentHelp.build(getActivity(), RegisterActivity.class).setFinish(true).setClearToFront().startActivity();
                    }
                }
            });
            layout_tutorialAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the newest filter before starting up, so the screen reached next
                    // reads it. skipLogin is true, so a logged-out user is signed in as a guest
                    // instead of being sent to register.
                    AppHelp.preferences().edit().putInt(AppHelp.string(R.string.key_current_filter), getInteger(R.integer.filter_newest)).commit();
                    normalStartUp(true);
                }
            });
            layout_tutorialAction3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An invite needs an open session. Without one, this opens a session asking
                    // for email and birthday, fetches the current user, and shares only when a
                    // user comes back. With an open session, it shares at once.
                    if (Session.getActiveSession() == null || !Session.getActiveSession().isOpened())
                    {
                        Session.openActiveSession(getActivity(), true, Arrays.asList("email", "user_birthday"), new Session.StatusCallback() {
                            @Override
                            public void call(final Session session, SessionState sessionState, Exception e) {
                                // The status callback can also fire for states that are not open,
                                // such as a failed or closed login. Those cases do nothing.
                                if (session.isOpened()) {
                                    Request request = Request.newMeRequest(session,
                                            new Request.GraphUserCallback() {
                                                @Override
                                                public void onCompleted(GraphUser graphUser, Response response) {
                                                    if (graphUser != null)
                                                    {
                                                        shareAppThroughFacebook();
                                                    }
                                                }
                                            });

                                    request.executeAsync();
                                }
                            }
                        });
                    }
                    else
                    {
                        shareAppThroughFacebook();
                    }
                }
            });
        }
        else{
            // Pages other than the last hide all three action rows.
            layout_tutorialAction1.setVisibility(View.GONE);
            layout_tutorialAction2.setVisibility(View.GONE);
            layout_tutorialAction3.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Empty marker that the host activity must implement; onAttach checks it.
     */
    public interface OnFragmentInteractionListener {}

    /**
     * Ends a guest sign-in step that failed: the progress goes and the error shows. One object
     * serves every such outcome of the login, profile and guest-account calls.
     */
    private class GuestSignInFailed implements IAltazoCBIsInvalid, IAltazoCBIsNull, IAltazoCBOnException {
        @Override
        public void isInvalid(AltazoResponse altazoResponse) {
            failed();
        }

        @Override
        public void onException(AltazoException e) {
            failed();
        }

        @Override
        public void isNull() {
            failed();
        }

        private void failed() {
            setIndeterminateProgressVisibility(false);
            ToastHelp.textLong(R.string.toast_error_creating_guest_account);
        }
    }

    /**
     * One shared instance serves every call because its failure handling keeps no per-call state.
     */
    private final GuestSignInFailed guestSignInFailed = new GuestSignInFailed();

    /**
     * Logs in with the given credentials. returnProfile is true and all profile filters are
     * requested, so a valid reply is expected to be a ProfileResponse, and isValid casts it that
     * way.
     */
    private void attemptLogin(String username, String password) {
        setIndeterminateProgressVisibility(true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        params.put("location", LocationService.getLastLocation());
        params.put("appKey", Altazo.getInstance().getAppKey());
        params.put("returnProfile", true);
        params.put("responseFilters", ProfileFilters.getAllValues());
        Altazo.getInstance().api().accountApi().getAccount(params)
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                        setIndeterminateProgressVisibility(false);
                        // The message text only picks which analytics event to log. The user sees
                        // the same toast in every invalid case.
                        if (altazoResponse.getMessage().contains("An active account with that email cannot be found")) {
                            AppHelp.analytic(R.string.anal_sign_in_failed_incorrectemail, null);
                        } else if (altazoResponse.getMessage().contains("Password is incorrect")) {
                            AppHelp.analytic(R.string.anal_sign_in_failed_incorrectpass, null);
                        }
                        ToastHelp.textLong(R.string.toast_error_creating_guest_account);
                    }
                })
                .onException(guestSignInFailed)
                .ifNull(guestSignInFailed)
                .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                    @Override
                    public void isValid(AltazoResponse altazoResponse) {
                        ProfileResponse response_profile = (ProfileResponse) altazoResponse;
                        AppHelp.analytic(R.string.anal_sign_in_success, response_profile.getProfileInfo().getAccountId());
                        setIndeterminateProgressVisibility(false);
                        onSignedIn(getActivity(), response_profile);
                    }
                }).execute();
    }

    /**
     * Chooses where to go next. A logged-in user goes to MainActivity. A logged-out user goes to
     * guest sign-in when skipLogin is true; for example, the skip button passes true and reaches
     * performSkipLogin. Otherwise the Facebook token is cleared and the register screen opens.
     */
    private void normalStartUp(boolean skipLogin) {
        if (AppHelp.preferences().getBoolean(AppHelp.string(R.string.key_logged_in_status), false)) {
            // Already logged in: go straight to the main screen
            BootBroadcastReceiver.cacheAlarmReceiver.setAlarm(getActivity());
            App.setTutorialViewed();
            IntentHelp.build(getActivity(), MainActivity.class).setFinish(true).setClearToFront().startActivity();
        } else if (!AppHelp.preferences().getBoolean(AppHelp.string(R.string.key_logged_in_status), false) && skipLogin) {
            // Not logged in and skipping login: log in as a guest
            performSkipLogin();
        }
        else {
            if (Session.getActiveSession() != null)
                Session.getActiveSession().closeAndClearTokenInformation();
            else {
                Session session = new Session(getActivity());
                Session.setActiveSession(session);
                session.closeAndClearTokenInformation();
            }

            // Otherwise go to the register page
            IntentHelp.build(getActivity(), RegisterActivity.class).setFinish(true).setClearToFront().startActivity();
        }
    }

    /**
     * Retrieves the full profile for a given account
     * @param accountId the account_id return from one of the login methods
     */
    private void performGetFullProfile(long accountId) {
        // The progress indicator shown by performSkipLogin is still visible here. It is hidden on
        // success below, or by guestSignInFailed on any failure.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", accountId);
        Altazo.getInstance().api().accountApi().getProfile(params)
                .ifInvalid(guestSignInFailed)
                .onException(guestSignInFailed)
                .ifNull(guestSignInFailed)
                .ifValid(new IAltazoCBIsValid<ProfileResponse>() {
                    @Override
                    public void isValid(ProfileResponse profileResponse) {
                        setIndeterminateProgressVisibility(false);
                        onSignedIn(getActivity(), profileResponse);
                    }
                }).execute();
    }

    /**
     * The steps after every sign-in (guest here, e-mail in RegisterActivity): save the user, arm the
     * image cache and push notifications, ask about location, then open the main screen.
     */
    public static void onSignedIn(final FragmentActivity activity, ProfileResponse profileResponse) {
        // Saves the profile, then writes the logged-in flag, the account id and the
        // first-launch-tutorial flag in one commit. Later launches read these values, and
        // normalStartUp also checks the logged-in flag.
        AppHelp.updateProfile(profileResponse);
        AppHelp.preferences().edit().putBoolean(AppHelp.string(R.string.key_logged_in_status), true)
                .putLong(AppHelp.string(R.string.key_account_id), profileResponse.getProfileInfo().getAccountId())
                .putBoolean(AppHelp.string(R.string.key_first_launch_tutorial), false).commit();
        BootBroadcastReceiver.cacheAlarmReceiver.setAlarm(activity);
        // The location question waits until notification setup reports that it has finished, so
        // the dialog and the move to MainActivity both happen only after that.
        GCMIntentService.setupNotifications(activity, true, new GCMIntentService.OnFinishedListener() {
            @Override
            public void finished() {
                // Arguments are the title, the message with the app name filled in, and the
                // confirm and decline labels.
                ConfirmationDialogFragment dialogFragment = ConfirmationDialogFragment.newInstance(
                        AppHelp.string(R.string.dialog_location_allow_title),
                        MessageFormat.format(AppHelp.string(R.string.dialog_location_allow_msg), AppHelp.string(R.string.app_name)),
                        AppHelp.string(R.string.dialog_ok),
                        AppHelp.string(R.string.dialog_dont_allow),
                        null,1);
                dialogFragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                    @Override
                    public void onConfirmation(int i, Boolean result, DialogFragment dialogFragment) {
                        // The chosen answer goes into the default shared preferences under
                        // preference_location, separate from the preferences written above. Only
                        // then is the tutorial marked as viewed and MainActivity opened.
                        AppHelp.defaultSharedPreferences().edit().putBoolean("preference_location", result).commit();
                        App.setTutorialViewed();
                        IntentHelp.build(activity, MainActivity.class).setFinish(true).setClearToFront().startActivity();
                    }
                });
                dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.TAG);
            }
        });
    }

    /**
     * Creates a guest account for this device, or logs in to it if it already exists
     */
    private void performSkipLogin() {
        // The time-seeded Random gives a display number from 0 to 9999, for example Guest-4821.
        // The username is built from the device id, so repeat attempts on one device target the
        // same account.
        Map<String, Object> params = new HashMap<String, Object>();
        Random rand = new Random(new Date().getTime());
        int randomInt = rand.nextInt(10000);
        params.put("name", "Guest-" + randomInt);
        params.put("username", Altazo.getInstance().getDeviceId() + "@altazo.com");
        params.put("password", defaultPassword);
        params.put("responseType", "AccountResponse");
        params.put("role", AccountType.GUEST);

        setIndeterminateProgressVisibility(true);

        // A rejected create is treated as an account that already exists for this device: it logs
        // a failed sign-up and falls back to attemptLogin with the same credentials. A valid
        // create fetches the full profile by the returned account id. The progress indicator stays
        // on through both paths.
        Altazo.getInstance().api().accountApi().createAccount(params)
                .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                        AppHelp.analytic(R.string.anal_sign_up_failed_emailexists, null);
                        attemptLogin(Altazo.getInstance().getDeviceId() + "@altazo.com", defaultPassword);
                    }
                })
                .onException(guestSignInFailed)
                .ifNull(guestSignInFailed)
                .ifValid(new IAltazoCBIsValid<AccountLoginResponse>() {
                    @Override
                    public void isValid(AccountLoginResponse accountLoginResponse) {
                        AppHelp.analytic(R.string.anal_sign_in_skip, null);
                        performGetFullProfile((accountLoginResponse.getAccountId()));
                    }
                })
                .execute();
    }

    private void shareAppThroughFacebook() {
        Bundle params = new Bundle();
        // Text sent with the invite request.
        params.putString("message", "Check out LUV4wrd!!");

        WebDialog requestsDialog = (
                new WebDialog.RequestsDialogBuilder(getActivity(),
                        Session.getActiveSession(),
                        params))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                    @Override
                    public void onComplete(Bundle values, FacebookException error) {
                        // A cancelled dialog only shows a toast. Any other error closes the
                        // session, so the next tap on the share row takes the branch that opens a
                        // new session.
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
                            // A request id means the invite was sent, and startup continues
                            // exactly as after the skip button. No id means the dialog closed
                            // without sending, so the user stays on this page.
                            final String requestId = values.getString("request");
                            if (requestId != null) {
                                ToastHelp.textShort("Request sent");
                                AppHelp.analytic(R.string.anal_facebook_invite_sent, null);

                                normalStartUp(true);
                            } else {
                                ToastHelp.textShort("Request cancelled");
                                AppHelp.analytic(R.string.anal_facebook_invite_canceled, null);
                            }
                        }
                    }
                })
                .build();
        // The dialog runs on top of this screen; everything after it happens in the complete
        // listener above.
        requestsDialog.show();
    }
}
