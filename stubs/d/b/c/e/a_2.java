package d.b.c.e;

import java.util.Set;

/** Stand-in for a shrunk Firebase runtime interface: the container of components. */
public interface a_2 {
    <T> Set<T> c(Class<T> type);
}
