package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import listeners.OnPermissionResultListener;

import video.poster.maker.R;
import video.poster.maker.designer.activity.LanguageActivity;
import video.poster.maker.designer.activity.MainActivity;
import video.poster.maker.designer.activity.OnBoardingActivity;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.models.ThemeFontFileModel;
import video.poster.maker.premium.InAppPurchaseActivity;

import storage.FontStoragePaths;

/**
 * Shared screen helpers: the routing after the splash, the no-network dialog, the premium
 * broadcast, the app folder, toasts, the press animation, bitmaps from drawables, the wait
 * spinner, file paths from content URIs and the theme-font loaders.
 */
public class AppUtils {
    public static final String ACTION_PREMIUM_PURCHASED = "PREMIUM_PURCHASED";
    // How many times the paywall has been shown after the splash.
    static final String KEY_PAYWALL_SHOWN = "after_splash_premium_shown";

    private static AppUtils instance;
    private static final Map<OnPermissionResultListener, BroadcastReceiver> receivers = new WeakHashMap<>();
    private Dialog spinner;

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * The next screen of the start chain: the language choice until one is chosen, then the
     * onboarding until it was shown, then (for a user without premium, when not coming from the
     * paywall, while the paywall has been shown fewer times than the app data allows) the paywall,
     * else the home screen. The calling screen closes.
     */
    public static void openNextScreen(Activity activity, boolean fromSplash, boolean fromPremium) {
        AdHelper prefs = new AdHelper(activity);
        Intent intent;
        if (!prefs.getBoolean("LANGUAGE_SELECTED", false)) {
            intent = new Intent(activity, LanguageActivity.class);
        } else if (!prefs.getBoolean("IS_ON_BOARDING_SHOW", false)) {
            intent = new Intent(activity, OnBoardingActivity.class);
        } else if (!fromPremium && !AdsHelper.isPremium()
                && prefs.getInt(KEY_PAYWALL_SHOWN, 0) < prefs.getInt(AppConstants.AFTER_SPLASH_PREMIUM_SHOW_COUNT, 0)) {
            prefs.putInt(KEY_PAYWALL_SHOWN, prefs.getInt(KEY_PAYWALL_SHOWN, 0) + 1);
            intent = new Intent(activity, InAppPurchaseActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        intent.putExtra("IS_FROM_SPLASH", fromSplash);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showNoNetworkDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_network_title)
                .setMessage(R.string.no_network_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Calls the screen's listener whenever a purchase is announced, until unregistered. */
    public static void registerPremiumReceiver(Context context, final OnPermissionResultListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onPermissionResult();
            }
        };
        synchronized (receivers) {
            BroadcastReceiver old = receivers.put(listener, receiver);
            if (old != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(old);
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_PREMIUM_PURCHASED));
    }

    public static void unregisterPremiumReceiver(Context context, OnPermissionResultListener listener) {
        BroadcastReceiver receiver;
        synchronized (receivers) {
            receiver = receivers.remove(listener);
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /** Creates the app's folder and stores its path under AppConstants.APP_FOLDER. */
    public static void createAppDirectories(AdHelper prefs) {
        File dir = AppConstants.getAppDirectory(prefs.getContext());
        if (dir.exists() || dir.mkdirs()) {
            prefs.putString(AppConstants.APP_FOLDER, dir.getAbsolutePath());
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shrinks the view a little while it is pressed. */
    @SuppressLint("ClickableViewAccessibility")
    public static void attachTouchAnimation(Context context, View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
            }
            return false;
        });
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        return drawableToSizedBitmap(drawable, width, height);
    }

    public static Bitmap drawableToSizedBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void showSpinner(Activity activity) {
        dismissSpinner();
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(frame);
        dialog.setCancelable(false);
        dialog.show();
        spinner = dialog;
    }

    public void dismissSpinner() {
        if (spinner != null) {
            try {
                spinner.dismiss();
            } catch (RuntimeException e) {
                // The window may already be gone with its activity.
            }
            spinner = null;
        }
    }

    /**
     * A file path for the picked URI: the path itself for a file URI, otherwise a copy of the
     * content in the app's cache under its display name. Null when it cannot be read.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    public interface ImageLoadCallback {
        void onLoaded(Drawable drawable);

        void onFailed();
    }

    /** Loads the image at a file URI or path as a drawable and hands it to the callback. */
    public static void loadImage(Context context, String uri, ImageLoadCallback callback) {
        String path = uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri;
        Drawable drawable = path == null ? null : Drawable.createFromPath(path);
        if (drawable != null) {
            callback.onLoaded(drawable);
        } else {
            callback.onFailed();
        }
    }

    /** The theme fonts the user has downloaded, newest first. */
    public static ArrayList<ThemeFontFileModel> loadThemeFontList(Context context) {
        return VideoPosterDatabaseHelper.getInstance(context).getThemeFonts();
    }

    /** The downloaded theme font of that file name, or null when it is missing or unreadable. */
    public static Typeface loadThemeTypeface(Context context, String name) {
        File file = new File(FontStoragePaths.themeFontDir, name);
        if (!file.exists()) {
            return null;
        }
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
