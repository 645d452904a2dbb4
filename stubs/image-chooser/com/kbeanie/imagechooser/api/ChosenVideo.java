package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's ChosenVideo (not served): the local copy of a picked or captured video. */
public class ChosenVideo {
    private final String videoFilePath;

    public ChosenVideo(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
