/*
 * Schedules transport events off the caller's thread. The public schedule hands work to the
 * executor. The private schedule finds the backend named in the context, lets it decorate the
 * event, then persists it and requests a work run inside the synchronization guard. The outcome is
 * reported through the callback: null on success, or the exception on failure.
 */
package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import storage.events.EventDao;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

public class EventScheduler implements Scheduler {
    /**
     * The logger is named after TransportRuntime, not this class.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    /**
     * Receives a work request for each stored event's context.
     */
    private final WorkScheduler eventSink;
    /**
     * Durable store that holds events until they are sent.
     */
    private final EventDao eventStore;
    /**
     * Guard whose critical section wraps the persist-and-schedule pair.
     */
    private final SynchronizationGuard taskQueue;

    public EventScheduler(Executor executor,
                          BackendRegistry backendRegistry,
                          WorkScheduler eventSink,
                          EventDao eventStore,
                          SynchronizationGuard taskQueue
    ) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventSink = eventSink;
        this.eventStore = eventStore;
        this.taskQueue = taskQueue;
    }

    /**
     * Returns null only because runCriticalSection expects a value. Persisting comes first so the
     * scheduled work can find the event. The 1 passed to schedule is the attempt number.
     */
    private Object storeEvent(TransportContext event, EventInternal eventWithExtras) {
        eventStore.persist(event, eventWithExtras);
        eventSink.schedule(event, 1);
        return null;
    }

    /**
     * Runs on the executor thread, so failures cannot reach the original caller except through the
     * callback.
     */
    private void schedule(TransportContext event,
                                 TransportScheduleCallback callback,
                                 EventInternal eventInfo) {
        try {
            TransportBackend backend = backendRegistry.get(event.getBackendName());
            // An unknown backend name is reported as IllegalArgumentException through the
            // callback, and nothing is stored or scheduled.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", event.getBackendName());
                logger.warning(errorMsg);
                callback.onSchedule(new IllegalArgumentException(errorMsg));
                return;
            }

            // Decoration happens outside the guard; only storage and scheduling are serialized.
            var eventWithExtras = backend.decorate(eventInfo);
            taskQueue.runCriticalSection(() -> storeEvent(event, eventWithExtras));

            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void schedule(TransportContext event, EventInternal eventInfo, TransportScheduleCallback transportCallback) {
        // Returns at once; the callback may fire later on the executor's thread.
        executor.execute(() -> schedule(event, transportCallback, eventInfo));
    }
}
