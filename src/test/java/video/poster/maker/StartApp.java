package video.poster.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import app.ui.AdHelper;
import image.loader.ImageSearchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;

/**
 * The start (README): opens the manifest's launcher activity as a phone's launcher would, follows
 * the activities each screen starts by itself, prints each one reached and saves a screenshot of it
 * under target/start/. Not a test: surefire runs it only when named, `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pointAtContentServer(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File(System.getProperty("start.dir", "target/start"));
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= 10; screen++) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("START: stops at " + name + ": not built yet (see README)");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // The splash reads its app data on background threads, so real time passes too.
            for (int i = 0; i < 40 && shadowOf(activity).peekNextStartedActivity() == null
                    && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                LockSupport.parkNanos(25_000_000L);
            }
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("START: screen " + screen + ": " + name + " -> " + png);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * On a fresh install, starts the content server replacement (stubs/server) and stores the
     * app-data JSON that names it (main_url on 127.0.0.1) under "app_data" in the ad library's
     * prefs (named after the package, see AppDataUtils.initAds), where the splash reads it; the
     * image search and suggestion hosts are set to it too.
     */
    private static void pointAtContentServer(Application app) throws Exception {
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        if (prefs.getString("app_data", "").isEmpty()) {
            prefs.edit().putString("app_data", ContentServerProcess.appDataJson()).commit();
        }
        // The web image search and its suggestions go to the same server.
        AdHelper helper = new AdHelper(app);
        helper.putString(ImageSearchUtils.SEARCH_HOST_KEY, ContentServerProcess.baseUrl());
        helper.putString(AutoCompleteSearchView.SUGGEST_HOST_KEY, ContentServerProcess.baseUrl());
        System.out.println("START: content server at " + ContentServerProcess.baseUrl());
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
