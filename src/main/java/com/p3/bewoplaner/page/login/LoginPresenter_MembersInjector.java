/*
 * Fills the dependency fields of a LoginPresenter from twenty-two javax.inject providers, acting
 * as a Dagger MembersInjector. The constructor, reached through the static create factory, keeps
 * one provider per field. injectMembers then calls get() on every provider and writes each result
 * directly into the matching field of the presenter passed in. The static inject methods do the
 * same for a single field, using a provider given as an argument, so no injector object is needed.
 * The stored providers are final and never replaced, so one injector can fill any number of
 * presenters.
 */
package com.p3.bewoplaner.page.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.data.api.services.LoginService;
import com.p3.bewoplaner.data.api.services.RegisterService;
import com.p3.bewoplaner.data.api.services.VoucherService;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.LongPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.data.repository.GroupRealmRepository;
import com.p3.bewoplaner.data.repository.MessageRealmRepository;
import com.p3.bewoplaner.data.repository.RealmProvider;
import com.p3.bewoplaner.data.repository.UserRealmRepository;
import com.p3.bewoplaner.utils.SystemUtils;
import com.securepreferences.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Works only because LoginPresenter is in the same package and its injected fields are not
 * private, which lets this class assign them directly; making any of those fields private would
 * break compilation here.
 */
