/*
 * Shows and edits the user's profile: cached name, phone number and avatar from string preferences
 * are displayed first, then the presenter is attached and the Callback is asked to load the
 * profile. Results arrive through setProfile() and refreshImage(), which update the widgets and
 * write the values back to the preferences. Changing the avatar first requests storage read
 * permission, then opens an image picker whose result goes to the Callback for upload; the update
 * button sends the phone number. mCallback is only set through setCallback(), so it must be
 * assigned by the time onViewCreated() calls it right after attachView().
 */
package com.p3.bewoplaner.page.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.utils.DialogHandler;
import com.p3.bewoplaner.utils.FileUtils;
import com.p3.bewoplaner.utils.RuntimePermissionBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class ProfileFragment extends RuntimePermissionBaseFragment implements ProfileView {

    /**
     * Request code for the image picker; onActivityResult() only reacts to results carrying it.
     */
    private static final int SELECT_FILE = 5055;
    @Inject
    @Named(AppPrefsConstants.NAME)
    StringPreference mProfileNamePreference;
    @Inject
    @Named(AppPrefsConstants.AVATAR)
    StringPreference mAvatarPreference;
    @Inject
    @Named(AppPrefsConstants.PHONE_NUMBER)
    StringPreference mPhoneNumberPreference;
    @Inject
    ProfilePresenter mProfilePresenter;
    @BindView(R.id.profile_avatar)
    CircleImageView mAvatarImageview;
    @BindView(R.id.profile_name)
    TextView mNameTextView;
    @BindView(R.id.profile_phone_number)
    EditText mPhoneNumberEditText;
    @BindView(R.id.profile_change_button)
    Button mProfileChangeButton;
    @BindView(R.id.profile_update_button)
    Button mUpdateProfileButton;
    /**
     * Used in onViewCreated(), onActivityResult() and onProfileUpdate() without a null check, so a
     * call before setCallback() throws.
     */
    private Callback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach(), before onViewCreated() reads the preferences and the
        // presenter.
        InjectionHelper.getProfileComponent(context).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        getActivity().setTitle(R.string.title_profile);
        // The cached avatar value is passed to Glide as is, even when it is empty.
        Glide.with(getActivity()).load(mAvatarPreference.get()).into(mAvatarImageview);
        // Empty cached values leave the layout's own text in place.
        if (!TextUtils.isEmpty(mPhoneNumberPreference.get())) {
            mPhoneNumberEditText.setText(mPhoneNumberPreference.get());
        }
        if (!TextUtils.isEmpty(mProfileNamePreference.get())) {
            mNameTextView.setText(mProfileNamePreference.get());
        }
        // Paired with detachView() in onDestroyView(), so each recreated view attaches once.
        mProfilePresenter.attachView(this);
        mCallback.getProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing data URI or another request code ends here with no effect.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == SELECT_FILE && data.getData() != null) {
            Uri filePath = data.getData();
            // On KitKat and later only the read and write bits of the returned flags are kept when
            // taking a persistable grant; if that fails, the trace is printed and the upload still
            // goes ahead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //noinspection ResourceType
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    getActivity().getContentResolver().takePersistableUriPermission(filePath, takeFlags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The view may have been destroyed, and the presenter detached, while the picker was
            // open, so it is attached again before the upload is started.
            if (!mProfilePresenter.isAttached()) {
                mProfilePresenter.attachView(this);
            }
            mCallback.uploadImage(filePath);
        }
    }

    @Override
    public File getFile(Uri fileUri) {
        return FileUtils.getFile(getActivity(), fileUri);
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void setProfile(User user) {
        // The avatar image is only reloaded for a non-empty URL, yet the preference below is
        // overwritten with whatever value arrived.
        if (!TextUtils.isEmpty(user.avatar)) {
            Glide.with(getActivity()).load(user.avatar).into(mAvatarImageview);
        }
        // Re-enables the button that onProfileUpdate() disables.
        mProfileChangeButton.setEnabled(true);
        // The name is built as first name, a space and last name, e.g. "Ada" and "Lovelace" give
        // "Ada Lovelace"; concat needs both parts non-null.
        mNameTextView.setText(user.firstName.concat(" ").concat(user.lastName));
        mPhoneNumberEditText.setText(user.mobile);

        mAvatarPreference.set(user.avatar);
        mProfileNamePreference.set(user.firstName.concat(" ").concat(user.lastName));
        mPhoneNumberPreference.set(user.mobile);
    }

    @Override
    public void showError(@StringRes int errorRes) {
        Toast.makeText(getActivity(), errorRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshImage(String imageUrl) {
        // On load failure the avatar drawable is shown, but the preference still stores the new
        // URL.
        Glide.with(getContext()).load(imageUrl).error(R.drawable.avatar).into(mAvatarImageview);
        mAvatarPreference.set(imageUrl);
    }

    @OnClick(R.id.profile_change_button)
    public void onChangeAvatar() {
        // The request code links this request to the checks in onPermissionGranted() and
        // onPermissionDenied().
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, MY_STORAGE_PERMISSION);
    }

    public void choosePicture() {
        selectFile();
    }

    @OnClick(R.id.profile_update_button)
    public void onProfileUpdate() {
        // Disables the avatar change button until setProfile() runs again.
        mProfileChangeButton.setEnabled(false);
        mCallback.updateProfile(mPhoneNumberEditText.getText().toString());
    }

    @Override
    public void onPermissionGranted(int permissionCode) {
        // Only the storage request code opens the picker; other codes are ignored.
        if (MY_STORAGE_PERMISSION == permissionCode) {
            choosePicture();
        }
    }

    @OnTextChanged(value = R.id.profile_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void phoneNumberChanged() {
        // Enabled only when the text has a non-whitespace character, e.g. "   " trims to length 0
        // and disables the button.
        mUpdateProfileButton.setEnabled(!TextUtils.isEmpty(mPhoneNumberEditText.getText().toString())
                && mPhoneNumberEditText.getText().toString().trim().length() > 0);
    }

    @Override
    public void onPermissionDenied(int permissionCode) {
        if (MY_STORAGE_PERMISSION == permissionCode) {
            // Denial shows a dialog with a single OK button and no listener.
            DialogHandler.showSimpleDialog(getActivity(), R.string.error, R.string.change_avatar_permisssion, android.R.string.ok, null).show();
        }
    }

    private void selectFile() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT with the persistable flag lets onActivityResult() take a lasting
        // grant; older systems use ACTION_GET_CONTENT with no persistable grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        // Limits the picker to images stored on the device and grants read access to the chosen
        // URI.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(
                Intent.createChooser(intent, getResources().getString(R.string.chat_select_file)), SELECT_FILE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here balances the attachView() calls made for this view.
        mProfilePresenter.detachView();
    }
}
