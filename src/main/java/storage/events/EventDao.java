/*
 * Persistence contract for transport events keyed by TransportContext: inserting, deleting,
 * querying and counting events, with checks for existence and timestamp updates for each context.
 * Since it extends Closeable, callers release it with close or try-with-resources.
 */
package storage.events;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public interface EventDao extends Closeable {

    void insertEvents(Iterable events);

    void deleteEvents(Iterable events);

    PersistedEvent persist(TransportContext reference, EventInternal type);

    Iterable queryEvents(TransportContext type);

    boolean exists(TransportContext reference);
    
    void updateTimestamp(TransportContext reference, long timestamp);

    long countByType(TransportContext reference);

    Iterable getAll();

    int count();
}
