package app.registry;

import app.clients.ServiceClient;
import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.typeregistry.RegistryEntry;
import app.registry2.TypeRegistry;

/**
 * Produces a TypeRegistry.Binding, the element type ProviderSetFactory gathers, pairing
 * RegistryEntry with ServiceClient's provider.
 */
public final class ProviderDescriptorFactory implements InstanceFactory {
    public static final ProviderDescriptorFactory INSTANCE = new ProviderDescriptorFactory();

    private ProviderDescriptorFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return new TypeRegistry.Binding(RegistryEntry.class, container.getProvider(ServiceClient.class));
    }
}
