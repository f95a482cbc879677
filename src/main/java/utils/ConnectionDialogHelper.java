package utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * File chores of the stores and "my items" tabs: listing the files or folders of one of the
 * app's folders (newest first), deleting an item, copying an imported file in; and hiding the
 * keyboard of a search box.
 */
public final class ConnectionDialogHelper {
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".webp", ".gif"};

    private ConnectionDialogHelper() {
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Paths of the plain files in the folder, newest first; empty when the folder is missing. */
    public static ArrayList<String> listFiles(String directory) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : entries(directory)) {
            if (file.isFile()) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /** Paths of the sub-folders of the folder, newest first. */
    public static ArrayList<String> listFolders(String directory) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : entries(directory)) {
            if (file.isDirectory()) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /** Paths of the image files (png, jpg, jpeg, webp, gif) in the folder, newest first. */
    public static ArrayList<String> getImagePaths(String directory) {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : listFiles(directory)) {
            String lower = path.toLowerCase(Locale.ROOT);
            for (String extension : IMAGE_EXTENSIONS) {
                if (lower.endsWith(extension)) {
                    paths.add(path);
                    break;
                }
            }
        }
        return paths;
    }

    /** Paths of the .zip files in the folder, newest first. */
    public static ArrayList<String> getZipPaths(String directory) {
        ArrayList<String> paths = new ArrayList<>();
        for (String path : listFiles(directory)) {
            if (path.toLowerCase(Locale.ROOT).endsWith(".zip")) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * Deletes the file, or the folder with everything in it, and tells the media store that the
     * path is gone. True when nothing is left at the path.
     */
    public static boolean deleteFile(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        deleteRecursively(file);
        boolean deleted = !file.exists();
        if (deleted && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return deleted;
    }

    /** Copies what the Uri points at into directory/fileName (the folder is created if needed). */
    public static void copyFromUri(Context context, Uri uri, File directory, String fileName) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            copy(in, new File(ensureDirectory(directory), fileName));
        } finally {
            in.close();
        }
    }

    /**
     * Copies the file into the folder under its own name. An existing copy is replaced only when
     * overwrite is true.
     */
    public static void copyFile(File source, File directory, boolean overwrite) throws IOException {
        File target = new File(ensureDirectory(directory), source.getName());
        if (target.exists() && !overwrite) {
            return;
        }
        try (InputStream in = new FileInputStream(source)) {
            copy(in, target);
        }
    }

    private static File[] entries(String directory) {
        if (directory == null) {
            return new File[0];
        }
        File[] files = new File(directory).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> {
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });
        return files;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static File ensureDirectory(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        return directory;
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
