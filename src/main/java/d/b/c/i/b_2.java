package d.b.c.i;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its notification part and its data, read from the message's bundle.
 */
public final class b_2 {
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";

    public final Bundle bundle;

    public b_2(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public final Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public final a c() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) {
            return null;
        }
        return new a(bundle.getString(TITLE), bundle.getString(BODY));
    }

    /**
     * The notification part: a is the title, b the body.
     */
    public static final class a {
        public final String a;
        public final String b;

        public a(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
