/*
 * Builds ContactsPresenter instances for Dagger. Each get() call constructs a new presenter with
 * its no-argument constructor, then hands it to the stored members injector, which fills its
 * injected fields before the instance is returned.
 */
package com.p3.bewoplaner.page.contacts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final MembersInjector<ContactsPresenter> contactsPresenterMembersInjector;

  public ContactsPresenter_Factory(
      MembersInjector<ContactsPresenter> contactsPresenterMembersInjector) {
    assert contactsPresenterMembersInjector != null;
    this.contactsPresenterMembersInjector = contactsPresenterMembersInjector;
  }

  @Override
  public ContactsPresenter get() {
    // Injection runs only after construction, so the presenter's constructor cannot rely on any
    // injected field.
    return MembersInjectors.injectMembers(
        contactsPresenterMembersInjector, new ContactsPresenter());
  }

  public static Factory<ContactsPresenter> create(
      MembersInjector<ContactsPresenter> contactsPresenterMembersInjector) {
    return new ContactsPresenter_Factory(contactsPresenterMembersInjector);
  }
}
