/*
 * Binds the ten view fields of TutorialFragment to views in an inflated layout and later clears
 * them. inject looks each id up through the Finder and casts the result to the field's type; reset
 * nulls the same ten fields so the fragment no longer holds the views. inject has to run after the
 * layout exists, because each lookup is required.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class TutorialFragment$$ViewInjector {
  /**
   * Finds every view under source by id and assigns it to the matching field. Each lookup is
   * findRequiredView, so a view missing from the layout fails the whole injection; the quoted
   * field name is passed so that failure can name the field. The casts assume each id points to
   * the view type the field declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.TutorialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_tutorialActionImage1, "field 'imageView_tutorialActionImage1'");
    target.imageView_tutorialActionImage1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageView_tutorialActionImage2, "field 'imageView_tutorialActionImage2'");
    target.imageView_tutorialActionImage2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageView_tutorialActionImage3, "field 'imageView_tutorialActionImage3'");
    target.imageView_tutorialActionImage3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageView_tutorialImage, "field 'imageView_tutorialImage'");
    target.imageView_tutorialImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_tutorialAction1, "field 'layout_tutorialAction1'");
    target.layout_tutorialAction1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_tutorialAction2, "field 'layout_tutorialAction2'");
    target.layout_tutorialAction2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_tutorialAction3, "field 'layout_tutorialAction3'");
    target.layout_tutorialAction3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView_tutorialActionText1, "field 'textView_tutorialActionText1'");
    target.textView_tutorialActionText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_tutorialActionText2, "field 'textView_tutorialActionText2'");
    target.textView_tutorialActionText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_tutorialActionText3, "field 'textView_tutorialActionText3'");
    target.textView_tutorialActionText3 = (TextView) view;
  }

  /**
   * Sets the same ten fields to null, in the same order as inject, so the fragment keeps no views
   * after the ones it injected are gone.
   */
  public static void reset(com.talmevik.luv4wrd.app.fragments.TutorialFragment target) {
    target.imageView_tutorialActionImage1 = null;
    target.imageView_tutorialActionImage2 = null;
    target.imageView_tutorialActionImage3 = null;
    target.imageView_tutorialImage = null;
    target.layout_tutorialAction1 = null;
    target.layout_tutorialAction2 = null;
    target.layout_tutorialAction3 = null;
    target.textView_tutorialActionText1 = null;
    target.textView_tutorialActionText2 = null;
    target.textView_tutorialActionText3 = null;
  }
}
