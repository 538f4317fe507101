/*
 * Firebase component factory that builds a HeartbeatConsumer from the container's Provider for
 * Heartbeat, passing the provider instead of a resolved instance; callers use the shared INSTANCE.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.services.Heartbeat;
import app.services.HeartbeatConsumer;

public final class ConsumerComponentFactory implements ComponentFactory {
    public static final ConsumerComponentFactory INSTANCE = new ConsumerComponentFactory();

    private ConsumerComponentFactory() {}

    @Override
    public final Object create(ComponentContainer container) {
        return new HeartbeatConsumer(container.getProvider(Heartbeat.class));
    }
}
