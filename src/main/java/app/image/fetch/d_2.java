package app.image.fetch;

/**
 * The registry of library versions that every c_2 shares.
 */
public class d_2 {
    public static final d_2 a = new d_2();

    public static d_2 b() {
        return a;
    }
}
