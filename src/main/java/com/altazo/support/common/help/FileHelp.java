package com.altazo.support.common.help;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * Static file helpers and the app's media folders. Temporary media live in a folder per
 * MEDIA_TYPE under a base folder, external (shared storage) when there is one, otherwise
 * internal. The base folders come from an IFileHelp: by default the app's cache folders, unless
 * setInterface supplies others.
 */
public class FileHelp implements IFileHelp {

    public enum MEDIA_TYPE { PHOTO, AUDIO, VIDEO }

    private static IFileHelp mFileHelp = new FileHelp();

    /**
     * Replaces the provider of the base folders; null restores the default.
     */
    public static void setInterface(IFileHelp fileHelp) {
        mFileHelp = fileHelp != null ? fileHelp : new FileHelp();
    }

    @Override
    public String getInternalTempMediaPath() {
        return new File(AppHelp.get().getCacheDir(), "media").getAbsolutePath();
    }

    /**
     * Null when there is no shared storage.
     */
    @Override
    public String getExternalTempMediaPath() {
        File dir = AppHelp.get().getExternalCacheDir();
        return dir != null ? new File(dir, "media").getAbsolutePath() : null;
    }

    /**
     * The folder for temporary media of this type, created if missing: external when
     * available, otherwise internal.
     */
    public static File getTempMediaDirectory(MEDIA_TYPE type) {
        return getExternalTempMediaDirectory(type, null);
    }

    /**
     * The external folder for this type, with the optional sub folder, created if missing; the
     * internal one when there is no external storage.
     */
    public static File getExternalTempMediaDirectory(MEDIA_TYPE type, String subFolder) {
        String external = mFileHelp.getExternalTempMediaPath();
        return external != null
                ? mediaDirectory(external, type, subFolder)
                : getInternalTempMediaDirectory(type, subFolder);
    }

    /**
     * The internal folder for this type, with the optional sub folder, created if missing.
     */
    public static File getInternalTempMediaDirectory(MEDIA_TYPE type, String subFolder) {
        return mediaDirectory(mFileHelp.getInternalTempMediaPath(), type, subFolder);
    }

    /**
     * A private folder of the app by name, created if missing (Context.getDir).
     */
    public static File getInternalAppDirectory(String name) {
        return AppHelp.get().getDir(name, Context.MODE_PRIVATE);
    }

    /**
     * True for a path on this device: a plain path or a file:// URI, not a URL such as http://.
     */
    public static boolean isLocal(String path) {
        String scheme = Uri.parse(path).getScheme();
        return scheme == null || "file".equalsIgnoreCase(scheme);
    }

    /**
     * True when the file exists and holds at least one byte. With deleteIfEmpty, an existing
     * empty file is deleted.
     */
    public static boolean fileExistsAndIsntEmpty(String path, boolean deleteIfEmpty) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        if (file.length() > 0) {
            return true;
        }
        if (deleteIfEmpty) {
            file.delete();
        }
        return false;
    }

    /**
     * Deletes the files in the folder, leaving the folder. Sub folders are left alone unless
     * recursive, in which case they are emptied and deleted too. Returns false if anything could
     * not be deleted.
     */
    public static boolean clearDirectory(File directory, boolean recursive) {
        File[] files = directory != null ? directory.listFiles() : null;
        if (files == null) {
            return false;
        }
        boolean cleared = true;
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    cleared &= clearDirectory(file, true) && file.delete();
                }
            } else {
                cleared &= file.delete();
            }
        }
        return cleared;
    }

    private static File mediaDirectory(String basePath, MEDIA_TYPE type, String subFolder) {
        File dir = new File(basePath, type.name().toLowerCase(Locale.US));
        if (subFolder != null) {
            dir = new File(dir, subFolder);
        }
        dir.mkdirs();
        return dir;
    }
}
