package com.p3.bewoplaner.data.repository;

import com.p3.bewoplaner.data.repository.specifications.Specification;

import java.util.List;

import rx.Completable;
import rx.Observable;

/**
 * Generic interface for Repository that stores Entities/Objects of given type.
 *
 * @param <T> Type of Entity/Object
 */
interface Repository<T> {
    /**
     * Adds Entities of given type into the Repository storage.
     *
     * @param ts   Entities to be added
     */
    Completable add(Iterable<T> ts);

    /**
     * Updates an Entity of given type in the Repository storage.
     *
     * @param t    Entity to be updated
     */
    Completable update(T t, Specification specification);

    /**
     * Updates Entities of given type in the Repository storage.
     *
     * @param ts Entities to be updated
     */
    Completable update(Iterable<T> ts, Specification specification);

    /**
     * Like every method here, nothing runs until the returned Completable is subscribed.
     */
    Completable remove(Specification specification);

    /**
     * Takes no Specification, so no filter can narrow what is removed.
     */
    Completable removeAll();

    /**
     * @param id            ID of the object to be queried
     */
    Observable<T> queryForOneById(String id, Specification specification);

    /**
     * @param specification Specifications to query for
     */
    Observable<List<T>> queryForAll(Specification specification);
}
