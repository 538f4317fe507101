package app.events;

/**
 * Registry of Subscriber callbacks, each added or removed under a Class key.
 */
public interface EventListenerRegistry {

    void addListener(Class c, Subscriber callback);
    void removeListener(Class c, Subscriber callback);
}
