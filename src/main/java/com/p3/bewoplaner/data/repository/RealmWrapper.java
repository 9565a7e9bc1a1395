package com.p3.bewoplaner.data.repository;

import io.realm.Realm;

/**
 * Holds a Realm instance.
 */
final class RealmWrapper {
    /**
     * Not final, and null until someone assigns it.
     */
    Realm realm;
}
