/*
 * Copies a file byte for byte into targetPath, creating any missing parent folders first and
 * overwriting a target that already exists.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a file from one path to another, making the target's folder when it is missing. */
public final class FileCopyHelper {
    private FileCopyHelper() {
    }

    public static void copy(String sourcePath, String targetPath) throws IOException {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // A target path with no folder part has a null parent, so nothing is created; mkdirs
        // returning false while the folder still does not exist ends the copy before any file is
        // opened.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        // The source is opened first, so a missing source throws before the target is created or
        // emptied; both streams are closed even when a read or write fails.
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read may fill less than the buffer, so only the first n bytes are written; -1 marks
            // the end of the source.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
