/*
 * Qualifier annotation for telling bindings apart; SOURCE retention drops it from compiled
 * classes.
 */
package com.p3.bewoplaner.data.prefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.SOURCE)
public @interface AppPrefs {
}
