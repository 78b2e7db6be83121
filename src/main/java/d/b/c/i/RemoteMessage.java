/*
 * Wraps a message Bundle and splits it into notification fields and a data map; both views are
 * rebuilt from the bundle on each call.
 */
package d.b.c.i;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its notification part and its data, read from the message's bundle.
 */
public final class RemoteMessage {
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";

    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        // A null bundle becomes an empty one, so getData and getNotification never see null.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public final Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Non-string values are dropped and the two notification keys are left out; e.g. title
            // "Hello", body "You won" and coins "5" give {coins=5}.
            if (value instanceof String && !key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public final Notification getNotification() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) {
            return null;
        }
        // Either key alone is enough; the missing one comes back as a null field.
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    /**
     * The notification part: its title and body.
     */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
