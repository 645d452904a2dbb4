/*
 * Binds the search screen's list view and empty-text view onto the activity's fields by their
 * framework ids, using the finder's required lookup for both. reset sets both references back to
 * null.
 */
package com.talmevik.luv4wrd.app.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altazo.support.common.widget.LoadMoreListView;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  public static void reset(SearchActivity target) {
    target.mListView = null;
    target.textView_empty = null;
  }
}
