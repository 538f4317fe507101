// Stand-in for Realm's runtime, keeping objects in memory: a query over the stored objects of one
// class, answered by reading their fields (Java field names) through reflection.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps each condition as a Java predicate and answers by scanning every stored object of the
 * class under the store's lock, unlike Realm, which runs queries in its native engine.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<QueryValues.Path> sortPaths = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz);
        q.conditions.addAll(conditions);
        q.sortPaths.addAll(sortPaths);
        q.sortOrders.addAll(sortOrders);
        return q;
    }

    private QueryValues.Path path(String fieldName) {
        return QueryValues.resolve(clazz, fieldName);
    }

    private RealmQuery<E> equal(String fieldName, Object value, QueryValues.Kind kind, boolean not) {
        QueryValues.Path p = path(fieldName);
        QueryValues.checkType(p, kind);
        conditions.add(row -> QueryValues.same(p.read(row), value) != not);
        return this;
    }

    private RealmQuery<E> compare(String fieldName, Object value, QueryValues.Kind kind,
            boolean greater) {
        QueryValues.Path p = path(fieldName);
        QueryValues.checkType(p, kind);
        conditions.add(row -> {
            Object v = p.read(row);
            if (v == null) {
                return false;
            }
            int c = QueryValues.compare(v, value);
            return greater ? c > 0 : c < 0;
        });
        return this;
    }

    private RealmQuery<E> in(String fieldName, Object[] values, QueryValues.Kind kind) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        QueryValues.Path p = path(fieldName);
        QueryValues.checkType(p, kind);
        Object[] copy = values.clone();
        conditions.add(row -> {
            Object v = p.read(row);
            for (Object candidate : copy) {
                if (QueryValues.same(v, candidate)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, QueryValues.Kind.STRING, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, QueryValues.Kind.INTEGER, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, QueryValues.Kind.INTEGER, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, QueryValues.Kind.FLOAT, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, QueryValues.Kind.BOOLEAN, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, QueryValues.Kind.DATE, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, QueryValues.Kind.STRING, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, QueryValues.Kind.INTEGER, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, QueryValues.Kind.INTEGER, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return equal(fieldName, value, QueryValues.Kind.FLOAT, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, QueryValues.Kind.BOOLEAN, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return equal(fieldName, value, QueryValues.Kind.DATE, true);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, QueryValues.Kind.STRING);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, values, QueryValues.Kind.INTEGER);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, values, QueryValues.Kind.INTEGER);
    }

    public RealmQuery<E> isNull(String fieldName) {
        QueryValues.Path p = path(fieldName);
        conditions.add(row -> p.read(row) == null);
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        QueryValues.Path p = path(fieldName);
        conditions.add(row -> p.read(row) != null);
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, QueryValues.Kind.INTEGER, true);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, QueryValues.Kind.INTEGER, true);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, QueryValues.Kind.FLOAT, true);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, QueryValues.Kind.DATE, true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, value, QueryValues.Kind.INTEGER, false);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, QueryValues.Kind.INTEGER, false);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, QueryValues.Kind.FLOAT, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, QueryValues.Kind.DATE, false);
    }

    /** Case-sensitive substring match; null fields never match. */
    public RealmQuery<E> contains(String fieldName, String value) {
        QueryValues.Path p = path(fieldName);
        QueryValues.checkType(p, QueryValues.Kind.STRING);
        conditions.add(row -> {
            Object v = p.read(row);
            return v != null && value != null && ((String) v).contains(value);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortPaths.add(path(fieldName));
        sortOrders.add(sortOrder == null ? Sort.ASCENDING : sortOrder);
        return this;
    }

    /** Live results: they re-run this query whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, copy());
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    Class<E> getModelClass() {
        return clazz;
    }

    Realm getRealm() {
        return realm;
    }

    /** The matching stored objects, in store order unless sorted (nulls first when ascending). */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        InMemoryStore store = realm.store;
        List<E> out = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table(clazz)) {
                boolean match = true;
                for (Predicate<Object> c : conditions) {
                    if (!c.test(row)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    out.add((E) row);
                }
            }
        }
        if (!sortPaths.isEmpty()) {
            Comparator<Object> order = null;
            for (int i = 0; i < sortPaths.size(); i++) {
                QueryValues.Path p = sortPaths.get(i);
                Comparator<Object> byField = (a, b) -> QueryValues.compare(p.read(a), p.read(b));
                if (sortOrders.get(i) == Sort.DESCENDING) {
                    byField = byField.reversed();
                }
                order = order == null ? byField : order.thenComparing(byField);
            }
            Collections.sort(out, order);
        }
        return out;
    }
}
