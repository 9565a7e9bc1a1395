package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.GroupRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a group by its id
 *
 * @see RealmSpecification
 * @see Specification
 */
public class GroupByIdSpecification implements RealmSpecification<GroupRealm> {

    /**
     * Stays 0 until setGroupId is called, so the query then looks for the group with id 0.
     */
    private long mGroupId;
    private final long mUserId;

    public GroupByIdSpecification(long userId) {
        this.mUserId = userId;
    }

    /**
     * Set a filter id for the query
     * Specific to this specification, app business logic specific
     *
     * @param groupId
     */
    public void setGroupId(final long groupId) {
        mGroupId = groupId;
    }

    /**
     * Returns a query for the group with the set id of the user
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<GroupRealm> toRealmQuery(final Realm realm) {
        // The two conditions are combined with AND, so a group with the right id but another
        // userId is not matched.
        return realm.where(GroupRealm.class)
                .equalTo(GroupRealm.ID, mGroupId)
                .equalTo(GroupRealm.USER_ID, mUserId);
    }

}
