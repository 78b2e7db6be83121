package d.a.a.a;

/** Stand-in for a shrunk helper: a StringBuilder started with the given text. */
public final class a_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
