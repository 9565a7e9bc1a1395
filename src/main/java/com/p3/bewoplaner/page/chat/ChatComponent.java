/*
 * Dagger component with activity scope that injects a BaseChatActivity, using LoginModule,
 * ChatModule and the bindings ApplicationComponent exposes.
 */
package com.p3.bewoplaner.page.chat;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.page.login.LoginModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class,
      modules = { LoginModule.class, ChatModule.class }
)
public interface ChatComponent {

   void inject(BaseChatActivity chatActivity);
}
