package app.image.fetch;

/**
 * A library's name and version; SimpleLibraryVersion is its implementation.
 */
public abstract class LibraryVersion {
}
