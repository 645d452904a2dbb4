package com.talmevik.luv4wrd.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;

/**
 * Non-cancelable dialog with a spinner and one line of text. Whoever shows it must also dismiss
 * it.
 */
public class LoadingDialogFragment extends SupportAppDialogFragment  {

    // FIELDS
    public static final String LOADING_TEXT = "LoadingText";

    // PRIVATE FIELDS
    private String _loadingText;

    // UI
    @InjectView(R.id.progress) ProgressBar progressBar_progress;
    @InjectView(R.id.textView_progressText) TextView textView_progressText;


    // --------------------------------------------------
    // Constructor(s)
    // --------------------------------------------------
    public LoadingDialogFragment() {
        super();
        // Assigned after super(), so this value wins over any set by the base constructor.
        TAG = LoadingDialogFragment.class.getSimpleName();
    }

    // This is the way to create a new instance of a DialogFragment.
    public static LoadingDialogFragment newInstance(String loadingTextArg) {
        // The text travels in the arguments bundle, so it survives the system recreating the
        // fragment.
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        BundleHelp.putString(args, LOADING_TEXT, loadingTextArg);
        fragment.setArguments(args);
        return fragment;
    }

    // --------------------------------------------------
    // Override Lifecycle Methods
    // --------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Grab the arguments out of the input bundle and store them locally; the UI elements
        // are updated later in onCreateDialog.
        Bundle args = getArguments();
        // The default loading string is passed as the fallback value for a missing argument.
        _loadingText = BundleHelp.getString(args, LOADING_TEXT, AppHelp.string(R.string.default_loading_text));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflate the contentView
        View contentView =  getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_loading,  null, false);
        // bind view to butterknife
        ButterKnife.inject(this, contentView);

        // Show the progress UI and its text
        textView_progressText.setVisibility(View.VISIBLE);
        progressBar_progress.setVisibility(View.VISIBLE);
        // The text is applied here because the views exist only after the inject call above.
        textView_progressText.setText(_loadingText);

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable: back presses and outside touches will not close it, so the code that
        // shows it must dismiss it.
        builder.setTitle("")
                .setView(contentView)
                .setCancelable(false);
        Dialog dialog = builder.create();
        return dialog;
    }

    // -------------------------------------------------
    /* Convenience Methods */
    // -------------------------------------------------
    public void updateLoadingText(String text) {
        // Valid only after onCreateDialog has injected the views. Null restores the default text,
        // as in onCreate. The arguments are not updated, so a recreated dialog shows the original
        // text.
        _loadingText = text == null ? AppHelp.string(R.string.default_loading_text) : text;
        textView_progressText.setText(_loadingText);
    }


}
