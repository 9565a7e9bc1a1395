/*
 * Adapts LoginModule.provideRegisterService to Dagger's Factory interface: each get() pulls a
 * Retrofit from the injected provider, hands it to the module, and returns the resulting
 * RegisterService.
 */
package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.data.api.services.RegisterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideRegisterServiceFactory
    implements Factory<RegisterService> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideRegisterServiceFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegisterService get() {
    // A null from the module throws a NullPointerException carrying this message, because the
    // provider method is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideRegisterService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterService> create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideRegisterServiceFactory(module, retrofitProvider);
  }
}
