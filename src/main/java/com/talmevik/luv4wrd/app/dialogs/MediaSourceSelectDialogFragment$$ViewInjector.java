/*
 * Binds the media-source dialog's three option rows and their three labels from an inflated view
 * onto the fragment's fields, and reset nulls all six so the fragment keeps no references to them.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class MediaSourceSelectDialogFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails when the id is missing from the source and
     * names the field from the quoted description; the cast after it requires the found view to be
     * of the field's widget class.
     */
    public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.dialogs.MediaSourceSelectDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_browseFiles, "field 'layout_browseFiles'");
        target.layout_browseFiles = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_capturePhoto, "field 'layout_capturePhoto'");
        target.layout_capturePhoto = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_captureVideo, "field 'layout_captureVideo'");
        target.layout_captureVideo = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.textView_browseFiles, "field 'textView_browseFiles'");
        target.textView_browseFiles = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.textView_capturePhoto, "field 'textView_capturePhoto'");
        target.textView_capturePhoto = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.textView_captureVideo, "field 'textView_captureVideo'");
        target.textView_captureVideo = (android.widget.TextView) view;
    }

    /**
     * Clears exactly the six fields inject sets; after this, any use of them on the fragment
     * dereferences null until inject runs again.
     */
    public static void reset(com.talmevik.luv4wrd.app.dialogs.MediaSourceSelectDialogFragment target) {
        target.layout_browseFiles = null;
        target.layout_capturePhoto = null;
        target.layout_captureVideo = null;
        target.textView_browseFiles = null;
        target.textView_capturePhoto = null;
        target.textView_captureVideo = null;
    }
}
