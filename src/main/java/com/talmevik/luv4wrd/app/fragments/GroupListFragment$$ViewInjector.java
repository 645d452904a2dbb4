/*
 * Binds the fragment's list and empty-text views from a source view. `inject` looks each one up by
 * Android's standard list and empty ids and casts it to the field's type. `reset` clears both
 * fields.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altazo.support.common.widget.LoadMoreListView;

public class GroupListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.GroupListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
        target.mListView = (com.altazo.support.common.widget.LoadMoreListView) view;
        view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
        target.textView_empty = (android.widget.TextView) view;
    }

    /**
     * Nulls both bound fields so the fragment no longer holds its old views.
     */
    public static void reset(com.talmevik.luv4wrd.app.fragments.GroupListFragment target) {
        target.mListView = null;
        target.textView_empty = null;
    }
}
