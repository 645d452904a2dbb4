package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for kbeanie image-chooser-library's ImageChooserManager (not served): choose() starts the
 * standard pick (ACTION_GET_CONTENT) or capture (MediaStore) intent for result under the ChooserType
 * request code; submit() copies the chosen file (content or file URI) into the folder given at
 * construction and hands the copy to the listener from a worker thread, or calls onError.
 */
public class ImageChooserManager {
    private final Activity activity;
    private final int type;
    private final File folder;
    private ImageChooserListener imageListener;
    private VideoChooserListener videoListener;
    private String capturePath;

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.folder = new File(folderName);
    }

    /** A listener that also implements VideoChooserListener receives videos too. */
    public void setImageChooserListener(ImageChooserListener listener) {
        imageListener = listener;
        if (listener instanceof VideoChooserListener) {
            videoListener = (VideoChooserListener) listener;
        }
    }

    public void setVideoChooserListener(VideoChooserListener listener) {
        videoListener = listener;
    }

    /** Starts the chooser. Returns the file a capture is written to, or null for a pick. */
    public String choose() {
        boolean video = ChooserType.isVideo(type);
        Intent intent;
        if (ChooserType.isCapture(type)) {
            folder.mkdirs();
            capturePath = new File(folder, newName(video ? "mp4" : "jpg")).getAbsolutePath();
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        } else {
            capturePath = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        activity.startActivityForResult(intent, type);
        return capturePath;
    }

    /** Restores the capture path choose() returned, for a manager rebuilt after recreation. */
    public void reinitialize(String path) {
        capturePath = path;
    }

    public void submit(final int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean video = ChooserType.isVideo(requestCode);
                String path;
                try {
                    path = copy(requestCode, data, video);
                } catch (IOException | RuntimeException e) {
                    String reason = e.getMessage() != null ? e.getMessage() : e.toString();
                    if (imageListener != null) {
                        imageListener.onError(reason);
                    } else if (videoListener != null) {
                        videoListener.onError(reason);
                    }
                    return;
                }
                if (video && videoListener != null) {
                    videoListener.onVideoChosen(new ChosenVideo(path));
                } else if (!video && imageListener != null) {
                    imageListener.onImageChosen(new ChosenImage(path));
                }
            }
        }).start();
    }

    private String copy(int requestCode, Intent data, boolean video) throws IOException {
        folder.mkdirs();
        // A camera that honoured EXTRA_OUTPUT has already written into the folder.
        if (ChooserType.isCapture(requestCode) && capturePath != null && new File(capturePath).length() > 0) {
            return capturePath;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            // A camera that ignores EXTRA_OUTPUT returns a small bitmap in the "data" extra.
            Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
            if (bitmap == null) {
                throw new IOException("No media was chosen");
            }
            File out = new File(folder, newName("jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        }
        File out = new File(folder, newName(extension(uri, video)));
        boolean isFile = uri.getScheme() == null || "file".equals(uri.getScheme());
        try (InputStream in = isFile ? new FileInputStream(uri.getPath()) : activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    private String extension(Uri uri, boolean video) {
        String mime = activity.getContentResolver().getType(uri);
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        if (TextUtils.isEmpty(ext)) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return TextUtils.isEmpty(ext) ? (video ? "mp4" : "jpg") : ext;
    }

    private String newName(String extension) {
        return (ChooserType.isVideo(type) ? "VID_" : "IMG_") + System.currentTimeMillis() + "." + extension;
    }
}
