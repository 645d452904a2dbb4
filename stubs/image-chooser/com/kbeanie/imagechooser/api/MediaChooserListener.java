package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's MediaChooserListener (not served): pictures and videos both. */
public interface MediaChooserListener extends ImageChooserListener, VideoChooserListener {
}
