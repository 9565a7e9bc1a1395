package com.p3.bewoplaner.data.repository.specifications;

import com.p3.bewoplaner.data.repository.models.GroupRealm;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Specification that gets a group by its name
 *
 * @see RealmSpecification
 * @see Specification
 */
public class GroupByNameSpecification implements RealmSpecification<GroupRealm> {

    private final String mName;
    private final long mUserId;

    public GroupByNameSpecification(final String name, final long userId) {
        mName = name;
        mUserId = userId;
    }

    /**
     * Returns a query for the user's groups whose name contains the given text, ignoring case
     *
     * @param realm the Realm backend
     * @return {@link RealmQuery}
     */
    @Override
    public RealmQuery<GroupRealm> toRealmQuery(final Realm realm) {
        // The userId condition keeps other users' groups out, and contains with Case.INSENSITIVE
        // matches parts of names, so "tea" also finds "Team A".
        return realm.where(GroupRealm.class)
                .equalTo(GroupRealm.USER_ID, mUserId)
                .contains(GroupRealm.NAME, mName, Case.INSENSITIVE);
    }

}
