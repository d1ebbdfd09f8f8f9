// Stand-in for Realm Java (io.realm.RealmList), kept in memory: Realm's AAR needs native code that
// the JVM lacks.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of model objects. Unmanaged (created with new) it is a plain list. Once its owner is
 * stored, it is managed: changes need a write transaction, and an object added to it is copied
 * into the Realm as Realm does (copyToRealmOrUpdate with a primary key, else copyToRealm).
 */
public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();
    /** The store of the object owning this list, or null while unmanaged. */
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
        modified();
    }

    @Override
    public boolean add(E object) {
        items.add(managed(object));
        modified();
        return true;
    }

    @Override
    public E set(int location, E object) {
        E old = items.set(location, managed(object));
        modified();
        return old;
    }

    @Override
    public E remove(int location) {
        checkWrite();
        E old = items.remove(location);
        modified();
        return old;
    }

    @Override
    public void clear() {
        checkWrite();
        items.clear();
        modified();
    }

    /** A query over the objects of this list. */
    public RealmQuery<E> where() {
        return RealmQuery.createQueryFromList(this);
    }

    /** Removal used by the store when deleted objects leave the list. */
    Iterator<E> rawIterator() {
        return items.iterator();
    }

    int version() {
        return modCount;
    }

    List<E> snapshot() {
        return new ArrayList<>(items);
    }

    private E managed(E object) {
        RealmStore s = store;
        if (s == null) {
            return object;
        }
        s.checkInTransaction();
        return s.copyForList(object);
    }

    private void checkWrite() {
        RealmStore s = store;
        if (s != null) {
            s.checkInTransaction();
        }
    }

    private void modified() {
        modCount++;
        RealmStore s = store;
        if (s != null) {
            s.touch();
        }
    }
}
