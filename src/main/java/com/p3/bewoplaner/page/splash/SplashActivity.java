package com.p3.bewoplaner.page.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.p3.bewoplaner.di.InjectionHelper;
import com.p3.bewoplaner.page.login.LoginActivity;
import com.p3.bewoplaner.page.main.MainActivity;

import javax.inject.Inject;

/**
 * Launcher screen: after the presenter's delay it opens the main screen for a logged-in user and
 * the login screen otherwise.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    @Inject
    SplashPresenter mSplashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectionHelper.getSplashComponent(this).inject(this);
        mSplashPresenter.attachView(this);
    }

    @Override
    public void setCallbacks(Callbacks callbacks) {
        if (callbacks != null) {
            callbacks.startTimer();
        }
    }

    @Override
    public void userLoggedIn(boolean isLoggedIn) {
        startActivity(new Intent(this, isLoggedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mSplashPresenter.detachView();
        InjectionHelper.destroySplashComponent();
        super.onDestroy();
    }
}
