/*
 * Builds a registry binding that pairs RegistryEntry with a provider of ServiceClient, so no
 * ServiceClient is created when the binding is made; it is resolved only when that provider is
 * asked for one.
 */
package app.registry;

import app.clients.ServiceClient;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.typeregistry.RegistryEntry;
import app.registry2.TypeRegistry;

/**
 * Produces a TypeRegistry.Binding, the element type ProviderSetFactory gathers, pairing
 * RegistryEntry with ServiceClient's provider.
 */
public final class ProviderDescriptorFactory implements ComponentFactory {
    public static final ProviderDescriptorFactory INSTANCE = new ProviderDescriptorFactory();

    private ProviderDescriptorFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        // getProvider rather than get is what keeps ServiceClient unresolved here.
        return new TypeRegistry.Binding(RegistryEntry.class, container.getProvider(ServiceClient.class));
    }
}
