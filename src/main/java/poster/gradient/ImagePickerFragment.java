package poster.gradient;

import app.poster.ui.AppConstants;
import util.DimensionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePicker;
import picker.ImagePickerActivity;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivity;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.imagepicker.model.Image;

/**
 * Gallery tab: a single image is picked through the image picker and handed to a crop screen;
 * which one depends on the "IsFromPosterActivity" argument. The picker library's own in-tab
 * gallery grid is replaced here by the picker stand-in (the system picker), opened from the tab.
 */
public class ImagePickerFragment extends Fragment {
    static final int PICK_REQUEST = 101;
    float screenWidth;
    float screenHeight;
    boolean fromPosterActivity;
    Context context;

    public void openPicker() {
        if (getActivity() == null) {
            return;
        }
        startActivityForResult(new Intent(getActivity(), ImagePickerActivity.class), PICK_REQUEST);
    }

    public void onImagesReady(List images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("ImagePickerImages", (ArrayList<? extends Parcelable>) images);

        // Needs at least one image: an empty list throws here, outside the try and before the
        // activity check. Only the first image is used.
        Image image = (Image) images.get(0);
        if (getActivity() == null) {
            return;
        }

        // From the poster screen the crop uses the background view's aspect ratio; otherwise
        // PMCropActivity opens without a ratio.
        if (fromPosterActivity) {
            try {
                int imWidth, imHeight;
                String aSpectRatio;


                Bitmap bmProfile = BitmapFactory.decodeFile(image.getPath());
                int rotation = BaseActivity.getExifRotation(image.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Without the poster background view no ratio can be computed, so no crop screen
                // opens.
                if (PMPosterActivity.backgroundImageView != null) {

                    imWidth = (DimensionUtils.dpToPx(getActivity(), PMPosterActivity.backgroundImageView.getWidth()));
                    imHeight = (DimensionUtils.dpToPx(getActivity(), PMPosterActivity.backgroundImageView.getHeight()));
                    BigInteger im1, im2, im3;
                    im1 = BigInteger.valueOf(imWidth);
                    im2 = BigInteger.valueOf(imHeight);
                    im3 = im1.gcd(im2);
                    // Reduces the view size to its smallest ratio, e.g. 1080 x 1920 has gcd 120
                    // and gives "9:16". If one side is 0 the gcd is the other side, giving "0:1";
                    // if both are 0 the gcd is 0 and the division throws ArithmeticException,
                    // which the catch below absorbs.
                    int iGcd = im3.intValue();
                    imWidth = imWidth / iGcd;
                    imHeight = imHeight / iGcd;
                    aSpectRatio = imWidth + ":" + imHeight;

                    // A file that cannot be decoded gives null, and nothing opens.
                    if (bmProfile != null) {

                        // Rotate by the EXIF angle before fitting, so the fit works on the upright
                        // width and height.
                        bmProfile = Bitmap.createBitmap(bmProfile, 0, 0,
                                bmProfile.getWidth(), bmProfile.getHeight(), matrix,
                                true);
                        bmProfile = DimensionUtils.resizeBitmap(bmProfile, (int) screenWidth, (int) screenHeight);

                        // The bitmap reaches the crop screen through this static field; the Intent
                        // carries only the "value" and "ratio" strings.
                        AppConstants.sharedBitmap = bmProfile;

                        Intent menu = new Intent(getActivity(), PMCropActivityTwo.class);
                        menu.putExtra("value", "image");
                        menu.putExtra("ratio", aSpectRatio);
                        startActivity(menu);
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES);
            if (images != null && !images.isEmpty()) {
                onImagesReady(images);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.M1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {

            // Full display size in pixels, later the bound for fitBitmap; if the activity is gone
            // both stay 0.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        if (getArguments() != null) {

            fromPosterActivity = getArguments().getBoolean("IsFromPosterActivity");
        }
        view.findViewById(R.id.f7).setOnClickListener(v -> openPicker());
    }

}
