/*
 * Runs the login screen. It checks credential lengths and the voucher form, and calls the voucher,
 * login and device services through RxJava. The results go into the injected preferences:
 * checkVoucher stores the API endpoint taken from the voucher's server name and the valid voucher
 * as the chat code, and loginSuccess stores the token and the profile values. View callbacks reach
 * this presenter only while it is attached, and logout and deleteData undo the stored state,
 * either fully or only the endpoint.
 */
package com.p3.bewoplaner.page.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.common.ErrorHandlingResponseConverter;
import com.p3.bewoplaner.data.api.common.ErrorThrowable;
import com.p3.bewoplaner.data.api.common.ErrorType;
import com.p3.bewoplaner.data.api.common.ErrorUtils;
import com.p3.bewoplaner.data.api.responses.RegisterResponse;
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
import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.page.main.LogoutNavigation;
import com.p3.bewoplaner.page.main.MainNavigation;
import com.p3.bewoplaner.page.mvp.MVPAbstractPresenter;
import com.p3.bewoplaner.utils.SystemUtils;
import com.p3.bewoplaner.utils.rx.RxUtils;
import com.securepreferences.SecurePreferences;

import io.realm.Realm;

import java.io.File;
import java.net.SocketTimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts both as presenter for LoginView and as that view's callback, so each user action on the
 * view arrives in one of the Callback methods below.
 */
public class LoginPresenter extends MVPAbstractPresenter<LoginView> implements LoginView.Callback {

    /**
     * Tag for the debug logs written by logout and registerError.
     */
    private static final String TAG = "error";
    @Inject
    LoginService mLoginService;

    @Inject
    RegisterService mRegisterService;

    @Inject
    RealmProvider mRealmProvider;

    @Inject
    UserRealmRepository mUserRealmRepository;

    @Inject
    MessageRealmRepository mMessageRealmRepository;

    @Inject
    GroupRealmRepository mGroupRealmRepository;

    @Inject
    VoucherService mVoucherService;

    @Inject
    SystemUtils mSystemUtils;

    /**
     * Written by checkVoucher with the normalised server name, and removed by deleteData when it
     * does not clear everything.
     */
    @Inject
    @Named(AppPrefsConstants.API_ENDPOINT)
    StringPreference mApiEndpointPreference;

    /**
     * Set on every checkVoucher call, even before any validation; a non-null value is what lets
     * checkIfVoucherStillAvailable run.
     */
    @Inject
    @Named(AppPrefsConstants.ACCOUNT_NO)
    StringPreference mAccountNumberPreference;

    /**
     * Holds the last voucher code the server accepted; checkIfVoucherStillAvailable sends it again
     * to the server.
     */
    @Inject
    @Named(AppPrefsConstants.CHAT_CODE)
    StringPreference mChatCodePreference;

    @Inject
    @Named(AppPrefsConstants.LOGIN_TOKEN)
    StringPreference mLoginTokenPreference;

    @Inject
    @Named(AppPrefsConstants.USER_ID)
    LongPreference mUserIdReference;

    @Inject
    @Named(AppPrefsConstants.AVATAR)
    StringPreference mAvatarPreference;

    @Inject
    @Named(AppPrefsConstants.NAME)
    StringPreference mProfileNamePreference;

    @Inject
    Context mContext;

    @Inject
    Glide mGlide;

    @Inject
    SharedPreferences mSharedPreferences;

    @Inject
    SecurePreferences mSecurePreferences;

    @Inject
    NotificationManager mNotificationManager;

    /**
     * When true, tryToLogout does nothing; deleteData(true) removes it.
     */
    @Inject
    @Named(AppPrefsConstants.SAVE_PASSWORD)
    BooleanPreference mSavePasswordPreference;

    @Inject
    @Named(AppPrefsConstants.PHONE_NUMBER)
    StringPreference mPhoneNumberPreference;

    /**
     * Voucher from the latest checkVoucher call, read later when the asynchronous result arrives;
     * a newer call replaces it, so the saved chat code is the most recent voucher passed in.
     */
    private String mLastVoucher;

    @Inject
    LoginPresenter() {
    }

    @Override
    protected void afterAttachView(@NonNull LoginView view) {
        super.afterAttachView(view);
        // From here on, view events call into this presenter; beforeDetachView removes the
        // callback before the parent detaches, so no event reaches a detached presenter.
        view.setCallback(this);
    }

