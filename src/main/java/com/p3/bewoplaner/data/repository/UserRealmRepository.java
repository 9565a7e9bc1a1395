/*
 * Writes users into Realm, converting each one to UserRealm with the to-Realm mapper. update opens
 * a Realm from RealmProvider and begins a transaction on subscribe, then copies each user in. It
 * commits and closes on completion, or cancels and closes on error; the Realm passes between these
 * callbacks in a RealmWrapper made for each call.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.data.repository.specifications.Specification;
import com.p3.bewoplaner.data.repository.specifications.UserByIdSpecification;
import com.p3.bewoplaner.model.User;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Observable;

public class UserRealmRepository implements Repository<User> {

    private final RealmProvider mRealmProvider;
    private final Mapper<User, UserRealm> mToRealmMapper;
    private final Mapper<UserRealm, User> mToUserMapper;

    public UserRealmRepository(RealmProvider realmProvider,
                               Mapper<User, UserRealm> toRealmMapper,
                               Mapper<UserRealm, User> toUserMapper) {
        mRealmProvider = realmProvider;
        mToRealmMapper = toRealmMapper;
        mToUserMapper = toUserMapper;
    }

    @Override
    public Completable add(Iterable<User> items) {
        return null;
    }

    @Override
    public Completable update(User item, Specification specification) {
        // Wraps the single user so that it takes the batch path.
        return update(Collections.singletonList(item), specification);
    }

    /**
     * Writes each user under its id, replacing the stored one.
     */
    @Override
    public Completable update(Iterable<User> items, Specification specification) {
        // Lambdas cannot assign a local variable, so the Realm opened on subscribe is kept in this
        // holder for the later callbacks.
        final RealmWrapper realmWrapper = new RealmWrapper();
        // Callers must pass a UserByIdSpecification; the id it is set to follows each user.
        final UserByIdSpecification realmSpecification = (UserByIdSpecification) specification;
        return Observable.from(items) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .doOnNext(userRealm -> {
                    // The specification is changed in place and ends up holding the id of the last
                    // user written.
                    realmSpecification.setUserId(userRealm.getId());
                    // Inserts or replaces by primary key; the managed copy is not used, since the
                    // Completable emits no items.
                    realmWrapper.realm.copyToRealmOrUpdate(userRealm);
                }) //
                .doOnError(throwable -> {
                    // An error anywhere in the chain rolls back every write of this batch and
                    // closes the Realm.
                    realmWrapper.realm.cancelTransaction();
                    realmWrapper.realm.close();
                }) //
                .doOnCompleted(() -> {
                    // This runs only after every user has been copied, so the whole batch lands in
                    // one commit.
                    realmWrapper.realm.commitTransaction();
                    realmWrapper.realm.close();
                }) //
                .toCompletable();
    }

    @Override
    public Completable remove(Specification specification) {
        return null;
    }

    @Override
    public Completable removeAll() {
        return null;
    }

    @Override
    public Observable<User> queryForOneById(String id, Specification specification) {
        return null;
    }

    @Override
    public Observable<List<User>> queryForAll(Specification specification) {
        return null;
    }
}
