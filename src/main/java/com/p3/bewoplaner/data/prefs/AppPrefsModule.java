package com.p3.bewoplaner.data.prefs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.di.scopes.ApplicationScope;
import com.securepreferences.SecurePreferences;

import dagger.Provides;

import javax.inject.Named;

/**
 * Values live in two stores: a private SharedPreferences file, and a SecurePreferences file
 * holding save_password, chat_code and account_no. Moving a key between stores leaves its old
 * value behind.
 */
@dagger.Module
public class AppPrefsModule {

    @ApplicationScope
    @Provides
    SharedPreferences provideSharedPreferences(BewoplanerApplication app) {
        // The file name comes from R.string.app_name, so changing that string opens a new, empty
        // file. MODE_PRIVATE limits access to this app.
        return app.getSharedPreferences(app.getString(R.string.app_name),
                Activity.MODE_PRIVATE);
    }

    /**
     * Application scope gives one shared instance of each binding for the whole component.
     */
    @ApplicationScope
    @Provides
    @Named("api_endpoint")
    StringPreference provideApiEndpoint(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "api_endpoint");
    }

    @ApplicationScope
    @Provides
    SecurePreferences provideSecuredPrefs(BewoplanerApplication application) {

        // Renaming this file orphans every value already stored in it.
        return new SecurePreferences(application, "", "my_prefs_1000.xml");
    }

    @ApplicationScope
    @Provides
    @Named("login_token")
    StringPreference provideLoginToken(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "login_token");
    }

    @ApplicationScope
    @Provides
    @Named("save_password")
    BooleanPreference provideSavePassword(SecurePreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "save_password");
    }

    @ApplicationScope
    @Provides
    @Named("chat_code")
    StringPreference provideChatCode(SecurePreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "chat_code");
    }

    @ApplicationScope
    @Provides
    @Named("account_no")
    StringPreference provideAccountNumber(SecurePreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "account_no");
    }

    @ApplicationScope
    @Provides
    @Named("user_id")
    LongPreference provideUserId(SharedPreferences sharedPreferences) {
        return new LongPreference(sharedPreferences, "user_id");
    }

    @ApplicationScope
    @Provides
    @Named("avatar")
    StringPreference provideAvatar(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "avatar");
    }

    @ApplicationScope
    @Provides
    @Named("name")
    StringPreference provideProfileName(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "name");
    }

    @ApplicationScope
    @Provides
    @Named("phone_number")
    StringPreference providePhoneNumber(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "phone_number");
    }

    @ApplicationScope
    @Provides
    @Named("chat_opened")
    BooleanPreference provideChatOpened(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "chat_opened");
    }

    @ApplicationScope
    @Provides
    @Named("app_killed")
    BooleanPreference provideAppKilled(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, "app_killed");
    }

}
