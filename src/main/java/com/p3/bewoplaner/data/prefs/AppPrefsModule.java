/*
 * Dagger module that supplies the app's stored settings: two backing stores and one typed wrapper
 * per setting, each under @ApplicationScope. A plain SharedPreferences file backs the API
 * endpoint, login token, user id, avatar, name, phone number and the chat-opened and app-killed
 * flags. A SecurePreferences store backs the save-password flag, chat code and account number.
 * Every wrapper binding is @Named with the same AppPrefsConstants key it stores under, so
 * injecting by that name reaches exactly that entry.
 */
package com.p3.bewoplaner.data.prefs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.di.scopes.ApplicationScope;
import com.securepreferences.SecurePreferences;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class AppPrefsModule {

    @ApplicationScope
    @Provides
    SharedPreferences provideSharedPreferences(BewoplanerApplication app) {
        // The file is named after the app_name string resource and opened MODE_PRIVATE; changing
        // that resource switches to a different file, leaving earlier values unread.
        return app.getSharedPreferences(app.getString(R.string.app_name),
                Activity.MODE_PRIVATE);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.API_ENDPOINT)
    StringPreference provideApiEndpoint(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.API_ENDPOINT);
    }

    @ApplicationScope
    @Provides
    SecurePreferences provideSecuredPrefs(BewoplanerApplication application) {

        // The third argument is the file name this store writes to; settings moved between the two
        // stores will not carry their old values over.
        return new SecurePreferences(application, "", "my_prefs_1000.xml");
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.LOGIN_TOKEN)
    StringPreference provideLoginToken(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.LOGIN_TOKEN);
    }

    /**
     * The store goes to the two-argument BooleanPreference constructor as a SharedPreferences, so
     * the flag defaults to false.
     */
    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.SAVE_PASSWORD)
    BooleanPreference provideSavePassword(SecurePreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, AppPrefsConstants.SAVE_PASSWORD);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.CHAT_CODE)
    StringPreference provideChatCode(SecurePreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.CHAT_CODE);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.ACCOUNT_NO)
    StringPreference provideAccountNumber(SecurePreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.ACCOUNT_NO);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.USER_ID)
    LongPreference provideUserId(SharedPreferences sharedPreferences) {
        // No explicit default is given, so an unset user id reads as 0.
        return new LongPreference(sharedPreferences, AppPrefsConstants.USER_ID);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.AVATAR)
    StringPreference provideAvatar(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.AVATAR);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.NAME)
    StringPreference provideProfileName(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.NAME);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.PHONE_NUMBER)
    StringPreference providePhoneNumber(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, AppPrefsConstants.PHONE_NUMBER);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.CHAT_OPENED)
    BooleanPreference provideChatOpened(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, AppPrefsConstants.CHAT_OPENED);
    }

    @ApplicationScope
    @Provides
    @Named(AppPrefsConstants.APP_KILLED)
    BooleanPreference provideAppKilled(SharedPreferences sharedPreferences) {
        return new BooleanPreference(sharedPreferences, AppPrefsConstants.APP_KILLED);
    }

}
