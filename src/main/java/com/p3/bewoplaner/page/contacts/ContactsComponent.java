/*
 * Activity-scoped Dagger component that uses ApplicationComponent's bindings plus ChatModule to
 * inject dependencies into a ContactsFragment.
 */
package com.p3.bewoplaner.page.contacts;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.page.chat.ChatModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ChatModule.class)
public interface ContactsComponent {

    void inject(ContactsFragment fragment);
}
