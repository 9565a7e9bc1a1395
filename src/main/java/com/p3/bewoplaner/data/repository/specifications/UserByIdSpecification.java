package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.UserRealm;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a user by its id
 *
 * @see RealmSpecification
 * @see Specification
 */
public class UserByIdSpecification implements RealmSpecification<UserRealm> {
    /**
     * Set by setUserId, not the constructor, so it is 0 until then and the query looks for a user
     * with id 0.
     */
    private long mUserId;

    /**
     * Set a filter id for the query
     * Specific to this specification, app business logic specific
     *
     * @param userId
     */
    public void setUserId(final long userId) {
        mUserId = userId;
    }

    /**
     * Returns a query for the user with the set id
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<UserRealm> toRealmQuery(final Realm realm) {
        // Filters by id only, with no separate userId condition as in the group and message
        // specifications.
        return realm.where(UserRealm.class)
                .equalTo(UserRealm.ID, mUserId);
    }

}
