package com.altazo.sdk.loader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File extension to MIME type lookups for the media the SDK uploads (images, video, audio, text).
 * Unknown extensions map to application/octet-stream, so callers always get a type.
 */
public class MimeUtils {

    private static final String DEFAULT_TYPE = "application/octet-stream";
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        String[] pairs = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "jpe", "image/jpeg", "png", "image/png",
                "gif", "image/gif", "bmp", "image/bmp", "webp", "image/webp", "heic", "image/heic",
                "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "3g2", "video/3gpp2",
                "mov", "video/quicktime", "webm", "video/webm", "mkv", "video/x-matroska", "avi", "video/avi",
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav",
                "ogg", "audio/ogg", "amr", "audio/amr", "3ga", "audio/3gpp", "flac", "audio/flac",
                "txt", "text/plain", "html", "text/html", "json", "application/json", "pdf", "application/pdf"};
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * The lower-case text after the last dot of the path's last segment; "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String guessMimeTypeFromExtension(String extension) {
        String type = extension == null ? null : TYPES.get(extension.toLowerCase(Locale.US));
        return type == null ? DEFAULT_TYPE : type;
    }
}
