/*
 * Supplies the container with a ServiceProvider around its DefaultService, so DefaultService must
 * be resolvable whenever this factory runs.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.DefaultService;
import app.services.ServiceProvider;

/**
 * Each create call wraps the container's DefaultService in a new ServiceProvider.
 */
public final class ComponentProviderFactory implements ComponentFactory {
    /**
     * One shared instance that holds no fields, so a single object serves every registration.
     */
    public static final ComponentProviderFactory INSTANCE = new ComponentProviderFactory();

    private ComponentProviderFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new ServiceProvider((DefaultService) container.get(DefaultService.class));
    }
}
