package app.image.fetch;

/**
 * Declares no methods; c_2 is its only implementation in view.
 */
public interface f {
}
