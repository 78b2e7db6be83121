package d.b.a.a.g.d;

import com.google.common.io.ByteStreams;

import java.io.InputStream;

/** Stand-in for a shrunk Play services helper: reads a stream up to 1 MiB. */
public final class f {
    public static final long LIMIT = 1024 * 1024;

    public static InputStream a(InputStream stream) {
        return ByteStreams.limit(stream, LIMIT);
    }
}
