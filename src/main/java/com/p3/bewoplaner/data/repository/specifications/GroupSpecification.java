package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.GroupRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a bunch of groups
 *
 * @see RealmSpecification
 * @see Specification
 */
public class GroupSpecification implements RealmSpecification<GroupRealm> {

    private final long mUserId;

    public GroupSpecification(final long userId) {
        this.mUserId = userId;
    }

    /**
     * Returns a query for all groups of the user
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<GroupRealm> toRealmQuery(final Realm realm) {
        // Only the userId condition is applied, so every group of that user matches, and a user
        // without groups gives a query that matches nothing.
        return realm.where(GroupRealm.class)
                .equalTo(GroupRealm.USER_ID, mUserId);
    }

}
