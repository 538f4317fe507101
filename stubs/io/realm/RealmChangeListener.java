// Stand-in for Realm's runtime, keeping objects in memory: called after a commit that changed
// what the listener watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
