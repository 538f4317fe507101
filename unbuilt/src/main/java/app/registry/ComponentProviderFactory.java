package app.registry;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.DefaultService;
import app.services.ServiceProvider;

/**
 * Each create call wraps the container's DefaultService in a new ServiceProvider.
 */
public final class ComponentProviderFactory implements InstanceFactory {
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    private ComponentProviderFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return new ServiceProvider((DefaultService) container.get(DefaultService.class));
    }
}
