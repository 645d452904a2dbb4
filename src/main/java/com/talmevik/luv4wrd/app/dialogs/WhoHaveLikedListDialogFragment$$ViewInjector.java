/*
 * Binds the dialog's two views for WhoHaveLikedListDialogFragment: inject looks up the list and
 * empty views by the platform list and empty ids and casts them into the fragment's fields, and
 * reset sets both fields back to null.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altazo.support.common.widget.LoadMoreListView;

public class WhoHaveLikedListDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WhoHaveLikedListDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  public static void reset(WhoHaveLikedListDialogFragment target) {
    target.mListView = null;
    target.textView_empty = null;
  }
}
