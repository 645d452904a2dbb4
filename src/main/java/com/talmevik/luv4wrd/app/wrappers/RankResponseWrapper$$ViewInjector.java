/*
 * Binds the five views of a ranking row to the matching fields of a RankResponseWrapper and clears
 * them again. inject looks each one up by id and casts it, and reset nulls the same fields.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;

public class RankResponseWrapper$$ViewInjector {
  /**
   * A missing id makes the required-view lookup fail, and the quoted field name appears in that
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final RankResponseWrapper target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_owner, "field 'layout_owner'");
    target.layout_owner = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
    target.imageView_photo = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.textView_owner, "field 'textView_owner'");
    target.textView_owner = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_rank, "field 'textView_rank'");
    target.textView_rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_score, "field 'textView_score'");
    target.textView_score = (TextView) view;
  }

  /**
   * Releases the view references taken by inject.
   */
  public static void reset(RankResponseWrapper target) {
    target.layout_owner = null;
    target.imageView_photo = null;
    target.textView_owner = null;
    target.textView_rank = null;
    target.textView_score = null;
  }
}
