// Stand-in for the image-picker library's fluent launcher (ImagePicker.with(activity)...start()).
// It hands the pick to the system's picker through ImagePickerActivity, which returns the picked
// images as a list of video.poster.maker.imagepicker.model.Image under "ImagePickerImages".
// The look-and-feel settings of the library's own gallery screen (colours, titles, folder mode,
// camera button, save path, preselection, screen-on) have no meaning for the system picker and
// are accepted and ignored; multiple mode and the maximum count are passed on.
package picker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class ImagePicker {

    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private final Activity activity;
    private boolean multipleMode;
    private int maxSize = Integer.MAX_VALUE;
    private int requestCode = 100;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setToolbarColor(String color) {
        return this;
    }

    public ImagePicker setStatusBarColor(String color) {
        return this;
    }

    public ImagePicker setToolbarTextColor(String color) {
        return this;
    }

    public ImagePicker setToolbarIconColor(String color) {
        return this;
    }

    public ImagePicker setProgressBarColor(String color) {
        return this;
    }

    public ImagePicker setBackgroundColor(String color) {
        return this;
    }

    public ImagePicker setCameraOnly(boolean cameraOnly) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        return this;
    }

    public ImagePicker setImageTitle(String title) {
        return this;
    }

    public ImagePicker setDoneTitle(String title) {
        return this;
    }

    public ImagePicker setLimitMessage(String message) {
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImagePicker setSavePath(String path) {
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList images) {
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean show) {
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multipleMode && maxSize > 1);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, maxSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
