package app.registry;

import app.clients.ServiceClient;
import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.ServiceContext;

/**
 * Each create call builds a new ServiceClient from the container's ServiceContext.
 */
public final class ServiceComponentFactory implements InstanceFactory {
    public static final ServiceComponentFactory INSTANCE = new ServiceComponentFactory();

    private ServiceComponentFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return new ServiceClient((ServiceContext) container.get(ServiceContext.class));
    }
}
