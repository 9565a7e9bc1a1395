/*
 * Dagger component that builds on ApplicationComponent and the LoginModule and ChatModule bindings
 * to inject both Firebase services and ReplyNotificationReceiver, sharing ActivityScope bindings
 * within one component instance.
 */
package com.p3.bewoplaner.data.firebase;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.page.chat.ChatModule;
import com.p3.bewoplaner.page.login.LoginModule;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {LoginModule.class, ChatModule.class}

)

public interface MessagingComponent {
    void inject(HandleMessagesService handleMessagesService);

    void inject(MessagingInstanceIdService messagingInstanceIdService);

    void inject(ReplyNotificationReceiver replyNotificationReceiver);
}
