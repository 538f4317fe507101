package app.registry;

import java.util.Set;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.registry2.TypeRegistry;

/**
 * Each create call gathers every TypeRegistry.Binding in the container into a new TypeRegistry.
 */
public final class ProviderSetFactory implements InstanceFactory {
    public static final ProviderSetFactory INSTANCE = new ProviderSetFactory();

    private ProviderSetFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        Set bindings = container.setOf(TypeRegistry.Binding.class);
        return new TypeRegistry(bindings);
    }
}
