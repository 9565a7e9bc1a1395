package com.p3.bewoplaner;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does and prints the screen it ends on (README; not part of the test
 * run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.launch();
        Activity screen = AppHost.startNext();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
