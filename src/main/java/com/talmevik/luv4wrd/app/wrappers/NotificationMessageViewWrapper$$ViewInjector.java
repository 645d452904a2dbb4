/*
 * Binds the six views of a notification row to the matching fields of a
 * NotificationMessageViewWrapper and clears them again. inject looks each view up by its resource
 * id and casts it to the field's widget type, and reset nulls every one of those fields.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.SquareImageView;

public class NotificationMessageViewWrapper$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's required-view finder, so a layout without one of these
   * ids fails here, and the quoted text names the field in that error; note the id
   * textView_date_time feeds the field textView_dateTime.
   */
  public static void inject(ButterKnife.Finder finder, final NotificationMessageViewWrapper target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    target.layout_photo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imageView_photoRound, "field 'imageView_photoRound'");
    target.imageView_photoRound = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.imageView_photoSquare, "field 'imageView_photoSquare'");
    target.imageView_photoSquare = (SquareImageView) view;
    view = finder.findRequiredView(source, R.id.textView_comment, "field 'textView_comment'");
    target.textView_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_date_time, "field 'textView_dateTime'");
    target.textView_dateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
    target.textView_name = (TextView) view;
  }

  /**
   * Drops the references set by inject so the wrapper no longer holds the row's views.
   */
  public static void reset(NotificationMessageViewWrapper target) {
    target.layout_photo = null;
    target.imageView_photoRound = null;
    target.imageView_photoSquare = null;
    target.textView_comment = null;
    target.textView_dateTime = null;
    target.textView_name = null;
  }
}
