package presenter;

import java.util.List;

/** The gallery screen as ImagePickerPresenter drives it; every call comes on the main thread. */
public interface ImagePickerView {
    void showProgress(boolean visible);

    /** folders: the albums (null when all images are asked for); images: every image. */
    void showImages(List folders, List images);

    void showEmptyView();

    void showError(Throwable e);

    /** The pick is done with these images. */
    void onImagesReady(List images);

    /** New images to add to the selection (a camera capture). */
    void onImagesLoaded(List images);
}
