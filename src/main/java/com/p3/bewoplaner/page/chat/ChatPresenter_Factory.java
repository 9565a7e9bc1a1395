/*
 * Dagger factory for ChatPresenter. Each get call constructs a new presenter through its
 * no-argument constructor and then fills its fields with the stored members injector, so a
 * presenter is never returned before injection.
 */
package com.p3.bewoplaner.page.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  public ChatPresenter_Factory(MembersInjector<ChatPresenter> chatPresenterMembersInjector) {
    // Java assert only runs with assertions enabled, so a null injector may otherwise pass and
    // fail later in get.
    assert chatPresenterMembersInjector != null;
    this.chatPresenterMembersInjector = chatPresenterMembersInjector;
  }

  @Override
  public ChatPresenter get() {
    return MembersInjectors.injectMembers(chatPresenterMembersInjector, new ChatPresenter());
  }

  public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> chatPresenterMembersInjector) {
    return new ChatPresenter_Factory(chatPresenterMembersInjector);
  }
}
