/*
 * Declares the activity-scoped injector for ProfileFragment, drawing application-wide bindings
 * from ApplicationComponent and the profile service from ProfileModule.
 */
package com.p3.bewoplaner.page.profile;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = {
    ApplicationComponent.class
  },
  modules = {
    ProfileModule.class
  }
)
public interface ProfileComponent {
  void inject(ProfileFragment profileFragment);
}
