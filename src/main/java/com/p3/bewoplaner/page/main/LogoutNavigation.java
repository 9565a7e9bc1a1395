/*
 * Declares a single callback, logoutDirectly, for implementers to carry out a logout.
 */
package com.p3.bewoplaner.page.main;

public interface LogoutNavigation {

    void logoutDirectly();
}
