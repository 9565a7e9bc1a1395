package com.p3.bewoplaner;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does and prints the screen it ends on (README; not part of the test
 * run). With -Dvoucher, -Dcustomer, -Duser and -Dpassword it then logs in on the login screen and
 * prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Settings.Secure.putString(AppHost.application().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AppHost.launch();
        Activity screen = AppHost.startNext();
        print(screen);
        if (System.getProperty("voucher") != null) {
            ((EditText) screen.findViewById(R.id.login_chat_code)).setText(System.getProperty("voucher"));
            ((EditText) screen.findViewById(R.id.login_account)).setText(System.getProperty("customer"));
            ((EditText) screen.findViewById(R.id.login_username)).setText(System.getProperty("user"));
            ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("password"));
            screen.findViewById(R.id.login_button).performClick();
            Activity main = AppHost.startNext();
            // the main screen lists the contacts once the server has answered
            AppHost.await(() -> AppHost.texts(main).size() > 1);
            print(main);
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