    @Override
    protected void beforeDetachView(@NonNull LoginView view) {
        view.setCallback(null);
        super.beforeDetachView(view);
    }

    /**
     * Shows the loading state. The response then passes through ErrorHandlingResponseConverter,
     * response.user is taken out and handed to loginSuccess, and any failure goes to loginError.
     */
    private void loginCall(String username, String password) {
        getView().showLoading();
        Subscription subscription = mLoginService.login(username, password)
                .compose(RxUtils.provideDefaultTransformer())
                .flatMap(new ErrorHandlingResponseConverter<>())
                .map(loginResponse -> loginResponse.response.user)
                .subscribe(this::loginSuccess, this::loginError);
        // Registers the subscription with the base presenter instead of leaving it unmanaged.
        addSubscription(subscription);
    }

    /**
     * Tries the messages in order: no network gives the no-internet message; a DATA_INPUT error
     * with a non-empty loginFailed list shows its first entry, e.g. ["Wrong password"] shows
     * "Wrong password"; every other case shows the generic error.
     */
    final void loginError(Throwable throwable) {
        getView().showContent();
        if (mSystemUtils.isNetworkUnavailable()) {
            getView().showError(R.string.error_no_internet_connection);
        } else {
            if (ErrorUtils.getErrorType(throwable) == ErrorType.DATA_INPUT) {
                ErrorThrowable errorThrowable = ((ErrorThrowable) throwable);
                if (errorThrowable.getError().loginFailed != null && errorThrowable.getError().loginFailed.size() > 0) {
                    getView().showError(errorThrowable.getError().loginFailed.get(0));
                } else {
                    getView().showError(R.string.error_something_went_wrong);
                }
            } else {
                getView().showError(R.string.error_something_went_wrong);
            }
        }
    }

    /**
     * Saves the session values before telling the view, so whatever runs after loginSuccessful can
     * read them; the display name joins first and last name with one space, e.g. "Ann" and "Lee"
     * give "Ann Lee".
     */
    final void loginSuccess(User user) {
        mLoginTokenPreference.set(user.token);
        mUserIdReference.set(user.id);
        mAvatarPreference.set(user.avatar);
        mPhoneNumberPreference.set(user.mobile);
        mProfileNamePreference.set(user.firstName.concat(" ").concat(user.lastName));
        getView().loginSuccessful();
    }

    //---- Login Callback ----//

    @Override
    public void tryToLogin(String username, String password) {
        // The password is checked first and && stops there, so a 3-character password with a
        // 2-character username shows only the password error and makes no request.
        if (checkPassword(password) && checkUsername(username)) {
            loginCall(username, password);
        }
    }


    @Override
    public void tryToRegisterDevice(String deviceId, String fcmToken) {
        // Shows no loading state; registerSuccessful ignores the result, and registerError only
        // logs some failures.
        Subscription subscription = mRegisterService.registerDevice(deviceId, fcmToken)
                .compose(RxUtils.provideDefaultTransformer())
                .flatMap(new ErrorHandlingResponseConverter<>())
                .map(registerResponse -> registerResponse.response)
                .subscribe(this::registerSuccessful, this::registerError);
        addSubscription(subscription);
    }

