/*
 * Builds a temp directory holding three files with set modification times and a subfolder. It then
 * checks ConnectionDialogHelper's listings: plain files newest first, with images, zips and
 * folders listed apart, and an empty list for a missing directory. Finally it checks that deleting
 * a folder removes it with its content and that deleting a path already gone reports false.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import utils.ConnectionDialogHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionDialogHelperTest {

    /**
     * The name is written as the content before the modification time is set, so the write cannot
     * overwrite that time.
     */
    private static File file(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(name);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsFilesNewestFirstAndDeletesFoldersWhole() throws IOException {
        File dir = Files.createTempDirectory("items").toFile();
        // Times of 1,000,000 < 2,000,000 < 3,000,000 ms give the expected order new.jpg, pack.zip,
        // old.png.
        File old = file(dir, "old.png", 1_000_000L);
        File pack = file(dir, "pack.zip", 2_000_000L);
        File fresh = file(dir, "new.jpg", 3_000_000L);
        File folder = new File(dir, "folder");
        folder.mkdir();
        // inner.png never shows up in the listings of dir, so they do not descend into subfolders,
        // and folder itself is not counted among the files.
        file(folder, "inner.png", 1_000_000L);

        assertEquals(Arrays.asList(fresh.getPath(), pack.getPath(), old.getPath()),
                ConnectionDialogHelper.listFiles(dir.getPath()));
        assertEquals(Arrays.asList(fresh.getPath(), old.getPath()), ConnectionDialogHelper.getImagePaths(dir.getPath()));
        assertEquals(Collections.singletonList(pack.getPath()), ConnectionDialogHelper.getZipPaths(dir.getPath()));
        assertEquals(Collections.singletonList(folder.getPath()), ConnectionDialogHelper.listFolders(dir.getPath()));
        assertTrue(ConnectionDialogHelper.listFiles(new File(dir, "missing").getPath()).isEmpty());

        assertTrue(ConnectionDialogHelper.deleteFile(RuntimeEnvironment.getApplication(), folder.getPath()));
        assertFalse(folder.exists());
        assertTrue(ConnectionDialogHelper.deleteFile(RuntimeEnvironment.getApplication(), old.getPath()));
        // The path is gone after the first delete, so the second one reports false.
        assertFalse(ConnectionDialogHelper.deleteFile(RuntimeEnvironment.getApplication(), old.getPath()));
        assertEquals(Arrays.asList(fresh.getPath(), pack.getPath()), ConnectionDialogHelper.listFiles(dir.getPath()));
    }
}
