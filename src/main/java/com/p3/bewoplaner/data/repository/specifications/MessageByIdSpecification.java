package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.MessageRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a message by its id
 *
 * @see RealmSpecification
 * @see Specification
 */
public class MessageByIdSpecification implements RealmSpecification<MessageRealm> {

    private long mUserId;
    /**
     * Message ids are strings, unlike the long group and user ids, and this is null until
     * setMessageId is called.
     */
    private String mMessageId;

    public MessageByIdSpecification(final long userId) {
        this.mUserId = userId;
    }

    /**
     * Only the user filter is readable; the message id has no getter.
     */
    public long getUserId() {
        return mUserId;
    }

    /**
     * Set a filter id for the query
     * Specific to this specification, app business logic specific
     *
     * @param messageId
     */
    public void setMessageId(final String messageId) {
        mMessageId = messageId;
    }

    /**
     * Returns a query for the message with the set id of the user
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<MessageRealm> toRealmQuery(final Realm realm) {
        // The two conditions are combined with AND, so the id alone is not enough and the message
        // must also belong to mUserId.
        return realm.where(MessageRealm.class)
                .equalTo(MessageRealm.ID, mMessageId)
                .equalTo(MessageRealm.USER_ID, mUserId);
    }

}
