package app.registry;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.Heartbeat;

/**
 * Does not read the container; every create call returns a new Heartbeat.
 */
public final class HeartbeatComponentFactory implements InstanceFactory {
    public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    private HeartbeatComponentFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        return new Heartbeat();
    }
}
