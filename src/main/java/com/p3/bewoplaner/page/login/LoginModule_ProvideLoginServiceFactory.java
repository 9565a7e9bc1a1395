package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.data.api.services.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideLoginServiceFactory
    implements Factory<LoginService> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideLoginServiceFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginService get() {
    return Preconditions.checkNotNull(
        module.provideLoginService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginService> create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }
}
