/*
 * Binds the views of an album row to the fields of AlbumViewWrapper, and later releases them.
 * inject looks up each widget by resource id in the given source through the Finder and casts it
 * to the field's declared type. reset sets the same fields back to null. The two methods must stay
 * in step: a field added to one but not the other would either stay unbound or keep holding a view
 * after reset. AlbumViewWrapper.injectView reaches inject through ButterKnife.inject(this,
 * convertView), which resolves this class by its name suffix.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.SquareImageView;

/**
 * Holds no state. Both members are static and take the wrapper to fill or clear as an argument.
 */
public class AlbumViewWrapper$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * instead of leaving a field null. The quoted string names the field in that failure message.
   * Each cast relies on the layout declaring the widget with the matching class; for example,
   * button_numComments must be a LinearLayout there despite its name. A mismatch throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, AlbumViewWrapper target, Object source) {
    
    // One local is reused for every lookup. Each result is stored in its field before the next
    // call overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.button_challenge, "field 'button_challenge'");
    target.button_challenge = (Button) view;

    view = finder.findRequiredView(source, R.id.imageButton_comment, "field 'imageButton_comment'");
    target.imageButton_comment = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.imageButton_luvIt, "field 'imageButton_luvIt'");
    target.imageButton_luvIt = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.imageButton_play, "field 'imageButton_play'");
    target.imageButton_play = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.imageButton_share, "field 'imageButton_share'");
    target.imageButton_share = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.imageView_clock, "field 'imageView_clock'");
    target.imageView_clock = (ImageView) view;

    view = finder.findRequiredView(source, R.id.button_numComments, "field 'button_numComments'");
    target.button_numComments = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.button_numFavorites, "field 'button_numFavorites'");
    target.button_numFavorites = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.button_numLuvs, "field 'button_numLuvs'");
    target.button_numLuvs = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_album_bar, "field 'layout_album_bar'");
    target.layout_album_bar = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_exec_album_options, "field 'layout_exec_album_options'");
    target.layout_exec_album_options = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_exec_approve, "field 'layout_exec_approve'");
    target.layout_exec_approve = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_exec_feature, "field 'layout_exec_feature'");
    target.layout_exec_feature = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_exec_reject, "field 'layout_exec_reject'");
    target.layout_exec_reject = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_nametag_wrapper, "field 'layout_nametag_wrapper'");
    target.layout_nametag_wrapper = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    target.layout_photo = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.layout_stats, "field 'layout_stats'");
    target.layout_stats = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
    target.imageView_photo = (RoundedImageView) view;

    view = finder.findRequiredView(source, R.id.imageView_albumCover, "field 'imageView_albumCover'");
    target.imageView_albumCover = (SquareImageView) view;

    view = finder.findRequiredView(source, R.id.textView_content, "field 'textView_content'");
    target.textView_content = (TextView) view;

    view = finder.findRequiredView(source, R.id.textView_date, "field 'textView_date'");
    target.textView_date = (TextView) view;

    view = finder.findRequiredView(source, R.id.textView_location, "field 'textView_location'");
    target.textView_location = (TextView) view;

    view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
    target.textView_name = (TextView) view;

    view = finder.findRequiredView(source, R.id.textView_type, "field 'textView_type'");
    target.textView_type = (TextView) view;

    // Fields typed as plain View take the lookup result without a cast.
    view = finder.findRequiredView(source, R.id.view_horizontalDivider, "field 'view_horizontalDivider'");
    target.view_horizontalDivider = view;

    // The id and the field name differ here: the layout_separatorChallenge id is bound to
    // view_separator, matching the @InjectView annotation on that field.
    view = finder.findRequiredView(source, R.id.layout_separatorChallenge, "field 'view_separator'");
    target.view_separator = view;
  }

  /**
   * Clears all 26 fields that inject sets, so the wrapper no longer refers to the old view tree.
   * Until inject runs again, populateItem would dereference null fields.
   */
  public static void reset(AlbumViewWrapper target) {
    target.button_challenge = null;
    target.imageButton_comment = null;
    target.imageButton_luvIt = null;
    target.imageButton_play = null;
    target.imageButton_share = null;
    target.imageView_clock = null;
    target.button_numComments = null;
    target.button_numFavorites = null;
    target.button_numLuvs = null;
    target.layout_album_bar = null;
    target.layout_exec_album_options = null;
    target.layout_exec_approve = null;
    target.layout_exec_feature = null;
    target.layout_exec_reject = null;
    target.layout_nametag_wrapper = null;
    target.layout_photo = null;
    target.layout_stats = null;
    target.imageView_photo = null;
    target.imageView_albumCover = null;
    target.textView_content = null;
    target.textView_date = null;
    target.textView_location = null;
    target.textView_name = null;
    target.textView_type = null;
    target.view_horizontalDivider = null;
    target.view_separator = null;
  }
}
