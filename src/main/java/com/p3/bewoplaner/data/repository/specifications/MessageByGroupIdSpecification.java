package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.MessageRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a bunch of group messages
 *
 * @see RealmSpecification
 * @see Specification
 */
public class MessageByGroupIdSpecification implements RealmSpecification<MessageRealm> {

    private final long mUserId;
    /**
     * Not final, unlike mUserId: it is 0 until setGroupId is called, and the same instance can
     * query another group by setting it again.
     */
    private long mGroupId;

    public MessageByGroupIdSpecification(final long userId) {
        mUserId = userId;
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
     * Returns a query for the user's messages in the set group
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<MessageRealm> toRealmQuery(final Realm realm) {
        // The userId condition keeps messages of other users in the same group out of the result.
        return realm.where(MessageRealm.class)
                .equalTo(MessageRealm.GROUP_ID, mGroupId)
                .equalTo(MessageRealm.USER_ID, mUserId);
    }

}
