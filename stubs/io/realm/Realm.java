// Stand-in for Realm's runtime, keeping objects in memory. Every instance of one configuration
// shares one in-memory store (Class -> stored objects). Stored ("managed") objects are copies of
// what callers pass in; queries return those stored objects, and writes to them are seen by later
// queries. Transactions are brackets: changes apply at once, and commitTransaction stores newly
// linked objects and calls change listeners. Closing an instance drops its listeners only; objects
// stay readable.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final InMemoryStore store;
    private boolean closed;
    private int transactionDepth;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = configuration.store();
    }

    /** Stores live in the context's files directory; a default configuration is set there. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        String dir;
        try {
            dir = context.getFilesDir().getAbsolutePath();
        } catch (RuntimeException e) {
            dir = "";
        }
        boolean moved = !dir.equals(InMemoryStore.directory());
        InMemoryStore.useDirectory(dir);
        if (moved || defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    /**
     * Opens the configuration's store. A store opened before with a lower schema version is
     * migrated (or wiped with deleteRealmIfMigrationNeeded) first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        InMemoryStore store = configuration.store();
        synchronized (store) {
            long target = configuration.getSchemaVersion();
            if (store.schemaVersion >= 0 && store.schemaVersion < target) {
                if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    store.wipe();
                } else if (configuration.getMigration() != null) {
                    DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
                    configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, target);
                    dynamicRealm.close();
                }
            }
            if (store.schemaVersion < target) {
                store.schemaVersion = target;
            }
        }
        return new Realm(configuration);
    }

    /** Deletes the configuration's store: its objects become invalid and it starts empty. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        configuration.store().wipe();
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        synchronized (store) {
            return store.schemaVersion;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    // ---------------------------------------------------------------- transactions

    public void beginTransaction() {
        transactionDepth++;
    }

    public void commitTransaction() {
        if (transactionDepth > 0) {
            transactionDepth--;
        }
        store.afterCommit();
    }

    /** Ends the open transaction; changes already applied stay, as this store has no undo log. */
    public void cancelTransaction() {
        if (transactionDepth > 0) {
            transactionDepth--;
        }
    }

    public boolean isInTransaction() {
        return transactionDepth > 0;
    }

    /** Runs the transaction between begin and commit; on an exception it ends it and rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (transactionDepth > 0) {
                transactionDepth--;
            }
            throw e;
        }
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // ---------------------------------------------------------------- writes

    /** Stores a copy of the object (and of the objects it links to) and returns the copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        return (E) store.copyIn(object, false);
    }

    /**
     * Like copyToRealm, but an object whose @PrimaryKey value is already stored updates that
     * stored object in place (every field is overwritten) instead.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /** A deep, unmanaged copy (linked objects and lists copied too). */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) InMemoryStore.detachedCopy(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            @SuppressWarnings("unchecked")
            E copy = (E) InMemoryStore.detachedCopy(object, cache);
            copies.add(copy);
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        store.deleteEverything();
    }

    // ---------------------------------------------------------------- listeners and lifecycle

    /** Called after every commit to this instance's store, until removed or closed. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        store.addListener(this, this, listener, InMemoryStore.KIND_REALM);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            store.removeListenersOwnedBy(this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

}
