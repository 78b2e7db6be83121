package app.image.fetch;

/**
 * Immutable pair. The constructor rejects a null name or version, so equals and hashCode need no
 * null checks.
 */
public final class a_2 extends e_2 {
    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        a = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.b = version;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof e_2) {
            e_2 other = (e_2) o;
            return !a.equals(((a_2) other).a) || !b.equals(((a_2) other).b) ? false : equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0xf4243 is 1000003, the same multiplier. The name's hash is mixed before the version's
        // is XORed in.
        return (a.hashCode() ^ 0xf4243) * 1000003 ^ b.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(a).append(", version=").append(b).append("}")
                .toString();
    }
}