public final class LoginPresenter_MembersInjector
    implements MembersInjector<LoginPresenter> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers.
   */
  private final Provider<LoginService> mLoginServiceProvider;

  private final Provider<RegisterService> mRegisterServiceProvider;

  private final Provider<VoucherService> mVoucherServiceProvider;

  /**
   * Seven of the providers share the type Provider<StringPreference>, so the compiler cannot tell
   * them apart; only their position in the constructor and create decides which preference lands
   * in which field.
   */
  private final Provider<StringPreference> mApiEndpointPreferenceProvider;

  /**
   * Swapping this argument with any other StringPreference provider in a call to create still
   * compiles, but the presenter would then read and write the wrong preference.
   */
  private final Provider<StringPreference> mLoginTokenPreferenceProvider;

  private final Provider<StringPreference> mChatCodePreferenceProvider;

  private final Provider<BooleanPreference> mSavePasswordPreferenceProvider;

  /**
   * The presenter field is named mUserIdReference, not ...Preference, and it holds a
   * LongPreference; the name is kept as it stands so each assignment matches its field.
   */
  private final Provider<LongPreference> mUserIdReferenceProvider;

  private final Provider<StringPreference> mAccountNumberPreferenceProvider;

  private final Provider<StringPreference> mAvatarPreferenceProvider;

  private final Provider<StringPreference> mProfileNamePreferenceProvider;

  private final Provider<StringPreference> mPhoneNumberPreferenceProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<SecurePreferences> mSecurePreferencesProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<GroupRealmRepository> mGroupRealmRepositoryProvider;

  private final Provider<MessageRealmRepository> mMessageRealmRepositoryProvider;

  private final Provider<UserRealmRepository> mUserRealmRepositoryProvider;

  private final Provider<RealmProvider> mRealmProvider;

  private final Provider<NotificationManager> mNotificationManagerProvider;

  private final Provider<Glide> mGlideProvider;

  private final Provider<Context> mContextProvider;

  /**
   * Stores the providers without calling get(), so building the injector creates no dependency
   * objects; they are only fetched when injectMembers runs.
   */
  public LoginPresenter_MembersInjector(
      Provider<LoginService> mLoginServiceProvider,
      Provider<RegisterService> mRegisterServiceProvider,
      Provider<VoucherService> mVoucherServiceProvider,
      Provider<StringPreference> mApiEndpointPreferenceProvider,
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<StringPreference> mChatCodePreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider,
      Provider<LongPreference> mUserIdReferenceProvider,
      Provider<StringPreference> mAccountNumberPreferenceProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mProfileNamePreferenceProvider,
      Provider<StringPreference> mPhoneNumberPreferenceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<SecurePreferences> mSecurePreferencesProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider,
      Provider<UserRealmRepository> mUserRealmRepositoryProvider,
      Provider<RealmProvider> mRealmProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<Glide> mGlideProvider,
      Provider<Context> mContextProvider) {  
    // Java assertions are checked only when assertions are enabled at run time; when they are off,
    // a null provider is stored here and fails only later, when injectMembers calls get() on it.
    assert mLoginServiceProvider != null;
    this.mLoginServiceProvider = mLoginServiceProvider;
    assert mRegisterServiceProvider != null;
    this.mRegisterServiceProvider = mRegisterServiceProvider;
    assert mVoucherServiceProvider != null;
    this.mVoucherServiceProvider = mVoucherServiceProvider;
    assert mApiEndpointPreferenceProvider != null;
    this.mApiEndpointPreferenceProvider = mApiEndpointPreferenceProvider;
    assert mLoginTokenPreferenceProvider != null;
    this.mLoginTokenPreferenceProvider = mLoginTokenPreferenceProvider;
    assert mChatCodePreferenceProvider != null;
    this.mChatCodePreferenceProvider = mChatCodePreferenceProvider;
    assert mSavePasswordPreferenceProvider != null;
    this.mSavePasswordPreferenceProvider = mSavePasswordPreferenceProvider;
    assert mUserIdReferenceProvider != null;
    this.mUserIdReferenceProvider = mUserIdReferenceProvider;
    assert mAccountNumberPreferenceProvider != null;
    this.mAccountNumberPreferenceProvider = mAccountNumberPreferenceProvider;
    assert mAvatarPreferenceProvider != null;
    this.mAvatarPreferenceProvider = mAvatarPreferenceProvider;
    assert mProfileNamePreferenceProvider != null;
    this.mProfileNamePreferenceProvider = mProfileNamePreferenceProvider;
    assert mPhoneNumberPreferenceProvider != null;
    this.mPhoneNumberPreferenceProvider = mPhoneNumberPreferenceProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mSecurePreferencesProvider != null;
    this.mSecurePreferencesProvider = mSecurePreferencesProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mGroupRealmRepositoryProvider != null;
    this.mGroupRealmRepositoryProvider = mGroupRealmRepositoryProvider;
    assert mMessageRealmRepositoryProvider != null;
    this.mMessageRealmRepositoryProvider = mMessageRealmRepositoryProvider;
    assert mUserRealmRepositoryProvider != null;
    this.mUserRealmRepositoryProvider = mUserRealmRepositoryProvider;
    assert mRealmProvider != null;
    this.mRealmProvider = mRealmProvider;
    assert mNotificationManagerProvider != null;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
    assert mGlideProvider != null;
    this.mGlideProvider = mGlideProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order; it returns the
   * MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<LoginService> mLoginServiceProvider,
      Provider<RegisterService> mRegisterServiceProvider,
      Provider<VoucherService> mVoucherServiceProvider,
      Provider<StringPreference> mApiEndpointPreferenceProvider,
      Provider<StringPreference> mLoginTokenPreferenceProvider,
      Provider<StringPreference> mChatCodePreferenceProvider,
      Provider<BooleanPreference> mSavePasswordPreferenceProvider,
      Provider<LongPreference> mUserIdReferenceProvider,
      Provider<StringPreference> mAccountNumberPreferenceProvider,
      Provider<StringPreference> mAvatarPreferenceProvider,
      Provider<StringPreference> mProfileNamePreferenceProvider,
      Provider<StringPreference> mPhoneNumberPreferenceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<SecurePreferences> mSecurePreferencesProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<GroupRealmRepository> mGroupRealmRepositoryProvider,
      Provider<MessageRealmRepository> mMessageRealmRepositoryProvider,
      Provider<UserRealmRepository> mUserRealmRepositoryProvider,
      Provider<RealmProvider> mRealmProvider,
      Provider<NotificationManager> mNotificationManagerProvider,
      Provider<Glide> mGlideProvider,
      Provider<Context> mContextProvider) {  
    // Arguments must keep this order, because the seven same-typed string preference providers are
    // matched by position alone.
    return new LoginPresenter_MembersInjector(
        mLoginServiceProvider, 
        mRegisterServiceProvider, 
        mVoucherServiceProvider, 
        mApiEndpointPreferenceProvider, 
        mLoginTokenPreferenceProvider, 
        mChatCodePreferenceProvider, 
        mSavePasswordPreferenceProvider, 
        mUserIdReferenceProvider, 
        mAccountNumberPreferenceProvider, 
        mAvatarPreferenceProvider, 
        mProfileNamePreferenceProvider, 
        mPhoneNumberPreferenceProvider, 
        mSharedPreferencesProvider, 
        mSecurePreferencesProvider, 
        mSystemUtilsProvider, 
        mGroupRealmRepositoryProvider, 
        mMessageRealmRepositoryProvider, 
        mUserRealmRepositoryProvider, 
        mRealmProvider, 
        mNotificationManagerProvider, 
        mGlideProvider, 
        mContextProvider);
  }

  /**
   * Can be called more than once on the same presenter; each call asks every provider again and
   * overwrites all twenty-two fields with whatever the providers now return.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects a null presenter before any provider is touched, so no get() call runs for a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another in declaration order; if a get() throws partway, the
    // fields above it are already set and the fields below it keep their previous values.
    instance.mLoginService = mLoginServiceProvider.get();
    instance.mRegisterService = mRegisterServiceProvider.get();
    instance.mVoucherService = mVoucherServiceProvider.get();
    instance.mApiEndpointPreference = mApiEndpointPreferenceProvider.get();
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
    instance.mChatCodePreference = mChatCodePreferenceProvider.get();
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
    // Reads the LongPreference provider into the field spelled mUserIdReference, matching the
    // provider's own name.
    instance.mUserIdReference = mUserIdReferenceProvider.get();
    instance.mAccountNumberPreference = mAccountNumberPreferenceProvider.get();
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
    instance.mPhoneNumberPreference = mPhoneNumberPreferenceProvider.get();
    // Both the plain SharedPreferences and the SecurePreferences provider are fetched, so the
    // presenter receives both stores side by side.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
    instance.mSystemUtils = mSystemUtilsProvider.get();
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
    instance.mUserRealmRepository = mUserRealmRepositoryProvider.get();
    // The field and its provider are both named mRealmProvider; here the injector's provider
    // supplies the RealmProvider object that goes into the presenter's field of the same name.
    instance.mRealmProvider = mRealmProvider.get();
    instance.mNotificationManager = mNotificationManagerProvider.get();
    instance.mGlide = mGlideProvider.get();
    // The Context is assigned last; nothing in this method reads it, so the order of these lines
    // does not affect one another.
    instance.mContext = mContextProvider.get();
  }

  /**
   * Sets only mLoginService from the provider given, leaving every other field untouched; unlike
   * injectMembers it performs no null check on the instance, so a null instance fails on the field
   * write.
   */
  public static void injectMLoginService(
      LoginPresenter instance, Provider<LoginService> mLoginServiceProvider) {
    instance.mLoginService = mLoginServiceProvider.get();
  }

  public static void injectMRegisterService(
      LoginPresenter instance, Provider<RegisterService> mRegisterServiceProvider) {
    instance.mRegisterService = mRegisterServiceProvider.get();
  }

  public static void injectMVoucherService(
      LoginPresenter instance, Provider<VoucherService> mVoucherServiceProvider) {
    instance.mVoucherService = mVoucherServiceProvider.get();
  }

  public static void injectMApiEndpointPreference(
      LoginPresenter instance, Provider<StringPreference> mApiEndpointPreferenceProvider) {
    instance.mApiEndpointPreference = mApiEndpointPreferenceProvider.get();
  }

  public static void injectMLoginTokenPreference(
      LoginPresenter instance, Provider<StringPreference> mLoginTokenPreferenceProvider) {
    instance.mLoginTokenPreference = mLoginTokenPreferenceProvider.get();
  }

  public static void injectMChatCodePreference(
      LoginPresenter instance, Provider<StringPreference> mChatCodePreferenceProvider) {
    instance.mChatCodePreference = mChatCodePreferenceProvider.get();
  }

  public static void injectMSavePasswordPreference(
      LoginPresenter instance, Provider<BooleanPreference> mSavePasswordPreferenceProvider) {
    instance.mSavePasswordPreference = mSavePasswordPreferenceProvider.get();
  }

  /**
   * Writes the LongPreference into the field named mUserIdReference, the same target injectMembers
   * uses.
   */
  public static void injectMUserIdReference(
      LoginPresenter instance, Provider<LongPreference> mUserIdReferenceProvider) {
    instance.mUserIdReference = mUserIdReferenceProvider.get();
  }

  public static void injectMAccountNumberPreference(
      LoginPresenter instance, Provider<StringPreference> mAccountNumberPreferenceProvider) {
    instance.mAccountNumberPreference = mAccountNumberPreferenceProvider.get();
  }

  public static void injectMAvatarPreference(
      LoginPresenter instance, Provider<StringPreference> mAvatarPreferenceProvider) {
    instance.mAvatarPreference = mAvatarPreferenceProvider.get();
  }

  public static void injectMProfileNamePreference(
      LoginPresenter instance, Provider<StringPreference> mProfileNamePreferenceProvider) {
    instance.mProfileNamePreference = mProfileNamePreferenceProvider.get();
  }

  public static void injectMPhoneNumberPreference(
      LoginPresenter instance, Provider<StringPreference> mPhoneNumberPreferenceProvider) {
    instance.mPhoneNumberPreference = mPhoneNumberPreferenceProvider.get();
  }

  public static void injectMSharedPreferences(
      LoginPresenter instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMSecurePreferences(
      LoginPresenter instance, Provider<SecurePreferences> mSecurePreferencesProvider) {
    instance.mSecurePreferences = mSecurePreferencesProvider.get();
  }

  public static void injectMSystemUtils(
      LoginPresenter instance, Provider<SystemUtils> mSystemUtilsProvider) {
    instance.mSystemUtils = mSystemUtilsProvider.get();
  }

  public static void injectMGroupRealmRepository(
      LoginPresenter instance, Provider<GroupRealmRepository> mGroupRealmRepositoryProvider) {
    instance.mGroupRealmRepository = mGroupRealmRepositoryProvider.get();
  }

  public static void injectMMessageRealmRepository(
      LoginPresenter instance, Provider<MessageRealmRepository> mMessageRealmRepositoryProvider) {
    instance.mMessageRealmRepository = mMessageRealmRepositoryProvider.get();
  }

  public static void injectMUserRealmRepository(
      LoginPresenter instance, Provider<UserRealmRepository> mUserRealmRepositoryProvider) {
    instance.mUserRealmRepository = mUserRealmRepositoryProvider.get();
  }

  /**
   * Here the parameter, not a field, is named mRealmProvider; it is the provider that supplies the
   * RealmProvider stored in the presenter.
   */
  public static void injectMRealmProvider(
      LoginPresenter instance, Provider<RealmProvider> mRealmProvider) {
    instance.mRealmProvider = mRealmProvider.get();
  }

  public static void injectMNotificationManager(
      LoginPresenter instance, Provider<NotificationManager> mNotificationManagerProvider) {
    instance.mNotificationManager = mNotificationManagerProvider.get();
  }

  public static void injectMGlide(
      LoginPresenter instance, Provider<Glide> mGlideProvider) {
    instance.mGlide = mGlideProvider.get();
  }

  /**
   * Like the other single-field methods, it calls get() once, so the presenter receives whatever
   * Context this provider returns at that moment.
   */
  public static void injectMContext(
      LoginPresenter instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
