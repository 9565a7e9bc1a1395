/*
 * Supplies LoggedOutUtils by creating a new instance on each get() and running its members
 * injector, so all five injected fields are set before the object is returned.
 */
package com.p3.bewoplaner.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoggedOutUtils_Factory implements Factory<LoggedOutUtils> {
  private final MembersInjector<LoggedOutUtils> loggedOutUtilsMembersInjector;

  public LoggedOutUtils_Factory(MembersInjector<LoggedOutUtils> loggedOutUtilsMembersInjector) {
    assert loggedOutUtilsMembersInjector != null;
    this.loggedOutUtilsMembersInjector = loggedOutUtilsMembersInjector;
  }

  @Override
  public LoggedOutUtils get() {
    // This factory keeps no instance, so each call returns a distinct object.
    return MembersInjectors.injectMembers(
        loggedOutUtilsMembersInjector, new LoggedOutUtils());
  }

  public static Factory<LoggedOutUtils> create(
      MembersInjector<LoggedOutUtils> loggedOutUtilsMembersInjector) {
    return new LoggedOutUtils_Factory(loggedOutUtilsMembersInjector);
  }
}
