/*
 * Declares the login screen contract: the view takes a Callback through setCallback, and it is
 * told the results through loginSuccessful and the two voucher outcomes.
 */
package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.page.main.LogoutNavigation;
import com.p3.bewoplaner.page.main.MainNavigation;
import com.p3.bewoplaner.page.mvp.MVPLceView;

interface LoginView extends MVPLceView {

    /**
     * Login, logout, device registration and voucher actions that the view hands to its callback.
     */
    interface Callback {
        void tryToLogin(String username, String password);
        void logout(String deviceId, boolean clearAllPrefs, MainNavigation mainNavigation);
        void tryToLogout(String deviceId, MainNavigation mainNavigation);
        void tryToRegisterDevice(String deviceId, String fcmToken);
        void checkIfVoucherStillAvailable(LogoutNavigation logoutNavigation);
        void checkVoucher(String customerId, String voucher, String password, boolean isChecked);
    }

    /**
     * Sets the object that receives the actions above.
     */
    void setCallback(Callback callback);

    void loginSuccessful();
    void voucherIsValid();
    void voucherIsNotValid();

}
