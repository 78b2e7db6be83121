package app.image.fetch;

import d.b.c.e.h;

public final class b_2 implements h {
    /**
     * Shared stateless instance; every call to a builds a new c_2.
     */
    public static final b_2 a = new b_2();

    @Override
    public Object a(d.b.c.e.a_2 container) {
        return new c_2(container.c(e_2.class), d_2.b());
    }
}
