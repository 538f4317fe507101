// Stand-in for Realm's runtime, keeping objects in memory: schema bookkeeping for migrations.
// Stored objects are plain Java objects, so schema edits change no data; they are only recorded.
package io.realm;

public class RealmSchema {

    private final InMemoryStore store;

    RealmSchema(InMemoryStore store) {
        this.store = store;
    }

    /** The schema of a class (by simple name) that was created here or has stored objects, or null. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            RealmObjectSchema schema = store.schemas.get(className);
            if (schema == null) {
                for (Class<?> clazz : store.tableClasses()) {
                    if (clazz.getSimpleName().equals(className)) {
                        schema = new RealmObjectSchema(className);
                        store.schemas.put(className, schema);
                        break;
                    }
                }
            }
            return schema;
        }
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    /** Returns the class's schema, creating it when absent. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        synchronized (store) {
            RealmObjectSchema schema = get(className);
            if (schema == null) {
                schema = new RealmObjectSchema(className);
                store.schemas.put(className, schema);
            }
            return schema;
        }
    }

    public void remove(String className) {
        synchronized (store) {
            store.schemas.remove(className);
        }
    }
}
