/*
 * A service that runs when the app's task is removed. It records that the app was killed, clears
 * all notifications unless the save-password flag is set, and then stops itself. Its fields are
 * filled by the main component in onCreate, so onTaskRemoved relies on onCreate having run first.
 */
package com.p3.bewoplaner.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.di.InjectionHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class AppStoppedService extends Service {

	@Inject @Named(AppPrefsConstants.APP_KILLED) BooleanPreference mAppKilledPreference;
	@Nullable
	@Override
	public IBinder onBind(final Intent pIntent) {
		// Binding is not supported; returning null means no client can bind to this service.
		return null;
	}

	@Inject
	NotificationManager mNotificationManager;

	@Inject @Named(AppPrefsConstants.SAVE_PASSWORD) BooleanPreference mSavedPasswordPref;

	@Override
	public void onCreate() {
		super.onCreate();
		InjectionHelper.getMainComponent(this).inject(this);
	}

	@Override
	public void onTaskRemoved(final Intent rootIntent) {

		mAppKilledPreference.set(true);
		if (!mSavedPasswordPref.get())
			mNotificationManager.cancelAll();
		stopSelf();
	}
}
