package d.b.c.e;

/** Stand-in for a shrunk Firebase runtime interface: builds a component from its container. */
public interface h {
    Object a(a_2 container);
}
