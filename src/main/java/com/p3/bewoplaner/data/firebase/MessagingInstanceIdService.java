package com.p3.bewoplaner.data.firebase;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.api.responses.RegisterResponse;
import com.p3.bewoplaner.data.api.services.RegisterService;
import com.p3.bewoplaner.di.InjectionHelper;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * This is the service that receives the refreshed firebase token for the app and registers it with the server
 */

public class MessagingInstanceIdService extends FirebaseInstanceIdService {

    @Inject
    RegisterService mRegisterService;

    /**
     * Log tag shared by every message in this service.
     */
    private static String TAG = "messaging";

    /**
     * Must be set through setApplicationContext before the first token refresh; both injection and
     * the ANDROID_ID lookup depend on it.
     */
    private static BewoplanerApplication sAndroidContext;

    public static void setApplicationContext(BewoplanerApplication applicationContext) {
        sAndroidContext = applicationContext;
    }

    /**
     * It will be called when:
     * <p/>
     * - the app will be first installed then it will generate a token to receive notifications
     * - when the token has been refreshed
     * - when the data from the app has been deleted
     */

    @Override
    public void onTokenRefresh() {
        InjectionHelper.getMessagingComponent(sAndroidContext).inject(this);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(final String token) {
        // Sent with the token so the server can link the token to this device.
        String androidId = Settings.Secure.getString(sAndroidContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Runs on the io scheduler; a failed registration is tried up to three times more, then
        // logged with its cause.
        mRegisterService.registerDevice(androidId, token)
                .subscribeOn(Schedulers.io())
                .retry(3)
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                    }

                    @Override
                    public void onNext(RegisterResponse handleMessageResponse) {
                        Log.d(TAG, "onNext: ");
                    }
                });
    }
}
