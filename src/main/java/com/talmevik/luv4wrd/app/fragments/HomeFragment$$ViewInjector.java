/*
 * Binds six view fields of a HomeFragment to views looked up by id in a source object, and clears
 * them again. inject fetches each view through the ButterKnife Finder and casts it to the field's
 * widget type. reset sets the same six fields back to null.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class HomeFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a source lacking one of these ids fails here instead
     * of leaving a null field. The string names the field for that failure. A view of another
     * widget type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.HomeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editText_search, "field 'editText_search'");
        target.editText_search = (EditText) view;
        view = finder.findRequiredView(source, R.id.layout_fragment, "field 'layout_fragment'");
        target.layout_fragment = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.imageButton_search, "field 'imageButton_search'");
        target.imageButton_search = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.layout_homeFilters, "field 'layout_homeFilters'");
        target.layout_homeFilters = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
        target.layout_search = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.spinner_filters, "field 'spinner_filters'");
        target.spinner_filters = (Spinner) view;
    }

    /**
     * Clears exactly the fields inject assigns, so the fragment keeps no reference to those views.
     * A field added to inject needs a matching line here.
     */
    public static void reset(com.talmevik.luv4wrd.app.fragments.HomeFragment target) {
        target.editText_search = null;
        target.layout_fragment = null;
        target.imageButton_search = null;
        target.layout_homeFilters = null;
        target.layout_search = null;
        target.spinner_filters = null;
    }
}
