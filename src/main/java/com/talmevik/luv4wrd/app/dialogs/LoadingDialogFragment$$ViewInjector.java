/*
 * Looks up the loading dialog's progress bar and text view in an inflated view and assigns them to
 * the fragment's fields, while reset nulls both so the fragment no longer holds the views.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class LoadingDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.dialogs.LoadingDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar_progress'");
        target.progressBar_progress = (android.widget.ProgressBar) view;
        view = finder.findRequiredView(source, R.id.textView_progressText, "field 'textView_progressText'");
        target.textView_progressText = (android.widget.TextView) view;
    }

    /**
     * Leaves both fields null, so inject has to run again before either view is touched.
     */
    public static void reset(com.talmevik.luv4wrd.app.dialogs.LoadingDialogFragment target) {
        target.progressBar_progress = null;
        target.textView_progressText = null;
    }
}
