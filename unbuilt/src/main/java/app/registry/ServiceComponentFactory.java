/*
 * Creates ServiceClient components from the ServiceContext the container resolves, so
 * ServiceContext must be available first.
 */
package app.registry;

import app.clients.ServiceClient;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.ServiceContext;

/**
 * Each create call builds a new ServiceClient from the container's ServiceContext.
 */
public final class ServiceComponentFactory implements ComponentFactory {
    public static final ServiceComponentFactory INSTANCE = new ServiceComponentFactory();

    private ServiceComponentFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // ServiceContext is fetched eagerly with get, unlike the provider lookups in the consumer
        // and descriptor factories.
        return new ServiceClient((ServiceContext) container.get(ServiceContext.class));
    }
}
