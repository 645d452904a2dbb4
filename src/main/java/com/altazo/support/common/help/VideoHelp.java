package com.altazo.support.common.help;

import android.text.TextUtils;

import com.altazo.sdk.loader.MimeUtils;

/**
 * Static video helpers.
 */
public class VideoHelp {

    /**
     * True only for a non-empty path whose extension maps to a MIME type containing "video/".
     */
    public static boolean isVideoFile(String filePath) {
        if (
            !TextUtils.isEmpty(filePath) &&
            MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(filePath)).contains("video/")
        ) {
            return true;
        }
        return false;
    }
}
