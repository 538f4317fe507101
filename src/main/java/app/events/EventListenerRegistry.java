package app.events;

import com.google.firebase.events.EventHandler;

/**
 * Registry of EventHandler callbacks, each added or removed under a Class key.
 */
public interface EventListenerRegistry {

    void addListener(Class c, EventHandler callback);
    void removeListener(Class c, EventHandler callback);
}
