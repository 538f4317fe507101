package storage.events;

import java.io.Closeable;

import transport.EventInfo;
import transport.TransportEvent;

/**
 * Extends Closeable, so whoever opens the DAO must close it.
 */
public interface EventDao extends Closeable {

    /**
     * Iterables are raw, so element types are unchecked at compile time.
     */
    void insertEvents(Iterable events);

    void deleteEvents(Iterable events);

    StoredEvent queryCursor(TransportEvent reference, EventInfo type);

    Iterable queryEvents(TransportEvent type);

    boolean exists(TransportEvent reference);
    
    void updateTimestamp(TransportEvent reference, long timestamp);

    long countByType(TransportEvent reference);

    Iterable getAll();

    int count();
}
