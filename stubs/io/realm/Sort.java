// Stand-in for Realm's io.realm.Sort (Realm is native and Android-only).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
