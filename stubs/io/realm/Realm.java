// Stand-in for the Realm database (native, not served): an in-memory object store, one per configuration name, with live results.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Objects are the model instances themselves, kept for the life of the process. Results found
 * here re-run their query after each commit, and their listeners are then called on the
 * committing thread's looper.
 */
public class Realm {
    private static final Map<String, Realm> instances = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /**
     * Data lives only in these lists and is lost when the process ends, whereas the Realm library
     * keeps it in a file.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private boolean inTransaction;
    private final List<RealmObject> createdInTransaction = new ArrayList<>();

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * All threads share this one instance and its objects for a configuration name, whereas the
     * Realm library gives each thread its own instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        Realm realm = instances.get(defaultConfiguration.name);
        if (realm == null) {
            realm = new Realm();
            instances.put(defaultConfiguration.name, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        createdInTransaction.clear();
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        notifyResults();
    }

    /** Ends the transaction, taking back the objects it created; other changes to objects stay. */
    public void cancelTransaction() {
        // The Realm library rolls back every change the transaction made, including field edits.
        checkInTransaction();
        for (RealmObject object : createdInTransaction) {
            table(object.getClass()).remove(object);
            object.realmDeleted = true;
        }
        inTransaction = false;
    }

    /**
     * Runs the transaction and commits it. If it throws, the transaction ends and the error is
     * passed on; changes already made to objects stay.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // This commits even when execute throws, whereas the Realm library cancels the
            // transaction and discards its changes.
            commitTransaction();
        }
    }

    /** Runs at once on the calling thread, which is the thread that owns this instance. */
    public void executeTransactionAsync(Transaction transaction) {
        // The Realm library runs the transaction on a background thread and returns at once,
        // whereas here the caller waits until it has committed.
        executeTransaction(transaction);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        // There is no primary-key check here, whereas the Realm library refuses this overload for
        // a class with a primary key and requires createObject(Class, Object).
        checkInTransaction();
        E object = newInstance(clazz);
        table(clazz).add(object);
        createdInTransaction.add(object);
        return object;
    }

    /** Sets the primary key field; a key that is already stored is refused. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        List<RealmObject> table = table(clazz);
        for (RealmObject stored : table) {
            Object value = RealmQuery.read(stored, key.getName());
            if (value == null ? primaryKeyValue == null : value.equals(primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object = newInstance(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table.add(object);
        createdInTransaction.add(object);
        return object;
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.realmDeleted = true;
    }

    void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    private void notifyResults() {
        final List<RealmResults<?>> live = new ArrayList<>();
        Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator();
        while (it.hasNext()) {
            RealmResults<?> results = it.next().get();
            if (results == null) {
                it.remove();
            } else {
                results.refresh();
                live.add(results);
            }
        }
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                for (RealmResults<?> results : live) {
                    results.notifyListeners();
                }
            }
        };
        if (Looper.myLooper() == null) {
            notify.run();
        } else {
            new Handler(Looper.myLooper()).post(notify);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing the Realm is only allowed in a write transaction");
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
