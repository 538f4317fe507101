// Stand-in for Realm's runtime, keeping objects in memory: marker interface of storable classes.
package io.realm;

public interface RealmModel {
}
