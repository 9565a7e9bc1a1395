/*
 * Generic single-method conversion contract: from turns an F into a T.
 */
package com.p3.bewoplaner.data.repository.mapper;

public interface Mapper<F,T> {
    T from(F f);
}
