/*
 * Firebase component factory that gathers every TypeRegistry.Binding registered in the container
 * into a set and builds a TypeRegistry from it; callers use the single shared INSTANCE.
 */
package app.registry;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.registry2.TypeRegistry;

public final class ProviderSetFactory implements ComponentFactory {
    public static final ProviderSetFactory INSTANCE = new ProviderSetFactory();

    private ProviderSetFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        Set bindings = container.setOf(TypeRegistry.Binding.class);
        return new TypeRegistry(bindings);
    }
}
