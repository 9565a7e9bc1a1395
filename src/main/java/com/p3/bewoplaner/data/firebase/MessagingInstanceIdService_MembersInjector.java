/*
 * Sets the one injected field of MessagingInstanceIdService, its RegisterService, from a Dagger
 * provider. Both injectMembers and injectMRegisterService call get on the provider at injection
 * time and assign the result.
 */
package com.p3.bewoplaner.data.firebase;

import com.p3.bewoplaner.data.api.services.RegisterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingInstanceIdService_MembersInjector implements MembersInjector<MessagingInstanceIdService> {
  private final Provider<RegisterService> mRegisterServiceProvider;

  public MessagingInstanceIdService_MembersInjector(
      Provider<RegisterService> mRegisterServiceProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails when get is called.
    assert mRegisterServiceProvider != null;
    this.mRegisterServiceProvider = mRegisterServiceProvider;
  }

  public static MembersInjector<MessagingInstanceIdService> create(
      Provider<RegisterService> mRegisterServiceProvider) {
    return new MessagingInstanceIdService_MembersInjector(mRegisterServiceProvider);
  }

  @Override
  public void injectMembers(MessagingInstanceIdService instance) {
    // Rejects a null service with an explicit message before its field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRegisterService = mRegisterServiceProvider.get();
  }

  public static void injectMRegisterService(MessagingInstanceIdService instance,
      Provider<RegisterService> mRegisterServiceProvider) {
    instance.mRegisterService = mRegisterServiceProvider.get();
  }
}
