// Stand-in for Realm's runtime, keeping objects in memory: the interface Realm's generated proxy
// subclasses implement. Nothing here implements it, so models' "instanceof RealmObjectProxy"
// checks are false and their plain fields are used.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
