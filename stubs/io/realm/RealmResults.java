// Stand-in for Realm Java (io.realm.RealmResults), kept in memory: Realm's AAR needs native code
// that the JVM lacks.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found. Like Realm's, the results are live: they run their query again when
 * the Realm's data has changed since they were last read. Removing from them deletes the objects
 * from the Realm (write transaction needed).
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final RealmQuery<E> query;
    private final String sortField;
    private final boolean ascending;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmQuery<E> query, String sortField, boolean ascending) {
        this.query = query;
        this.sortField = sortField;
        this.ascending = ascending;
        rows();
    }

    private List<E> rows() {
        long v = query.sourceVersion();
        if (rows == null || v != rowsVersion) {
            rows = query.evaluate(sortField, ascending);
            rowsVersion = v;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Removes the object from the results and deletes it from the Realm. */
    @Override
    public E remove(int location) {
        E object = rows().get(location);
        object.deleteFromRealm();
        return object;
    }

    /** Deletes all objects of these results from the Realm (Realm 0.8x name). */
    @Override
    public void clear() {
        deleteAllFromRealm();
    }

    /** Deletes all objects of these results from the Realm. */
    public boolean deleteAllFromRealm() {
        List<E> r = rows();
        if (r.isEmpty()) {
            return false;
        }
        RealmStore store = query.getStore();
        if (store == null) {
            store = r.get(0).store;
        }
        if (store == null) {
            throw new IllegalStateException("These objects are not stored in a Realm.");
        }
        store.checkInTransaction();
        store.delete(new java.util.ArrayList<>(r));
        return true;
    }

    RealmStore getStore() {
        return query.getStore();
    }
}
