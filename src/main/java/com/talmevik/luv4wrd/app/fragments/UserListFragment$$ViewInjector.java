/*
 * Binds the list view (android.R.id.list) and the empty-state text view (android.R.id.empty) of a
 * UserListFragment from a layout source through ButterKnife, which fails if either view is
 * missing; reset drops both references.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altazo.support.common.widget.StickyLoadMoreListView;

public class UserListFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UserListFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
        target.mListView = (StickyLoadMoreListView) view;
        view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
        target.textView_empty = (TextView) view;
    }

    public static void reset(UserListFragment target)
    {
        target.mListView = null;
        target.textView_empty = null;
    }
}
