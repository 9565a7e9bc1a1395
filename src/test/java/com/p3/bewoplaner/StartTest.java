/*
 * Checks which screen follows the splash screen. With nothing stored, the next activity is
 * LoginActivity, which shows a "Voucher" text. After an API endpoint, a login token and the
 * save-password preference are set through the application component, a fresh launch goes straight
 * on to MainActivity.
 */
package com.p3.bewoplaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.p3.bewoplaner.page.login.LoginActivity;
import com.p3.bewoplaner.page.main.MainActivity;
import com.p3.bewoplaner.page.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @Test
    public void splashOpensLoginThenMainScreenWhenTokenAndPasswordAreStored() throws Exception {
        Activity splash = AppHost.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity login = AppHost.startNext();
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppHost.texts(login).contains("Voucher"));

        // All three values are set before the second launch, and the MainActivity assertion
        // depends on them being stored together.
        AppHost.component().provideApiEndpoint().set("https://127.0.0.1:1/");
        AppHost.component().provideLoginToken().set("token");
        AppHost.component().provideSavePassword().set(true);
        AppHost.launch();
        assertEquals(MainActivity.class, AppHost.startNext().getClass());
    }
}
