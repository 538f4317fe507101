/*
 * Routes events by their class to registered handlers, each paired with the executor it runs on.
 * Until drainPending is called, publish only queues events. drainPending takes the queue once and
 * republishes each event; after that, publish dispatches directly by submitting a DispatchRunnable
 * per subscriber entry to that entry's executor. The subscriber map and the queue reference are
 * guarded by this object's monitor.
 */
package app.eventbus;

import com.google.firebase.events.Event;
import app.events.EventListenerRegistry;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.EventHandler;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import com.google.firebase.components.Preconditions;

class EventBus implements EventListenerRegistry, Publisher {
    /**
     * Keyed by event class; each value is a ConcurrentHashMap from handler to the executor it was
     * registered with, and a key exists only while it has at least one handler.
     */
    private final Map subscribers = new HashMap();
    // Holds posted events until drainPending() runs; null afterwards
    private Queue pendingEvents = new ArrayDeque();
    private final Executor executor;

    EventBus(Executor eventExecutor) {
        this.executor = eventExecutor;
    }

    @Override
    public synchronized void removeListener(Class eventType, EventHandler subscriber) {
        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);

        if (!subscribers.containsKey(eventType)) return;
        ConcurrentHashMap handlers = (ConcurrentHashMap)subscribers.get(eventType);
        handlers.remove(subscriber);
        if (handlers.isEmpty()) subscribers.remove(eventType);
    }

    @Override
    public void addListener(Class eventType, EventHandler subscriber) {
        registerWithExecutor(eventType, executor, subscriber);
    }

    /**
     * The entry's key is the handler; it handles the event on the calling thread, with no executor
     * involved.
     */
    private static void callSubscriber(Map.Entry subscribers, Event event) {
        ((EventHandler)subscribers.getKey()).handle(event);
    }

    public static void dispatch(Map.Entry subscribers, Event event) {
        callSubscriber(subscribers, event);
    }

    void drainPending() {
        // The queue is detached under the lock and replayed outside it, so executors are not
        // called while this monitor is held; a second call finds null and does nothing.
        Queue tmp = null;
        synchronized (this) {
            if (pendingEvents != null) {
                tmp = pendingEvents;
                pendingEvents = null;
            }
        }
        if (tmp != null) for (Object pending : tmp) {
            java.util.Objects.requireNonNull(pending);
            this.publish((Event) pending);
        }
    }

    public void publish(Event evt) {Preconditions.checkNotNull(evt);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(evt);
                return;
            }
        }
        for (Map.Entry event : (Set<Map.Entry>) getSubscribers(evt)) ((Executor) event.getValue()).execute(new DispatchRunnable(event, evt));
    }

    private synchronized Set getSubscribers(Event evt) {
        throw null;
    }

    public synchronized void registerWithExecutor(Class eventType, Executor executor,
                                     EventHandler subscriber) {
        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);

        // Registering the same handler again for a type overwrites its executor instead of adding
        // a second entry.
        if (!subscribers.containsKey(eventType)) subscribers.put(eventType, new ConcurrentHashMap());
        ConcurrentHashMap handlers = (ConcurrentHashMap)subscribers.get(eventType);
        handlers.put(subscriber, executor);
    }
}
