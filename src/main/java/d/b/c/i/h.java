/*
 * Declares an empty final class with no fields or methods.
 */
package d.b.c.i;

public final class h {}
