package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's ImageChooserListener (not served). Called off the main thread. */
public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
