/*
 * Binds the progress spinner and progress text of TwitterShareActivity from a view source. inject
 * fills both fields by looking up each view by id and casting it; reset nulls them again.
 */
package com.talmevik.luv4wrd.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class TwitterShareActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here; the quoted field name labels that
   * failure.
   */
  public static void inject(ButterKnife.Finder finder, com.talmevik.luv4wrd.app.activities.TwitterShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mProgressView = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progressText, "field 'mProgressText'");
    target.mProgressText = (TextView) view;
  }

  /**
   * Clearing both fields drops the target's references to the views.
   */
  public static void reset(com.talmevik.luv4wrd.app.activities.TwitterShareActivity target) {
    target.mProgressView = null;
    target.mProgressText = null;
  }
}
