package com.kbeanie.imagechooser.api;

/** Stand-in for kbeanie image-chooser-library's ChooserType (not served): its request codes, which are also the startActivityForResult codes. */
public final class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_VIDEO = 292;
    public static final int REQUEST_CAPTURE_PICTURE = 294;
    public static final int REQUEST_PICK_VIDEO = 295;

    private ChooserType() {}

    static boolean isVideo(int type) {
        return type == REQUEST_CAPTURE_VIDEO || type == REQUEST_PICK_VIDEO;
    }

    static boolean isCapture(int type) {
        return type == REQUEST_CAPTURE_PICTURE || type == REQUEST_CAPTURE_VIDEO;
    }
}
