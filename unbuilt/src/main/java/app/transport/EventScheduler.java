package app.transport;

import sinks.EventSink;

import tasks.TaskQueue;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import requests.ResultCallback;

import storage.events.EventDao;

import events.EventInfo;
import events.TransportContext;
import events.TransportEvent;

import backends.BackendRegistry;
import backends.TransportBackend;

/**
 * Sends an event in two hand-offs: backend lookup and preparation run on the executor, and storage
 * runs later on the task queue.
 */
public class EventScheduler implements EventSender {
    /**
     * The logger is named after TransportContext, not this class.
     */
    private static final Logger logger = Logger.getLogger(TransportContext.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final EventSink eventSink;
    private final EventDao eventStore;
    private final TaskQueue taskQueue;

    public EventScheduler(Executor executor,
                          BackendRegistry backendRegistry,
                          EventSink eventSink,
                          EventDao eventStore,
                          TaskQueue taskQueue
    ) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventSink = eventSink;
        this.eventStore = eventStore;
        this.taskQueue = taskQueue;
    }

    /**
     * Stores the prepared event before handing it to the sink. The null return is the task's
     * result and is not used here.
     */
    private Object storeEvent(TransportEvent event, EventInfo eventWithExtras) {
        eventStore.queryCursor(event, eventWithExtras);
        eventSink.accept(event, 1);
        return null;
    }

    private void schedule(TransportEvent event,
                                 ResultCallback callback,
                                 EventInfo eventInfo) {
        try {
            TransportBackend backend = backendRegistry.get(event.getBackendName());
            // An unregistered backend is reported through the callback rather than thrown, so the
            // caller always gets exactly one result.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(errorMsg);
                callback.onResult(new IllegalArgumentException(errorMsg));
                return;
            }

            var eventWithExtras = backend.prepare(eventInfo);
            // Storing is only queued here. The callback below reports success once submission
            // succeeds, before the event is actually stored.
            taskQueue.submit(() -> storeEvent(event, eventWithExtras));

            callback.onResult(null);
        } catch (Exception e) {
            // Failures from prepare or submit are logged and passed to the callback instead of
            // escaping the executor thread.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }

    @Override
    public void send(TransportEvent event, EventInfo eventInfo, ResultCallback transportCallback) {
        // Returns at once. All work and the callback happen on the executor.
        executor.execute(() -> schedule(event, transportCallback, eventInfo));
    }
}
