/*
 * Runs the login screen. After injection it restores the saved chat code and account number into
 * the form, then drives a two-step flow through the callback. The first step checks the voucher
 * using account, chat code, password and the save-password flag; if valid, the second step logs in
 * with username and password. Results return through the LoginView methods: voucherIsValid
 * rebuilds the components and reinjects before logging in, and loginSuccessful registers the
 * device and opens MainActivity. mCallback is assigned only in setCallback and every flow uses it,
 * so it must be set before onCreate reaches its logout call.
 */
package com.p3.bewoplaner.page.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.firebase.iid.FirebaseInstanceId;
import com.p3.bewoplaner.BewoplanerApplication;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.page.main.MainActivity;
import com.p3.bewoplaner.utils.AppStoppedService;
import com.p3.bewoplaner.utils.DialogHandler;
import com.p3.bewoplaner.utils.ui.ViewUtils;
import com.securepreferences.SecurePreferences;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Created on the first error and reused afterwards, so only one Snackbar with one Retry action
     * exists.
     */
    private Snackbar mSnackbar;
    private Callback mCallback;

    @BindView(R.id.login_chat_code)
    EditText mChatCodeEditText;

    @BindView(R.id.login_account)
    EditText mAccountEditText;

    @BindView(R.id.login_username)
    EditText mUsernameEditText;

    @BindView(R.id.login_password)
    EditText mPasswordEditText;

    @BindView(R.id.login_button)
    Button mLoginButton;

    @BindView(R.id.login_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.login_save_password_checkBox)
    CheckBox mSavePasswordCheckbox;

    /**
     * Reassigned when verifyIfIsChecked reinjects the activity.
     */
    @Inject
    LoginPresenter mLoginPresenter;

    @Inject
    SecurePreferences mSecuredPrefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before attachView and decryptPreference, which use the injected
        // presenter and SecurePreferences. ButterKnife.bind must come before decryptPreference,
        // which writes into the bound EditTexts.
        InjectionHelper.getLoginComponent(this).inject(this);
        ButterKnife.bind(this);
        mLoginPresenter.attachView(this);
        decryptPreference();
        ViewUtils.setProgressBarColor(mProgressBar, R.color.colorDefault);
        // Starts with a logout for this device's ANDROID_ID, which needs mCallback to be set
        // already.
        mCallback.logout(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), true, null);
    }

    @OnEditorAction(R.id.login_password)
    public boolean passwordDoneClicked(int actionId) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            ViewUtils.hideKeyboard(this);
        }
        // Returning false leaves the action unconsumed, so the field's default handling still runs
        // after the keyboard is hidden.
        return false;
    }

    @OnClick(R.id.login_button)
    void loginButtonClicked() {
        // Only the voucher is checked here; the username is read later in verifyIfIsChecked.
        // Account and chat code are trimmed, while the password is passed exactly as typed.
        mCallback.checkVoucher(
                mAccountEditText.getText().toString().trim(),
                mChatCodeEditText.getText().toString().trim(),
                mPasswordEditText.getText().toString(),
                mSavePasswordCheckbox.isChecked()
        );
    }

    @Override
    public void voucherIsNotValid() {

        DialogHandler.createNoTitleDialog(this, R.string.login_voucher_code_is_not_valid, false, android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void voucherIsValid() {
        ((BewoplanerApplication) getApplication()).resetApplicationComponent();
        verifyIfIsChecked();
    }

    /**
     * Detaches the presenter, discards the login component and reinjects, so mLoginPresenter and
     * mSecuredPrefs are replaced before attachView and tryToLogin run. The Snackbar Retry action
     * also calls this, so a retry repeats only the username and password step, not the voucher
     * check.
     */
    private void verifyIfIsChecked() {
        mLoginPresenter.detachView();
        InjectionHelper.destroyLoginComponent();
        InjectionHelper.getLoginComponent(this).inject(this);
        mLoginPresenter.attachView(this);
        mCallback.tryToLogin(
                mUsernameEditText.getText().toString().trim(),
                mPasswordEditText.getText().toString()
        );
    }

    @Override
    public void loginSuccessful() {
        // The Firebase token can be null if none has been issued yet.
        mCallback.tryToRegisterDevice(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                FirebaseInstanceId.getInstance().getToken()
        );

        if (!mSavePasswordCheckbox.isChecked()) {
            startService(new Intent(getBaseContext(), AppStoppedService.class));
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen, so pressing Back in MainActivity does not return here.
        finish();
    }

    /**
     * Decrypt encrypted preferences
     */
    private void decryptPreference() {
        // SecurePreferences stores keys hashed, so each stored key is compared with hashPrefKey of
        // the wanted name, and the value is read back through getString using the plain name.
        // Other keys are ignored, and if neither name is stored the fields stay as they are.
        Set<? extends Map.Entry<String, ?>> entrySet = mSecuredPrefs.getAll().entrySet();
        for (Map.Entry<String, ?> entry : entrySet) {
            String encryptedKey = entry.getKey();
            if (encryptedKey != null) {
                if (encryptedKey.equals(SecurePreferences.hashPrefKey(AppPrefsConstants.CHAT_CODE))) {
                    mChatCodeEditText.setText(
                            String.valueOf(mSecuredPrefs.getString(AppPrefsConstants.CHAT_CODE, null)));
                } else if (encryptedKey.equals(SecurePreferences.hashPrefKey(AppPrefsConstants.ACCOUNT_NO))) {
                    mAccountEditText.setText(
                            String.valueOf(mSecuredPrefs.getString(AppPrefsConstants.ACCOUNT_NO, null)));
                }
            }
        }
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void showLoading() {
        // Locks every input and replaces the button with the progress bar so no second request
        // starts while one is running. showContent reverses exactly these changes.
        mSavePasswordCheckbox.setEnabled(false);
        mUsernameEditText.setEnabled(false);
        mPasswordEditText.setEnabled(false);
        mChatCodeEditText.setEnabled(false);
        mAccountEditText.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mSavePasswordCheckbox.setEnabled(true);
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        mChatCodeEditText.setEnabled(true);
        mAccountEditText.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        mLoginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(@StringRes int messageRes) {
        showError(getString(messageRes));
    }

    @Override
    public void showError(String message) {
        // The Retry action and its colour are set only when the Snackbar is created; later calls
        // change only the text.
        if (mSnackbar == null) {
            mSnackbar = Snackbar
                    .make(findViewById(R.id.login_coordinator_layout), message, Snackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            verifyIfIsChecked();
                        }
                    });
            mSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorDefault));
        }
        mSnackbar.setText(message);
        mSnackbar.show();
    }

    @Override
    protected void onDestroy() {
        // Destroying the component here means the next getLoginComponent call builds a new one.
        InjectionHelper.destroyLoginComponent();
        mLoginPresenter.detachView();
        super.onDestroy();
    }
}
