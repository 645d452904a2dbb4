/*
 * Binds the five view fields of CreateGroupFragment to views found in an inflated source, and
 * clears them again. inject looks up each view by id through the Finder and casts it to the
 * field's type. reset nulls the same fields so the fragment keeps no view references once its
 * layout is gone.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.StickyLoadMoreListView;

// Generated code from Butter Knife. Do not modify!
public class CreateGroupFragment$$ViewInjector {
  /**
   * The quoted field names label the error raised when an id is missing; the list and empty views
   * use the framework's android.R ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.CreateGroupFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_groupName, "field 'editText_groupName'");
    target.editText_groupName = (EditText) view;
    view = finder.findRequiredView(source, R.id.imageButton_addMembers, "field 'imageButton_addMembers'");
    target.imageButton_addMembers = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.imageButton_coverImage, "field 'imageButton_coverImage'");
    target.imageButton_coverImage = (ImageButton) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView_groupMembers'");
    target.listView_groupMembers = (StickyLoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so both methods must change together when a bound
   * view is added or removed.
   */
  public static void reset(com.talmevik.luv4wrd.app.fragments.CreateGroupFragment target) {
    target.editText_groupName = null;
    target.imageButton_addMembers = null;
    target.imageButton_coverImage = null;
    target.listView_groupMembers = null;
    target.textView_empty = null;
  }
}
