/*
 * Binds the detail screen's widgets to DetailFragment and releases them again. Code that uses
 * ButterKnife.inject calls inject with the inflated view as source. For each layout ID, inject
 * finds the view and casts it to the field's declared widget type. It then writes the view
 * straight into the target's field. reset sets the same fields back to null. Because the fields
 * are assigned directly from this class, they must stay accessible within this package.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

/**
 * Each field set in inject has a matching line in reset, so a newly bound field needs a line in
 * both methods.
 */
public class DetailFragment$$ViewInjector {
  /**
   * findRequiredView fails, using the quoted field description in its message, if the source has
   * no view with that ID. A missing ID therefore stops injection at that line, and later fields
   * stay unset. Each cast must match the real widget class in the layout, or a ClassCastException
   * is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.DetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_challenge, "field 'button_challenge'");
    target.button_challenge = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.imageButton_comment, "field 'imageButton_comment'");
    target.imageButton_comment = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.imageButton_luvIt, "field 'imageButton_luvIt'");
    target.imageButton_luvIt = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.imageButton_play, "field 'imageButton_play'");
    target.imageButton_play = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.imageButton_share, "field 'imageButton_share'");
    target.imageButton_share = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.button_numComments, "field 'button_numComments'");
    target.button_numComments = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_numFavorites, "field 'button_numFavorites'");
    target.button_numFavorites = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.button_numLuvs, "field 'button_numLuvs'");
    target.button_numLuvs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    target.layout_photo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
    target.imageView_photo = (com.makeramen.RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.imageView_albumCover, "field 'imageView_albumCover'");
    target.imageView_albumCover = (com.altazo.support.common.widget.SquareImageView) view;
    view = finder.findRequiredView(source, R.id.textView_content, "field 'textView_content'");
    target.textView_content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_date, "field 'textView_date'");
    target.textView_date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_location, "field 'textView_location'");
    target.textView_location = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
    target.textView_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView_type, "field 'textView_type'");
    target.textView_type = (android.widget.TextView) view;
    // The layout ID and the field name differ here, so the description names the field, not the
    // ID.
    view = finder.findRequiredView(source, R.id.layout_separatorChallenge, "field 'view_challengeSeparator'");
    target.view_challengeSeparator = view;
  }

  /**
   * Takes no source argument. It only clears references, so the views can be released after the
   * fragment's view is gone.
   */
  public static void reset(com.talmevik.luv4wrd.app.fragments.DetailFragment target) {
    target.button_challenge = null;
    target.imageButton_comment = null;
    target.imageButton_luvIt = null;
    target.imageButton_play = null;
    target.imageButton_share = null;
    target.button_numComments = null;
    target.button_numFavorites = null;
    target.button_numLuvs = null;
    target.layout_photo = null;
    target.imageView_photo = null;
    target.imageView_albumCover = null;
    target.textView_content = null;
    target.textView_date = null;
    target.textView_location = null;
    target.textView_name = null;
    target.textView_type = null;
    target.view_challengeSeparator = null;
  }
}
