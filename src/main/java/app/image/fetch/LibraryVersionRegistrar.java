/*
 * Keeps one registrar created when the class loads; getInstance always returns that same object.
 */
package app.image.fetch;

/**
 * The registry of library versions that every DefaultUserAgentPublisher shares.
 */
public class LibraryVersionRegistrar {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    public static LibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }
}
