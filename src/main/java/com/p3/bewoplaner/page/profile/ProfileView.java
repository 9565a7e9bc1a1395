/*
 * Contract between the profile screen and its presenter. The view shows users, messages and a
 * refreshed image, and turns a Uri into a File. It forwards user actions through the Callback that
 * the presenter registers.
 */
package com.p3.bewoplaner.page.profile;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.page.mvp.MVPView;

import java.io.File;

interface ProfileView extends MVPView {
  void setProfile(User user);

  void setCallback(Callback callback);

  void showError(@StringRes int messageId);

  void refreshImage(String imageUrl);

  File getFile(Uri fileUri);

  interface Callback {
    void getProfile();
    void updateProfile(String phoneNumber);
    void uploadImage(Uri fileUri);
  }
}
