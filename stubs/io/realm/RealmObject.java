// Stand-in for Realm's io.realm.RealmObject (Realm is native and Android-only).
package io.realm;

/**
 * Base of every stored class. An object returned by the store is managed: it is the stored object
 * itself, so changes made to it in a transaction are kept.
 */
public abstract class RealmObject {

    transient RealmStore store;

    /**
     * Removes this managed object from its table; needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        store.delete(this);
    }
}
