package app.eventbus;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*  SetProvider
Collects the values of a set of Converters into a Set on first access.
*/
class SetProvider implements Provider {
    private volatile Set materialized = null;
    /**
     * Holds Converters added before the first get(). It is null once materialized.
     */
    private volatile Set pending = Collections.newSetFromMap(new ConcurrentHashMap());

    SetProvider(Collection Elements) {this.pending.addAll(Elements);}

    static SetProvider fromCollection(Collection elements) {
        return new SetProvider((Set)elements);
    }

    //materialize() permitted to be used only once by synchronized get()
    private synchronized void materialize() {
        Set set = Collections.newSetFromMap(new ConcurrentHashMap());
        for (Provider element: (Set<Provider>) pending) set.add(element.get());
        materialized = set;
        pending = null;
    }

    /**
     * Before the first get() the converter is kept unevaluated. Afterwards it is evaluated at once
     * and its value is added.
     */
    synchronized void add(Provider element) {
        if (materialized == null) pending.add(element);
        else materialized.add(element.get());
    }

    @Override
    public Set get() {
        // Double-checked locking
        if (materialized == null) synchronized (this) {
            if (materialized == null) {
                // materialize() fills a new set and publishes it only once it is complete.
                materialize();
            }
        }
        // Callers get a read-only view. Values added later with add() still show through it.
        return Collections.unmodifiableSet(materialized);
    }
}
