/*
 * Declares the application-wide Dagger component that merges four modules and exposes their
 * bindings to code outside the graph. Each provision method returns the binding for its type and
 * qualifier, and inject fills the @Inject members of the application object. Because the component
 * carries @ApplicationScope, bindings with that same scope are created once per component instance
 * and shared by every caller. Several methods return the same type, so their qualifier annotation
 * is what selects the binding.
 */
package com.p3.bewoplaner.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.ApiModule;
import com.p3.bewoplaner.data.prefs.AppPrefsModule;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.RepositoryModule;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.di.scopes.ApplicationScope;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.Component;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * The {@link ApplicationComponent} is something like the entry point to Dagger.
 * The reason for that is the fact, that we need to define a component in order to let Dagger create our DI mapping. This is needed at compile time for Java code generation.
 */
@ApplicationScope // This bind is important for singleton-ness in dagger.
@Component(modules = {ApplicationModule.class, AppPrefsModule.class, ApiModule.class, RepositoryModule.class})
public interface ApplicationComponent {

    // Provision methods like this let code that is not itself injected ask the component for an
    // instance directly.
    Context provideContext();

    // Sets the @Inject fields and methods of the given application object; those members stay
    // unset until this runs.
    void inject(final BewoplanerApplication bewoplanerApplication);

    Glide provideGlide();

    SystemUtils provideSystemUtils();

    NotificationManager provideNotificationManager();

    UserRealmRepository provideUserRealmRepository();

    GroupRealmRepository provideGroupRealmRepository();

    MessageRealmRepository provideMessageRealmRepository();

    RealmProvider provideRealmProvider();

    // The name must match the one on the module's providing method, or Dagger cannot resolve the
    // binding; seven StringPreference bindings here differ only by their name.
    @Named(AppPrefsConstants.API_ENDPOINT)
    StringPreference provideApiEndpoint();

    // Two Retrofit bindings exist, told apart only by this qualifier and the one below.
    @P3DSEndpoint
    Retrofit provideP3DSRetrofit();

    @VoucherEndpoint
    Retrofit provideVoucherRetrofit();

    @Named(AppPrefsConstants.SAVE_PASSWORD)
    BooleanPreference provideSavePassword();

    @Named(AppPrefsConstants.USER_ID)
    LongPreference provideUserId();

    @Named(AppPrefsConstants.NAME)
    StringPreference provideProfileName();

    @Named(AppPrefsConstants.PHONE_NUMBER)
    StringPreference providePhoneNumber();

    @Named(AppPrefsConstants.LOGIN_TOKEN)
    StringPreference provideLoginToken();

    @Named(AppPrefsConstants.ACCOUNT_NO)
    StringPreference provideAccountNumber();

    @Named(AppPrefsConstants.CHAT_OPENED)
    BooleanPreference provideChatOpened();

    @Named(AppPrefsConstants.APP_KILLED)
    BooleanPreference provideAppKilled();

    @Named(AppPrefsConstants.AVATAR)
    StringPreference provideAvatar();

    @Named(AppPrefsConstants.CHAT_CODE)
    StringPreference provideChatCode();

    SecurePreferences provideSecuredPrefs();

    SharedPreferences provideSharedPreferences();

}
