package com.p3.bewoplaner.page.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mSplashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mSplashPresenterProvider) {
    assert mSplashPresenterProvider != null;
    this.mSplashPresenterProvider = mSplashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mSplashPresenterProvider) {
    return new SplashActivity_MembersInjector(mSplashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }

  public static void injectMSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> mSplashPresenterProvider) {
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }
}
