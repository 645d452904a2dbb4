/*
 * Shows a confirmation dialog whose title, message, button labels and caller id travel as fragment
 * arguments, and reports which button was pressed to a listener. newInstance packs the values into
 * a Bundle, onCreate reads them back into fields, and onCreateDialog inflates the layout, binds
 * the message view and builds an AlertDialog from those fields. The listener either comes through
 * setListener or is taken from the host activity in onAttach, and onDetach clears it. Each button
 * handler calls onConfirmation with the stored id and then dismisses the dialog.
 */
package com.altazo.support.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.WidgetHelp;

/**
 * Dialog fragment for confirming or cancelling an action
 */
public class ConfirmationDialogFragment extends SupportAppDialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side without the other loses
     * that value.
     */
    public static final String DIALOG_CONFIRMATION_STRING = "DialogConfirmationString";
    public static final String DIALOG_NEGATIVE_STRING = "DialogNegativeString";
    public static final String DIALOG_NEUTRAL_STRING = "DialogNeutralString";
    public static final String DIALOG_POSITIVE_STRING = "DialogPositiveString";
    public static final String DIALOG_TITLE = "DialogTitle";

    public static final String ID = "id";

    private String confirmationString;
    private String negativeString;
    private String neutralString;
    private String positiveString;
    private String title;

    /**
     * Caller-chosen id echoed back in onConfirmation, so one listener can tell several dialogs
     * apart.
     */
    private int id = 0;

    @InjectView(R.id.textView_confirmationText)
    TextView textView_confirmationText;

    //Reference to the listener for the fragment
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title              the title to display on the dialog's title bar
     * @param confirmationString the confirmation message to display on the dialog
     * @param positiveString     positive button title for the dialog
     * @param negativeString     negative button title for the dialog
     * @param neutralString      neutral button title for the dialog
     * @param id                 id of the fragment to pass back in the interaction listener for identification
     * @return A new instance of fragment ConfirmationDialogFragment.
     */
    public static ConfirmationDialogFragment newInstance(String title, String confirmationString, String positiveString, String negativeString,
                                                         String neutralString,
                                                         int id) {
        // Values go in as arguments rather than fields so they survive the framework recreating
        // the fragment through its empty constructor.
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, title);
        args.putString(DIALOG_CONFIRMATION_STRING, confirmationString);
        args.putString(DIALOG_NEGATIVE_STRING, negativeString);
        args.putString(DIALOG_NEUTRAL_STRING, neutralString);
        args.putString(DIALOG_POSITIVE_STRING, positiveString);
        args.putInt(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TAG comes from SupportAppDialogFragment and is set here to the class's simple name.
     */
    public ConfirmationDialogFragment() {
        TAG = ConfirmationDialogFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener set earlier through setListener wins; only otherwise must the host activity
        // implement the interface, and a mismatch is rethrown naming the activity.
        if (mListener == null) {
            try {
                mListener = (OnFragmentInteractionListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog in the fragment lifecycle, so the fields read here are what
        // the dialog is built from.
        Bundle args = getArguments();

        title = BundleHelp.getString(args, DIALOG_TITLE, title);
        confirmationString = BundleHelp.getString(args, DIALOG_CONFIRMATION_STRING, confirmationString);
        negativeString = BundleHelp.getString(args, DIALOG_NEGATIVE_STRING, negativeString);
        positiveString = BundleHelp.getString(args, DIALOG_POSITIVE_STRING, positiveString);
        neutralString = BundleHelp.getString(args, DIALOG_NEUTRAL_STRING, neutralString);
        id = BundleHelp.getInt(args, ID, id);
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the builder's setView attaches it; injecting right
        // after binds textView_confirmationText before it is used below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_confirmation, null, false);
        ButterKnife.inject(this, view);
        
        TextHelp.containsHtml(confirmationString);
                
        // Unlike the title and button labels, the message is always parsed as HTML, and
        // LinkMovementMethod makes any links in it clickable.
        textView_confirmationText.setText(Html.fromHtml(confirmationString));
        textView_confirmationText.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The title goes through Html.fromHtml only when TextHelp.containsHtml reports markup;
        // otherwise the plain string is used, and the buttons follow the same rule.
        builder.setTitle(TextHelp.containsHtml(title)? Html.fromHtml(title) : title).setView(view);
        
        // Each button is added only when its label is non-empty, and TextUtils.isEmpty treats null
        // as empty, so a null neutralString gives a two-button dialog.
        if (!TextUtils.isEmpty(positiveString)) {
            builder.setPositiveButton(
                    TextHelp.containsHtml(positiveString)? Html.fromHtml(positiveString) : positiveString,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mListener != null) {
                                // Positive reports true here, negative reports false and neutral
                                // reports null.
                                mListener.onConfirmation(id, true, ConfirmationDialogFragment.this);
                            }

                            // The dialog is dismissed after the callback, whether or not a
                            // listener exists.
                            dialog.dismiss();
                        }
                    }
            );
        }

        if (!TextUtils.isEmpty(negativeString)) {

            builder.setNegativeButton(
                    TextHelp.containsHtml(negativeString)? Html.fromHtml(negativeString) : negativeString,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mListener != null) {
                                mListener.onConfirmation(id, false, ConfirmationDialogFragment.this);
                            }

                            dialog.dismiss();
                        }
                    }
            );

        }

        if (!TextUtils.isEmpty(neutralString)) {
            builder.setNeutralButton(
                    TextHelp.containsHtml(neutralString)? Html.fromHtml(neutralString) : neutralString,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mListener != null) {
                                mListener.onConfirmation(id, null, ConfirmationDialogFragment.this);
                            }

                            dialog.dismiss();
                        }
                    }
            );

        }

        final Dialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //When the dialog is opened we don't want the keyboard triggered due to the text view being focused
                WidgetHelp.closeKeyboard(getActivity(), true, false, true);
            }
        });

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity; a later onAttach then
        // casts the new activity, and a listener given through setListener must be set again.
        mListener = null;
    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    public interface OnFragmentInteractionListener {
        /**
         * confirmed is a boxed Boolean so the neutral button can report null; dialog is this
         * fragment, passed so the listener has the instance at hand.
         */
        public void onConfirmation(int id, Boolean confirmed, DialogFragment dialog);
    }
}
