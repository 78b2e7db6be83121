package d.b.a.a.g.d;

/** Stand-in for a shrunk Play services helper: attaches a close error to the pending one. */
public final class j {
    public static final class a {
        public static void a(Throwable pending, Throwable closeError) {
            pending.addSuppressed(closeError);
        }
    }
}
