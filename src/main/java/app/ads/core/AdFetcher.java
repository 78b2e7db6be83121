/*
 * Performs a blocking HTTP GET and returns the whole response body decoded as UTF-8, with both the
 * connect step and each read limited to 15 seconds.
 */
package app.ads.core;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AdFetcher {

    // Returns the body of a GET on url, or null when the server answers other than HTTP 200.
    // A failed connection throws.
    public String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        // getResponseCode is what sends the request, so both timeouts must be set before this line
        // to take effect.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        }
    }
}
