// Stand-in for Realm's io.realm.Case (Realm is native and Android-only).
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
