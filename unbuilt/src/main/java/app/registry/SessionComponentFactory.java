/*
 * Firebase component factory that builds a Session from the ServiceContext it gets from the
 * container, so it depends on that component being available there; callers use the shared
 * INSTANCE.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.ServiceContext;
import app.session.Session;

public final class SessionComponentFactory implements ComponentFactory {
    public static final SessionComponentFactory INSTANCE = new SessionComponentFactory();

    private SessionComponentFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new Session((ServiceContext) container.get(ServiceContext.class));
    }
}
