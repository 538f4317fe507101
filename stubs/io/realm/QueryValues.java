// Stand-in for Realm's runtime, keeping objects in memory: value comparison and field-path
// reading used by the in-memory queries. Not part of Realm's API.
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Resolves dotted field paths through linked RealmModel fields by reflection, and reads null when
 * any link along the way is null. Classifies field and value types so that integer and
 * floating-point numbers of any width compare by numeric value. Equality compares dates by
 * milliseconds and treats null as equal only to null; sorting puts nulls first.
 */
final class QueryValues {

    enum Kind { INTEGER, FLOAT, BOOLEAN, STRING, DATE, OBJECT, LIST, OTHER }

    private QueryValues() {
    }

    /** A resolved field path such as "folderId" or "profile.profileId". */
    static final class Path {
        final String text;
        final Field[] fields;

        Path(String text, Field[] fields) {
            this.text = text;
            this.fields = fields;
        }

        Field last() {
            return fields[fields.length - 1];
        }

        Object read(Object row) {
            Object o = row;
            for (Field f : fields) {
                if (o == null) {
                    return null;
                }
                o = InMemoryStore.read(o, f);
            }
            return o;
        }
    }

    static Path resolve(Class<?> clazz, String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        String[] parts = path.split("\\.");
        Field[] fields = new Field[parts.length];
        Class<?> c = clazz;
        for (int i = 0; i < parts.length; i++) {
            Field f = c == null ? null : InMemoryStore.field(c, parts[i]);
            if (f == null) {
                throw new IllegalArgumentException(String.format(
                        "Invalid query: field '%s' not found in class '%s'.", parts[i],
                        c == null ? "?" : c.getSimpleName()));
            }
            fields[i] = f;
            c = RealmModel.class.isAssignableFrom(f.getType()) ? f.getType() : null;
        }
        return new Path(path, fields);
    }

    static Kind kindOf(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class) {
            return Kind.INTEGER;
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return Kind.FLOAT;
        }
        if (t == boolean.class || t == Boolean.class) {
            return Kind.BOOLEAN;
        }
        if (t == String.class) {
            return Kind.STRING;
        }
        if (Date.class.isAssignableFrom(t)) {
            return Kind.DATE;
        }
        if (RealmModel.class.isAssignableFrom(t)) {
            return Kind.OBJECT;
        }
        if (java.util.List.class.isAssignableFrom(t)) {
            return Kind.LIST;
        }
        return Kind.OTHER;
    }

    /** Realm rejects a query value whose type does not fit the field. */
    static void checkType(Path path, Kind valueKind) {
        Kind fieldKind = kindOf(path.last().getType());
        boolean numeric = (fieldKind == Kind.INTEGER || fieldKind == Kind.FLOAT)
                && (valueKind == Kind.INTEGER || valueKind == Kind.FLOAT);
        if (!numeric && fieldKind != valueKind) {
            throw new IllegalArgumentException(String.format(
                    "Field '%s': type mismatch. Was %s, expected %s.", path.text, fieldKind,
                    valueKind));
        }
    }

    /** Equality as a Realm query sees it: numbers by value, dates by time, null only to null. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b) == 0;
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        return a.equals(b);
    }

    static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    /** Sort order: null first, then by value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }
}
