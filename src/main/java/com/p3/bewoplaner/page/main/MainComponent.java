/*
 * Declares the activity-scoped component that depends on ApplicationComponent, uses the login and
 * chat modules, and injects MainActivity and AppStoppedService.
 */
package com.p3.bewoplaner.page.main;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.page.chat.ChatModule;
import com.p3.bewoplaner.page.login.LoginModule;
import com.p3.bewoplaner.utils.AppStoppedService;

import dagger.Component;

/**
 * DaggerMainComponent implements this, and its Builder requires the ApplicationComponent
 * dependency.
 */
@ActivityScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      LoginModule.class,
      ChatModule.class,
    })
public interface MainComponent {

  void inject(MainActivity mainActivity);

  void inject(AppStoppedService appStoppedService);
}
