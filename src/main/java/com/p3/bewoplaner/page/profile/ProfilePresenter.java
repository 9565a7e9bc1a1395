/*
 * Drives the profile screen. Once attached, it registers itself as the view's callback. The view's
 * requests to load a profile, update the phone number or upload a picture each start a
 * ProfileService call. That call runs through RxUtils' default transformer and is handed to
 * addSubscription. It ends in a success handler that updates the view, or in profileError. The
 * callback is cleared before detaching, ahead of the superclass teardown.
 */
package com.p3.bewoplaner.page.profile;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.api.common.ErrorHandlingResponseConverter;
import com.p3.bewoplaner.data.api.services.ProfileService;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.di.scopes.ActivityScope;
import com.p3.bewoplaner.model.User;
import com.p3.bewoplaner.page.mvp.MVPAbstractPresenter;
import com.p3.bewoplaner.utils.SystemUtils;
import com.p3.bewoplaner.utils.rx.RxUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

@ActivityScope
class ProfilePresenter extends MVPAbstractPresenter<ProfileView>
    implements ProfileView.Callback {

  @Inject
  @Named(AppPrefsConstants.LOGIN_TOKEN)
  StringPreference mToken;

  @Inject
  ProfilePresenter() {
  }

  @Inject
  ProfileService mProfileService;

  @Inject
  SystemUtils mSystemUtils;

  @Override
  protected void afterAttachView(@NonNull ProfileView view) {
    super.afterAttachView(view);

    view.setCallback(this);
  }

  @Override
  protected void beforeDetachView(@NonNull ProfileView view) {
    view.setCallback(null);

    super.beforeDetachView(view);
  }

  @Override
  public void getProfile() {
    Subscription subscription = mProfileService.getProfile()
        .compose(RxUtils.provideDefaultTransformer())
        .flatMap(new ErrorHandlingResponseConverter<>())
        .map(profileResponse -> profileResponse.response.user)
        .subscribe(this::getProfileSuccess, this::profileError);

    addSubscription(subscription);
  }

  @Override
  public void updateProfile(String phoneNumber) {
    Subscription subscription = mProfileService.updateProfile(phoneNumber)
        .compose(RxUtils.provideDefaultTransformer())
        .flatMap(new ErrorHandlingResponseConverter<>())
        .map(profileResponse -> profileResponse.response.user)
        .subscribe(this::profileSuccess, this::profileError);

    addSubscription(subscription);
  }

  @Override
  public void uploadImage(Uri fileUri) {
    // Checked before building the upload, so without a connection getFile is not called and no
    // request is made.
    if (mSystemUtils.isNetworkUnavailable()) {
      getView().showError(R.string.error_no_internet_connection);
    } else {
      File file = getView().getFile(fileUri);

      // The file goes out as the multipart form field "picture", under its own file name, with a
      // wildcard image media type.
      RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
      MultipartBody.Part body =
          MultipartBody.Part.createFormData("picture", file.getName(), requestFile);


      Subscription subscription = mProfileService.uploadProfileImage(body)
          .compose(RxUtils.provideDefaultTransformer())
          .map(uploadImageResponse -> uploadImageResponse.response.picture)
          .subscribe(this::uploadImageSuccess, this::profileError);

      addSubscription(subscription);
    }
  }

  /**
   * Failures from all three requests end here. The message depends on the network state at the
   * moment of failure, not on the throwable.
   */
  final void profileError(Throwable throwable) {
    if (mSystemUtils.isNetworkUnavailable()) {
      getView().showError(R.string.error_no_internet_connection);
    } else {
      getView().showError(R.string.error_something_went_wrong);
    }
  }

  final void getProfileSuccess(User user) {
    getView().setProfile(user);
  }

  final void profileSuccess(User user) {
    getView().setProfile(user);
    // showError also carries success notices. Here it shows the profile_updated text after the new
    // user is displayed.
    getView().showError(R.string.profile_updated);
  }

  final void uploadImageSuccess(String imageUrl) {
    getView().refreshImage(imageUrl);
    getView().showError(R.string.profile_updated);
  }
}
