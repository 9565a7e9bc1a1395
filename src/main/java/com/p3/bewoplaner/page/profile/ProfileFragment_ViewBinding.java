/*
 * Binds ProfileFragment's widgets and listeners to an inflated view tree: the constructor looks up
 * each required view by id, casts it into the fragment's field, and registers a text watcher and
 * two click listeners that call back into the fragment. unbind() reverses this by clearing the
 * fields and removing the listeners, and it may run only once.
 */
package com.p3.bewoplaner.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.p3.bewoplaner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Views that received listeners are kept so unbind() can remove those listeners.
   */
  private View phoneNumberView;
  private TextWatcher phoneNumberTextWatcher;
  private View changeAvatarView;
  private View updateProfileView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, with a message
    // naming the field.
    target.mAvatarImageview = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mAvatarImageview'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_phone_number, "field 'mPhoneNumberEditText' and method 'phoneNumberChanged'");
    target.mPhoneNumberEditText = Utils.castView(view, R.id.profile_phone_number, "field 'mPhoneNumberEditText'", EditText.class);
    this.phoneNumberView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback it
    // declares.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.phoneNumberChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    
    view = Utils.findRequiredView(source, R.id.profile_change_button, "field 'mProfileChangeButton' and method 'onChangeAvatar'");
    target.mProfileChangeButton = Utils.castView(view, R.id.profile_change_button, "field 'mProfileChangeButton'", Button.class);
    this.changeAvatarView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not fire onChangeAvatar()
    // more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAvatar();
      }
    });
    
    view = Utils.findRequiredView(source, R.id.profile_update_button, "field 'mUpdateProfileButton' and method 'onProfileUpdate'");
    target.mUpdateProfileButton = Utils.castView(view, R.id.profile_update_button, "field 'mUpdateProfileButton'", Button.class);
    this.updateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileUpdate();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarImageview = null;
    target.mNameTextView = null;
    target.mPhoneNumberEditText = null;
    target.mProfileChangeButton = null;
    target.mUpdateProfileButton = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;

    // Clearing target last is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
