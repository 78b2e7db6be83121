/*
 * Robolectric tests for the image download path against a local HTTP server, for rebuilding a
 * RemoteMessage from a hand-written parcel, and for the user-agent factory and
 * SimpleLibraryVersion's equality, hash and text.
 */
package d.b.c.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;

import app.image.fetch.DefaultUserAgentPublisher;
import app.image.fetch.LibraryVersionRegistrar;
import app.image.fetch.SimpleLibraryVersion;
import app.image.fetch.UserAgentPublisherFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** The legacy graphics mode decodes any bytes into a bitmap; the native one tells an image from garbage. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadsAndDecodesAnImage() throws Exception {
        // The path is relative, so the test must run with the module directory as the working
        // directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any other path still answers 200, so the /garbage case fails in decoding rather than
            // on the HTTP status.
            byte[] body = exchange.getRequestURI().getPath().equals("/x.png") ? png : "no image".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Bitmap bitmap = (Bitmap) new ImageDownloadCallable(ImageDownload.create(base + "/x.png")).call();
            // The launcher PNG is expected to be 48 pixels wide, so changing that resource changes
            // this check.
            assertEquals(48, bitmap.getWidth());
            assertThrows(IOException.class, () -> new ImageDownloadCallable(ImageDownload.create(base + "/garbage")).call());
            // The decode warning is logged before the IOException reaches the outer catch, so it
            // is present even though a download warning follows it.
            assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                    .anyMatch(item -> item.msg.equals("Failed to decode image: " + base + "/garbage")));
        } finally {
            server.stop(0);
        }
        // These run after the server stops, since neither input reaches the network.
        assertNull(ImageDownload.create(""));
        assertNull(ImageDownload.create("not a url"));
    }

    /** Writes a field in the reader's layout: header (0xFFFF in its high half: a size follows), size, value. */
    static void field(Parcel parcel, int header, Consumer<Parcel> value) {
        // Example: a value of one writeInt is 4 bytes, so end - sizeAt is 8 and the size written
        // back is 4, leaving out the size word itself.
        parcel.writeInt(header);
        int sizeAt = parcel.dataPosition();
        parcel.writeInt(0);
        value.accept(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        parcel.writeInt(end - sizeAt - 4);
        parcel.setDataPosition(end);
    }

    @Test
    public void readsTheMessageFromAParcel() {
        Bundle bundle = new Bundle();
        bundle.putString(RemoteMessage.TITLE, "Hello");
        bundle.putString(RemoteMessage.BODY, "You won");
        bundle.putString("coins", "5");
        Parcel parcel = Parcel.obtain();
        // The outer field wraps the object that validateObjectHeader reads; its two inner fields
        // check that id 1 is skipped and id 2 becomes the bundle.
        field(parcel, 0xFFFF4F45, object -> {
            field(object, 0xFFFF0001, p -> p.writeString("skipped"));
            field(object, 0xFFFF0002, p -> p.writeBundle(bundle));
        });
        // Rewinds so the reader starts at the outer header.
        parcel.setDataPosition(0);

        RemoteMessage message = (RemoteMessage) new RemoteMessageCreator().createFromParcel(parcel);
        assertEquals("Hello", message.getNotification().title);
        assertEquals("You won", message.getNotification().body);
        // Title and body stay out of the data map, leaving only coins.
        assertEquals(Collections.singletonMap("coins", "5"), message.getData());
    }

    @Test
    public void buildsTheUserAgentFromRegisteredVersions() {
        // The other lookups return null; the set of versions the factory reads is served by
        // setOfProvider.
        ComponentContainer container = new ComponentContainer() {
            public <T> Provider<T> getProvider(Qualified<T> type) {
                return null;
            }

            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                return null;
            }

            @SuppressWarnings("unchecked")
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                // LinkedHashSet keeps insertion order, which fixes the order of the joined string.
                return () -> (Set<T>) new LinkedHashSet<>(Arrays.asList(new SimpleLibraryVersion("name", "version"), new SimpleLibraryVersion("name2", "version2")));
            }
        };
        DefaultUserAgentPublisher agent = (DefaultUserAgentPublisher) UserAgentPublisherFactory.INSTANCE.create(container);
        assertEquals("name/version name2/version2", agent.userAgent);
        // The publisher holds the same registrar object that getInstance returns.
        assertSame(LibraryVersionRegistrar.getInstance(), agent.registrar);

        assertEquals(new SimpleLibraryVersion("name", "version"), new SimpleLibraryVersion("name", "version"));
        assertEquals(new SimpleLibraryVersion("name", "version").hashCode(), new SimpleLibraryVersion("name", "version").hashCode());
        // A differing version alone makes the pairs unequal.
        assertNotEquals(new SimpleLibraryVersion("name", "version"), new SimpleLibraryVersion("name", "version2"));
        assertEquals("LibraryVersion{libraryName=name, version=version}", new SimpleLibraryVersion("name", "version").toString());
    }
}
