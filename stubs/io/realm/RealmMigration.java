// Stand-in for Realm's runtime, keeping objects in memory: the migration hook, called by
// Realm.getInstance when a store's schema version is below the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
