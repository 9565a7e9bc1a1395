/*
 * Lists the navigation callbacks an implementer provides: profile, logout, goToImpressum, contacts
 * and the login activity.
 */
package com.p3.bewoplaner.page.main;

public interface MainNavigation {

    void goToProfile();

    void logout();

    void goToImpressum();

    void goToContacts();

    void goToLoginActivity();
}
