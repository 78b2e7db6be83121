/*
 * Value type for a library name and version, compared and hashed by both strings together.
 */
package app.image.fetch;

/**
 * Immutable pair. The constructor rejects a null name or version, so equals and hashCode need no
 * null checks.
 */
public final class SimpleLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public SimpleLibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        // The name is stored before the version is checked, but a null version still throws, so no
        // half-built object escapes.
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            SimpleLibraryVersion other = (SimpleLibraryVersion) o;
            // Two pairs are equal only when both name and version match exactly, case included.
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name's hash is mixed before the version's is XORed in.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        // For example, ("name","version") gives LibraryVersion{libraryName=name, version=version}.
        return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}")
                .toString();
    }
}
