/*
 * Declares the activity-scoped component that depends on ApplicationComponent and injects only
 * SplashActivity.
 */
package com.p3.bewoplaner.page.splash;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Component;

@Component(
  dependencies = ApplicationComponent.class,
  modules = {  }
)
@ActivityScope
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
