/*
 * Binds each view field of a LocationSelectFragment to the view with the matching resource id, and
 * clears the same fields again. inject looks up each id through the Finder, casts the view to the
 * field's type and assigns it. reset sets the same nine fields back to null, so a field added to
 * one method must be added to the other.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.LoadMoreListView;

/**
 * Class that handles injection
 */
public class LocationSelectFragment$$ViewInjector {
    /**
     * Each lookup must find a view, so the layout must define every id listed here. The quoted
     * third argument names the field in the finder's report when a required view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final LocationSelectFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.editText_search, "field 'editText_search'");
        target.editText_search = (EditText)view;
        view = finder.findRequiredView(source, R.id.frameLayout_map, "field 'layout_map'");
        target.layout_map = (FrameLayout)view;
        view = finder.findRequiredView(source, R.id.imageButton_search, "field 'imageButton_search'");
        target.imageButton_search = (ImageButton)view;
        view = finder.findRequiredView(source, R.id.layout_toggleLocation, "field 'layout_toggle'");
        target.layout_toggle = (LinearLayout)view;
        // These two ids come from the platform's R class, not the app's, so the layout has to use
        // android:id/list and android:id/empty.
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
        target.mListView = (LoadMoreListView)view;
        view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
        target.textView_empty = (TextView)view;
        view = finder.findRequiredView(source, R.id.textView_toggleTitle, "field 'textView_toggleTitle'");
        target.textView_toggleTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.toggleButton_toggle, "field 'toggleButton_toggle'");
        target.toggleButton_toggle = (ToggleButton)view;
        view = finder.findRequiredView(source, R.id.view_horizontalDivider, "field 'view_horizontalDivider'");
        // There is no cast here because the target field is a plain View.
        target.view_horizontalDivider = view;
    }

    /**
     * This drops the fragment's references to the views bound by inject.
     */
    public static void reset(LocationSelectFragment target) {
        target.editText_search = null;
        target.layout_map = null;
        target.imageButton_search = null;
        target.layout_toggle = null;
        target.mListView = null;
        target.textView_empty = null;
        target.textView_toggleTitle = null;
        target.toggleButton_toggle = null;
        target.view_horizontalDivider = null;
    }
}
