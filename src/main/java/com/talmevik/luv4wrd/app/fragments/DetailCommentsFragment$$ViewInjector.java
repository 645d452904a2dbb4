/*
 * Connects a DetailCommentsFragment to its layout and disconnects it again. inject looks up the
 * load-more list, the drag hint, the empty-state text and the title and count labels by id in
 * source, then casts and assigns each one. reset nulls those five fields.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.LoadMoreListView;

public class DetailCommentsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.DetailCommentsFragment target, Object source) {
    View view;
    // The list and the empty-state view use the platform ids android.R.id.list and
    // android.R.id.empty rather than app ids. The layout must declare them under those ids or the
    // lookup fails.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.textView_dragToView, "field 'textView_dragToView'");
    target.textView_dragToView = (TextView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_listTitle, "field 'textView_listTitle'");
    target.textView_listTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_numComments, "field 'textView_numComments'");
    target.textView_numComments = (TextView) view;
  }

  public static void reset(com.talmevik.luv4wrd.app.fragments.DetailCommentsFragment target) {
    target.mListView = null;
    target.textView_dragToView = null;
    target.textView_empty = null;
    target.textView_listTitle = null;
    target.textView_numComments = null;
  }
}
