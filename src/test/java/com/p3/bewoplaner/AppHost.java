package com.p3.bewoplaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.InjectionHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for tests: starts activities as Android would, and runs the main looper
 * until the app's background work has come back.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Each test has its own application, so the screen components kept from an earlier one go.
     */
    public static void reset() {
        InjectionHelper.destroySplashComponent();
        InjectionHelper.destroyLoginComponent();
        InjectionHelper.destroyMainComponents();
        InjectionHelper.destroyChatComponent();
    }

    /**
     * Starts the backend stand-in on a free port and points the voucher endpoint at it; the device
     * gets an id, as a real one has.
     */
    public static Backend startBackend() throws Exception {
        Backend backend = new Backend(new File("stubs/backend"), new File("target/backend.jks"), 0);
        System.setProperty("voucher_endpoint", backend.url());
        Settings.Secure.putString(application().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return backend;
    }

    /**
     * Logs the seed's first user in through the login screen, as a person would.
     */
    public static Activity login(boolean savePassword) throws ClassNotFoundException {
        launch();
        Activity login = startNext();
        ((EditText) login.findViewById(R.id.login_chat_code)).setText("BEWO-2026");
        ((EditText) login.findViewById(R.id.login_account)).setText("4711");
        ((EditText) login.findViewById(R.id.login_username)).setText("anna.berg");
        ((EditText) login.findViewById(R.id.login_password)).setText("sommer2026");
        ((CheckBox) login.findViewById(R.id.login_save_password_checkBox)).setChecked(savePassword);
        login.findViewById(R.id.login_button).performClick();
        return startNext();
    }

    public static BewoplanerApplication application() {
        return (BewoplanerApplication) RuntimeEnvironment.getApplication();
    }

    public static ApplicationComponent component() {
        return application().getApplicationComponent();
    }

    /**
     * Starts the launcher activity that the manifest names, as the launcher does.
     */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Starts the activity that the app asked for last, once it has asked.
     */
    public static Activity startNext() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(application()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The texts of the visible views of the activity's window.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
