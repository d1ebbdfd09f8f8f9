// Stand-in for Realm Java (io.realm.RealmObject), kept in memory: Realm's AAR needs native code
// that the JVM lacks. A stored ("managed") object is the instance itself; see Realm.
package io.realm;

/**
 * Base class of the model classes. The stand-in keeps only the link to the store holding the
 * object (transient, so Gson never sees it).
 */
public abstract class RealmObject {

    /** The store this object is kept in, or null while it is not stored. */
    transient RealmStore store;

    /**
     * Deletes this object from the Realm it is stored in (Realm 0.8x name; later deleteFromRealm).
     * Must run inside a write transaction.
     */
    public void removeFromRealm() {
        deleteFromRealm();
    }

    /** Deletes this object from the Realm it is stored in. Must run inside a write transaction. */
    public void deleteFromRealm() {
        RealmStore s = store;
        if (s == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        s.checkInTransaction();
        s.delete(java.util.Collections.singletonList(this));
    }

    /** True while the object is stored in a Realm (not deleted). */
    public boolean isValid() {
        return store != null;
    }
}
