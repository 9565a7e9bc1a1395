/*
 * Builds ProfilePresenter instances for injection. Each get() creates a new presenter with its
 * no-argument constructor. The members injector then fills its injected fields, so the presenter
 * is returned with its service, SystemUtils and token already set.
 */
package com.p3.bewoplaner.page.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector) {
    assert profilePresenterMembersInjector != null;
    this.profilePresenterMembersInjector = profilePresenterMembersInjector;
  }

  @Override
  public ProfilePresenter get() {
    return MembersInjectors.injectMembers(
        profilePresenterMembersInjector, new ProfilePresenter());
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector) {
    return new ProfilePresenter_Factory(profilePresenterMembersInjector);
  }
}
