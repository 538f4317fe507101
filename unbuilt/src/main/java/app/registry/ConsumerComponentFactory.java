package app.registry;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.services.Heartbeat;
import app.services.HeartbeatConsumer;

public final class ConsumerComponentFactory implements InstanceFactory {
    public static final ConsumerComponentFactory INSTANCE = new ConsumerComponentFactory();

    private ConsumerComponentFactory() {}

    @Override
    public final Object create(DependencyContainer container) {
        // Hands over a Heartbeat provider rather than an instance; HeartbeatConsumer decides when
        // to resolve it.
        return new HeartbeatConsumer(container.getProvider(Heartbeat.class));
    }
}
