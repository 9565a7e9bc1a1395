// Stand-in for Realm's io.realm.Realm (Realm is native and Android-only): an in-memory object
// store with the members this app calls. Writes need a transaction; a cancelled transaction
// takes back the objects it added or deleted.
package io.realm;

import android.content.Context;

import java.util.Map;

public class Realm {

    static Context sContext;

    private final RealmStore mStore;
    private Map<Class<?>, Map<Object, RealmObject>> mRollback;

    private Realm(RealmStore store) {
        mStore = store;
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Each call gives a new instance with its own transaction state, unlike Realm, which reuses
     * one counted instance per thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration.path));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void beginTransaction() {
        if (mRollback != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        mRollback = mStore.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        mRollback = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        mStore.restore(mRollback);
        mRollback = null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    /**
     * Does nothing here, unlike Realm, where closing frees the instance and later calls on it
     * throw.
     */
    public void close() {
    }

    public void insert(RealmObject object) {
        checkInTransaction();
        mStore.upsert(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return mStore.upsert(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        mStore.deleteAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        mStore.deleteAll();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, mStore);
    }

    void checkInTransaction() {
        if (mRollback == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }
}
