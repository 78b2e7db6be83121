/*
 * Runs one image download for an ImageDownload: it opens the URL, reads a bounded prefix of the
 * body, decodes it into a Bitmap and returns it, logging the start, the success and any failure
 * under the FirebaseMessaging tag. The open stream is stored on the request so its close() can
 * interrupt a blocked read. Both streams are closed in nested finally blocks that keep the first
 * error.
 */
package d.b.c.i;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Downloads and decodes the image at the request's URL. Every IOException, including a failed
 * decode, is logged with the URL and rethrown.
 */
public final class ImageDownloadCallable implements Callable {
    public final ImageDownload request;

    public ImageDownloadCallable(ImageDownload request) {
        this.request = request;
    }

    @Override
    public final Object call() throws IOException {
        // String.valueOf gives the URL's text form once, and every message below reuses it.
        String url = String.valueOf(request.url);
        // The capacity 22 is the length of "Starting download of: ", so the builder never grows.
        StringBuilder startMessage = new StringBuilder(url.length() + 22);
        startMessage.append("Starting download of: ");
        startMessage.append(url);
        Log.i("FirebaseMessaging", startMessage.toString());

        try {
            // For an HTTP URL, openConnection does not connect yet; getInputStream does, and an
            // error status makes it throw an IOException that reaches the outer catch.
            InputStream connectionStream = request.url.openConnection().getInputStream();
            Throwable outerError = null;

            Bitmap bitmap;
            try {
                // The decoder sees only the first 1024 * 1024 = 1,048,576 bytes of a longer body.
                InputStream limitedStream = ByteStreams.limit(connectionStream, 1024 * 1024);
                Throwable innerError = null;

                try {
                    // The connection stream is published before decoding starts. The field is volatile,
                    // so ImageDownload.close() on another thread sees it while decodeStream blocks.
                    request.connectionStream = connectionStream;
                    bitmap = BitmapFactory.decodeStream(limitedStream);
                    // decodeStream returns null for undecodable data. Turning that into an
                    // IOException means the outer catch also logs it, so two warnings appear.
                    if (bitmap == null) {
                        StringBuilder decodeMessage = new StringBuilder(url.length() + 24);
                        decodeMessage.append("Failed to decode image: ");
                        decodeMessage.append(url);
                        String message = decodeMessage.toString();
                        Log.w("FirebaseMessaging", message);
                        throw new IOException(message);
                    }

                    // Without this check, the success message is not even built.
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        StringBuilder successMessage = new StringBuilder(url.length() + 31);
                        successMessage.append("Successfully downloaded image: ");
                        successMessage.append(url);
                        Log.d("FirebaseMessaging", successMessage.toString());
                    }
                } catch (Throwable error) {
                    // Catching Throwable records the error for the finally block; Java's precise
                    // rethrow still lets call declare only IOException.
                    innerError = error;
                    throw error;
                } finally {
                    // The wrapped stream closes before the connection stream. A close failure is
                    // attached to a pending error instead of replacing it.
                    ImageDownload.closeResource(innerError, limitedStream);
                }
            } catch (Throwable error) {
                outerError = error;
                throw error;
            } finally {
                if (connectionStream != null) {
                    ImageDownload.closeResource(outerError, connectionStream);
                }
            }

            // bitmap is definitely assigned here, because every path that leaves it null throws.
            return bitmap;
        } catch (IOException error) {
            // This warning covers a failed connection, an HTTP error, a close failure or a decode
            // failure; runtime exceptions pass without it.
            StringBuilder failureMessage = new StringBuilder(url.length() + 26);
            failureMessage.append("Failed to download image: ");
            failureMessage.append(url);
            Log.w("FirebaseMessaging", failureMessage.toString());
            throw error;
        }
    }
}
