/*
 * Builds application-wide Android services and helpers from the one application context captured
 * at construction. Each binding is @ApplicationScope, so the component reuses one instance of
 * each, and SystemUtils receives its ConnectivityManager through the graph from the provider below
 * rather than looking it up itself.
 */
package com.p3.bewoplaner.di;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.di.scopes.ApplicationScope;
import com.p3.bewoplaner.utils.SystemUtils;

import dagger.Provides;

/**
 * Dagger Module that provides the application components needed for our dependency injection
 */
@dagger.Module
public class ApplicationModule {

    private final Context mAppContext;

    public ApplicationModule(final Context appContext) {
        // Keeping only the application context means an Activity passed in is not held for the
        // app's lifetime.
        this.mAppContext = appContext.getApplicationContext();
    }

    @ApplicationScope
    @Provides
    Context provideContext() {
        return mAppContext;
    }

    @ApplicationScope
    @Provides
    BewoplanerApplication providesBewoplanerApplication() {
        // The cast only succeeds when the application context is a BewoplanerApplication;
        // otherwise provision throws ClassCastException.
        return (BewoplanerApplication) mAppContext;
    }

    @ApplicationScope
    @Provides
    SystemUtils provideSystemUtils(final ConnectivityManager connectivityManager) {
        return new SystemUtils(connectivityManager);
    }

    @ApplicationScope
    @Provides
    ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @ApplicationScope
    @Provides
    NotificationManager provideNotificationManager() {
        return (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @ApplicationScope
    @Provides
    Glide provideGlide() {
        return Glide.get(mAppContext);
    }

}
