package com.p3.bewoplaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.di.InjectionHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Does the host's part for tests: starts activities as Android would, and runs the main looper
 * until the app's background work has come back.
 */
public final class AppHost {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private AppHost() {
    }

    /**
     * Each test has its own application and folders, as a new process would, so the screen
     * components and FileProvider's folder roots kept from an earlier test go.
     */
    public static void reset() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        CONTROLLERS.clear();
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
        Backend backend = new Backend(new File("stubs/backend"), new File("target/backend.jks"));
        backend.start(0);
        System.setProperty("voucher_endpoint", backend.url());
        Settings.Secure.putString(application().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        return backend;
    }

    /**
     * Ends a test: runs what the app has posted (ButterKnife re-enables clicks that way, for all
     * views at once) and stops the backend.
     */
    public static void finish(Backend backend) {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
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

    /**
     * Sends texts to the group as another of the seed's users, through the backend's API.
     */
    public static void sendAs(Backend backend, String username, String password, long groupId, String... texts) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request login = new Request.Builder().url(backend.url() + "api/user/login")
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build();
        String token;
        try (Response response = client.newCall(login).execute()) {
            token = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("response")
                    .getAsJsonObject("user").get("token").getAsString();
        }
        for (String text : texts) {
            Request send = new Request.Builder().url(backend.url() + "api/chat/messages/send").header("Token", token)
                    .post(new FormBody.Builder().add("groupid", String.valueOf(groupId)).add("text", text).build()).build();
            client.newCall(send).execute().close();
        }
    }

    /**
     * Opens the chat of the main screen's contacts row with that name, as a tap on it does.
     */
    public static Activity openChat(Activity main, String rowName) throws ClassNotFoundException {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.contacts_recycler_view);
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(rowName)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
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
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Pauses and resumes the activity, as coming back to it does.
     */
    public static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /**
     * Takes the activity through pause, stop and destroy, as leaving it does.
     */
    public static void close(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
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

    public static String snackbarText(Activity activity) {
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The texts of the visible views of the activity's window.
     */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
