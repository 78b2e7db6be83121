package app.image.fetch;

/**
 * Declares no methods; DefaultUserAgentPublisher is its only implementation in view.
 */
public interface UserAgentPublisher {
}
