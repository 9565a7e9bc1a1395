/*
 * Fills the two injected fields of a ContactsFragment from providers given at construction: the
 * presenter and the user-id preference. injectMembers asks each provider for one value per call,
 * while the static helpers set a single field on their own.
 */
package com.p3.bewoplaner.page.contacts;

import com.p3.bewoplaner.data.prefs.LongPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactsPresenter> mContactsPresenterProvider;

  private final Provider<LongPreference> mUserIdPreferenceProvider;

  public ContactsFragment_MembersInjector(
      Provider<ContactsPresenter> mContactsPresenterProvider,
      Provider<LongPreference> mUserIdPreferenceProvider) {
    // These asserts only act when the JVM runs with assertions enabled.
    assert mContactsPresenterProvider != null;
    this.mContactsPresenterProvider = mContactsPresenterProvider;
    assert mUserIdPreferenceProvider != null;
    this.mUserIdPreferenceProvider = mUserIdPreferenceProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ContactsPresenter> mContactsPresenterProvider,
      Provider<LongPreference> mUserIdPreferenceProvider) {
    return new ContactsFragment_MembersInjector(
        mContactsPresenterProvider, mUserIdPreferenceProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared instance depends on the provider's scope.
    instance.mContactsPresenter = mContactsPresenterProvider.get();
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
  }

  public static void injectMContactsPresenter(
      ContactsFragment instance, Provider<ContactsPresenter> mContactsPresenterProvider) {
    instance.mContactsPresenter = mContactsPresenterProvider.get();
  }

  public static void injectMUserIdPreference(
      ContactsFragment instance, Provider<LongPreference> mUserIdPreferenceProvider) {
    instance.mUserIdPreference = mUserIdPreferenceProvider.get();
  }
}
