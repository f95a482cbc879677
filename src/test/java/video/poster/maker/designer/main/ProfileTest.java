/*
 * Robolectric tests of the profile screen PmUserInfoActivity. A save is a tap on titleText; the
 * screen writes the profile as JSON under "user_info" through AdHelper, and the tests read it back
 * with Gson and by opening a fresh screen that refills its fields. The logo test drives the full
 * chain: the form container starts the picker with code 101, the picked result loads
 * AppConstants.userLogoBitmap and starts the crop with code 102, and the crop's result makes the
 * profile show the logo. AppConstants.userLogoBitmap and FileProvider's static cache live across
 * tests, so one is cleared before each test and the other after it.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.poster.maker.designer.store.FontStoreTest.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import picker.ImagePickerActivity;
import video.poster.maker.R;
import video.poster.maker.designer.model.PMUserDetailModel;
import video.poster.maker.imagepicker.model.Image;

/** The profile screen: save, reload, its two messages, and a logo through the picker and the crop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider remembers its roots from the first test of the run that used it, under that
        // test's data folder; each test has a new one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so reflection must open it, and get(null) reads the
        // static value.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void clearLogo() {
        // The logo bitmap is a static field shared by the screens, so a value left by one test
        // would leak into the next.
        AppConstants.userLogoBitmap = null;
    }

    /**
     * Runs the profile screen through its start-up calls; each call gives a new instance that
     * reads whatever profile is stored.
     */
    private static PmUserInfoActivity open() {
        return Robolectric.buildActivity(PmUserInfoActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * The screen's save happens on this tap; the looper is then advanced 2.6 s so any delayed part
     * of the save runs before the stored data is read.
     */
    private static void save(PmUserInfoActivity a) {
        a.findViewById(R.id.titleText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
    }

    /**
     * Parses the JSON the screen saved under "user_info" into the model.
     */
    private static PMUserDetailModel stored() {
        String json = new AdHelper(RuntimeEnvironment.getApplication()).getString("user_info");
        return new Gson().fromJson(json, PMUserDetailModel.class);
    }

    @Test
    public void saveWritesUserInfoAndReloadFillsTheFields() {
        PmUserInfoActivity a = open();
        // The field with id addressInput holds the name and nameInput the address (see the screen).
        ((EditText) a.findViewById(R.id.addressInput)).setText("Ann Lee");
        ((EditText) a.findViewById(R.id.emailInput)).setText("ann@example.com");
        ((EditText) a.findViewById(R.id.phoneInput)).setText("5550100");
        ((EditText) a.findViewById(R.id.nameInput)).setText("1 Main St");
        save(a);

        // The expected text includes its trailing space, since the toast must match exactly.
        assertEquals("Set profile successfully ", ShadowToast.getTextOfLatestToast());
        PMUserDetailModel user = stored();
        assertEquals("Ann Lee", user.getName());
        assertEquals("ann@example.com", user.getEmail());
        assertEquals("5550100", user.getMobileNumber());
        assertEquals("1 Main St", user.getAddress());
        // No logo was picked, so the stored profile carries none.
        assertNull(user.getUserLogo());

        // A fresh screen fills its fields from the stored profile.
        PmUserInfoActivity again = open();
        assertEquals("Ann Lee", text(again, R.id.addressInput));
        assertEquals("ann@example.com", text(again, R.id.emailInput));
        assertEquals("5550100", text(again, R.id.phoneInput));
        assertEquals("1 Main St", text(again, R.id.nameInput));

        // A second save with the same values shows the not-changed message instead of the success
        // one.
        again.findViewById(R.id.titleText).performClick();
        assertEquals(again.getString(R.string.profile_not_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefused() {
        PmUserInfoActivity a = open();
        // With every field empty the save is refused, and nothing is written under "user_info",
        // which reads back as an empty string.
        a.findViewById(R.id.titleText).performClick();
        assertEquals(a.getString(R.string.profile_fields_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("", new AdHelper(a).getString("user_info"));
    }

    @Test
    public void logoPickedCroppedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the storage and media permissions up front, so in this test the tap on the form
        // container goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 200x160 red PNG in app storage serves as the picked image.
        File picked = new File(app.getFilesDir(), "logo.png");
        Bitmap source = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PmUserInfoActivity profile = open();
        profile.findViewById(R.id.formContainer).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(101, toPicker.requestCode);

        // Hands back the picked file as a list of Image under "ImagePickerImages"; handling it
        // loads the shared bitmap and starts the crop.
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picked.getPath()));
        shadowOf(profile).receiveResult(toPicker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        assertNotNull(AppConstants.userLogoBitmap);
        ShadowActivity.IntentForResult toCrop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PMCropActivityForUserLogo.class.getName(), toCrop.intent.getComponent().getClassName());
        assertEquals(102, toCrop.requestCode);

        // The crop screen is built from the very intent the profile started, so it sees the same
        // extras.
        PMCropActivityForUserLogo crop = Robolectric.buildActivity(PMCropActivityForUserLogo.class, toCrop.intent).setup().get();
        // Tapping imageView2 confirms the crop: the screen puts the cropped bitmap in the shared
        // static, sets RESULT_OK and finishes.
        crop.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The cropped bitmap is kept so its size can be compared with what the save writes.
        Bitmap cropped = AppConstants.userLogoBitmap;
        assertNotNull(cropped);

        // Passing the crop result back swaps the form container for the logo and cover images.
        shadowOf(profile).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_logo_image).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.coverImage).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.formContainer).getVisibility());

        ((EditText) profile.findViewById(R.id.addressInput)).setText("Ann Lee");
        save(profile);
        // The logo is stored as Base64 text of an encoded image (flag 0 is Base64.DEFAULT);
        // decoding it must give back the cropped bitmap's width and height.
        byte[] logo = Base64.decode(stored().getUserLogo(), 0);
        Bitmap saved = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        assertEquals(cropped.getWidth(), saved.getWidth());
        assertEquals(cropped.getHeight(), saved.getHeight());
        assertEquals("Ann Lee", stored().getName());

        // Reopened, the profile shows the saved logo.
        ImageView reopened = open().findViewById(R.id.user_logo_image);
        // The reopened screen may set its logo later, so the shared await helper polls until the
        // view is shown and holds a drawable.
        await(() -> reopened.isShown() && reopened.getDrawable() != null);
    }
}
