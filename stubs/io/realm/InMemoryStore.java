// Stand-in for Realm's runtime, keeping objects in memory: the object store behind one
// configuration (one "realm file": directory + name), and the reflection helpers the other
// stand-ins share. Not part of Realm's API.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one in-memory object store per path string for the whole process, each holding a list of
 * stored instances per class, live and deleted marks, schemas, a schema version and
 * change-listener registrations. Writes copy the caller's objects by reflection into new
 * instances, or update in place a stored object with the same primary key. An identity cache makes
 * each source object, including those in cyclic links, be copied once. afterCommit settles links,
 * then calls listeners whose snapshot changed, outside the lock. Nothing is written to disk, so
 * every store and its objects are gone when the process ends, unlike Realm's files.
 */
final class InMemoryStore {

    // ---------------------------------------------------------------- registry of stores

    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    private static String directory = "";

    /** The store behind a path; created empty (schema version -1) on first use. */
    static synchronized InMemoryStore forPath(String path) {
        InMemoryStore store = STORES.get(path);
        if (store == null) {
            store = new InMemoryStore(path);
            STORES.put(path, store);
        }
        return store;
    }

    /**
     * Realm.init: files live in this directory from now on. Stores of other directories belong to
     * an earlier sandbox (an earlier Application), so they are dropped.
     */
    static synchronized void useDirectory(String dir) {
        if (dir == null) {
            dir = "";
        }
        if (!dir.equals(directory)) {
            String prefix = dir + "/";
            // Objects in the dropped stores are lost for good, whereas Realm would still find its
            // files in the old directory.
            STORES.keySet().removeIf(path -> !path.startsWith(prefix));
            directory = dir;
        }
    }

    static synchronized String directory() {
        return directory;
    }

    // ---------------------------------------------------------------- state of one store

