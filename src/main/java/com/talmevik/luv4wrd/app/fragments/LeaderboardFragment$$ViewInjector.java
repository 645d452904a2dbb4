/*
 * Binds LeaderboardFragment's view fields to views found in a layout source, and clears them
 * again. inject looks up each view by id and casts it to its field's type. reset sets the same
 * thirteen fields back to null.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.LoadMoreListView;

public class LeaderboardFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView. Its last argument names the field for the error raised
   * when the id is absent, so a layout lacking any of these ids fails here rather than leaving a
   * null field. The list and empty views use the platform ids android.R.id.list and
   * android.R.id.empty; the rest use app ids. A view of the wrong class fails at its cast with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final LeaderboardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'textView_empty'");
    target.textView_empty = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_your_rank_title, "field 'textView_yourRankTitle'");
    target.textView_yourRankTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_your_owner_title, "field 'textView_yourOwnerTitle'");
    target.textView_yourOwnerTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_your_score_title, "field 'textView_yourScoreTitle'");
    target.textView_yourScoreTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_rank, "field 'textView_rank'");
    target.textView_rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
    target.imageView_photo = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.textView_owner, "field 'textView_owner'");
    target.textView_owner = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_score, "field 'textView_score'");
    target.textView_score = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_owner_title, "field 'textView_ownerTitle'");
    target.textView_ownerTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_rank_title, "field 'textView_rankTitle'");
    target.textView_rankTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_owner, "field 'layout_owner'");
    target.layout_owner = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView_score_title, "field 'textView_scoreTitle'");
    target.textView_scoreTitle = (TextView) view;
  }

  /**
   * Nulls each field that inject sets, so the fragment holds no references to views from a
   * discarded layout.
   */
  public static void reset(LeaderboardFragment target) {
    target.listView = null;
    target.textView_empty = null;
    target.textView_yourRankTitle = null;
    target.textView_yourOwnerTitle = null;
    target.textView_yourScoreTitle = null;
    target.textView_rank = null;
    target.imageView_photo = null;
    target.textView_owner = null;
    target.textView_score = null;
    target.textView_ownerTitle = null;
    target.textView_rankTitle = null;
    target.layout_owner = null;
    target.textView_scoreTitle = null;
  }
}
