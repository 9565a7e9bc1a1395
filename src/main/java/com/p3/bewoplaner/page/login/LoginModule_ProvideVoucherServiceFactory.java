/*
 * Adapts LoginModule.provideVoucherService to Dagger's Factory interface, so the voucher service
 * is built from whichever Retrofit the injected provider supplies (the @VoucherEndpoint one) each
 * time get() is called.
 */
package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.data.api.services.VoucherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideVoucherServiceFactory
    implements Factory<VoucherService> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideVoucherServiceFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoucherService get() {
    // Calls retrofitProvider.get() on every invocation, then rejects a null service with a
    // NullPointerException since the provider method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideVoucherService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoucherService> create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideVoucherServiceFactory(module, retrofitProvider);
  }
}
