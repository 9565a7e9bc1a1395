/*
 * Sets AppStoppedService's app-killed flag, save-password flag and notification manager from three
 * providers. injectMembers rejects a null service and then assigns all three fields; each static
 * helper assigns one field from a provider the caller supplies. Both flags have the same type, so
 * only the order of the constructor arguments decides which provider fills which field, and
 * swapping the first two arguments would swap the flags without any error.
 */
package com.p3.bewoplaner.utils;

import android.app.NotificationManager;

import com.p3.bewoplaner.data.prefs.BooleanPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStoppedService_MembersInjector implements MembersInjector<AppStoppedService> {
  private final Provider<BooleanPreference> mAppKilledPreferenceProvider;

  private final Provider<BooleanPreference> mSavedPasswordPrefProvider;

  private final Provider<NotificationManager> mNotificationManagerProvider;

  public AppStoppedService_MembersInjector(
      Provider<BooleanPreference> mAppKilledPreferenceProvider,
      Provider<BooleanPreference> mSavedPasswordPrefProvider,
      Provider<NotificationManager> mNotificationManagerProvider) {
    // These assertions run only when assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is called on it.
    assert mAppKilledPreferenceProvider != null;
    this.mAppKilledPreferenceProvider = mAppKilledPreferenceProvider;
    assert mSavedPasswordPrefProvider != null;
    this.mSavedPasswordPrefProvider = mSavedPasswordPrefProvider;
    assert mNotificationManagerProvider != null;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
  }

  public static MembersInjector<AppStoppedService> create(
      Provider<BooleanPreference> mAppKilledPreferenceProvider,
      Provider<BooleanPreference> mSavedPasswordPrefProvider,
      Provider<NotificationManager> mNotificationManagerProvider) {
    return new AppStoppedService_MembersInjector(
        mAppKilledPreferenceProvider,
        mSavedPasswordPrefProvider,
        mNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AppStoppedService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is app-killed flag, then save-password flag, then notification manager, so
    // a provider that throws leaves the fields after it unassigned.
    instance.mAppKilledPreference = mAppKilledPreferenceProvider.get();
    instance.mSavedPasswordPref = mSavedPasswordPrefProvider.get();
    instance.mNotificationManager = mNotificationManagerProvider.get();
  }

  public static void injectMAppKilledPreference(
      AppStoppedService instance, Provider<BooleanPreference> mAppKilledPreferenceProvider) {
    instance.mAppKilledPreference = mAppKilledPreferenceProvider.get();
  }

  public static void injectMSavedPasswordPref(
      AppStoppedService instance, Provider<BooleanPreference> mSavedPasswordPrefProvider) {
    instance.mSavedPasswordPref = mSavedPasswordPrefProvider.get();
  }

  public static void injectMNotificationManager(
      AppStoppedService instance, Provider<NotificationManager> mNotificationManagerProvider) {
    instance.mNotificationManager = mNotificationManagerProvider.get();
  }
}
