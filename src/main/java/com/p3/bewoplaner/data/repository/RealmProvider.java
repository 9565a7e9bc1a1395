/*
 * Opens Realm instances from one configuration fixed at construction; each provide call asks Realm
 * for an instance on the calling thread.
 */
package com.p3.bewoplaner.data.repository;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmProvider {
    private final RealmConfiguration realmConfiguration;

    RealmProvider(RealmConfiguration realmConfiguration) {
        this.realmConfiguration = realmConfiguration;
    }

    public Realm provide() {
        return Realm.getInstance(realmConfiguration);
    }
}
