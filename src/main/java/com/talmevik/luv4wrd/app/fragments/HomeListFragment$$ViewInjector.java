/*
 * Copies the list view and empty-text view found in the inflated layout into the fragment's
 * fields, and reset clears both fields again. A missing view id makes the required-view lookup
 * fail.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.HomeListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  public static void reset(com.talmevik.luv4wrd.app.fragments.HomeListFragment target) {
    target.mListView = null;
    target.textView_empty = null;
  }
}