    final String path;
    /** -1 until a typed Realm opened the store. */
    long schemaVersion = -1;
    /** Bumped on every change, so live results know when to re-run their query. */
    long modCount;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Life state of stored objects that are RealmModel but not RealmObject: true live, false deleted. */
    private final Map<Object, Boolean> foreignState = new IdentityHashMap<>();
    final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private InMemoryStore(String path) {
        this.path = path;
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    synchronized boolean hasTable(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        return rows != null;
    }

    synchronized List<Class<?>> tableClasses() {
        return new ArrayList<>(tables.keySet());
    }

    // ---------------------------------------------------------------- managed / deleted marks

    boolean isLiveHere(Object o) {
        if (o instanceof RealmObject) {
            RealmObject ro = (RealmObject) o;
            return ro.realm$store == this && !ro.realm$deleted;
        }
        synchronized (this) {
            return Boolean.TRUE.equals(foreignState.get(o));
        }
    }

    boolean isDeletedHere(Object o) {
        if (o instanceof RealmObject) {
            RealmObject ro = (RealmObject) o;
            return ro.realm$store == this && ro.realm$deleted;
        }
        synchronized (this) {
            return Boolean.FALSE.equals(foreignState.get(o));
        }
    }

    private void markLive(Object o) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$store = this;
            ((RealmObject) o).realm$deleted = false;
        } else {
            foreignState.put(o, Boolean.TRUE);
        }
    }

    private void markDeleted(Object o) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$deleted = true;
        } else {
            foreignState.put(o, Boolean.FALSE);
        }
    }

    // ---------------------------------------------------------------- writes

    /** copyToRealm / copyToRealmOrUpdate of one top-level object. */
    synchronized Object copyIn(Object object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return copyOrUpdate(object, update, true, new IdentityHashMap<>());
    }

    /**
     * Stores src (and every object it links to). An object already stored here is returned as it
     * is. With a primary key, an existing object with that key is updated in place (so live
     * references see the new values); copyToRealm (update false) refuses a duplicate key at the top
     * level, while linked objects are always upserted.
     */
    private Object copyOrUpdate(Object src, boolean update, boolean topLevel,
            IdentityHashMap<Object, Object> cache) {
        if (isLiveHere(src)) {
            return src;
        }
        Object done = cache.get(src);
        if (done != null) {
            return done;
        }
        Class<?> clazz = src.getClass();
        Field pk = primaryKey(clazz);
        Object target = null;
        if (pk != null) {
            Object key = read(src, pk);
            target = findByPrimaryKey(clazz, pk, key);
            if (target != null && !update && topLevel) {
                throw new IllegalArgumentException("Primary key value already exists: " + key
                        + " .(" + clazz.getSimpleName() + ")");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(clazz);
            table(clazz).add(target);
            markLive(target);
        }
        cache.put(src, target);
        for (Field f : persistedFields(clazz)) {
            Object value = read(src, f);
            write(target, f, importValue(f, value, read(target, f), cache));
        }
        modCount++;
        return target;
    }

    private Object importValue(Field f, Object value, Object current,
            IdentityHashMap<Object, Object> cache) {
        if (value instanceof RealmModel) {
            return copyOrUpdate(value, true, false, cache);
        }
        if (value instanceof List || (value == null && isListField(f))) {
            List<Object> items = new ArrayList<>();
            if (value != null) {
                for (Object item : (List<?>) value) {
                    items.add(item instanceof RealmModel ? copyOrUpdate(item, true, false, cache)
                            : copyValue(item));
                }
            }
            @SuppressWarnings("unchecked")
            List<Object> out = (current instanceof List && current != value)
                    ? (List<Object>) current : newList(f);
            out.clear();
            out.addAll(items);
            return out;
        }
        return copyValue(value);
    }

    private Object findByPrimaryKey(Class<?> clazz, Field pk, Object key) {
        for (Object row : table(clazz)) {
            if (QueryValues.same(read(row, pk), key)) {
                return row;
            }
        }
        return null;
    }

    synchronized void delete(Object o) {
        if (!isLiveHere(o)) {
            return;
        }
        List<Object> rows = tables.get(o.getClass());
        if (rows != null) {
            for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                if (it.next() == o) {
                    it.remove();
                    break;
                }
            }
        }
        markDeleted(o);
        modCount++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            return;
        }
        for (Object o : rows) {
            markDeleted(o);
        }
        rows.clear();
        modCount++;
    }

    synchronized void deleteEverything() {
        for (Class<?> clazz : tableClasses()) {
            deleteAll(clazz);
        }
        modCount++;
    }

    /** Realm.deleteRealm: the "file" is gone; every object becomes invalid. */
    synchronized void wipe() {
        deleteEverything();
        tables.clear();
        schemas.clear();
        registrations.clear();
        schemaVersion = -1;
        modCount++;
    }

    /**
     * After a commit: objects that stored objects now link to (a managed RealmList.add, a setter
     * on a managed object) are stored too, as Realm does at once; links to deleted objects are
     * dropped; list fields are never null.
     */
    private void sweepLinks() {
        IdentityHashMap<Object, Object> cache = new IdentityHashMap<>();
        List<Object> all = new ArrayList<>();
        for (List<Object> rows : tables.values()) {
            all.addAll(rows);
        }
        for (Object o : all) {
            if (!isLiveHere(o)) {
                continue;
            }
            for (Field f : persistedFields(o.getClass())) {
                Object value = read(o, f);
                if (value instanceof RealmModel) {
                    if (isDeletedHere(value)) {
                        write(o, f, null);
                    } else if (!isLiveHere(value)) {
                        write(o, f, copyOrUpdate(value, true, false, cache));
                    }
                } else if (value instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) value;
                    for (int i = 0; i < list.size(); ) {
                        Object item = list.get(i);
                        if (item instanceof RealmModel && isDeletedHere(item)) {
                            list.remove(i);
                            continue;
                        }
                        if (item instanceof RealmModel && !isLiveHere(item)) {
                            list.set(i, copyOrUpdate(item, true, false, cache));
                        }
                        i++;
                    }
                } else if (value == null && isListField(f)) {
                    write(o, f, newList(f));
                }
            }
        }
    }

    /** commitTransaction: links are settled, then listeners whose data changed are called. */
    void afterCommit() {
        synchronized (this) {
            sweepLinks();
            modCount++;
        }
        // Listeners run synchronously inside commitTransaction, on the committing thread, after
        // the store's lock is released; Realm instead delivers notifications later, through the
        // thread's Looper.
        notifyListeners();
    }

    // ---------------------------------------------------------------- change listeners

    static final int KIND_REALM = 0;
    static final int KIND_RESULTS = 1;
    static final int KIND_OBJECT = 2;

    private static final class Registration {
        final Object owner;
        final Object target;
        final RealmChangeListener<Object> listener;
        final int kind;
        Object snapshot;

        Registration(Object owner, Object target, RealmChangeListener<Object> listener, int kind) {
            this.owner = owner;
            this.target = target;
            this.listener = listener;
            this.kind = kind;
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void addListener(Object owner, Object target, RealmChangeListener<?> listener,
            int kind) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Registration r = new Registration(owner, target, (RealmChangeListener<Object>) listener,
                kind);
        r.snapshot = snapshotOf(r);
        registrations.add(r);
    }

    synchronized void removeListener(Object target, RealmChangeListener<?> listener) {
        registrations.removeIf(r -> r.target == target && (listener == null || r.listener == listener));
    }

    /** Realm.close drops the listeners registered through that instance. */
    synchronized void removeListenersOwnedBy(Object owner) {
        registrations.removeIf(r -> r.owner == owner);
    }

    private Object snapshotOf(Registration r) {
        switch (r.kind) {
            case KIND_RESULTS: {
                List<Object> rows = new ArrayList<>(((RealmResults<?>) r.target));
                List<Object> snap = new ArrayList<>();
                for (Object row : rows) {
                    snap.add(new Ref(row));
                    snap.add(shallowValues(row));
                }
                return snap;
            }
            case KIND_OBJECT:
                return isLiveHere(r.target) ? shallowValues(r.target) : "deleted";
            default:
                return null;
        }
    }

    private void notifyListeners() {
        List<Registration> due = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.kind == KIND_REALM) {
                    due.add(r);
                    continue;
                }
                Object now = snapshotOf(r);
                if (!now.equals(r.snapshot)) {
                    r.snapshot = now;
                    due.add(r);
                }
                if (r.kind == KIND_OBJECT && !isLiveHere(r.target)) {
                    // A deleted object reports once, then never again.
                    it.remove();
                }
            }
        }
        for (Registration r : due) {
            r.listener.onChange(r.kind == KIND_REALM ? r.owner : r.target);
        }
    }

    private static List<Object> shallowValues(Object o) {
        List<Object> values = new ArrayList<>();
        for (Field f : persistedFields(o.getClass())) {
            Object v = read(o, f);
            if (v instanceof RealmModel) {
                values.add(new Ref(v));
            } else if (v instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) v) {
                    items.add(item instanceof RealmModel ? new Ref(item) : item);
                }
                values.add(items);
            } else if (v instanceof byte[]) {
                values.add(Arrays.toString((byte[]) v));
            } else if (v instanceof Date) {
                values.add(((Date) v).getTime());
            } else {
                values.add(v);
            }
        }
        return values;
    }

    /** Identity wrapper: equal only to a Ref of the same object. */
    private static final class Ref {
        final Object o;

        Ref(Object o) {
            this.o = o;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Ref && ((Ref) other).o == o;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(o);
        }
    }

    // ---------------------------------------------------------------- detached copies

    /** copyFromRealm: a deep copy that no store knows about. */
    static Object detachedCopy(Object src, IdentityHashMap<Object, Object> cache) {
        Object done = cache.get(src);
        if (done != null) {
            return done;
        }
        Class<?> clazz = src.getClass();
        Object copy = newInstance(clazz);
        cache.put(src, copy);
        for (Field f : persistedFields(clazz)) {
            Object value = read(src, f);
            Object out;
            if (value instanceof RealmModel) {
                out = detachedCopy(value, cache);
            } else if (value instanceof List || (value == null && isListField(f))) {
                List<Object> list = newList(f);
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        list.add(item instanceof RealmModel ? detachedCopy(item, cache)
                                : copyValue(item));
                    }
                }
                out = list;
            } else {
                out = copyValue(value);
            }
            write(copy, f, out);
        }
        return copy;
    }

    // ---------------------------------------------------------------- reflection helpers

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> PRIMARY_KEYS = new ConcurrentHashMap<>();
    private static final Object NO_KEY = new Object();

    /**
     * The fields Realm would persist: declared fields of the class and its superclasses below
     * RealmObject, except static, transient and @Ignore ones.
     */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        cached = Collections.unmodifiableList(fields);
        FIELDS.put(clazz, cached);
        return cached;
    }

    static Field primaryKey(Class<?> clazz) {
        Object pk = PRIMARY_KEYS.get(clazz);
        if (pk == null) {
            pk = NO_KEY;
            for (Field f : persistedFields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = f;
                    break;
                }
            }
            PRIMARY_KEYS.put(clazz, pk);
        }
        return pk == NO_KEY ? null : (Field) pk;
    }

    /** A persisted field by its Java name, or null. */
    static Field field(Class<?> clazz, String name) {
        for (Field f : persistedFields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object o, Field f, Object value) {
        try {
            if (value == null && f.getType().isPrimitive()) {
                return;
            }
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + clazz.getName()
                    + " needs a no-argument constructor to be stored in Realm", e);
        }
    }

    private static boolean isListField(Field f) {
        return List.class.isAssignableFrom(f.getType());
    }

    private static List<Object> newList(Field f) {
        return f.getType().isAssignableFrom(RealmList.class) ? new RealmList<>() : new ArrayList<>();
    }

    private static Object copyValue(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }
}
