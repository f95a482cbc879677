/*
 * Shows a gallery grid, lets the user pick an image, and sends the first picked image on to a crop
 * screen. onViewCreated builds a Config, binds the views, and creates an ImageManager for the grid
 * and an ImagePickerPresenter backed by an ImageRepository; that order matters because each step
 * reads what the one before it set. Loading starts from the storage permission check in onResume
 * and from a ContentObserver on MediaStore images registered in onStart, and the presenter reports
 * back through the ImagePickerView methods. A finished selection goes to the presenter, and
 * onImagesReady decodes, rotates and resizes the image, then parks it in AppConstants.sharedBitmap
 * for the crop activity.
 */
package poster.gradient;

import adapter.SelectedImagesAdapter;
import app.poster.ui.AppConstants;
import listener.BackPressCallback;
import listener.FolderSelectListener;
import listener.ImageLoadListener;
import listener.ItemSelectionListener;
import model.FolderItem;
import media.MediaPickerHelper;
import permissions.PermissionChecker;
import presenter.ImageManager;
import presenter.ImagePickerPresenter;
import presenter.ImagePickerView;
import presenter.ImageRepository;
import util.DimensionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivity;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.imagepicker.model.Config;
import video.poster.maker.imagepicker.model.Image;
import video.poster.maker.imagepicker.model.SavePath;
import video.poster.maker.imagepicker.widget.ImagePickerToolbar;
import video.poster.maker.imagepicker.widget.ProgressWheel;

public class ImagePickerFragment extends Fragment implements ImagePickerView {
    private ImagePickerPresenter pickerHelper;
    private ImagePickerToolbar toolbar;
    private RecyclerView imageGrid;
    private ProgressWheel progressWheel;
    private View emptyView;
    private ContentObserver mediaObserver;
    private Handler handler;
    public TextView counterText;
    public Config config;
    public RecyclerView selectedRecycler;
    public SelectedImagesAdapter selectedAdapter;
    public List selectedImages = new ArrayList();
    public ImageManager imageManager;
    LinearLayout selectedLayout;
    float screenWidth;
    float screenHeight;
    boolean fromPosterActivity;
    /**
     * Grid selection is delegated to the manager, and this returns whatever toggleSelection
     * returns for the given state; the view and position are not used.
     */
    private final ItemSelectionListener selectionCallback = new ItemSelectionListener() {
        @Override
        public boolean onSelect(View imageView, int position, boolean isSelected) {
            return imageManager.toggleSelection(isSelected);
        }
    };

