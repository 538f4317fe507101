// Stand-in for Realm's runtime, keeping objects in memory: the untyped view of a store, used for
// its schema version and by migrations. Opening it neither creates nor versions the store.
package io.realm;

import java.io.Closeable;

public class DynamicRealm implements Closeable {

    private final RealmConfiguration configuration;
    final InMemoryStore store;
    private boolean closed;

    DynamicRealm(RealmConfiguration configuration, InMemoryStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration, configuration.store());
    }

    /** The stored schema version; -1 for a store no typed Realm has opened yet. */
    public long getVersion() {
        synchronized (store) {
            return store.schemaVersion;
        }
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
