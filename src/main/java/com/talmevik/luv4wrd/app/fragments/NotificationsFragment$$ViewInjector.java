/*
 * Binds the fragment's list and empty-state views by their ids through the ButterKnife finder,
 * which reports the named field when a required view is missing. reset sets both fields back to
 * null.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class NotificationsFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.NotificationsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (com.altazo.support.common.widget.LoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (android.widget.TextView) view;
  }

  public static void reset(com.talmevik.luv4wrd.app.fragments.NotificationsFragment target) {
    target.mListView = null;
    target.textView_empty = null;
  }
}
