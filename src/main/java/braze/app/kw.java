/*
 * Reads and prunes a per-event-class subscriber registry under a lock supplied by the caller, so
 * fire-once subscribers get one delivery and are then dropped.
 */
package braze.app;

import kotlin.collections.CollectionsKt;
import com.braze.events.IFireOnceEventSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

public final class kw {
    // Returns a snapshot of the subscribers for the class and drops the fire-once ones from the map.
    public static final HashSet a(ConcurrentHashMap concurrentHashMap, Class cls, ReentrantLock reentrantLock) {
        // Holding the lock makes the get, removeAll and put one step for every holder of the same
        // lock.
        reentrantLock.lock();
        try {
            CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) concurrentHashMap.get(cls);
            if (copyOnWriteArraySet == null) {
                return new HashSet();
            }
            // The copy is taken before removal, so the caller still receives the fire-once
            // subscribers this one time.
            HashSet hashSet = new HashSet(copyOnWriteArraySet);
            ArrayList arrayList = new ArrayList();
            for (Object next : copyOnWriteArraySet) {
                if (next instanceof IFireOnceEventSubscriber) {
                    arrayList.add(next);
                }
            }
            copyOnWriteArraySet.removeAll(CollectionsKt.convertToListIfNotCollection(arrayList));
            // Putting the same set back keeps the key present even when the set is now empty.
            concurrentHashMap.put(cls, copyOnWriteArraySet);
            return hashSet;
        } finally {
            reentrantLock.unlock();
        }
    }
}
