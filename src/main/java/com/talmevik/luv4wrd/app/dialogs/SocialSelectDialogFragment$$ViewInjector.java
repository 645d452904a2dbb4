/*
 * Binds the social dialog's five target rows, the container that holds them, and the progress
 * spinner with its text from an inflated view onto the fragment's fields. reset nulls all eight,
 * so the fragment no longer refers to the views.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class SocialSelectDialogFragment$$ViewInjector {
    /**
     * Every view is required, so the inflated layout must contain all eight ids, each with the
     * widget class of its field, or the binding fails.
     */
    public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_email, "field 'layout_email'");
        target.layout_email = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_facebook, "field 'layout_facebook'");
        target.layout_facebook = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_instagram, "field 'layout_instagram'");
        target.layout_instagram = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_sms, "field 'layout_sms'");
        target.layout_sms = (android.widget.LinearLayout) view;
        // The id here is sub_root while the description carries the field name, so a missing view
        // is reported as layout_subRoot.
        view = finder.findRequiredView(source, R.id.sub_root, "field 'layout_subRoot'");
        target.layout_subRoot = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_twitter, "field 'layout_twitter'");
        target.layout_twitter = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar_progress'");
        target.progressBar_progress = (android.widget.ProgressBar) view;
        view = finder.findRequiredView(source, R.id.textView_progressText, "field 'textView_progressText'");
        target.textView_progressText = (android.widget.TextView) view;
    }

    /**
     * After this, showProgress and the click setup would hit null fields until inject runs again.
     */
    public static void reset(com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment target) {
        target.layout_email = null;
        target.layout_facebook = null;
        target.layout_instagram = null;
        target.layout_sms = null;
        target.layout_subRoot = null;
        target.layout_twitter = null;
        target.progressBar_progress = null;
        target.textView_progressText = null;
    }
}
