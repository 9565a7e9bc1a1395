/*
 * Declares a custom javax.inject scope that is kept at runtime and passed on to subclasses.
 */
package com.p3.bewoplaner.di.scopes;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ActivityScope
{
}
