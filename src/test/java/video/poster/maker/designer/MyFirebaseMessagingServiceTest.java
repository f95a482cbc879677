/*
 * Delivers data messages through the messaging library's own ServiceStarter, checks that the
 * manifest routes them to MyFirebaseMessagingService, then runs that service under Robolectric and
 * inspects the one notification it posts. setUp resets FirebaseApp and starts a loopback
 * HttpServer that serves a 6 by 4 solid-colour PNG, so the picture_url case fetches a real image
 * without outside network access; tearDown stops the server. deliver polls for up to ten seconds,
 * idling the main looper between checks, so a notification posted after background work is still
 * seen.
 */
package video.poster.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.ServiceStarter;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import video.poster.maker.designer.main.PMSplashActivity;

/** A push message reaches the service the manifest declares and posts its notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class) // the service alone, without the app's start-up
public class MyFirebaseMessagingServiceTest {

    private static final String SPLASH = PMSplashActivity.class.getName();

    private static final String SERVICE = MyFirebaseMessagingService.class.getName();

    private Application app;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FirebaseApp keeps its instances in a static map, which outlives one test's application.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        // A successful getInstance confirms that messaging works with the freshly initialised app
        // before any message is sent.
        assertNotNull(FirebaseMessaging.getInstance());

        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 6; x++)
            for (int y = 0; y < 4; y++)
                image.setRGB(x, y, 0x3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port; the test reads the chosen port back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/picture.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // server is null when setUp failed before creating it.
        if (server != null) server.stop(0);
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void messageWithPicturePostsBigPictureThatOpensSplash() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png";
        Notification n = deliver(new RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .setMessageId("m-1")
                .addData("title", "New templates")
                .addData("body", "Fresh posters for the weekend")
                .addData("picture_url", url)
                .build());

        assertEquals("New templates", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh posters for the weekend",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertNotNull(picture);
        assertEquals(6, picture.getWidth());
        assertEquals(4, picture.getHeight());
        // The served colour 0x3366CC comes back with full alpha added, so the notification carries
        // the decoded downloaded image.
        assertEquals(0xFF3366CC, picture.getPixel(2, 2));

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SPLASH, open.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP tests that bit alone, so any other flags on the
        // intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void messageWithoutPictureStillPosts() throws Exception {
        Notification n = deliver(new RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .setMessageId("m-2")
                .addData("title", "Hello")
                .addData("body", "No picture this time")
                .build());

        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("No picture this time", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without picture_url no picture extra is set, yet the title, the text and the splash
        // intent match the case with a picture.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(SPLASH, shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Hands the message to FCM's own starter, which picks the service from the manifest, then runs it. */
    private Notification deliver(RemoteMessage message) throws Exception {
        // toIntent carries the message as extras, and the RECEIVE action marks it as an incoming
        // message for the starter.
        Intent receive = message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE");
        Method starter = ServiceStarter.class.getDeclaredMethod("getInstance"); // package-private
        starter.setAccessible(true);
        ((ServiceStarter) starter.invoke(null)).startMessagingService(app, receive);
        // Under Robolectric, starting a service only records the intent, so the test takes it back
        // to check which component the manifest resolved.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SERVICE, started.getComponent().getClassName());

        // Creating the service and calling startCommand with flags 0 and start id 1 runs its
        // handling of the message.
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 10_000;
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Polls every 20 ms until something is posted or ten seconds pass, idling the main looper
        // on each round so that posts queued there run.
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(manager).getAllNotifications();
        }
        // Exactly one notification must be posted for the delivered message; Robolectric gives
        // each test a fresh application, so earlier posts do not count.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

}
