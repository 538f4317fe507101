/*
 * Firebase component factory that ignores the container and builds a new Heartbeat on each create
 * call; the factory is used through its shared INSTANCE.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.Heartbeat;

public final class HeartbeatComponentFactory implements ComponentFactory {
    public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    private HeartbeatComponentFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new Heartbeat();
    }
}
