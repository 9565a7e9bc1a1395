// Stand-in for Realm's io.realm.RealmList (Realm is native and Android-only).
package io.realm;

import java.util.ArrayList;

/**
 * A list of linked objects; copyToRealmOrUpdate stores each element in its own table.
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
