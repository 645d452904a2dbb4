/*
 * Binds the views a ProfileFragment uses: inject looks up each view by resource id in the given
 * source and stores it, cast to the field's type, in the matching field of the target, and reset
 * clears those same fields. The two are paired: inject runs once the layout exists, and reset
 * drops the references afterward.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class ProfileFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so each of the fourteen ids must be present in the
   * source. The quoted text names the field in ButterKnife's failure message. Each cast fails with
   * a ClassCastException if the layout puts a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, ProfileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (android.widget.AbsListView) view;
    view = finder.findRequiredView(source, R.id.button_top_action, "field 'button_topAction'");
    target.button_topAction = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.imageButton_gridListToggle, "field 'imageButton_gridListToggle'");
    target.imageButton_gridListToggle = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.imageButton_top_action, "field 'imageButton_topAction'");
    target.imageButton_topAction = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.button_followers, "field 'button_followers'");
    target.button_followers = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_following, "field 'button_following'");
    target.button_following = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_luvs, "field 'button_luvs'");
    target.button_luvs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sub_root, "field 'layout_subRoot'");
    target.layout_subRoot = (android.widget.LinearLayout) view;
    // The grid field takes the load-more grid type from the support library, not a plain GridView,
    // so the layout must declare that class.
    view = finder.findRequiredView(source, R.id.gridView_list, "field 'mGridView'");
    target.mGridView = (com.altazo.support.common.widget.LoadMoreGridView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar_progress'");
    target.progressBar_progress = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
    target.imageView_photo = (com.makeramen.RoundedImageView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_listTitle, "field 'textView_listTitle'");
    target.textView_listTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_quote, "field 'textView_quote'");
    target.textView_quote = (android.widget.TextView) view;
  }

  /**
   * Sets every field that inject filled back to null, in the same order, so the fragment holds no
   * views once this runs.
   */
  public static void reset(ProfileFragment target) {
    target.mListView = null;
    target.button_topAction = null;
    target.imageButton_gridListToggle = null;
    target.imageButton_topAction = null;
    target.button_followers = null;
    target.button_following = null;
    target.button_luvs = null;
    target.layout_subRoot = null;
    target.mGridView = null;
    target.progressBar_progress = null;
    target.imageView_photo = null;
    target.textView_empty = null;
    target.textView_listTitle = null;
    target.textView_quote = null;
  }
}
