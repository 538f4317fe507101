// Stand-in for Realm's runtime, keeping objects in memory: base class of the stored models. Its
// only state is transient (skipped by Gson and by the store's own field copying).
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null for an unmanaged object. */
    transient InMemoryStore realm$store;
    /** Set once the object was deleted from its store (or the store was deleted). */
    transient boolean realm$deleted;

    public RealmObject() {
    }

    /** Unmanaged objects are always valid; stored ones until they are deleted. */
    public boolean isValid() {
        return realm$store == null || !realm$deleted;
    }

    public boolean isManaged() {
        return realm$store != null;
    }

    public boolean isLoaded() {
        return true;
    }

    public void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException(
                    "Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }

    /** Called after a commit that changed this object's fields, or deleted it. */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm$store == null) {
            throw new IllegalArgumentException(
                    "Cannot add change listener to an unmanaged RealmObject.");
        }
        realm$store.addListener(null, this, listener, InMemoryStore.KIND_OBJECT);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (realm$store != null) {
            realm$store.removeListener(this, listener);
        }
    }

    public final void removeAllChangeListeners() {
        if (realm$store != null) {
            realm$store.removeListener(this, null);
        }
    }
}