    @Override
    public void checkVoucher(String customerId, String voucher, String password, boolean isChecked) {
        // Stored before any check, so customer id and checkbox state persist even when the input
        // is rejected.
        mLastVoucher = voucher;
        mAccountNumberPreference.set(customerId);
        mSavePasswordPreference.set(isChecked);
        // Only the first failing check shows an error: password length, then empty voucher, then
        // empty customer id.
        if (checkPassword(password)) {
            if (TextUtils.isEmpty(voucher)) {
                getView().showError(R.string.error_voucher_code_must_not_be_null);
            } else if (TextUtils.isEmpty(customerId)) {
                getView().showError(R.string.error_customer_id_must_not_be_null);
            } else {
                getView().showLoading();
                Subscription subscription = mVoucherService.checkVoucher(customerId, voucher)
                        .flatMap(new Func1<JsonObject, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(JsonObject response) {
                                if (response.has(voucher)
                                        && response.get(voucher) != null) {

                                    JsonObject voucherObject = response.getAsJsonObject(voucher);
                                    if (voucherObject.has("CustomerID")
                                            && !TextUtils.isEmpty(voucherObject.get("CustomerID").getAsString())
                                            && voucherObject.has("ServerName")
                                            && !TextUtils.isEmpty(voucherObject.get("ServerName").getAsString())) {

                                        String serverName = voucherObject.get("ServerName").getAsString();
                                        // A name already starting with "https" is kept exactly as
                                        // it is, with no trailing slash added.
                                        if (!serverName.startsWith("https")) {
                                            serverName = "https://" + serverName + "/";
                                        }
                                        mApiEndpointPreference.set(serverName);
                                        return Observable.just(true);
                                    }
                                }
                                // Invalid data becomes false rather than an error, so
                                // checkVoucherSuccessful handles it instead of checkVoucherError.
                                return Observable.just(false);
                            }
                        })
                        .compose(RxUtils.provideDefaultTransformer())
                        .subscribe(this::checkVoucherSuccessful, this::checkVoucherError);
                addSubscription(subscription);
            }
        }

    }

    /**
     * Network or server failures of the voucher request, as opposed to a voucher the server
     * rejects.
     */
    final void checkVoucherError(Throwable throwable) {
        getView().showContent();
        if (mSystemUtils.isNetworkUnavailable()) {
            getView().showError(R.string.error_no_internet_connection);
        } else {
            getView().showError(R.string.error_something_went_wrong);
        }
    }

    final void checkVoucherSuccessful(Boolean isVoucherValid) {
        getView().showContent();
        // A rejected voucher clears all local data through deleteData(true) before the view is
        // told.
        if (isVoucherValid) {
            mChatCodePreference.set(mLastVoucher);
            getView().voucherIsValid();
        } else {
            deleteData(true);
            getView().voucherIsNotValid();
        }
    }

    @Override
    public void logout(String deviceId, boolean clearAllPrefs, MainNavigation mainNavigation) {

        // Notifications are cancelled in both branches, whether or not a session exists.
        mNotificationManager.cancelAll();
        // Without a stored token there is no device to unregister, so it goes straight to the
        // login screen.
        if (!mLoginTokenPreference.isSet()) {
            if (mainNavigation != null) {
                mainNavigation.goToLoginActivity();
            }
        } else {

            // onCompleted and onError do the same cleanup, so the token and data are removed
            // locally even when unregistering fails on the server.
            mRegisterService.unregisterDevice(deviceId)
                    .compose(RxUtils.provideDefaultTransformer())
                    .flatMap(new ErrorHandlingResponseConverter<>())
                    .subscribe(new Subscriber<RegisterResponse>() {
                        @Override
                        public void onCompleted() {
                            mLoginTokenPreference.delete();
                            deleteData(clearAllPrefs);
                            if (mainNavigation != null) {
                                mainNavigation.goToLoginActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError: " + e);
                            mLoginTokenPreference.delete();
                            deleteData(clearAllPrefs);
                            if (mainNavigation != null) {
                                mainNavigation.goToLoginActivity();
                            }
                        }

                        @Override
                        public void onNext(RegisterResponse registerResponse) {
                            // The response is only logged; cleanup waits for completion.
                            Log.d(TAG, "onNext: " + registerResponse);
                        }
                    });
        }
    }



    //---- RegisterCallBack ----//

    final void registerError(Throwable throwable) {

        // Only DATA_INPUT errors are logged, the first fcmToken message taking priority over the
        // deviceId one; other error types are ignored.
        if (ErrorUtils.getErrorType(throwable) == ErrorType.DATA_INPUT) {
            ErrorThrowable errorThrowable = ((ErrorThrowable) throwable);
            if (errorThrowable.getError().fcmToken != null && errorThrowable.getError().fcmToken.size() > 0) {
                Log.d(TAG, "fcmToken error: " + errorThrowable.getError().fcmToken.get(0));
            } else if (errorThrowable.getError().deviceId != null && errorThrowable.getError().deviceId.size() > 0) {
                Log.d(TAG, "fcmToken error: " + errorThrowable.getError().deviceId.get(0));
            }
        }
    }

    /**
     * Registration needs no follow-up here; the returned token is discarded.
     */
    final void registerSuccessful(String registerToken) {
    }

    /**
     * Needs at least 8 characters: "abcdefgh" passes, "abcdefg" fails and shows the too-short
     * error as a side effect of the check.
     */
    private boolean checkPassword(String password) {
        boolean successful = true;
        if (password.length() >= 8) {
            successful = true;
        } else {
            successful = false;
            getView().showError(R.string.error_password_too_short);
        }
        return successful;
    }


    /**
     * Needs at least 4 characters: "anna" passes, "ann" fails and shows the too-short error.
     */
    private boolean checkUsername(String username) {
        boolean successful = true;
        if (username.length() >= 4) {
            successful = true;
        } else {
            successful = false;
            getView().showError(R.string.error_username_too_short);
        }
        return successful;
    }

    @Override
    public void tryToLogout(String deviceId, MainNavigation mainNavigation) {
        // With save-password off it logs out without a full wipe, so only the token and API
        // endpoint are removed; with it on, the session is kept.
        if (!mSavePasswordPreference.get()) {
            logout(deviceId, false, mainNavigation);
        }
    }

    /**
     * this function check if the vouchId is still available, if not the user will logout.
     */
    @Override
    public void checkIfVoucherStillAvailable(LogoutNavigation logoutNavigation) {
        // Checks again the voucher that was saved; it runs only after a customer id has been
        // saved.
        if (mAccountNumberPreference.get() != null) {
            String voucher = mChatCodePreference.get();
            String customerId = mAccountNumberPreference.get();
            Subscription subscription = mVoucherService.checkVoucher(customerId, voucher)
                    .compose(RxUtils.provideDefaultTransformer())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast appears only when the network is reported available and
                            // the error is not a socket timeout.
                            if (!mSystemUtils.isNetworkUnavailable() && !(e instanceof SocketTimeoutException)) {
                                Toast.makeText(mContext, "Please make sure you have internet connection", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // Uses the same rule as checkVoucher, but a voucher that fails it ends
                            // the session through logoutDirectly, and a valid one changes nothing,
                            // not even the endpoint.
                            if (response.has(voucher)
                                    && response.get(voucher) != null) {

                                JsonObject voucherObject = response.getAsJsonObject(voucher);
                                if (!voucherObject.has("CustomerID")
                                        || TextUtils.isEmpty(voucherObject.get("CustomerID").getAsString())
                                        || !voucherObject.has("ServerName")
                                        || TextUtils.isEmpty(voucherObject.get("ServerName").getAsString())) {
                                    logoutNavigation.logoutDirectly();
                                }

                            } else {
                                logoutNavigation.logoutDirectly();
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * With clearAllPrefs true it wipes caches, preferences, files and the Realm database;
     * otherwise it only removes the stored API endpoint.
     */
    private void deleteData(boolean clearAllPrefs) {
        //delete all local data
        if (clearAllPrefs) {
            // Glide requires disk cache clearing off the main thread, so it runs on the io
            // scheduler, while clearMemory runs on the calling thread.
            Observable.create(subscriber -> mGlide.clearDiskCache())
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            mGlide.clearMemory();
            // Clears the default shared preferences, then removes the account number, chat code
            // and save-password entries from secure storage.
            mSharedPreferences.edit().clear().apply();
            mAccountNumberPreference.deleteFromSecurePreference();
            mChatCodePreference.deleteFromSecurePreference();
            mSavePasswordPreference.deleteFromSecurePreference();
            //Delete Files
            File dir = mContext.getExternalFilesDir(null);
            // Uses the app's external files directory, or a named folder in the external storage
            // root when that is null; only direct children are deleted, and File.delete leaves
            // non-empty subdirectories in place.
            if (dir != null) {
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (String child : children) {
                        new File(dir, child).delete();
                    }
                } else {
                    Log.e("deleteData", dir.getAbsolutePath() + " is not a directory!");
                }
            } else {
                dir = new File(Environment.getExternalStorageDirectory(), "BeWoPlaner");
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (String child : children) {
                        new File(dir, child).delete();
                    }
                } else {
                    Log.e("deleteData", dir.getAbsolutePath() + " is not a directory!");
                }
            }
            Realm realm = mRealmProvider.provide();
            // Removes every object from the Realm in one transaction.
            realm.executeTransaction(realmObjects -> realmObjects.deleteAll());
        } else {
            mApiEndpointPreference.delete();
        }
    }
}
