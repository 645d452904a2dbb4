/*
 * Looks up the required textView_about view in the given source and assigns it to the activity's
 * field, and reset sets that field back to null.
 */
package com.talmevik.luv4wrd.app.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class LicensesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LicensesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_about, "field 'textView_about'");
    target.textView_about = (TextView) view;
  }

  public static void reset(LicensesActivity target) {
    target.textView_about = null;
  }
}
