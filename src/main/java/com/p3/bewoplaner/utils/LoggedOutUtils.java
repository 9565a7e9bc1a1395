/*
 * Decides whether a user must be logged out. When the save-password flag is off and the app-killed
 * flag is on, it clears all notifications, asks the login presenter to log out with the device's
 * ANDROID_ID, and returns true. Otherwise it changes nothing and returns false. The app-killed
 * flag is the same named preference that AppStoppedService sets when the task is removed.
 */
package com.p3.bewoplaner.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.page.login.LoginPresenter;

import javax.inject.Inject;
import javax.inject.Named;

@ActivityScope
public class LoggedOutUtils {

	@Inject @Named(AppPrefsConstants.APP_KILLED) BooleanPreference mAppKilledPreference;
	@Inject @Named(AppPrefsConstants.SAVE_PASSWORD) BooleanPreference mSavePasswordPreference;
	@Inject LoginPresenter mLoginPresenter;
	@Inject NotificationManager mNotificationManager;
	@Inject Context mContext;

	@Inject
	LoggedOutUtils() {
		// Needed to create the objects.
	}

	public boolean checkLoggedOutPrefs() {

		final boolean logoutUser;

		if (!mSavePasswordPreference.get() && mAppKilledPreference.get()) {
			mNotificationManager.cancelAll();
			mLoginPresenter.logout(
					Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID),
					true,
					null);

			logoutUser = true;
		} else {
			logoutUser = false;
		}

		return logoutUser;
	}

}
