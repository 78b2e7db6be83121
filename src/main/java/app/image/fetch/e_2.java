package app.image.fetch;

/**
 * A library's name and version; a_2 is its implementation.
 */
public abstract class e_2 {
}
