/*
 * Binds the three capture buttons of a media-selection fragment to their layout views through
 * ButterKnife, and clears those bindings again. inject looks up each view in the given source and
 * casts it to a Button; reset nulls the same three fields so the fragment no longer holds the
 * views.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class MediaSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.fragments.MediaSelectFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.button_capture_audio, "field 'button_captureAudio'");
    target.button_captureAudio = (Button) view;
    view = finder.findRequiredView(source, R.id.button_capture_photo, "field 'button_capturePhoto'");
    target.button_capturePhoto = (Button) view;
    view = finder.findRequiredView(source, R.id.button_capture_video, "field 'button_captureVideo'");
    target.button_captureVideo = (Button) view;
  }

  /**
   * Nulls the fields that inject set, so the fragment stops referring to its views.
   */
  public static void reset(com.talmevik.luv4wrd.app.fragments.MediaSelectFragment target) {
    target.button_captureAudio = null;
    target.button_capturePhoto = null;
    target.button_captureVideo = null;
  }
}
