package com.p3.bewoplaner.data.repository.specifications;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

/**
 * <p>
 * Base specification for Realm.io
 * </p>
 *
 * @see Specification
 */
public interface RealmSpecification<T extends RealmObject> extends Specification {
    /**
     * This method transforms an abstract specification to a Realm Query
     *
     * @param realm
     * @return a RealmQuery
     */
    RealmQuery<T> toRealmQuery(Realm realm);
}
