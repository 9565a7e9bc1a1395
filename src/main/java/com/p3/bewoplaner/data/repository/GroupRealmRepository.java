/*
 * Persists and reads chat groups in a Realm database through RxJava streams, converting between
 * the domain Group and the stored GroupRealm with two injected mappers. Each operation opens its
 * own Realm from the provider and begins a transaction when subscribed. It commits and closes on
 * completion, or cancels and closes on error, so nothing is opened until a subscriber arrives.
 * Group-by-id lookups run through a caller-supplied specification that is re-pointed at each
 * group's id before querying. The update paths keep the stored unique id and a message's read
 * flag, and skip stored groups whose last message is newer.
 */
package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.mapper.Mapper;
import com.p3.bewoplaner.data.repository.models.GroupRealm;
import com.p3.bewoplaner.data.repository.models.UserRealm;
import com.p3.bewoplaner.data.repository.specifications.GroupByIdSpecification;
import com.p3.bewoplaner.data.repository.specifications.RealmSpecification;
import com.p3.bewoplaner.data.repository.specifications.Specification;
import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.User;

import io.realm.RealmList;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class GroupRealmRepository implements Repository<Group> {

    /**
     * Supplies a fresh Realm to every operation; each stream closes the instance it obtained when
     * it terminates.
     */
    private final RealmProvider mRealmProvider;
    /**
     * Converts outgoing Group objects into GroupRealm rows before any write.
     */
    private final Mapper<Group, GroupRealm> mToRealmMapper;
    /**
     * Converts stored GroupRealm rows back into Group objects for the query methods.
     */
    private final Mapper<GroupRealm, Group> mToGroupMapper;

    public GroupRealmRepository(RealmProvider realmProvider,
                                Mapper<Group, GroupRealm> toRealmMapper,
                                Mapper<GroupRealm, Group> toGroupMapper) {
        mRealmProvider = realmProvider;
        mToRealmMapper = toRealmMapper;
        mToGroupMapper = toGroupMapper;
    }

    @Override
    public Completable add(Iterable<Group> items) {
        // The holder lets the subscribe, item and terminal callbacks share one Realm that only
        // exists once the stream is subscribed.
        final RealmWrapper realmWrapper = new RealmWrapper();

        // All items are inserted inside a single transaction, so an error in any mapping or insert
        // cancels the whole batch. An empty iterable still opens, commits and closes a
        // transaction.
        return Observable.from(items) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .doOnNext(groupRealm -> realmWrapper.realm.insert(groupRealm)) //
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
    public Completable update(Group item, Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        // The cast runs when the method is called, not on subscription, so passing any other
        // specification type fails before a Completable is returned.
        final GroupByIdSpecification realmSpecification = (GroupByIdSpecification) specification;
        return Observable.just(item) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .doOnNext(groupRealm -> {
                    // The shared specification object is mutated to target this group's id;
                    // callers should not reuse it concurrently.
                    realmSpecification.setGroupId(groupRealm.getId());

                    GroupRealm existingGroup = realmSpecification.toRealmQuery(realmWrapper.realm).findFirst();
                    if (existingGroup != null) {
                        // Carrying over the stored unique id makes copyToRealmOrUpdate write onto
                        // the existing row rather than the mapper's freshly assigned id.
                        groupRealm.setUniqueId(existingGroup.getUniqueId());
                    }

                    realmWrapper.realm.copyToRealmOrUpdate(groupRealm);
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
    public Completable update(final Iterable<Group> items, Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        final GroupByIdSpecification realmSpecification = (GroupByIdSpecification) specification;
        return Observable.from(items) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .doOnNext(groupRealm -> {
                    // The same specification is re-targeted for every item in turn, so each lookup
                    // sees only the current group's id.
                    realmSpecification.setGroupId(groupRealm.getId());

                    GroupRealm existingGroup = realmSpecification.toRealmQuery(realmWrapper.realm).findFirst();
                    // A stored group is overwritten unless both messages exist and the incoming
                    // one is older. For example, stored createdAt 200 and incoming 150 skips the
                    // item, while incoming 200 or missing messages on either side write it.
                    if (existingGroup != null) {
                        // update group only if it is newer
                        if (groupRealm.getMessage() == null || existingGroup.getMessage() == null ||
                                groupRealm.getMessage().getCreatedAt() >= existingGroup.getMessage().getCreatedAt()) {

                            // keep the stored UniqueId
                            groupRealm.setUniqueId(existingGroup.getUniqueId());

                            // When the incoming last message is the same message already stored
                            // and marked read, the read flag is copied over so a refresh does not
                            // mark it unread again.
                            if (existingGroup.getMessage() != null && groupRealm.getMessage() != null
                                    && existingGroup.getMessage().getUniqueId().equals(groupRealm.getMessage().getUniqueId())
                                    && existingGroup.getMessage().isRead()) {
                                groupRealm.getMessage().setRead(true);
                            }
                            realmWrapper.realm.copyToRealmOrUpdate(groupRealm);
                        }
                    } else {
                        // Groups not yet stored are written as-is, with the mapper's unique id.
                        realmWrapper.realm.copyToRealmOrUpdate(groupRealm);
                    }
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
    public Completable remove(Specification specification) {
        return null;
    }

    @Override
    public Completable removeAll() {
        final RealmWrapper realmWrapper = new RealmWrapper();

        // In RxJava 1 the doOnSubscribe action runs before the callable, so the Realm is open and
        // in a transaction when delete runs.
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Removes every stored GroupRealm in one transaction; other stored classes are
                // left untouched.
                realmWrapper.realm.delete(GroupRealm.class);
                return null;
            }
        }).doOnSubscribe(() -> {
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
    public Observable<Group> queryForOneById(String id, Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        final GroupByIdSpecification realmSpecification = (GroupByIdSpecification) specification;

        // Parsing happens at call time, so a non-numeric id throws NumberFormatException here
        // instead of reaching the stream's error path.
        realmSpecification.setGroupId(Integer.parseInt(id));

        // The query result is mapped while the Realm from doOnSubscribe is still open, so the
        // mapper reads the row before the transaction is committed and closed.
        return Observable.fromCallable(() -> realmSpecification.toRealmQuery(realmWrapper.realm).findFirst()) //
                .map(mToGroupMapper::from) //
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
                    realmWrapper.realm.close();
                });
    }

    @Override
    public Observable<List<Group>> queryForAll(Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        // Unlike the by-id methods, any RealmSpecification over GroupRealm is accepted, so the
        // caller decides which groups match.
        final RealmSpecification<GroupRealm> realmSpecification = (RealmSpecification<GroupRealm>) specification;

        return Observable.fromCallable(
                () -> {
                    // Results come newest first by the CREATED_AT field; an empty match produces
                    // an empty list rather than an error.
                    return realmSpecification.toRealmQuery(realmWrapper.realm).findAllSorted(GroupRealm.CREATED_AT, Sort.DESCENDING);
                }) //
                .flatMapIterable(groupRealms -> groupRealms) //
                .flatMap(new Func1<GroupRealm, Observable<Group>>() {
                    @Override
                    public Observable<Group> call(GroupRealm groupRealm) {
                        return Observable.just(mToGroupMapper.from(groupRealm));
                    }
                }) //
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
                    realmWrapper.realm.close();
                });
    }

    /**
     * Updates only the last message of a group that is already stored, leaving its other stored
     * fields as they are.
     */
    public Completable updateGroupMessage(final Group group, Specification specification) {
        final RealmWrapper realmWrapper = new RealmWrapper();
        final GroupByIdSpecification realmSpecification = (GroupByIdSpecification) specification;
        return Observable.just(group) //
                .doOnSubscribe(() -> {
                    realmWrapper.realm = mRealmProvider.provide();
                    realmWrapper.realm.beginTransaction();
                }) //
                .map(mToRealmMapper::from) //
                .doOnNext(groupRealm -> {
                    realmSpecification.setGroupId(groupRealm.getId());

                    GroupRealm existingGroup = realmSpecification.toRealmQuery(realmWrapper.realm).findFirst();

                    // Groups absent from the store are skipped silently, and the Completable still
                    // completes.
                    if (existingGroup == null) return;

                    // update group only if it is newer
                    if (existingGroup.getMessage() == null ||
                            group.lastMessage.createdAt >= existingGroup.getMessage().getCreatedAt()/1000) {

                        // copy group data from existing group and only change the last message
                        RealmList<UserRealm> userRealms = existingGroup.getUserIdList();

                        // Users stay null when the stored group has no user list, and that null is
                        // passed on to the rebuilt row.
                        ArrayList<User> users = null;
                        if (userRealms != null) {
                            users = new ArrayList<>(userRealms.size());

                            // The size is read once and each stored UserRealm is turned into a
                            // User so the constructor below receives plain domain users.
                            for (int i=0,ui=userRealms.size(); i!=ui; i++) {
                                users.add(User.createFromUserRealm(userRealms.get(i)));
                            }
                        }

                        Message message = group.lastMessage;
                        if (existingGroup.getMessage() != null
                                && existingGroup.getMessage().getUniqueId().equals(message.getUniqueId())
                                && existingGroup.getMessage().isRead()) {
                            // This sets the flag on the caller's Message object itself, so the
                            // caller's Group also sees it as read afterwards.
                            message.isRead = true;
                        }

                        // Every field except the last message is copied from the stored group, so
                        // stale name, avatar or member data in the incoming group cannot overwrite
                        // what is stored.
                        groupRealm = new GroupRealm(existingGroup.getId(), existingGroup.getName(),
                                existingGroup.getAvatar(), group.lastMessage,
                                existingGroup.getMobile(), existingGroup.isOnlyEmployees(), users,
                                existingGroup.getUserId());

                        realmWrapper.realm.copyToRealmOrUpdate(groupRealm);

                    }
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
}
