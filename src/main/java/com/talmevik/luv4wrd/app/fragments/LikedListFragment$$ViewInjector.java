/*
 * Binds the fragment's list and empty-text views by their platform ids from a given source, and
 * sets both fields back to null in reset; inject must run before either field is used.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altazo.support.common.widget.LoadMoreListView;

public class LikedListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LikedListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  public static void reset(LikedListFragment target) {
    target.mListView = null;
    target.textView_empty = null;
  }
}
