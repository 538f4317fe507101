package app.registry;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.ServiceContext;
import app.session.Session;

/**
 * Stateless singleton; each create call builds a new Session from the container's ServiceContext.
 */
public final class SessionComponentFactory implements InstanceFactory {
    public static final SessionComponentFactory INSTANCE = new SessionComponentFactory();

    private SessionComponentFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return new Session((ServiceContext) container.get(ServiceContext.class));
    }
}
