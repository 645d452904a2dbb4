/*
 * Binds the share-selection screen's views into a ShareSelectFragment and clears them again.
 * inject looks up each of the eight views in the given source through ButterKnife's finder, casts
 * it to the field's widget type and stores it. reset sets the same eight fields back to null, so
 * the fragment keeps no view references once its layout is gone.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.StickyLoadMoreListView;

public class ShareSelectFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent, so a layout
   * missing any one of these ids cannot be injected at all.
   */
  public static void inject(ButterKnife.Finder finder, ShareSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkBox_shareViaEmail, "field 'checkBox_shareViaEmail'");
    target.checkBox_shareViaEmail = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox_shareViaFacebook, "field 'checkBox_shareViaFacebook'");
    target.checkBox_shareViaFacebook = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox_shareViaInstagram, "field 'checkBox_shareViaInstagram'");
    target.checkBox_shareViaInstagram = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox_shareViaSMS, "field 'checkBox_shareViaSMS'");
    target.checkBox_shareViaSMS = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBox_shareViaTwitter, "field 'checkBox_shareViaTwitter'");
    target.checkBox_shareViaTwitter = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.imageButton_addMembers, "field 'imageButton_addMembers'");
    target.imageButton_addMembers = (ImageButton) view;
    // The list and the empty view use the platform's list and empty ids, not app ids.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (StickyLoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
  }

  public static void reset(ShareSelectFragment target) {
    target.checkBox_shareViaEmail = null;
    target.checkBox_shareViaFacebook = null;
    target.checkBox_shareViaInstagram = null;
    target.checkBox_shareViaSMS = null;
    target.checkBox_shareViaTwitter = null;
    target.imageButton_addMembers = null;
    target.mListView = null;
    target.textView_empty = null;
  }
}
