// Stand-in for Realm Java (io.realm.RealmQuery), kept in memory: Realm's AAR needs native code that
// the JVM lacks. Conditions are checked on the model fields by reflection (field names as declared
// in the model class).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A query over all objects of a class in a Realm, or over the objects of a RealmList. Each condition is an equality on a field; conditions are combined with AND.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    /** The objects to search when the query comes from a list or results; null for a whole class. */
    private final RealmList<E> sourceList;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    private RealmQuery(Realm realm, RealmStore store, Class<E> clazz, RealmList<E> sourceList) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.sourceList = sourceList;
    }

    static <E extends RealmObject> RealmQuery<E> createQuery(Realm realm, Class<E> clazz) {
        return new RealmQuery<>(realm, realm.store, clazz, null);
    }

    static <E extends RealmObject> RealmQuery<E> createQueryFromList(RealmList<E> list) {
        return new RealmQuery<>(null, list.store, null, list);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        if (clazz != null) {
            RealmStore.field(clazz, fieldName); // throws for an unknown field, as Realm does
        }
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /** All matching objects sorted ascending by the field. */
    public RealmResults<E> findAllSorted(String fieldName) {
        if (clazz != null) {
            RealmStore.field(clazz, fieldName);
        }
        return new RealmResults<>(this, fieldName, true);
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        List<E> rows = evaluate(null, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate(null, true).size();
    }

    // ---- evaluation ----

    RealmStore getStore() {
        return store;
    }

    /** Changes when the searched data may have changed. */
    long sourceVersion() {
        long v = store != null ? store.modCount() : 0;
        if (sourceList != null) {
            v = v * 31 + sourceList.version();
        }
        return v;
    }

    List<E> evaluate(String sortField, boolean ascending) {
        if (realm != null) {
            realm.checkIfValid();
        }
        List<E> source;
        if (sourceList != null) {
            source = sourceList.snapshot();
        } else {
            source = store.all(clazz);
        }
        List<E> out = new ArrayList<>();
        for (E o : source) {
            if (o != null && matches(o)) {
                out.add(o);
            }
        }
        if (sortField != null) {
            sort(out, sortField, ascending);
        }
        return out;
    }

    private boolean matches(E o) {
        for (int i = 0; i < fields.size(); i++) {
            Object v = RealmStore.get(RealmStore.field(o.getClass(), fields.get(i)), o);
            if (!valuesEqual(v, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    static <E extends RealmObject> void sort(List<E> rows, final String fieldName, final boolean ascending) {
        Collections.sort(rows, new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Object x = RealmStore.get(RealmStore.field(a.getClass(), fieldName), a);
                Object y = RealmStore.get(RealmStore.field(b.getClass(), fieldName), b);
                int c;
                if (x == null || y == null) {
                    c = x == null ? (y == null ? 0 : -1) : 1;
                } else if (x instanceof Number && y instanceof Number) {
                    c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                } else {
                    c = ((Comparable) x).compareTo(y);
                }
                return ascending ? c : -c;
            }
        });
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
