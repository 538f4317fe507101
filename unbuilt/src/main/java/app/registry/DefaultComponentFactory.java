package app.registry;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.DefaultService;

/**
 * Returns DefaultService.getInstance() instead of constructing a service; the container is not
 * read.
 */
public final class DefaultComponentFactory implements InstanceFactory {
    public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();

    private DefaultComponentFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return DefaultService.getInstance();
    }
}
