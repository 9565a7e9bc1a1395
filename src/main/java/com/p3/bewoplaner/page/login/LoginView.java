package com.p3.bewoplaner.page.login;

import com.p3.bewoplaner.page.main.LogoutNavigation;
import com.p3.bewoplaner.page.main.MainNavigation;
import com.p3.bewoplaner.page.mvp.MVPLceView;

/**
 * User actions go out through the Callback given to setCallback. Results come back through
 * loginSuccessful, voucherIsValid and voucherIsNotValid.
 */
interface LoginView extends MVPLceView {

    interface Callback {
        void tryToLogin(String accountname, String password);
        void logout(String token, boolean isBeginIntro, MainNavigation mainNavigation);
        void tryToLogout(String token, MainNavigation mainNavigation);
        void tryToRegisterDevice(String phoneNumber, String voucher);
        void checkIfVoucherStillAvailable(LogoutNavigation navigation);
        void checkVoucher(String token, String messageTag, String messageText, boolean isMissedMessage);
    }

    void setCallback(Callback callback);

    void loginSuccessful();
    void voucherIsValid();
    void voucherIsNotValid();

}
