/*
 * Firebase component factory that ignores the container and returns whatever
 * DefaultService.getInstance() gives; the factory is used through its shared INSTANCE.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.DefaultService;

public final class DefaultComponentFactory implements ComponentFactory {
    public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();

    private DefaultComponentFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return DefaultService.getInstance();
    }
}
