/*
 * Turns incoming Firebase push messages that carry a notification part into system notifications
 * that open SplashActivity. onMessageReceived logs the title, body and data, then passes title and
 * body to showNotification. On Android O and later showNotification first registers a channel,
 * then builds and posts the notification. A static counter gives each posted notification its own
 * ID and request code within the process.
 */
package pelberel.winprise.scretchtowin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.b.c.i.RemoteMessage;

public class FireBaseMessagingService extends FirebaseMessagingService {
    /**
     * Starts at 0 and is incremented after each post, so successive notifications do not replace
     * one another, and it resets when the process restarts.
     */
    public static int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part, so nothing is shown for it.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Log.d("MyFirebaseMsgService", "Notification Message TITLE: " + remoteMessage.getNotification().title);
        Log.d("MyFirebaseMsgService", "Notification Message BODY: " + remoteMessage.getNotification().body);
        Log.d("MyFirebaseMsgService", "Notification Message DATA: " + remoteMessage.getData().toString());

        String title = remoteMessage.getNotification().title;
        String body = remoteMessage.getNotification().body;

        showNotification(title,body);
    }

    public final void showNotification(String title,String body)
    {
        // The same ID is used for the channel and the builder, so both must change together.
        String channelId = "1410";


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Channel name and description come from the current message, and re-creating an
            // existing channel ID updates these fields rather than adding a channel.
            String  channelName   = title;
            String  channelDescription = body;
            // Low importance posts without sound on O and later, so the setSound call below only
            // takes effect on older versions.
            int     channelImportance  = NotificationManager.IMPORTANCE_LOW;
            boolean channelEnableVibrate = true;


            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, channelImportance);

            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(channelEnableVibrate);


            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        /* Create an Intent for the activity you want to start */
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notificationId as the request code keeps each PendingIntent distinct, and
        // FLAG_ONE_SHOT lets it be used once.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(this,
                notificationId, resultIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder  = new NotificationCompat.Builder(this, channelId);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.logo_icon);
        builder.setContentTitle( title);
        builder.setContentText( body);
        builder.setAutoCancel(true);
        builder.setSound(notification);
        builder.setContentIntent(notifyPendingIntent);

        notificationManager.notify(notificationId, builder.build());
        notificationId++;

    }
}
