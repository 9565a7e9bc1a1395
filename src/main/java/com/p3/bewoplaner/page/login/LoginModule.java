/*
 * Supplies the login screen's Dagger graph with three Retrofit service interfaces: the register
 * and login services are built from the @P3DSEndpoint Retrofit instance, and the voucher service
 * from the @VoucherEndpoint one.
 */
package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.data.api.services.LoginService;
import com.p3.bewoplaner.data.api.services.RegisterService;
import com.p3.bewoplaner.data.api.services.VoucherService;
import com.p3.bewoplaner.di.P3DSEndpoint;
import com.p3.bewoplaner.di.VoucherEndpoint;
import com.p3.bewoplaner.di.scopes.ActivityScope;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class LoginModule {

    @Provides
    @ActivityScope
    RegisterService provideRegisterService(@P3DSEndpoint Retrofit retrofit) {
        return retrofit.create(RegisterService.class);
    }

    @Provides
    @ActivityScope
    LoginService provideLoginService(@P3DSEndpoint Retrofit retrofit) {
        return retrofit.create(LoginService.class);
    }

    @Provides
    @ActivityScope
    VoucherService provideVoucherService(@VoucherEndpoint Retrofit retrofit) {
        return retrofit.create(VoucherService.class);
    }

}
