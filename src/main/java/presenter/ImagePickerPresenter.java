/*
 * Loads the device's images on a worker thread and posts the result to the attached view on the
 * main thread. Each loadImages call takes a new loadNumber, and deliver drops a result if a newer
 * load or cancelLoading has moved the number on, or if the view has been detached. Camera capture
 * has two steps: openCameraIntent creates the target File and keeps it in cameraFile, and
 * onCameraResult checks that file, adds it to the media store and returns it. attachView must come
 * before loadImages, and onDestroy detaches the view.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.FolderItem;
import video.poster.maker.imagepicker.model.Config;
import video.poster.maker.imagepicker.model.Image;
import video.poster.maker.imagepicker.model.SavePath;

/**
 * Loads the device's images off the main thread and hands them to the view on it; takes camera
 * captures into the config's save path.
 */
public class ImagePickerPresenter {
    private final ImageRepository repository;
    /**
     * Posting through the main looper is what keeps every view call on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImagePickerView view;
    // A load whose number is no longer current was cancelled; its results are dropped.
    private int loadNumber;
    /**
     * Set by openCameraIntent and consumed by onCameraResult; it is null outside that window.
     */
    private File cameraFile;

    public ImagePickerPresenter(ImageRepository repository) {
        this.repository = repository;
    }

    public void attachView(ImagePickerView view) {
        this.view = view;
    }

    public void loadImages(boolean allImages) {
        // Without a view nothing loads and the counter stays as it is.
        if (view == null) {
            return;
        }
        // Example: load 1 starts, then load 2 takes number 2. When load 1 finishes, its posted
        // runnable sees loadNumber == 2 and drops the result.
        final int number = ++loadNumber;
        view.showProgress(true);
        new Thread(() -> {
            List<Image> images = new ArrayList<>();
            try {
                List<FolderItem> folders = repository.load(images);
                deliver(number, () -> {
                    view.showProgress(false);
                    if (images.isEmpty()) {
                        view.showEmptyView();
                    } else {
                        // When allImages is true the view gets null albums and shows the flat
                        // image list.
                        view.showImages(allImages ? null : folders, images);
                    }
                });
            } catch (RuntimeException e) {
                deliver(number, () -> {
                    view.showProgress(false);
                    view.showError(e);
                });
            }
        }).start();
    }

    private void deliver(int number, Runnable result) {
        mainHandler.post(() -> {
            // Both checks run on the main thread when the result arrives, so a cancel or an
            // onDestroy issued after the thread started still counts.
            if (number == loadNumber && view != null) {
                result.run();
            }
        });
    }

    public void cancelLoading() {
        // Cancelling does not stop the worker thread. It only makes that thread's result fail the
        // check in deliver.
        loadNumber++;
    }

    public void finishWithImages(List images) {
        if (view != null) {
            view.onImagesReady(images);
        }
    }

    public void openCameraIntent(Activity activity, Config config, int requestCode) {
        SavePath savePath = config.getSavePath();
        // A full path is used as given. Otherwise the path is taken relative to the app's own
        // Pictures folder on external storage.
        File dir = savePath.isFullPath() ? new File(savePath.getPath())
                : new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), savePath.getPath());
        dir.mkdirs();
        // The file is only named here, not created, so it exists only once the camera app has
        // written it.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority, package name plus ".provider", has to match a FileProvider declared in
        // the app manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The capture is added to the media store, then returned at once or added to the selection. */
    public void onCameraResult(Activity activity, Intent data, Config config) {
        // If the capture was cancelled, the camera app never wrote the file, so isFile() is false
        // and nothing is returned.
        if (cameraFile == null || !cameraFile.isFile() || view == null) {
            return;
        }
        // The scan adds the capture to the media store, so later loads through ImageRepository can
        // list it.
        MediaScannerConnection.scanFile(activity, new String[]{cameraFile.getPath()}, null, null);
        List<Image> images = new ArrayList<>();
        images.add(new Image(cameraFile.getPath()));
        // Clearing the file stops a repeated result from returning the same capture twice.
        cameraFile = null;
        if (config.isAutoReturn()) {
            finishWithImages(images);
        } else {
            view.onImagesLoaded(images);
        }
    }

    public void onDestroy() {
        view = null;
    }
}
