/*
 * Reads and writes chat messages in Realm, converting between Message and MessageRealm with the
 * two mappers. The chains in updateMessages, remove and queryForAll open a Realm from
 * RealmProvider and begin a transaction when subscribed. They commit and close on completion, or
 * cancel and close on error. Nothing runs until the returned Observable or Completable is
 * subscribed, and a Realm instance is tied to the thread that opened it, so each chain has to run
 * on one thread.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.specifications.MessageByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.RealmSpecification;
import com.p3.bewoplaner.data.repository.specifications.Specification;
import com.p3.bewoplaner.model.Message;

import io.realm.Sort;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Observable;

public class MessageRealmRepository implements Repository<Message> {

    private final RealmProvider mRealmProvider;
    private final Mapper<Message, MessageRealm> mToRealmMapper;
    private final Mapper<MessageRealm, Message> mToMessageMapper;

    public MessageRealmRepository(RealmProvider realmProvider,
                                  Mapper<Message, MessageRealm> toRealmMapper,
                                  Mapper<MessageRealm, Message> toMessageMapper) {
        mRealmProvider = realmProvider;
        mToRealmMapper = toRealmMapper;
        mToMessageMapper = toMessageMapper;
    }

    @Override
    public Completable add(Iterable<Message> items) {
        return null;
    }

    @Override
    public Completable update(Message item, Specification specification) {
        // Wraps the single message so that it takes the batch path.
        return update(Collections.singletonList(item), specification);
    }

    @Override
    public Completable update(Iterable<Message> items, Specification specification) {
        // The stored messages are dropped; only completion or the error reaches the caller.
        return updateMessages(items, specification).toCompletable();
    }

    /**
     * Writes each message under its id and the user of the specification, and emits the stored
     * messages.
     */
    public Observable<List<Message>> updateMessages(Iterable<Message> items, Specification specification) {
        // Lambdas cannot assign a local variable, so the Realm opened on subscribe is kept in this
        // holder for the later callbacks.
        final RealmWrapper realmWrapper = new RealmWrapper();
        // Callers must pass a MessageByIdSpecification; the id it is set to follows each message.
        final MessageByIdSpecification realmSpecification = (MessageByIdSpecification) specification;
        return Observable.from(items) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .map(messageRealm -> {
                    // The specification is changed in place and ends up holding the id of the last
                    // message written; for example, ids a then b leave it at b.
                    realmSpecification.setMessageId(messageRealm.getId());
                    // copyToRealmOrUpdate inserts or replaces by primary key and returns the
                    // managed copy, which is mapped back while the transaction is still open.
                    return realmWrapper.realm.copyToRealmOrUpdate(messageRealm);
                }) //
                .map(mToMessageMapper::from) //
                .toList() //
                .doOnError(throwable -> {
                    // An error anywhere in the chain rolls back every write of this batch.
                    realmWrapper.realm.cancelTransaction();
                    realmWrapper.realm.close();
                }) //
                .doOnCompleted(() -> {
                    // This runs after toList has seen every message, so all writes land in one
                    // commit.
                    realmWrapper.realm.commitTransaction();
                    realmWrapper.realm.close();
                });
    }

    /**
     * Deletes the message that the specification finds, if there is one.
     */
    @Override
    public Completable remove(Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        // A specification that is not a RealmSpecification throws ClassCastException here, when
        // remove is called and before any subscription.
        final RealmSpecification<MessageRealm> realmSpecification = (RealmSpecification<MessageRealm>) specification;

        return Observable.fromCallable(() -> {
            // Only the first match is deleted; with no match, an empty transaction is committed.
            MessageRealm messageRealm = realmSpecification.toRealmQuery(realmWrapper.realm).findFirst();
            if (messageRealm != null) {
                messageRealm.deleteFromRealm();
            }
            return null;
        }).doOnSubscribe(() -> {
            // Though placed after fromCallable, this runs first, because subscription passes
            // upstream, so the Realm is open when the query reads realmWrapper.realm.
            realmWrapper.realm = mRealmProvider.provide();
            realmWrapper.realm.beginTransaction();
        }) //
                .doOnError(throwable -> {
                    realmWrapper.realm.cancelTransaction();
                    realmWrapper.realm.close();
                }) //
                .doOnCompleted(() -> {
                    realmWrapper.realm.commitTransaction();
                    realmWrapper.realm.close();
                }) //
                .toCompletable();
    }

    @Override
    public Completable removeAll() {
        return null;
    }

    @Override
    public Observable<Message> queryForOneById(String id, Specification specification) {
        return null;
    }

    /**
     * Results come newest first by "createdAt".
     */
    @Override
    public Observable<List<Message>> queryForAll(Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        final RealmSpecification<MessageRealm> realmSpecification = (RealmSpecification<MessageRealm>) specification;

        // For createdAt values 100, 300 and 200, the list comes out as 300, 200, 100.
        return Observable.fromCallable(() -> realmSpecification.toRealmQuery(realmWrapper.realm)
                .findAllSorted(MessageRealm.CREATED_AT, Sort.DESCENDING)) //
                .flatMapIterable(messageRealms -> messageRealms) //
                .map(mToMessageMapper::from) //
                .toList() //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .doOnError(throwable -> {
                    realmWrapper.realm.cancelTransaction();
                    realmWrapper.realm.close();
                }) //
                .doOnCompleted(() -> {
                    realmWrapper.realm.commitTransaction();
                    // Mapping to Message happens before this close, because managed Realm objects
                    // cannot be read once their Realm is closed.
                    realmWrapper.realm.close();
                });
    }
}
