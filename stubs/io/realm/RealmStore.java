// Stand-in for Realm Java (io.realm), kept in memory: Realm's AAR needs native code that the JVM
// lacks. This package-private class is the stand-in's storage: the data of one configuration
// (one Realm "file"), which lives for the whole process.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new HashMap<>();

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    final String name;
    /** Objects per model class, in insertion order. */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Bumped on every insert/delete and commit; RealmResults re-run their query when it moves. */
    private volatile long modCount;
    /** Change listeners of all open Realm instances of this configuration. */
    final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /** Open Realm instances of this configuration (all threads). */
    final List<Realm> openInstances = new CopyOnWriteArrayList<>();

    private RealmStore(String name) {
        this.name = name;
    }

    long modCount() {
        return modCount;
    }

    synchronized void touch() {
        modCount++;
    }

    boolean isInTransaction() {
        for (Realm realm : openInstances) {
            if (realm.isInTransaction()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any open instance of this configuration, on any thread, being in a transaction lets the
     * write through, unlike Realm, where the write must come from the thread of the Realm that
     * holds the transaction.
     */
    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- snapshots for cancelTransaction ----

    synchronized Map<Class<?>, List<RealmObject>> snapshot() {
        // Only which objects each table holds is copied, not their field values or list contents,
        // so cancelTransaction undoes inserts and deletes but not field changes made in the
        // transaction, whereas Realm discards every change.
        Map<Class<?>, List<RealmObject>> copy = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    synchronized void restore(Map<Class<?>, List<RealmObject>> snapshot) {
        Set<RealmObject> kept = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (List<RealmObject> list : snapshot.values()) {
            kept.addAll(list);
        }
        for (List<RealmObject> list : tables.values()) {
            for (RealmObject o : list) {
                if (!kept.contains(o)) {
                    o.store = null;
                }
            }
        }
        tables.clear();
        tables.putAll(snapshot);
        for (RealmObject o : kept) {
            o.store = this;
        }
        modCount++;
    }

    synchronized void deleteAllData() {
        for (List<RealmObject> list : tables.values()) {
            for (RealmObject o : list) {
                o.store = null;
            }
        }
        tables.clear();
        modCount++;
    }

    // ---- reads ----

    synchronized <E> List<E> all(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        List<E> out = new ArrayList<>();
        if (table != null) {
            for (RealmObject o : table) {
                out.add(clazz.cast(o));
            }
        }
        return out;
    }

    // ---- writes (the caller has checked the transaction) ----

    synchronized <E extends RealmObject> E createObject(Class<E> clazz) {
        E object;
        try {
            java.lang.reflect.Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            object = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an instance of " + clazz.getName(), e);
        }
        ModelInfo info = model(clazz);
        if (info.primaryKey != null && findByKey(clazz, info.primaryKey, get(info.primaryKey, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: "
                    + get(info.primaryKey, object));
        }
        insert(object, false, new IdentityHashMap<Object, Object>());
        return object;
    }

    /**
     * Copies an object graph in, as Realm's copyToRealm / copyToRealmOrUpdate do. An object not
     * stored yet becomes the stored instance itself; with update, an object whose primary key is
     * already stored has its fields written into the stored instance, which is returned.
     */
    synchronized <E extends RealmObject> E copy(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().getName());
        }
        return copy(object, update, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (object.store == this) {
            return object;
        }
        Object seen = done.get(object);
        if (seen != null) {
            return (E) seen;
        }
        Class<?> clazz = object.getClass();
        ModelInfo info = model(clazz);
        if (info.primaryKey != null) {
            Object key = get(info.primaryKey, object);
            RealmObject existing = findByKey(clazz, info.primaryKey, key);
            if (existing != null) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key
                            + " (" + clazz.getSimpleName() + ")");
                }
                done.put(object, existing);
                for (Field f : info.fields) {
                    set(f, existing, managedValue(f, get(f, object), get(f, existing), update, done));
                }
                return (E) existing;
            }
        }
        insert(object, update, done);
        return object;
    }

    private void insert(RealmObject object, boolean update, IdentityHashMap<Object, Object> done) {
        done.put(object, object);
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.store = this;
        modCount++;
        ModelInfo info = model(object.getClass());
        for (Field f : info.fields) {
            Object value = get(f, object);
            if (value instanceof RealmObject || value instanceof RealmList
                    || (value == null && RealmList.class.isAssignableFrom(f.getType()))) {
                set(f, object, managedValue(f, value, value, update, done));
            }
        }
    }

    /** The value a stored object holds for a field given the value the caller's object has. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object managedValue(Field f, Object value, Object current,
                                boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmObject) {
            return copy((RealmObject) value, update, done);
        }
        if (RealmList.class.isAssignableFrom(f.getType())) {
            List<RealmObject> elements = value == null
                    ? new ArrayList<RealmObject>() : new ArrayList<RealmObject>((List) value);
            RealmList list = current instanceof RealmList ? (RealmList) current : new RealmList();
            list.store = null;
            list.clear();
            for (RealmObject element : elements) {
                list.add(copy(element, update, done));
            }
            list.store = this;
            return list;
        }
        return value;
    }

    /** Copies an object added to a stored RealmList in, as RealmList.add does in Realm. */
    synchronized <E extends RealmObject> E copyForList(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        boolean update = model(object.getClass()).primaryKey != null;
        return copy(object, update, new IdentityHashMap<Object, Object>());
    }

    synchronized void delete(List<? extends RealmObject> objects) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (RealmObject o : objects) {
            if (o != null && o.store == this) {
                gone.add(o);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            for (java.util.Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                if (gone.contains(it.next())) {
                    it.remove();
                }
            }
        }
        for (RealmObject o : gone) {
            o.store = null;
        }
        // Links to deleted objects disappear, as in Realm: object links become null and the
        // objects drop out of lists.
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject holder : table) {
                for (Field f : model(holder.getClass()).fields) {
                    Object value = get(f, holder);
                    if (value instanceof RealmObject && gone.contains(value)) {
                        set(f, holder, null);
                    } else if (value instanceof RealmList) {
                        RealmList<?> list = (RealmList<?>) value;
                        for (java.util.Iterator<?> it = list.rawIterator(); it.hasNext(); ) {
                            if (gone.contains(it.next())) {
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
        modCount++;
    }

    private RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            return null;
        }
        for (RealmObject o : table) {
            if (RealmQuery.valuesEqual(get(key, o), value)) {
                return o;
            }
        }
        return null;
    }

    // ---- change notification ----

    void notifyCommit(Realm committer) {
        for (final Registration r : registrations) {
            // A listener registered on a thread without a Looper is called here on the committing
            // thread, while Realm refuses to register listeners on non-Looper threads.
            if (r.thread == Thread.currentThread() || r.looper == null) {
                r.deliver();
            } else {
                new Handler(r.looper).post(new Runnable() {
                    @Override
                    public void run() {
                        r.deliver();
                    }
                });
            }
        }
    }

    final class Registration {
        final Realm realm;
        final RealmChangeListener listener;
        final Thread thread = Thread.currentThread();
        final Looper looper = Looper.myLooper();

        Registration(Realm realm, RealmChangeListener listener) {
            this.realm = realm;
            this.listener = listener;
        }

        void deliver() {
            if (registrations.contains(this)) {
                listener.onChange();
            }
        }
    }

    // ---- model reflection ----

    static final class ModelInfo {
        final List<Field> fields = new ArrayList<>();
        Field primaryKey;
    }

    static synchronized ModelInfo model(Class<?> clazz) {
        ModelInfo info = MODELS.get(clazz);
        if (info == null) {
            info = new ModelInfo();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Every non-static, non-transient field counts as a column, @Ignore fields
                    // included, so copyToRealmOrUpdate writes them and queries accept them, while
                    // Realm leaves @Ignore fields out of the schema.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    info.fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        info.primaryKey = f;
                    }
                }
            }
            MODELS.put(clazz, info);
        }
        return info;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field f : model(clazz).fields) {
            if (f.getName().equals(fieldName)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in "
                + clazz.getSimpleName());
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
