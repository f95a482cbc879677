/*
 * Lets the user edit a profile of name, email, phone, address and an optional logo, stored as one
 * Gson JSON string under the "user_info" preference key with the logo as Base64 PNG text. onCreate
 * fills the inputs from that string. A logo goes through a permission check, the image picker
 * (request 101), EXIF rotation and a crop screen (request 102) before it is shown, and the bitmap
 * in progress lives in the static AppConstants.userLogoBitmap, which onDestroy clears. Saving and
 * leaving both build a model from the screen and compare its JSON with the stored string in
 * isProfileUnchanged, and every exit goes through an interstitial ad whose dismissal finishes the
 * activity.
 */
package video.poster.maker.designer.main;

import app.databinding.ButtonBarBinding;
import app.databinding.ItemImageButtonBinding;
import app.databinding.ProfileEditBinding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.jaltanix.customadstimer.AppDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import ads.AdPlacement;
import ads.AdsHelper;
import app.poster.ui.AppConstants;
import com.google.gson.Gson;
import listeners.OnPermissionResultListener;
import media.MediaPickerHelper;
import permissions.PermissionHelper;
import picker.ImagePicker;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.model.PMUserDetailModel;
import video.poster.maker.imagepicker.model.Image;

public class PmUserInfoActivity extends BaseActivity implements
        OnPermissionResultListener {
    ProfileEditBinding binding;
    AdHelper prefs;
    float screenWidth;
    float screenHeight;
    /**
     * Copy of the stored Base64 logo string, set in onCreate when a profile exists.
     */
    String userLogo;
    PMUserDetailModel userDetail;
    int position;
    boolean loadUserFrame;
    int posterId;
    int typeId;
    CircleImageView logoImage;
    boolean hasNoExtras;
    /**
     * Passed to the picker as its preselection; the picker is limited to one image.
     */
    ArrayList selectedImages = new ArrayList();
    /**
     * True after the remove button is pressed and false again after a successful crop; while true,
     * save and compare write a null logo whatever bitmap is held.
     */
    Boolean logoRemoved = false;
    String tempType;
    private long lastClickTime = 0;
    Dialog dialog;
    /**
     * Bitmap held before the latest pick, so a cancelled crop can put it back into
     * AppConstants.userLogoBitmap.
     */
    private Bitmap previousLogoBitmap;

    /**
     * Opens a single-image picker with folders and camera; the request code given here comes back
     * in onActivityResult, and every caller in this activity passes 101.
     */
    public void openImagePicker(int i) {
        ImagePicker.with(this)
                .setToolbarColor("#ffffff")
                .setStatusBarColor("#ffffff")
                .setToolbarTextColor("#000000")
                .setToolbarIconColor("#000000")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#ffffff")
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(true)
                .setShowCamera(true)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setSavePath("VideoPosterMaker")
                .setSelectedImages(selectedImages)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(i)
                .setKeepScreenOn(true)
                .start();
    }
    /**
     * Shows a dialog that cannot be cancelled and whose only button starts the real permission
     * request; each call replaces the dialog field that onGalleryPermissionClick later dismisses.
     */
    public void showPermissionDialog() {
        this.dialog = new Dialog(this, R.style.dialog_theme);
        ItemImageButtonBinding inflate = ItemImageButtonBinding
                .inflate(getLayoutInflater());
        this.dialog.setContentView(inflate.getRoot());
        this.dialog.setCancelable(false);
        inflate.button
                .setOnClickListener(PmUserInfoActivity.this::onGalleryPermissionClick);
        this.dialog.show();
        this.dialog.getWindow().clearFlags(8);
    }

    /**
     * On API 33 and above only READ_MEDIA_IMAGES is asked for, and below it read and write storage
     * together; a permission the helper reports as permanently denied goes to the settings dialog
     * instead. Requests use code 100, which onRequestPermissionsResult handles. On API 33+, if the
     * permission is already granted, dismissing is all that happens.
     */
    private void onGalleryPermissionClick(View view) {
        this.dialog.dismiss();
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
                MediaPickerHelper.showSettingsDialog(this, 0);
            } else if (ContextCompat.checkSelfPermission(
                    this, "android.permission.READ_MEDIA_IMAGES") != 0) {
                requestPermissions(
                        new String[]{"android.permission.READ_MEDIA_IMAGES"}, 100);
            }
        } else if (PermissionHelper.isPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPickerHelper.showSettingsDialog(this, 1);
        } else {
            requestPermissions(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * Saving needs at least one filled input or a shown logo, and it needs the screen to differ
     * from the stored JSON. The write itself runs 2.5 s later through showEditMode, with the
     * loading view shown in place of the title until then.
     */
    private void onSaveClick(View view) {
            // All fields empty and no logo chosen
        if (binding.addressInput.getText().toString().isEmpty() && binding.emailInput.getText().toString().isEmpty()
                && binding.phoneInput.getText().toString().isEmpty() && binding.nameInput.getText().toString()
                .isEmpty() && binding.formContainer.getVisibility() == View.VISIBLE) {
            AppUtils.showToast(this, getResources().getString(R.string.profile_fields_empty));
            setFieldsEnabled(true);
        } else {
            if (isProfileUnchanged()) {
                AppUtils.showToast(this, getResources().getString(R.string.profile_not_changed));
            } else {
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
                new Handler().postDelayed(()-> showEditMode(), 2500);
            }
        }
    }

    /**
     * Restores the title that onSaveClick hid before writing the profile.
     */
    private void showEditMode() {
        binding.titleText.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        // Save profile details
        saveProfile();
    }

    /**
     * Opens the picker only when every permission for this API level is granted; otherwise it
     * first shows the explanation dialog.
     */
    private void onAddLogoClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                openImagePicker(101);
            } else
                showPermissionDialog();
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            openImagePicker(101);
        } else
            showPermissionDialog();
    }

    /**
     * Same check and outcome as onAddLogoClick, wired to the shown logo so tapping it replaces the
     * image.
     */
    private void onChangeLogoClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                openImagePicker(101);
            } else
                showPermissionDialog();
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            openImagePicker(101);
        } else
            showPermissionDialog();
    }

    /**
     * Hides the logo and its remove control and shows the add-logo area again.
     * AppConstants.userLogoBitmap is kept, so the logoRemoved flag is what makes save and compare
     * drop the logo.
     */
    private void onRemoveLogoClick(View view) {
        binding.coverImage.setVisibility(View.GONE);
        this.logoImage.setVisibility(View.GONE);
        binding.formContainer.setVisibility(View.VISIBLE);
        this.logoRemoved = true;
    }


    private void initBannerAd() {
        AdsHelper.loadBanner(
                this,
                binding.footerLayout,
                binding.toolbarBinding.shimmerLayout,
                AdPlacement.userInfoBanner,
                AppDataUtils.BannerSize.BANNER,
                null
        );
    }

    /**
     * logoImage must already be found by id before this runs; onCreate calls it last.
     */
    private void bindClickListeners() {
        binding.avatarImage.setOnClickListener(this::onBackClick);

        binding.titleText.setOnClickListener(this::onSaveClick);

        binding.formContainer.setOnClickListener(this::onAddLogoClick);

        this.logoImage.setOnClickListener(this::onChangeLogoClick);

        binding.coverImage.setOnClickListener(this::onRemoveLogoClick);
    }


    /**
     * Called through the premium receiver registered in onCreate.
     */
    @Override
    public void onPermissionResult() {
        binding.constraintRoot.setVisibility(View.GONE);
    }

    /**
     * Presses less than 2000 ms after the previous one are ignored. With no stored logo, all
     * inputs empty, no new bitmap and nothing removed, the discard prompt appears without a save
     * button. If the screen differs from the stored JSON, the prompt offers save. Otherwise the
     * activity finishes behind the ad.
     */
    void confirmExit() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Gson jsonParser = new Gson();
        String user_info = this.prefs.getString("user_info");
        String logo = "";
        if (!(user_info == null || user_info.equals(""))) {
            // Only the logo is read from the stored profile; the inputs are checked directly.
            PMUserDetailModel userDetailModel = (PMUserDetailModel) jsonParser.fromJson(user_info, PMUserDetailModel.class);
            if (!(userDetailModel.getUserLogo() == null || userDetailModel.getUserLogo().equals(""))) {
                logo = userDetailModel.getUserLogo();
            }
        }
        if (binding.addressInput.getText().toString().equals("") && binding.emailInput.getText().toString().equals("") && binding.phoneInput.getText().toString().equals("") && binding.nameInput.getText().toString().equals("") && logo.equals("") &&
                AppConstants.userLogoBitmap == null && !this.logoRemoved) {
            showExitDialog("User detail not added. \n Do you want discard?",false);
        } else if (!isProfileUnchanged()) {
            showExitDialog("Updated detail not save. \n Do you want discard without save? \n Otherwise save it before close", true);
        } else
            finishWithAd();
    }

    /**
     * Builds the model the same way saveProfile does and compares its Gson JSON with the stored
     * string character for character, so both must be produced by Gson from the same model class.
     * Empty inputs leave fields null, which Gson leaves out by default. If nothing is stored, the
     * stored value is null or empty and never matches, so the profile always counts as changed.
     * Example: a profile saved with only a name and reopened without edits gives the same JSON, so
     * this returns true.
     */
    boolean isProfileUnchanged() {
        PMUserDetailModel userDetailModel = new PMUserDetailModel();

        // Set data from UI if fields are not empty
        if (!binding.addressInput.getText().toString().equals("")) {
            // The address input fills the model's name and the name input its address, the same
            // pairing onCreate uses when loading, so the round trip stays equal.
            userDetailModel.setName(binding.addressInput.getText().toString());
        }
        if (!binding.emailInput.getText().toString().equals("")) {
            userDetailModel.setEmail(binding.emailInput.getText().toString());
        }
        if (!binding.phoneInput.getText().toString().equals("")) {
            userDetailModel.setMobileNumber(binding.phoneInput.getText().toString());
        }
        if (!binding.nameInput.getText().toString().equals("")) {
            userDetailModel.setAddress(binding.nameInput.getText().toString());
        }

        // Handle logo (bitmap)
        if (this.logoRemoved) {
            userDetailModel.setUserLogo(null);
        } else if (AppConstants.userLogoBitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect. The Base64 flags match the
            // decode in onCreate.
            AppConstants.userLogoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            userDetailModel.setUserLogo(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        }

        Gson jsonParser = new Gson();
        String userInfoString = this.prefs.getString("user_info");
        // When no new bitmap was picked and the logo was not removed, the stored logo is copied in
        // so that an untouched logo does not count as a change.
        if (AppConstants.userLogoBitmap == null && !(userInfoString == null || userInfoString.equals(""))) {
                if (!this.logoRemoved) {
                    userDetailModel.setUserLogo(((PMUserDetailModel) new Gson().fromJson(userInfoString, PMUserDetailModel.class)).getUserLogo());
                }
        }


        return jsonParser.toJson(userDetailModel).equals(userInfoString);

    }

    /**
     * finish runs only in the dismissal callback, so the activity stays open until the ad flow
     * ends.
     */
    void finishWithAd() {
        AdsHelper.showInterstitial(this, AdPlacement.userInfoExit,
                new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        PmUserInfoActivity.this.finish();
                        ActivityTracker.track(PmUserInfoActivity.this);
                    }
                });
    }

    /**
     * Every call in this activity passes true; false would lock the inputs and the logo and grey
     * their text.
     */
    void setFieldsEnabled(boolean z) {
        binding.addressInput.setEnabled(z);
        binding.emailInput.setEnabled(z);
        binding.phoneInput.setEnabled(z);
        binding.nameInput.setEnabled(z);
        this.logoImage.setEnabled(z);
        if (z) {
            binding.addressInput.setTextColor(getResources().getColor(R.color.field_text_enabled));
            binding.emailInput.setTextColor(getResources().getColor(R.color.field_text_enabled));
            binding.phoneInput.setTextColor(getResources().getColor(R.color.field_text_enabled));
            binding.nameInput.setTextColor(getResources().getColor(R.color.field_text_enabled));
            return;
        }
        binding.addressInput.setTextColor(getResources().getColor(R.color.field_text_disabled));
        binding.emailInput.setTextColor(getResources().getColor(R.color.field_text_disabled));
        binding.phoneInput.setTextColor(getResources().getColor(R.color.field_text_disabled));
        binding.nameInput.setTextColor(getResources().getColor(R.color.field_text_disabled));
    }

    /**
     * Request 101 is the gallery pick and 102 the crop; a null intent skips both, and a crop that is
     * cancelled or returns no data puts back the bitmap held before the pick.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Checked before the null-intent test because a cancelled crop may return no intent at
        // all.
        if (i == 102 && (intent == null || i2 != -1)) {
            AppConstants.userLogoBitmap = previousLogoBitmap;
        }
        if (intent != null) {
            if (i == 101) {
                // Only the first entry is read, since the picker was limited to one image.
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("ImagePickerImages");
                Image image = (Image) parcelableArrayListExtra.get(0);
                try {
                    // Decodes the picked file through a FileProvider URI, scaled against the
                    // screen size measured in onCreate.
                    Bitmap bitmap = AppConstants.decodeScaledBitmap(this, FileProvider.getUriForFile(this,  getApplicationContext().getPackageName() + ".provider",new File(image.getPath())), this.screenWidth, this.screenHeight);

                    if (bitmap != null) {
                        // The old bitmap is saved before it is replaced so a cancelled crop can
                        // restore it. A decode that returns null or throws leaves the shared
                        // bitmap unchanged.
                        previousLogoBitmap = AppConstants.userLogoBitmap;
                        int degree = BaseActivity.getExifRotation(image.getPath());
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) degree);
                        // The bitmap is rotated by its EXIF angle before it is stored in the
                        // shared static, and only then does the crop screen start.
                        AppConstants.userLogoBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        startActivityForResult(new Intent(this, PMCropActivityForUserLogo.class), 102);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(this, "Unable to load the selected image");
                }
            } else if (i == 102 && i2 == -1) {
                // A successful crop clears logoRemoved, so the next save encodes this bitmap.
                this.logoRemoved = false;
                binding.formContainer.setVisibility(View.GONE);
                this.logoImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(AppConstants.userLogoBitmap).into(this.logoImage);
                binding.coverImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; confirmExit decides whether to prompt or finish behind the
        // ad.
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.track(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pm_user_info);

        this.prefs = new AdHelper(this);
        initBannerAd();
        AppUtils.registerPremiumReceiver(this, this);
        // Looked up here because bindClickListeners and setFieldsEnabled use it.
        this.logoImage = (CircleImageView) findViewById(R.id.user_logo_image);
        // The display size becomes the bounds used when scaling picked images.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = (float) displayMetrics.widthPixels;
        this.screenHeight = (float) displayMetrics.heightPixels;
        // These extras are stored in fields and are not read again in this activity.
        if (getIntent().getExtras() != null) {
            this.hasNoExtras = false;
            this.position = getIntent().getExtras().getInt("position");
            this.loadUserFrame = getIntent().getExtras().getBoolean("loadUserFrame");
            this.tempType = getIntent().getExtras().getString("Temp_Type");
            this.posterId = getIntent().getExtras().getInt("poster_id");
            this.typeId = getIntent().getExtras().getInt("type_id");
        } else {
            this.hasNoExtras = true;
        }
        String user_info = this.prefs.getString("user_info");
        // Both branches enable the inputs; only the second fills them from the stored JSON.
        if (user_info.isEmpty()) {
            setFieldsEnabled(true);
        } else {
            setFieldsEnabled(true);
            this.userDetail = (PMUserDetailModel) new Gson().fromJson(user_info, PMUserDetailModel.class);
            binding.addressInput.setText(this.userDetail.getName());
            binding.phoneInput.setText(this.userDetail.getMobileNumber());
            binding.emailInput.setText(this.userDetail.getEmail());
            binding.nameInput.setText(this.userDetail.getAddress());

            this.userLogo = this.userDetail.getUserLogo();
            String str = this.userLogo;
            if (str == null || str.isEmpty()) {
                // With a stored logo, the logo is shown decoded from Base64 and the remove control
                // appears, while AppConstants.userLogoBitmap stays null, so save and compare fall
                // back to the stored string.
                binding.profileImage.setVisibility(View.GONE);
                binding.formContainer.setVisibility(View.VISIBLE);
            } else {
                binding.profileImage.setVisibility(View.VISIBLE);
                binding.formContainer.setVisibility(View.GONE);
                byte[] decode = Base64.decode(this.userDetail.getUserLogo().getBytes(), 0);
                Glide.with(this).load(BitmapFactory.decodeByteArray(decode, 0, decode.length)).into(this.logoImage);
                binding.coverImage.setVisibility(View.VISIBLE);
            }
        }

        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static is cleared so the next time this screen opens it does not inherit a bitmap
        // picked here.
        AppConstants.userLogoBitmap = null;
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Only code 100, sent from onGalleryPermissionClick, is handled. If the permission is still
     * missing, the explanation dialog comes back; once everything needed is granted, the picker
     * opens.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 100) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                    openImagePicker(101);
                } else
                    showPermissionDialog();
            } else if (iArr.length <=0 ||iArr[0] != 0) {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    openImagePicker(101);
                } else
                    showPermissionDialog();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    openImagePicker(101);
            }
        }
    }

    /**
     * The logo is chosen in order: removed gives null, a new bitmap gives Base64 PNG, and
     * otherwise a non-empty stored logo is carried over. Inputs map to fields as in
     * isProfileUnchanged.
     */
    void saveProfile() {
        PMUserDetailModel pMUserDetailModel = new PMUserDetailModel();

        if (!binding.addressInput.getText().toString().equals(""))
            pMUserDetailModel.setName(binding.addressInput.getText().toString());

        if (!binding.emailInput.getText().toString().equals(""))
            pMUserDetailModel.setEmail(binding.emailInput.getText().toString());

        if (!binding.phoneInput.getText().toString().equals(""))
            pMUserDetailModel.setMobileNumber(binding.phoneInput.getText().toString());

        if (!binding.nameInput.getText().toString().equals(""))
            pMUserDetailModel.setAddress(binding.nameInput.getText().toString());
        if (this.logoRemoved) {
            pMUserDetailModel.setUserLogo(null);
        } else if (AppConstants.userLogoBitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            AppConstants.userLogoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            pMUserDetailModel.setUserLogo(Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        } else {
            String string = this.prefs.getString("user_info");

            if (!(string == null || string.equals(""))) {
                PMUserDetailModel details = (PMUserDetailModel) new Gson().fromJson(string,
                        PMUserDetailModel.class);
                if (!(details.getUserLogo() == null || details.getUserLogo().equals(""))) {
                    pMUserDetailModel.setUserLogo(details.getUserLogo());
                }
            }
        }
        // Gson output for an object is at least "{}", so the preference is written on every call.
        String a = new Gson().toJson(pMUserDetailModel);
        if (a != null && !a.equals("")) {
            setFieldsEnabled(true);
            this.prefs.putString("user_info", a);
            AppUtils.showToast(this, "Set profile successfully ");
        }
    }

    /**
     * z shows the save-and-exit button. btnChoice2 discards and leaves, btnChoice3 saves and
     * leaves, and btnChoice1 only closes the dialog. This dialog is local and separate from the
     * permission dialog field.
     */
    void showExitDialog(String str, boolean z) {
        final Dialog dialog = new Dialog(this, R.style.dialog_theme);
        ButtonBarBinding buttonBarBinding = (ButtonBarBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pm_user_info_warning_dialog, null, false);
        dialog.setContentView(buttonBarBinding.getRoot());
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        AppUtils.attachTouchAnimation(this, buttonBarBinding.btnChoice3);
        AppUtils.attachTouchAnimation(this, buttonBarBinding.btnChoice1);
        if (z) {
            buttonBarBinding.btnChoice3.setVisibility(View.VISIBLE);
        } else {
            buttonBarBinding.btnChoice3.setVisibility(View.GONE);
        }
        buttonBarBinding.txtQuestion.setText(str);
        buttonBarBinding.btnChoice2
                .setOnClickListener(v -> onDiscardConfirm(dialog,v));
        buttonBarBinding.btnChoice3.setOnClickListener(v ->
            onSaveAndExitClick(dialog,v));
        buttonBarBinding.btnChoice1.setOnClickListener(v ->
            onDialogCancel(dialog,v));
        dialog.show();

    }

    private void onDiscardConfirm(Dialog dialog,View view) {
        dialog.dismiss();
        finishWithAd();
    }

    /**
     * Saves at once, without the 2.5 s delay of the title button, and then leaves through the ad.
     */
    private void onSaveAndExitClick(Dialog dialog,View view) {
        dialog.dismiss();
        saveProfile();
        finishWithAd();
    }

    private static void onDialogCancel(Dialog dialog,View view) {
        dialog.dismiss();
    }

}
