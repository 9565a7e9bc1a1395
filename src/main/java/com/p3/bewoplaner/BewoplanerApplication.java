package com.p3.bewoplaner;

import android.app.Application;

import com.p3.bewoplaner.data.firebase.MessagingInstanceIdService;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.ApplicationModule;
import com.p3.bewoplaner.di.DaggerApplicationComponent;

import io.realm.Realm;

/**
 * Holds the ApplicationComponent that every screen component is built on.
 */
public class BewoplanerApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        MessagingInstanceIdService.setApplicationContext(this);
        resetApplicationComponent();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    /**
     * Builds a new component, so the API Retrofit is created again on the stored endpoint.
     */
    public void resetApplicationComponent() {
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);
    }
}
