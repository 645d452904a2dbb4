/*
 * Binds AnonymousSelectFragment's title text and toggle button: inject finds each required view by
 * its resource id and casts it into the matching field, and reset sets both fields back to null.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class AnonymousSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AnonymousSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_toggleTitle, "field 'textView_toggleTitle'");
    target.textView_toggleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toggleButton_toggle, "field 'toggleButton_toggle'");
    target.toggleButton_toggle = (ToggleButton) view;
  }

  public static void reset(AnonymousSelectFragment target) {
    target.textView_toggleTitle = null;
    target.toggleButton_toggle = null;
  }
}
