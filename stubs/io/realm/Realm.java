// Stand-in for Realm Java (io.realm.Realm, 0.8x API), kept in memory: Realm's AAR needs native code
// that the JVM lacks. The data of each configuration name lives for the process; stored objects are
// the very instances that were copied in (or created), so callers get back what is stored.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An open Realm. As in Realm, getInstance on one thread returns the same instance for the same
 * configuration and counts the opens; close() releases one open and the instance is closed when
 * every open is released. Writes (copyToRealm, createObject, deletes) need a write transaction,
 * otherwise they throw IllegalStateException. addChangeListener listeners hear every commit of the
 * configuration, from any instance: on the committing thread at once, on another thread with a
 * Looper through that Looper (as Realm posts them).
 *
 * <p>Tests clear the data of a configuration with {@link #deleteRealm(RealmConfiguration)}.
 */
public final class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int refCount;
    private volatile boolean closed;
    private volatile boolean inTransaction;
    private Map<Class<?>, List<RealmObject>> snapshot;
    private final List<RealmStore.Registration> registrations = new ArrayList<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    // ---- instances and configurations ----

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
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new NullPointerException(
                    "No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getRealmFileName());
        if (realm == null || realm.closed) {
            realm = new Realm(configuration);
            open.put(configuration.getRealmFileName(), realm);
            realm.store.openInstances.add(realm);
        }
        realm.refCount++;
        return realm;
    }

    /**
     * Deletes all data of the configuration (its in-memory "file"). Unlike Realm, open instances
     * do not make it fail: their open write transactions are dropped, their change listeners
     * removed, and they go on seeing the now empty data. Tests call this to start clean.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = RealmStore.forName(configuration.getRealmFileName());
        for (Realm realm : store.openInstances) {
            realm.inTransaction = false;
            realm.snapshot = null;
            synchronized (realm.registrations) {
                realm.registrations.clear();
            }
        }
        store.registrations.clear();
        store.deleteAllData();
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Releases one open of this instance; the last release closes it. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--refCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        synchronized (registrations) {
            store.registrations.removeAll(registrations);
            registrations.clear();
        }
        store.openInstances.remove(this);
        Map<String, Realm> open = OPEN.get();
        if (open.get(configuration.getRealmFileName()) == this) {
            open.remove(configuration.getRealmFileName());
        }
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---- transactions ----

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + configuration.getRealmFileName() + ". Nested transactions are not allowed.");
        }
        snapshot = store.snapshot();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        snapshot = null;
        store.touch();
        store.notifyCommit(this);
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        Map<Class<?>, List<RealmObject>> s = snapshot;
        snapshot = null;
        if (s != null) {
            store.restore(s);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkWrite() {
        checkIfValid();
        checkInTransaction();
    }

    // ---- writes ----

    /** Creates and stores a new object of the class (made with its no-argument constructor). */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWrite();
        return store.createObject(clazz);
    }

    /**
     * Stores the object with every object it links to. Returns the stored object, which is the
     * given instance (or, for a linked object stored before, that one). A primary key already
     * stored makes it throw IllegalArgumentException.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        return store.copy(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkWrite();
        List<E> out = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                out.add(store.copy(object, false));
            }
        }
        return out;
    }

    /**
     * Like copyToRealm, but an object whose @PrimaryKey value is already stored updates the stored
     * object (all its fields) and that stored object is returned. The class needs a @PrimaryKey.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return store.copy(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> out = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                out.add(store.copy(object, true));
            }
        }
        return out;
    }

    // ---- queries ----

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.createQuery(this, clazz);
    }

    // ---- change listeners ----

    public void addChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        synchronized (registrations) {
            for (RealmStore.Registration r : registrations) {
                if (r.listener == listener) {
                    return;
                }
            }
            RealmStore.Registration r = store.new Registration(this, listener);
            registrations.add(r);
            store.registrations.add(r);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkIfValid();
        synchronized (registrations) {
            for (java.util.Iterator<RealmStore.Registration> it = registrations.iterator(); it.hasNext(); ) {
                RealmStore.Registration r = it.next();
                if (r.listener == listener) {
                    it.remove();
                    store.registrations.remove(r);
                }
            }
        }
    }
}