    /**
     * The camera, done and back handlers are fixed instances handed to the toolbar in
     * setupToolbar.
     */
    private final View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestCameraPermission();
        }
    };

    private final View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finishSelection();
        }
    };

    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleBack();
        }
    };

    /**
     * Picking an album in folder mode swaps the grid to that album's images, titled with the album
     * name.
     */
    private final FolderSelectListener folderCallback = new FolderSelectListener() {
        @Override
        public void onFolderSelected(FolderItem folder) {
            showFolderImages(folder.getImages(), folder.getName());
        }
    };
    String firstArg;
    String secondArg;
    Context context;

    /**
     * Loads only when the permission is already held; nothing here asks for it. On Android 13 and
     * later READ_MEDIA_IMAGES alone is enough, while older versions need both read and write
     * external storage. Before onAttach has run, context is null and the call does nothing.
     */
    private void checkStoragePermission() {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES")
                        == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                }
            } else {


                if (context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                }
            }
        }
    }

    private void applyImages(List images) {
        imageManager.addSelectedImages(images);
        updateToolbar();
    }

    /**
     * Needs imageGrid and config to be set already, so it must run after bindViews. The manager
     * starts with the current orientation, and onConfigurationChanged keeps it updated.
     */
    private void setupImageManager() {
        imageManager = new ImageManager(imageGrid, config, getResources().getConfiguration().orientation);
        imageManager.setListeners(selectionCallback, folderCallback);
        imageManager.setLoadListener(new ImageLoadListener() {
            @Override
            public void onLoaded(List images) {
                updateToolbar();
                if (!config.isMultiSelect() && !images.isEmpty()) {
                    finishSelection();
                }
                selectedImages = images;
                if (config.isMultiSelect()) {
                    selectedAdapter.setItems(selectedImages);
                    selectedRecycler.scrollToPosition(images.size() - 1);

                    String counter = images.size() + "/" + config.getSelectionLimit();
                    counterText.setText(counter);

                }

            }
        });

        // The presenter gets this fragment as its view, so showProgress, showImages, onImagesReady
        // and the other callbacks below land here.
        pickerHelper = new ImagePickerPresenter(new ImageRepository(getActivity()));
        pickerHelper.attachView(this);
    }

    private void setupToolbar() {
        toolbar.setConfig(config);
        toolbar.setOnBackClickListener(backClickListener);
        toolbar.setOnCameraClickListener(cameraClickListener);
        toolbar.setOnDoneClickListener(doneClickListener);
    }

    /**
     * Reads config for the wheel colour, so config must be built before this is called.
     */
    private void bindViews(View v) {
        toolbar = (ImagePickerToolbar) v.findViewById(R.id.sc);
        imageGrid = (RecyclerView) v.findViewById(R.id.r9);
        progressWheel = (ProgressWheel) v.findViewById(R.id.P8);
        emptyView = v.findViewById(R.id.f7);

        progressWheel.setBarColor(config.getProgressColor());
    }

    /**
     * Request code 101 is the one onActivityResult checks before passing the camera result to the
     * presenter.
     */
    public void openCamera() {
        if (getActivity() == null) {
            return;
        }
        if (PermissionChecker.isCameraReady(getActivity())) {
            pickerHelper.openCameraIntent(getActivity(), config, 101);
        }
    }

    /**
     * The rationale and denied callbacks both ask again with code 103, whose result reaches
     * onRequestPermissionsResult and opens the camera if granted. Never-ask-again does nothing, so
     * the tap has no visible effect.
     */
    public void requestCameraPermission() {
        final String[] permissions = new String[]{
                "android.permission.CAMERA"
        };
        MediaPickerHelper.requestPermission(getActivity(), "android.permission.CAMERA", new MediaPickerHelper.PermissionCallback() {
            @Override
            public void onNeverAskAgain() {
            }

            @Override
            public void onRationale() {
                // Handle permission rationale
                if (getActivity() != null) {
                    MediaPickerHelper.requestPermissions(getActivity(), permissions, 103);
                }
            }

            @Override
            public void onGranted() {
                // Handle permission granted
                openCamera();
            }

            @Override
            public void onDenied() {
                // Handle permission denied
                if (getActivity() != null) {
                    MediaPickerHelper.requestPermissions(getActivity(), permissions, 103);
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        progressWheel.setVisibility(View.GONE);
        imageGrid.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Any running load is cancelled first, so repeated triggers from onResume, the media observer
     * or a permission result leave only the latest request running.
     */
    public void loadImages() {
        pickerHelper.cancelLoading();
        pickerHelper.loadImages(config.isShowAllImages());
    }

    public void updateToolbar() {
        toolbar.setTitle(imageManager.getTitle());
        toolbar.setDoneEnabled(imageManager.isDoneEnabled());
    }

    /**
     * Used by both the toolbar back button and the hardware back key listener set in onResume.
     */
    public void handleBack() {
        // The manager goes back at once: onUpdate refreshes the toolbar after an album returns to
        // the albums and onFinish closes the host activity.
        imageManager.setBackCallback(new BackPressCallback() {
            @Override
            public void onUpdate() {
                updateToolbar();
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * Hands the manager's current selection to the presenter.
     */
    public void finishSelection() {
        pickerHelper.finishWithImages(imageManager.getSelected());
    }

    @Override
    public void showProgress(boolean visible) {
        // The grid and the wheel are shown in turn, and the empty view is hidden either way, so
        // showEmptyView is the only path that shows it.
        progressWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        imageGrid.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showImages(List folderImages, List allImages) {
        // In show-all mode the whole list is shown in the grid; otherwise the folder list is
        // shown. Both use the configured folder name.
        if (config.isShowAllImages()) {
            showFolderImages(allImages, config.getFolderName());
        } else {
            showFolderImages(folderImages, config.getFolderName());
        }
    }

    public void showFolderImages(List images, String title) {
        imageManager.setImages(images, title);
        updateToolbar();
    }

    /**
     * Only the first image of the list is used. The fromPosterActivity flag picks the crop screen:
     * PMCropActivityTwo gets an extra aspect ratio taken from the poster background view, and
     * PMCropActivity gets none.
     */
    @Override
    public void onImagesReady(List images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("ImagePickerImages", (ArrayList<? extends Parcelable>) images);

        Image image = (Image) images.get(0);
        if (getActivity() == null) {
            return;
        }

        if (fromPosterActivity) {
            try {
                int imWidth, imHeight;
                String aSpectRatio;


                // The EXIF rotation goes into a matrix so that createBitmap below returns an
                // upright copy before it is scaled to the screen size.
                Bitmap bmProfile = BitmapFactory.decodeFile(image.getPath());
                int rotation = BaseActivity.getExifRotation(image.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // With no poster background view, nothing is decoded further and no screen opens.
                if (PMPosterActivity.backgroundImageView != null) {

                    imWidth = (DimensionUtils.dpToPx(getActivity(), PMPosterActivity.backgroundImageView.getWidth()));
                    imHeight = (DimensionUtils.dpToPx(getActivity(), PMPosterActivity.backgroundImageView.getHeight()));
                    // The ratio is reduced by the greatest common divisor: 1080 by 1920 has gcd
                    // 120 and gives "9:16". If both sizes are 0, the gcd is 0 and the division
                    // throws ArithmeticException, which the catch below turns into a toast.
                    BigInteger im1, im2, im3;
                    im1 = BigInteger.valueOf(imWidth);
                    im2 = BigInteger.valueOf(imHeight);
                    im3 = im1.gcd(im2);
                    int iGcd = im3.intValue();
                    imWidth = imWidth / iGcd;
                    imHeight = imHeight / iGcd;
                    aSpectRatio = imWidth + ":" + imHeight;

                    if (bmProfile != null) {

                        bmProfile = Bitmap.createBitmap(bmProfile, 0, 0,
                                bmProfile.getWidth(), bmProfile.getHeight(), matrix,
                                true);
                        bmProfile = DimensionUtils.resizeBitmap(bmProfile, (int) screenWidth, (int) screenHeight);

                        // The crop screen receives only string extras, so the bitmap goes through
                        // this static field and must be set before startActivity.
                        AppConstants.sharedBitmap = bmProfile;

                        Intent menu = new Intent(getActivity(), PMCropActivityTwo.class);
                        menu.putExtra("value", "image");
                        menu.putExtra("ratio", aSpectRatio);
                        startActivity(menu);
                    }

                }


            } catch (Exception e) {
                // In this branch failures are printed and also shown as a toast through showError.
                e.printStackTrace();
                showError(e);
            }


        } else {
            try {
                Bitmap bmProfile = BitmapFactory.decodeFile(image.getPath());
                int rotation = BaseActivity.getExifRotation(image.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                if (bmProfile != null) {

                    bmProfile = Bitmap.createBitmap(bmProfile, 0, 0,
                            bmProfile.getWidth(), bmProfile.getHeight(), matrix,
                            true);
                    bmProfile = DimensionUtils.resizeBitmap(bmProfile, (int) screenWidth, (int) screenHeight);
                    AppConstants.sharedBitmap = bmProfile;

                    Intent menu = new Intent(getActivity(), PMCropActivity.class);
                    menu.putExtra("value", "image");
                    startActivity(menu);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onImagesLoaded(List images) {
        // New images are added only when the manager's toggleSelection(false) returns true. A
        // reload is then requested if storage permission is held.
        if (imageManager.toggleSelection(false)) {
            imageManager.addImages(images);
        }
        checkStoragePermission();
    }

    @Override
    public void showError(Throwable e) {
        Throwable resId = e;
        String toastMsg = getString(R.string.A);
        if (resId instanceof NullPointerException) {
            toastMsg = getString(R.string.z);
        }
        Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the camera intent started with code 101 is passed on, and
        // the presenter handles what the camera returned.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                pickerHelper.onCameraResult(getActivity(), data, config);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for checkStoragePermission, which needs a Context for checkSelfPermission.
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // imageManager is created in onViewCreated, so this relies on a change arriving only after
        // the view exists.
        imageManager.setOrientation(newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.M1, container, false);
    }

    /**
     * Stops the presenter, drops the media observer and clears pending handler messages, so no
     * reload runs after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pickerHelper != null) {
            pickerHelper.cancelLoading();
            pickerHelper.onDestroy();
        }

        if (mediaObserver != null) {
            if (getActivity() != null) {
                getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
            }

            mediaObserver = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When storage permission comes back with code 102, a grant loads the images and a denial
        // closes the host activity.
        switch (requestCode) {

            case 102:
                if (MediaPickerHelper.isGranted(grantResults)) {
                    loadImages();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // other request codes fall through to the camera check
            case 103:
                if (MediaPickerHelper.isGranted(grantResults)) {
                    openCamera();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so images that became readable while away, for example after
        // granting in system settings, are loaded on return.
        checkStoragePermission();
        if (getView() == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events. Only the release of
        // the back key is consumed, so a press is not handled twice.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBack();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The handler is created on the calling thread, which is where the observer's onChange
        // calls are delivered.
        if (handler == null) {
            handler = new Handler();
        }

        // Any observer left from an earlier start is unregistered before a new one replaces it, so
        // repeated starts never stack registrations.
        if (mediaObserver != null && getActivity() != null) {
            getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
        }

        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                loadImages();
            }
        };

        if (getActivity() != null) {
            // The false argument means only changes to the images URI itself are reported, not
            // changes to descendant URIs.
            getActivity().getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {

            // The screen size in pixels becomes the resize target for the bitmap in onImagesReady.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        if (getArguments() != null) {

            fromPosterActivity = getArguments().getBoolean("IsFromPosterActivity");
        }

        // The picker is configured here rather than from arguments: folders are shown, videos are
        // off, camera is off, and at most one image can be chosen.
        config = new Config();
        config.setToolbarColor("#1B1A1A");
        config.setStatusBarColor("#1B1A1A");
        config.setTextColor("#787878");
        config.setSubtitleColor("#787878");
        config.setAccentColor("#4CAF50");
        config.setIconColor("#000000");
        config.setCameraEnabled(false);
        config.setSinglePick(false);
        config.setShowFolders(true);
        config.setShowVideos(false);
        config.setFolderTitle("Albums");     // string value
        config.setImagesTitle("Galleries");
        config.setDoneText("Done");

        config.setLimitMessage("You have reached selection limit");     // string value
        config.setSelectionLimit(1);                       // int value
        config.setSavePath(new SavePath("VideoPosterMaker", false));
        // The cast holds because selectedImages starts as an ArrayList.
        config.setSelectedImages((ArrayList<Image>) selectedImages); // List<Image>
        config.setAutoReturn(true);                          // boolean
        config.setAllowFolders(true);

        counterText = (TextView) view.findViewById(R.id.dc);
        selectedRecycler = (RecyclerView) view.findViewById(R.id.o9);
        selectedLayout = (LinearLayout) view.findViewById(R.id.V6);

        // The selected-images strip and the counter exist only in multi-select mode; otherwise the
        // strip's layout is hidden and selectedAdapter stays null, which matches the multi-select
        // check in the load listener.
        if (config.isMultiSelect()) {
            selectedImages = config.getSelectedImages();

            String counter = selectedImages.size() + "/" + config.getSelectionLimit();
            counterText.setText(counter);

            selectedAdapter = new SelectedImagesAdapter(getActivity(), selectedImages, new SelectedImagesAdapter.ImageRemoveListener() {

                @Override
                public void onRemove(Image image) {

                    // Removing a chip from the strip removes that image from the manager's
                    // selection.
                    imageManager.removeImage(image);

                }
            });

            selectedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            selectedRecycler.setAdapter(selectedAdapter);

        } else {

            selectedLayout.setVisibility(View.GONE);


        }

        // Order matters: bindViews reads config, setupImageManager needs the bound grid, and
        // setupToolbar needs the bound toolbar.
        bindViews(view);
        setupImageManager();
        setupToolbar();
    }

}
