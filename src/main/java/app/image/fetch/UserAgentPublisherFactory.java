/*
 * Component factory that builds a DefaultUserAgentPublisher from every LibraryVersion the
 * container holds, paired with the shared registrar.
 */
package app.image.fetch;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class UserAgentPublisherFactory implements ComponentFactory {
    /**
     * Shared stateless instance; every call to create builds a new DefaultUserAgentPublisher.
     */
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    @Override
    public Object create(ComponentContainer container) {
        // The user-agent string is fixed from the set as it stands at this call.
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), LibraryVersionRegistrar.getInstance());
    }
}
