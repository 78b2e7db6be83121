/*
 * Holds an image URL, builds one from a string without throwing, and lets another thread abort a
 * download by closing the stream that ImageDownloadCallable publishes into connectionStream.
 * closeResource gives the callable try-with-resources style closing that keeps the first error.
 */
package d.b.c.i;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.common.io.Closeables;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Pairs an image URL with the stream currently being read for it. Closing closes that stream
 * quietly.
 */
public final class ImageDownload implements Closeable {
    public final URL url;
    public volatile InputStream connectionStream;
    public Task<Bitmap> task;

    public ImageDownload(URL url) {
        this.url = url;
    }

    /**
     * Never throws. It returns null for null or empty input and for a malformed URL; only the
     * malformed case is logged.
     */
    public static ImageDownload create(String url) {
        // TextUtils.isEmpty treats null and the empty string alike, so both return null here
        // without a log.
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                // For example "not a url" has no protocol, so new URL throws MalformedURLException
                // and a warning is logged.
                return new ImageDownload(new URL(url));
            } catch (MalformedURLException e) {
                StringBuilder builder = new StringBuilder(String.valueOf(url).length() + 28);
                builder.append("Not downloading image, bad URL: ");
                builder.append(url);
                Log.w("FirebaseMessaging", builder.toString());
                return null;
            }
        }
    }

    @Override
    public final void close() {
        // Before any stream is published the field is null, which closeQuietly ignores; an
        // IOException from close is not thrown.
        Closeables.closeQuietly(this.connectionStream);
    }

    // Closes the stream; when an error is already pending, a failure on close is attached to it instead of thrown.
    public static void closeResource(Throwable pending, InputStream stream) throws IOException {
        if (pending != null) {
            try {
                stream.close();
                return;
            } catch (Throwable closeError) {
                pending.addSuppressed(closeError);
                return;
            }
        }
        // With no pending error, a failure on close propagates to the caller.
        stream.close();
    }
}
