/*
 * Fills the five dependency fields of a LoggedOutUtils instance from providers supplied when this
 * injector is built. The constructor or create stores the providers. Each injectMembers call then
 * takes one value from every provider in a fixed order and writes it straight into the target's
 * fields, so those fields must be reachable from this package. The static inject methods set a
 * single field from a given provider and need no injector instance.
 */
package com.p3.bewoplaner.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.page.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedOutUtils_MembersInjector implements MembersInjector<LoggedOutUtils> {
  /**
   * Two providers share the BooleanPreference type and are told apart only by their position in
   * the constructor, so swapping those arguments would silently swap the two preferences with no
   * compile error.
   */
  private final Provider<BooleanPreference> mAppKilledPreferenceProvider;

  private final Provider<BooleanPreference> mSavePasswordPreferenceProvider;

  private final Provider<NotificationManager> mNotificationManagerProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<Context> mContextProvider;

  public LoggedOutUtils_MembersInjector(
      Provider<BooleanPreference> mAppKilledPreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<Context> mContextProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert mAppKilledPreferenceProvider != null;
    this.mAppKilledPreferenceProvider = mAppKilledPreferenceProvider;
    assert mSavePasswordPreferenceProvider != null;
    this.mSavePasswordPreferenceProvider = mSavePasswordPreferenceProvider;
    assert mNotificationManagerProvider != null;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<LoggedOutUtils> create(
      Provider<BooleanPreference> mAppKilledPreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<Context> mContextProvider) {
    return new LoggedOutUtils_MembersInjector(
        mAppKilledPreferenceProvider,
        mSavePasswordPreferenceProvider,
        mNotificationManagerProvider,
        mLoginPresenterProvider,
        mContextProvider);
  }

  @Override
  public void injectMembers(LoggedOutUtils instance) {
    // Rejecting null up front gives a clear message instead of a NullPointerException at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get on every provider per call means injecting the same instance twice can replace
    // earlier values with new objects, depending on each provider's scoping.
    instance.mAppKilledPreference = mAppKilledPreferenceProvider.get();
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
    instance.mNotificationManager = mNotificationManagerProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
    instance.mContext = mContextProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null, and they call get on
   * the provider each time they run.
   */
  public static void injectMAppKilledPreference(
      LoggedOutUtils instance, Provider<BooleanPreference> mAppKilledPreferenceProvider) {
    instance.mAppKilledPreference = mAppKilledPreferenceProvider.get();
  }

  public static void injectMSavePasswordPreference(
      LoggedOutUtils instance, Provider<BooleanPreference> mSavePasswordPreferenceProvider) {
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
  }

  public static void injectMNotificationManager(
      LoggedOutUtils instance, Provider<NotificationManager> mNotificationManagerProvider) {
    instance.mNotificationManager = mNotificationManagerProvider.get();
  }

  public static void injectMLoginPresenter(
      LoggedOutUtils instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectMContext(LoggedOutUtils instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
