package d.b.a.a.g.d;

import com.google.common.io.Closeables;

import java.io.InputStream;

/** Stand-in for a shrunk Play services helper: closes a stream quietly; null is allowed. */
public final class g {
    public static void a(InputStream stream) {
        Closeables.closeQuietly(stream);
    }
}
