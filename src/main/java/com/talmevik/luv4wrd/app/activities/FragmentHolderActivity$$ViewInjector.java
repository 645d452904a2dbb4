/*
 * Looks up the required view with id root in the given source and stores it in the activity's
 * frameLayout_root field, and reset clears that field to null again.
 */
package com.talmevik.luv4wrd.app.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class FragmentHolderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentHolderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'frameLayout_root'");
    target.frameLayout_root = (FrameLayout) view;
  }

  public static void reset(FragmentHolderActivity target) {
    target.frameLayout_root = null;
  }
}
