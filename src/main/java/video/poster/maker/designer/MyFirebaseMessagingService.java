/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * passes each message's data map to sendNotification. That method reads a title, a body and an
 * optional picture URL, then builds a notification that opens the splash screen. It attaches the
 * downloaded picture if there is one, makes sure the channel exists on Android 8 and later, and
 * posts the notification. onNewToken only logs the new registration token.
 */
package video.poster.maker.designer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMSplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        sendNotification(remoteMessage.getNotification(), remoteMessage.getData());

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.log(TAG, "onNewToken: "+token);
    }

    private void sendNotification(RemoteMessage.Notification notification, Map data) {

        // A message without a data map posts nothing. Title and body come only from the data, so a
        // map that lacks those keys still posts a notification, with a null title and text.
        if(data == null)
            return;

        Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.mipmap.a);

        String title  = (String) data.get("title");
        String body = (String) data.get("body");
        String picture_path = (String) data.get("picture_url");

        Logger.log(TAG, "sendNotification: "+data.toString());
        Intent intent = new Intent(this, PMSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Android 12 and later reject a PendingIntent that has no explicit mutability flag, so
        // FLAG_MUTABLE is used there. Older versions get FLAG_ONE_SHOT, which lets the intent be
        // sent only once.
        int pendingFlags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_MUTABLE;
        }else {
            pendingFlags = PendingIntent.FLAG_ONE_SHOT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags);

        String channelId = "channel_id";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The priority value 2 equals NotificationCompat.PRIORITY_MAX. It only matters before
        // Android 8; from then on the channel importance set below decides.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent).setContentInfo(title)
                .setLargeIcon(large_icon)
                .setColor(getResources().getColor(R.color.g))
                .setLights(Color.RED, 1000, 300)
                .setPriority(2)
                .setSmallIcon(R.drawable.f3);

        // The picture is fetched synchronously, which works because FirebaseMessagingService
        // delivers messages off the main thread. Any IOException, including a malformed URL, is
        // logged, and the notification is still posted without the big picture style.
        if(picture_path!=null && !"".equals(picture_path)) {
            try {
                URL url = new URL(picture_path);
                // The connection is wrapped by Firebase Performance so the download is recorded as
                // a network request. Try-with-resources closes the stream even if decoding throws.
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                try (InputStream inputStream = urlConnection.getInputStream()) {
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bmp)
                        .setSummaryText(body));
                }
            } catch (IOException e) {
                Logger.log(TAG, "sendNotification: "+e);
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8 and later a channel must exist before posting. Creating a channel whose id
        // already exists does not alter it, so running this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, "channel_name", importance);
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // The current time, truncated to int, is the notification id, so each message gets its own
        // entry instead of replacing the previous one.
        notificationManager.notify((int)System.currentTimeMillis(), notificationBuilder.build());

    }
}
