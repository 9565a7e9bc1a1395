package com.p3.bewoplaner.data.repository.specifications;

/**
 * <p>
 * A specification interface is very similar to an abstract object mother. It creates an abstract query / representation of a query, that
 * can be translated to a {@link io.realm.RealmQuery} instance
 * </p>
 */
public interface Specification {

}
