/*
 * Shows a cancelable dialog that offers only the social targets the caller passed as enum
 * ordinals, and hands the chosen target to a registered listener. newInstance packs the ordinal
 * list and the challenge flag into arguments, onCreate turns them back into enum values, and
 * onCreateDialog inflates the layout, binds the views, hides unavailable rows and wires click
 * handlers on the rest. A tap goes through onSocialTargetSelected, which, only if setListener has
 * supplied a listener, swaps the rows for the progress spinner and passes on the target and the
 * still-open dialog.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;

import java.util.ArrayList;

public class SocialSelectDialogFragment extends SupportAppDialogFragment {

    // Arguments
    public static final String AVAILABLE_TARGETS = "AvailableTargets";
    /**
     * Read in onCreate with a default of false, so a missing flag titles the dialog as a plain
     * post.
     */
    public static final String IS_CHALLENGE = "IsChallenge";

    // Interaction Mode
    public enum SOCIAL_TARGET {
        /**
         * Callers name targets by ordinal, FACEBOOK 0 through SMS 4, so reordering or inserting
         * constants changes what every caller's integers mean.
         */
        FACEBOOK,
        TWITTER,
        INSTAGRAM,
        EMAIL,
        SMS;
    }

    // Fields
    private ArrayList<SOCIAL_TARGET> availableTargets;
    /**
     * Overwritten from the arguments in onCreate; it only chooses which name fills the dialog
     * title.
     */
    private boolean isChallenge = false;

    // UI
    @InjectView(R.id.layout_email) LinearLayout layout_email;
    @InjectView(R.id.layout_facebook) LinearLayout layout_facebook;
    @InjectView(R.id.layout_instagram) LinearLayout layout_instagram;
    @InjectView(R.id.layout_sms) LinearLayout layout_sms;
    /**
     * Holds the target rows; showProgress hides it while the spinner is shown.
     */
    @InjectView(R.id.sub_root) LinearLayout layout_subRoot;
    @InjectView(R.id.layout_twitter) LinearLayout layout_twitter;
    /**
     * The spinner and its text sit outside layout_subRoot and take its place when showProgress is
     * called with true.
     */
    @InjectView(R.id.progress) ProgressBar progressBar_progress;
    @InjectView(R.id.textView_progressText) TextView textView_progressText;

    // DIALOG FRAGMENT INTERACTION LISTENER
    public interface OnFragmentInteractionListener {
        /**
         * Receives the dialog still open; nothing in this class dismisses it after a tap, so
         * closing it falls to the listener.
         */
        public void onSocialTargetSelected(SOCIAL_TARGET socialTarget, Dialog dialog);
    }

    // Listener
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SocialSelectDialogFragment.
     */
    public static SocialSelectDialogFragment newInstance(ArrayList<Integer> availableTargets, boolean isChallenge) {
        SocialSelectDialogFragment fragment = new SocialSelectDialogFragment();
        Bundle args = new Bundle();
        // The list holds ordinals, e.g. [3, 0] for EMAIL and FACEBOOK; order and duplicates do not
        // matter because onCreate filters in enum order.
        args.putIntegerArrayList(AVAILABLE_TARGETS, availableTargets);
        args.putBoolean(IS_CHALLENGE, isChallenge);
        fragment.setArguments(args);
        return fragment;
    }

    // Required empty public constructor
    public SocialSelectDialogFragment() {
        TAG = SocialSelectDialogFragment.class.getSimpleName();
        // Initialize the available targets
        availableTargets = new ArrayList<>();
    }

    // --------------------------------------------------
    // Override Lifecycle Methods
    // --------------------------------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Save the available targets
        Bundle args = getArguments();
        ArrayList<Integer> availableInts = args.getIntegerArrayList(AVAILABLE_TARGETS);
        // Walks the enum rather than the input, so the result is in enum order without duplicates
        // and unknown integers are dropped: input [4, 0, 0, 9] yields [FACEBOOK, SMS].
        for(SOCIAL_TARGET e: SOCIAL_TARGET.values()) {
            if(availableInts.contains(e.ordinal())) {
                availableTargets.add(e);
            }
        }
        // Capture the isChallenge
        isChallenge = args.getBoolean(IS_CHALLENGE, false);
    }

    /**
     * Runs after onCreate, so availableTargets is already filled; the views are only bound here,
     * so showProgress can be used only after this has run.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflate the contentView
        View contentView =  getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_social_target_select,  null, false);
        // bind view to butterknife
        ButterKnife.inject(this, contentView);

        // If allowable, ViewOnClick Listeners for: email
        boolean isAvailable = availableTargets.contains(SOCIAL_TARGET.EMAIL);
        layout_email.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        // Hidden rows get no click handler; each visible row routes through onSocialTargetSelected
        // with the dialog that getDialog returns at click time.
        if (isAvailable)
            layout_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialTargetSelected(SOCIAL_TARGET.EMAIL, getDialog());
                }
            });

        // If allowable, ViewOnClick Listeners for: sms
        isAvailable = availableTargets.contains(SOCIAL_TARGET.SMS);
        layout_sms.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialTargetSelected(SOCIAL_TARGET.SMS, getDialog());
                }
            });

        // If allowable, ViewOnClick Listeners for: facebook
        isAvailable = availableTargets.contains(SOCIAL_TARGET.FACEBOOK);
        layout_facebook.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialTargetSelected(SOCIAL_TARGET.FACEBOOK, getDialog());
                }
            });

        // If allowable, ViewOnClick Listeners for: twitter
        isAvailable = availableTargets.contains(SOCIAL_TARGET.TWITTER);
        layout_twitter.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialTargetSelected(SOCIAL_TARGET.TWITTER, getDialog());
                }
            });

        // If allowable, ViewOnClick Listeners for: instagram
        isAvailable = availableTargets.contains(SOCIAL_TARGET.INSTAGRAM);
        layout_instagram.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable)
            layout_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialTargetSelected(SOCIAL_TARGET.INSTAGRAM, getDialog());
                }
            });

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // formatString fills the share title with the challenge name when isChallenge is true and
        // with the plain post name otherwise.
        builder.setTitle(formatString(getString(R.string.dialog_title_share_post),
                    (isChallenge ? getString(R.string.post_challenge_name) : getString(R.string.post_name))))
                .setView(contentView)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    // Cancel only dismisses; the listener gets no callback when the user backs
                    // out.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismiss the dialog
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true);
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so the detached fragment keeps no reference to it; after reattachment
        // or recreation, setListener must be called again or taps do nothing.
        mListener = null;
    }

    // -------------------------------------------------
    /* Convenience Methods */
    // -------------------------------------------------
    // Shows the progress UI and hides the target selection.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The duration comes from the platform's short animation time resource.
            int shortAnimTime = getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set before animating and set again in each onAnimationEnd, so it
            // matches show once the animation finishes; with show true the rows go GONE at once,
            // while the spinner becomes VISIBLE and fades to alpha 1.
            layout_subRoot.setVisibility(show ? View.GONE : View.VISIBLE);
            layout_subRoot.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layout_subRoot.setVisibility(show ? View.GONE
                            : View.VISIBLE);
                }
            });

            progressBar_progress.setVisibility(show ? View.VISIBLE : View.GONE);
            textView_progressText.setVisibility(show ? View.VISIBLE : View.GONE);
            // Only the spinner's alpha is animated; the text switches visibility without fading.
            progressBar_progress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar_progress.setVisibility(show ? View.VISIBLE
                            : View.GONE);
                    textView_progressText.setVisibility(show ? View.VISIBLE
                            : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar_progress.setVisibility(show ? View.VISIBLE : View.GONE);
            // On older platforms the same end state applies with no fade: show true gives the
            // spinner and text VISIBLE and the rows GONE.
            textView_progressText.setVisibility(show ? View.VISIBLE : View.GONE);
            layout_subRoot.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    // The activity or a listener that wants to receive info about the selection...
    public void setListener(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Without a listener a tap has no effect: no progress, no callback, and the dialog stays open.
     */
    private void onSocialTargetSelected(SOCIAL_TARGET socialTarget, Dialog dialog) {

        // If our listener is set then inform the listener that the user selected this option...
        if(mListener != null) {
            // Progress is shown before the callback, so if the listener calls showProgress(false)
            // or dismisses the dialog synchronously, that later change decides the final state.
            showProgress(true);
            mListener.onSocialTargetSelected(socialTarget, dialog);
        }
    }

}
