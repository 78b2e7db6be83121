/*
 * Robolectric tests that start the messaging service with intents carrying message extras and
 * check the notifications it posts, and that the token-refresh service logs a placeholder in place
 * of the token.
 */
package pelberel.winprise.scretchtowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import d.b.c.i.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void eachMessagePostsItsOwnNotification() {
        for (String title : new String[] {"First", "Second"}) {
            Intent message = new Intent().putExtra(RemoteMessage.TITLE, title).putExtra(RemoteMessage.BODY, "You won").putExtra("coins", "5");
            // The title, body and data travel as intent extras, and each message gets a freshly
            // created service.
            Robolectric.buildService(FireBaseMessagingService.class, message).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two posts mean the messages did not share a notification id, so the second did not
        // replace the first.
        assertEquals(2, posted.size());
        // The test expects notificationId to be one past the id of the latest post.
        Notification second = shadowOf(manager).getNotification(FireBaseMessagingService.notificationId - 1);
        assertEquals("Second", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You won", second.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("1410", second.getChannelId());
        // Auto-cancel removes the notification when it is tapped, and the tap opens
        // SplashActivity.
        assertTrue((second.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(), shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());

        // A message with only data, and no title or body, must post nothing.
        Robolectric.buildService(FireBaseMessagingService.class, new Intent().putExtra("coins", "5")).create().startCommand(0, 1);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tokenRefreshLogsNoToken() {
        Robolectric.buildService(FireBaseInstanceIDService.class).create().startCommand(0, 1);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0);
        assertEquals("Refreshed token: <redacted>", item.msg);
        // The raw token must not appear anywhere in the message.
        assertFalse(item.msg.contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
