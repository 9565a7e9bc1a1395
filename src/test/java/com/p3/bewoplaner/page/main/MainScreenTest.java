/*
 * Tests the main screen after login under Robolectric: loading and updating the profile's phone
 * and avatar, moving to contacts and the imprint, a denied storage permission, failed updates,
 * logout, and three ways a session is ended from outside. The helpers share the app's component
 * and Robolectric's global queues. showProfile drops the stored phone, so a filled field proves
 * the server answered. toastAfter clears the last toast before acting. loginScreenStarted consumes
 * started-activity intents, so each later call only sees launches left behind by the earlier ones.
 */
package com.p3.bewoplaner.page.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.p3.bewoplaner.AppHost;
import com.p3.bewoplaner.BackendTestCase;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.events.LogoutDirectlyEvent;
import com.p3.bewoplaner.page.impressum.ImpressumActivity;
import com.p3.bewoplaner.page.login.LoginActivity;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestCase {

    /**
     * Shows the profile once the server's answer has filled it (the stored phone number, which
     * would show before, is dropped).
     */
    private static void showProfile(Activity main) {
        AppHost.component().providePhoneNumber().delete();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        // The view is absent until the profile is shown, so it is checked for null before its text
        // is read.
        AppHost.await(() -> main.findViewById(R.id.profile_phone_number) != null
                && ((EditText) main.findViewById(R.id.profile_phone_number)).getText().length() > 0);
    }

    /**
     * Gives the latest toast text once the action has caused a toast, to compare with the expected
     * message.
     */
    private static String toastAfter(Runnable action) {
        // a tap comes after what the last one posted has run
        AppHost.await(() -> true);
        // Without this reset the wait below would pass at once on the toast left by the previous
        // step.
        ShadowToast.reset();
        action.run();
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pops started-activity intents until one for LoginActivity turns up, giving true then and
     * false once the queue runs dry; popped intents are gone for later calls.
     */
    private static boolean loginScreenStarted() {
        Intent next;
        do {
            next = shadowOf(AppHost.application()).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        return next != null;
    }

    @Test
    public void profileLoadsUpdatesThePhoneAndTheAvatarAndTheScreensSwitch() throws Exception {
        Activity main = AppHost.login(true);
        showProfile(main);
        assertTrue(AppHost.texts(main).contains("Anna Berg"));
        EditText phone = (EditText) main.findViewById(R.id.profile_phone_number);
        assertEquals("+49 30 1234567", phone.getText().toString());

        // A phone of only spaces counts as empty and turns the update button off.
        phone.setText("   ");
        assertFalse(main.findViewById(R.id.profile_update_button).isEnabled());
        phone.setText("+49 40 555");
        assertEquals("Profile updated.", toastAfter(() -> main.findViewById(R.id.profile_update_button).performClick()));
        assertEquals("+49 40 555", AppHost.component().providePhoneNumber().get());

        // Four known bytes are written as the picture to upload, and the same bytes are expected
        // back from the avatar URL further down.
        File image = new File(main.getExternalFilesDir(null), "me.png");
        try (FileOutputStream output = new FileOutputStream(image)) {
            output.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // With the read permission granted up front, the change button goes straight to a picker
        // instead of asking, unlike the denied case in the next test.
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.profile_change_button).performClick();
        // The picker intent is captured so its result can be delivered back with the file's
        // content URI, as if the user had chosen it.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Profile updated.", toastAfter(() -> shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(main, "com.p3.bewoplaner.provider", image)))));

        // Going to contacts, which must list two entries, and back makes the profile load again
        // from the server.
        shadowOf(main).clickMenuItem(R.id.action_contacts);
        AppHost.await(() -> main.findViewById(R.id.contacts_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.contacts_recycler_view)).getChildCount() == 2);
        // showProfile deletes the stored number first, so the field can only show the new number
        // if the server kept the update.
        showProfile(main);
        assertEquals("+49 40 555", ((EditText) main.findViewById(R.id.profile_phone_number)).getText().toString());
        // Downloading from the stored avatar URL proves that the upload reached the server and
        // that the app stored the URL where it now lives.
        try (InputStream avatar = new URL(AppHost.component().provideAvatar().get()).openStream()) {
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, avatar.readAllBytes());
        }

        shadowOf(main).clickMenuItem(R.id.action_impressum);
        Activity impressum = AppHost.startNext();
        assertEquals(ImpressumActivity.class, impressum.getClass());
        WebView page = (WebView) impressum.findViewById(R.id.impressum_web_view);
        // The imprint is a bundled asset page, and its back arrow finishes the screen.
        assertEquals("file:///android_asset/impressum.html", shadowOf(page).getLastLoadedUrl());
        impressum.findViewById(R.id.impressum_toolbar_back_arrow).performClick();
        assertTrue(impressum.isFinishing());
    }

    @Test
    public void profileAnswersADeniedPermissionAFailedUpdateAndNoNetwork() throws Exception {
        Activity main = AppHost.login(true);
        showProfile(main);

        // No permission was granted in this test, so the change button requests it, and the
        // recorded request code is used to answer with a denial.
        main.findViewById(R.id.profile_change_button).performClick();
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.change_avatar_permisssion),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) main.findViewById(R.id.profile_phone_number)).setText("+49 40 555");
        // With the server stopped but the network up, the generic failure toast is expected; with
        // the network also removed, the no-connection toast is expected.
        mBackend.stop();
        assertEquals("Something went wrong.", toastAfter(() -> main.findViewById(R.id.profile_update_button).performClick()));
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No internet connection.", toastAfter(() -> main.findViewById(R.id.profile_update_button).performClick()));
        // showProfile deleted the stored number, so this value came back from the profile load and
        // neither failed update replaced it.
        assertEquals("+49 30 1234567", AppHost.component().providePhoneNumber().get());
    }

    @Test
    public void logoutUnregistersTheDeviceAndShowsTheLoginScreen() throws Exception {
        Activity main = AppHost.login(false);
        // Waiting for registration first makes the null check below show that logout removed the
        // device, not that it was never added.
        AppHost.await(() -> "device-1".equals(mBackend.device(1)));

        shadowOf(main).clickMenuItem(R.id.action_logout);
        AppHost.await(main::isFinishing);
        assertTrue(loginScreenStarted());
        assertNull(mBackend.device(1));
        assertFalse(AppHost.component().provideLoginToken().isSet());
        assertFalse(AppHost.component().provideApiEndpoint().isSet());
        // Logout clears the token and the endpoint but keeps the account number.
        assertEquals("4711", AppHost.component().provideAccountNumber().get());
    }

    /**
     * The session is ended three times, each on a fresh MainActivity, and each time the login
     * screen must be launched.
     */
    @Test
    public void revokedVoucherAndRejectedTokenEndTheSession() throws Exception {
        Activity main = AppHost.login(true);
        // BEWO-2019 is the voucher the login test sees refused; storing it and resuming makes the
        // main screen finish.
        AppHost.component().provideChatCode().set("BEWO-2019");
        AppHost.resume(main);
        AppHost.await(main::isFinishing);
        assertTrue(loginScreenStarted());

        AppHost.close(main);
        AppHost.component().provideChatCode().set("BEWO-2026");
        Activity again = AppHost.start(new Intent(AppHost.application(), MainActivity.class));
        EventBus.getDefault().post(new LogoutDirectlyEvent());
        // Asserted without waiting, so the event is expected to finish the screen while post runs.
        assertTrue(again.isFinishing());
        assertTrue(loginScreenStarted());

        AppHost.close(again);
        Activity third = AppHost.start(new Intent(AppHost.application(), MainActivity.class));
        // The token is swapped after the screen starts and before it resumes, so the resume
        // request carries a token the server doesn't know.
        AppHost.component().provideLoginToken().set("rejected");
        AppHost.resume(third);
        AppHost.await(third::isFinishing);
        assertTrue(loginScreenStarted());
    }
}
