package app.image.fetch;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class b_2 implements ComponentFactory {
    /**
     * Shared stateless instance; every call to create builds a new c_2.
     */
    public static final b_2 a = new b_2();

    @Override
    public Object create(ComponentContainer container) {
        return new c_2(container.setOf(e_2.class), d_2.b());
    }
}
