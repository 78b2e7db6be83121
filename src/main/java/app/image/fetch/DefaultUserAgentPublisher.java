/*
 * Builds a user-agent string from a set of library versions once, at construction, and keeps it
 * next to the registrar it is given.
 */
package app.image.fetch;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    public final String userAgent;
    public final LibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> set, LibraryVersionRegistrar registrar) {
        // The string is computed once here, so later changes to the set do not reach it.
        this.userAgent = toUserAgent(set);
        this.registrar = registrar;
    }

    // Joins the entries as "name/version" pairs separated by spaces.
    public static String toUserAgent(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();

        // Entries come out in the set's iteration order, and the space is written only when
        // another entry follows, so pairs ("a","1") and ("b","2") give "a/1 b/2" with no trailing
        // space; an empty set gives an empty string.
        while(iterator.hasNext()) {
            SimpleLibraryVersion entry = (SimpleLibraryVersion) iterator.next();
            builder.append(entry.libraryName);
            builder.append('/');
            builder.append(entry.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }
}
