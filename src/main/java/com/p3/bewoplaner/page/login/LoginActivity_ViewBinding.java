/*
 * Binds LoginActivity's views from a source View and wires two listeners. The password field's
 * editor action goes to passwordDoneClicked, and login button clicks go to loginButtonClicked
 * through a DebouncingOnClickListener. The constructor looks up each required id and fails if a
 * view is missing or of the wrong type. unbind clears those fields and both listeners, and it can
 * run only once.
 */
package com.p3.bewoplaner.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The view references are kept so unbind can remove the listeners without looking the views up
   * again.
   */
  private View passwordViewRef;

  private View loginButtonViewRef;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mChatCodeEditText = Utils.findRequiredViewAsType(source, R.id.login_chat_code, "field 'mChatCodeEditText'", EditText.class);
    target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mAccountEditText'", EditText.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mUsernameEditText'", EditText.class);
    // Looked up once as a plain View because it serves both the field and the listener; castView
    // then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.login_password, "field 'mPasswordEditText' and method 'passwordDoneClicked'");
    target.mPasswordEditText = Utils.castView(view, R.id.login_password, "field 'mPasswordEditText'", EditText.class);
    passwordViewRef = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // p1 is the IME action id, and the returned value tells TextView whether the action was
        // consumed.
        return target.passwordDoneClicked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'loginButtonClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", Button.class);
    loginButtonViewRef = view;
    // Debouncing drops a click that arrives too soon after another, so a double tap does not start
    // two voucher checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSavePasswordCheckbox = Utils.findRequiredViewAsType(source, R.id.login_save_password_checkBox, "field 'mSavePasswordCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatCodeEditText = null;
    target.mAccountEditText = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginButton = null;
    target.mProgressBar = null;
    target.mSavePasswordCheckbox = null;

    ((TextView) passwordViewRef).setOnEditorActionListener(null);
    passwordViewRef = null;
    loginButtonViewRef.setOnClickListener(null);
    loginButtonViewRef = null;

    this.target = null;
  }
}
