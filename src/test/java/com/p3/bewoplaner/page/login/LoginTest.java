/*
 * Checks the login flow under Robolectric against the server that mBackend runs. One test logs in
 * and reads what the app's component then holds. The other drives a single LoginActivity through
 * bad inputs and failures, and tryLogin turns each Snackbar answer back into a string resource id
 * so the cases compare by id. Calls on the same screen only finish waiting when the Snackbar text
 * differs from the one shown before, or a dialog is showing.
 */
package com.p3.bewoplaner.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.p3.bewoplaner.AppHost;
import com.p3.bewoplaner.BackendTestCase;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.di.ApplicationComponent;
import com.p3.bewoplaner.page.main.MainActivity;
import com.p3.bewoplaner.utils.AppStoppedService;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestCase {

    /**
     * After login the returned activity must be the main screen and each stored session value must
     * match the seeded user 1, the avatar being a file under the server's files/ path.
     */
    @Test
    public void loginStoresTheSessionRegistersTheDeviceAndOpensTheMainScreen() throws Exception {
        Activity main = AppHost.login(false);

        assertEquals(MainActivity.class, main.getClass());
        ApplicationComponent component = AppHost.component();
        assertEquals(mBackend.url(), component.provideApiEndpoint().get());
        assertTrue(component.provideLoginToken().isSet());
        assertEquals(1L, (long) component.provideUserId().get());
        assertEquals("Anna Berg", component.provideProfileName().get());
        assertEquals(mBackend.url() + "files/anna.png", component.provideAvatar().get());
        assertEquals("+49 30 1234567", component.providePhoneNumber().get());
        // Robolectric hands out started services in order, so this asserts that the first service
        // started in the test is AppStoppedService.
        assertEquals(AppStoppedService.class.getName(),
                shadowOf(AppHost.application()).getNextStartedService().getComponent().getClassName());
        // The device id is checked through a waited condition rather than asserted at once, since
        // registration can still be in flight when login returns.
        AppHost.await(() -> "device-1".equals(mBackend.device(1)));
    }

    @Test
    public void loginAnswersEachInputErrorAndFailure() throws Exception {
        AppHost.launch();
        LoginActivity login = (LoginActivity) AppHost.startNext();

        assertEquals(R.string.error_password_too_short, tryLogin(login, "BEWO-2026", "4711", "anna.berg", "short"));
        assertEquals(R.string.error_voucher_code_must_not_be_null, tryLogin(login, "", "4711", "anna.berg", "sommer2026"));
        assertEquals(R.string.error_customer_id_must_not_be_null, tryLogin(login, "BEWO-2026", "", "anna.berg", "sommer2026"));
        assertEquals(R.string.error_username_too_short, tryLogin(login, "BEWO-2026", "4711", "ann", "sommer2026"));
        // The server's text matches none of tryLogin's resources, so its result (0) is ignored and
        // the Snackbar is read instead.
        tryLogin(login, "BEWO-2026", "4711", "anna.berg", "wrong-password");
        assertEquals("The user name or the password is wrong.", AppHost.snackbarText(login));

        // A token is planted first, so the assertion below shows that the refused voucher clears
        // an existing token, not one that was never set.
        AppHost.component().provideLoginToken().set("old");
        tryLogin(login, "BEWO-2019", "4711", "anna.berg", "sommer2026");
        assertEquals(login.getString(R.string.login_voucher_code_is_not_valid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(AppHost.component().provideLoginToken().isSet());
        assertFalse(AppHost.component().provideAccountNumber().isSet());
        // tryLogin's wait also ends on any latest dialog that is still showing, so leaving this
        // one open would let the next call return before the screen answered.
        ShadowDialog.getLatestDialog().dismiss();

        mBackend.stop();
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(R.string.error_no_internet_connection, tryLogin(login, "BEWO-2026", "4711", "anna.berg", "sommer2026"));
    }

    /**
     * Fills the form, taps login, waits until the screen has answered and gives the answer's string
     * resource (0 when the Snackbar shows a text from the server).
     */
    private static int tryLogin(LoginActivity login, String voucher, String customerId, String username, String password) {
        login.mChatCodeEditText.setText(voucher);
        login.mAccountEditText.setText(customerId);
        login.mUsernameEditText.setText(username);
        login.mPasswordEditText.setText(password);
        // Remembered so that a Snackbar left from the previous call does not count as this call's
        // answer.
        String before = AppHost.snackbarText(login);
        login.mLoginButton.performClick();
        AppHost.await(() -> login.mLoginButton.getVisibility() == android.view.View.VISIBLE
                && (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || AppHost.snackbarText(login) != null && !AppHost.snackbarText(login).equals(before)));
        String shown = AppHost.snackbarText(login);
        // Returns the first resource whose text equals the Snackbar's, e.g. the
        // error_username_too_short text gives that id, while a server message gives 0.
        for (int id : new int[]{R.string.error_password_too_short, R.string.error_voucher_code_must_not_be_null,
                R.string.error_customer_id_must_not_be_null, R.string.error_username_too_short,
                R.string.error_no_internet_connection}) {
            if (login.getString(id).equals(shown)) return id;
        }
        return 0;
    }

}
