package d.b.a.a.j;

/** Stand-in for a shrunk Play services type: a pending result of T. */
public interface f<T> {
}
