package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's VideoChooserListener (not served). Called off the main thread. */
public interface VideoChooserListener {
    void onVideoChosen(ChosenVideo video);

    void onError(String reason);
}
