/*
 * Connects a CreatePanelFragment to the views of its inflated layout, and disconnects it again.
 * inject finds the four panel buttons and the pager by resource id inside source, casts each one
 * and stores it on the target. reset nulls the same five fields.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class CreatePanelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.CreatePanelFragment target, Object source) {
    View view;
    // findRequiredView fails when source lacks the id, and ButterKnife puts the quoted field name
    // in that error.
    view = finder.findRequiredView(source, R.id.button_challenge, "field 'button_challenge'");
    target.button_challenge = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.button_location, "field 'button_location'");
    target.button_location = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.button_media, "field 'button_media'");
    target.button_media = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.button_share, "field 'button_share'");
    target.button_share = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(com.talmevik.luv4wrd.app.fragments.CreatePanelFragment target) {
    target.button_challenge = null;
    target.button_location = null;
    target.button_media = null;
    target.button_share = null;
    target.mViewPager = null;
  }
}
