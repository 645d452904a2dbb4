package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's ChosenImage (not served): the local copy of a picked or captured picture. */
public class ChosenImage {
    private final String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
