/*
 * Caches one instance of each screen-level Dagger component in static fields and builds each
 * lazily from the application component, reached through the context's application context. Each
 * getter builds its component on the first call and returns the cached one afterwards. The destroy
 * methods null fields, so the next getter call builds a fresh component. The application component
 * itself is not cached here and is fetched from the application on each build.
 */
package com.p3.bewoplaner.di;

import android.content.Context;

import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.data.firebase.DaggerMessagingComponent;
import com.p3.bewoplaner.data.firebase.MessagingComponent;
import com.p3.bewoplaner.page.chat.ChatComponent;
import com.p3.bewoplaner.page.chat.DaggerChatComponent;
import com.p3.bewoplaner.page.contacts.ContactsComponent;
import com.p3.bewoplaner.page.contacts.DaggerContactsComponent;
import com.p3.bewoplaner.page.login.DaggerLoginComponent;
import com.p3.bewoplaner.page.login.LoginComponent;
import com.p3.bewoplaner.page.main.DaggerMainComponent;
import com.p3.bewoplaner.page.main.MainComponent;
import com.p3.bewoplaner.page.profile.DaggerProfileComponent;
import com.p3.bewoplaner.page.profile.ProfileComponent;
import com.p3.bewoplaner.page.splash.DaggerSplashComponent;
import com.p3.bewoplaner.page.splash.SplashComponent;

/**
 * All state is static, so cached components outlive any single activity until the matching destroy
 * method runs.
 */
@SuppressWarnings("WeakerAccess")
public class InjectionHelper {
    private static SplashComponent sSplashComponent;
    private static LoginComponent sLoginComponent;
    private static MainComponent sMainComponent;

    // Main Components
    private static ContactsComponent sContactsComponent;
    private static MessagingComponent sMessagingComponent;
    private static ProfileComponent sProfileComponent;

    private static ChatComponent sChatComponent;

    /**
     * Throws ClassCastException if the application context is not a BewoplanerApplication, and
     * every component getter depends on this lookup.
     */
    public static ApplicationComponent getApplicationComponent(Context context) {
        return ((BewoplanerApplication) context.getApplicationContext()).getApplicationComponent();
    }

    /**
     * The context is used only while the cached field is null; once the component is built, later
     * calls return it whatever context is passed.
     */
    public static SplashComponent getSplashComponent(Context context) {
        if (sSplashComponent == null)
            sSplashComponent = DaggerSplashComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sSplashComponent;
    }

    public static LoginComponent getLoginComponent(Context context) {
        if (sLoginComponent == null)
            sLoginComponent = DaggerLoginComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sLoginComponent;
    }

    public static MainComponent getMainComponent(Context context) {
        if (sMainComponent == null)
            sMainComponent = DaggerMainComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sMainComponent;
    }

    public static ContactsComponent getContactsComponent(Context context) {
        if (sContactsComponent == null)
            sContactsComponent = DaggerContactsComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sContactsComponent;
    }

    public static MessagingComponent getMessagingComponent(Context context) {
        if (sMessagingComponent == null)
            sMessagingComponent = DaggerMessagingComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sMessagingComponent;
    }

    public static ProfileComponent getProfileComponent(Context context) {
        if (sProfileComponent == null)
            sProfileComponent = DaggerProfileComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sProfileComponent;
    }


    public static ChatComponent getChatComponent(Context context) {
        if (sChatComponent == null)
            sChatComponent = DaggerChatComponent.builder()
                    .applicationComponent(getApplicationComponent(context))
                    .build();

        return sChatComponent;
    }

    /**
     * After this, getSplashComponent builds a new component on its next call.
     */
    public static void destroySplashComponent() {
        sSplashComponent = null;
    }

    /**
     * Resets the contacts, main, profile and messaging components; the chat, splash and login
     * components are left to their own destroy methods.
     */
    public static void destroyMainComponents() {
        sContactsComponent = null;
        sMainComponent = null;
        sContactsComponent = null;
        sProfileComponent = null;
        sMessagingComponent = null;
    }

    public static void destroyChatComponent() {
        sChatComponent = null;
    }

    public static void destroyLoginComponent() {
        sLoginComponent = null;
    }

}
