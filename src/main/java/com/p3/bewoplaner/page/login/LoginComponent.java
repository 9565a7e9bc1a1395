/*
 * Declares the activity-scoped login component, which depends on ApplicationComponent, uses
 * LoginModule, and only injects a LoginActivity.
 */
package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
