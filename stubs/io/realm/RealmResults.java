// Stand-in for Realm's runtime, keeping objects in memory: the live, read-only result list of a
// query. It re-runs its query when the store has changed since it last looked; iterators walk a
// snapshot, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenModCount = Long.MIN_VALUE;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        InMemoryStore store = realm.store;
        synchronized (store) {
            if (rows == null || seenModCount != store.modCount) {
                rows = query.evaluate();
                seenModCount = store.modCount;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ArrayList<>(rows()).listIterator(index);
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(r.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.copy().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes every object in the results; returns whether there was any. */
    public boolean deleteAllFromRealm() {
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            realm.store.delete(row);
        }
        return !current.isEmpty();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    /** Called after a commit that changed what these results hold. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.addListener(realm, this, listener, InMemoryStore.KIND_RESULTS);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListener(this, null);
    }
}
