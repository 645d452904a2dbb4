/*
 * Checks FileHelp's temp media folders, empty-file handling and local-path test, along with
 * TextHelp's HTML detection. setUp gives AppHelp the Robolectric application as its context.
 * tearDown clears any FileHelp interface a test installed, so later tests go back to the default
 * folders. write fills a file with the given number of zero bytes, letting tests make both empty
 * and non-empty files.
 */
package com.altazo.support.common.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpTest {

    @Before
    public void setUp() {
        AppHelp.setInterface(new IAppHelp() {
            @Override
            public Context appContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
    }

    @After
    public void tearDown() {
        FileHelp.setInterface(null);
    }

    private static File write(File dir, String name, int bytes) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void tempMediaFoldersAreClearedWithoutTheirSubFolders() throws IOException {
        // Each media type gets its own directory, which exists as a directory once it is fetched.
        File photos = FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO);
        assertTrue(photos.isDirectory());
        assertNotEquals(photos, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO));
        // The named cache folder lies inside the photo folder, since the recursive clear of photos
        // below removes it.
        File cache = FileHelp.getExternalTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO, "UIL_cache");
        File cached = write(cache, "cached", 1);
        File picked = write(photos, "picked.jpg", 1);

        // With false, only plain files go: picked.jpg is deleted, but the file inside the cache
        // subfolder stays.
        assertTrue(FileHelp.clearDirectory(photos, false));
        assertFalse(picked.exists());
        assertTrue(cached.exists());

        // With true, subfolders go too, including the cache folder itself.
        assertTrue(FileHelp.clearDirectory(photos, true));
        assertFalse(cache.exists());
    }

    @Test
    public void withoutExternalStorageTheInternalFolderIsUsed() {
        final File base = new File(RuntimeEnvironment.getApplication().getFilesDir(), "base");
        // When the external path is null, FileHelp falls back to the internal base, with one
        // lower-case subfolder per media type.
        FileHelp.setInterface(new IFileHelp() {
            @Override
            public String getInternalTempMediaPath() {
                return base.getAbsolutePath();
            }

            @Override
            public String getExternalTempMediaPath() {
                return null;
            }
        });
        assertEquals(new File(base, "video"), FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.VIDEO));
        assertEquals(new File(base, "photo/UIL_cache"), FileHelp.getExternalTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO, "UIL_cache"));
    }

    @Test
    public void emptyFilesDoNotCountAndCanBeDeleted() throws IOException {
        File dir = FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO);
        File empty = write(dir, "empty.3gp", 0);
        // A three-byte file counts as present.
        assertTrue(FileHelp.fileExistsAndIsntEmpty(write(dir, "full.3gp", 3).getPath(), false));
        assertFalse(FileHelp.fileExistsAndIsntEmpty(empty.getPath(), false));
        assertTrue(empty.exists());
        // The second argument deletes the empty file while still reporting false.
        assertFalse(FileHelp.fileExistsAndIsntEmpty(empty.getPath(), true));
        assertFalse(empty.exists());
        // A null path is reported as absent instead of throwing.
        assertFalse(FileHelp.fileExistsAndIsntEmpty(null, false));
    }

    @Test
    public void localPathsAreToldApartFromUrls() {
        assertTrue(FileHelp.isLocal("/data/media/audio/a.3gp"));
        // A bare path and a file: URI both count as local, while an https URL does not.
        assertTrue(FileHelp.isLocal("file:///data/media/a.3gp"));
        assertFalse(FileHelp.isLocal("https://cdn.example.com/a.3gp"));
    }

    @Test
    public void htmlIsToldFromPlainText() {
        assertTrue(TextHelp.containsHtml("<b>Delete</b> this post?"));
        assertTrue(TextHelp.containsHtml("Tom &amp; Jerry"));
        // A bare <, > or & with spaces is not taken as markup, whereas a tag or a named entity
        // such as &amp; is; null reads as no HTML.
        assertFalse(TextHelp.containsHtml("1 < 2 & 3 > 2"));
        assertFalse(TextHelp.containsHtml(null));
    }
}
