/*
 * Waits a fixed delay once the view asks it to start, then tells the view whether the user counts
 * as logged in: a login token must be stored and the save-password flag must be true. Attaching a
 * view registers this presenter as its callbacks and detaching clears them. The timer subscription
 * is handed to the base class through addSubscription.
 */
package com.p3.bewoplaner.page.splash;

import android.support.annotation.NonNull;

import com.p3.bewoplaner.data.AppPrefsConstants;
import com.p3.bewoplaner.data.prefs.BooleanPreference;
import com.p3.bewoplaner.data.prefs.StringPreference;
import com.p3.bewoplaner.page.mvp.MVPAbstractPresenter;
import com.p3.bewoplaner.utils.rx.RxUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;

class SplashPresenter
        extends MVPAbstractPresenter<SplashView>
		implements SplashView.Callbacks {


	/**
	 * Delay in milliseconds passed to Observable.timer, so the result reaches the view 1.5 seconds
	 * after startTimer.
	 */
	private final static int SPLASH_DELAY_MILLIS = 1500;
	@Inject @Named(AppPrefsConstants.LOGIN_TOKEN) StringPreference mLoginTokenPreference;
	@Inject @Named(AppPrefsConstants.SAVE_PASSWORD) BooleanPreference mSavePasswordPreference;


	@Inject
	SplashPresenter() {
	}

	@Override
	public void startTimer() {
		final Subscription subscription =
				Observable.timer(SPLASH_DELAY_MILLIS, TimeUnit.MILLISECONDS)
						.compose(RxUtils.provideDefaultTransformer())
						.subscribe(aLong -> checkUserLoggedIn());

		addSubscription(subscription);
	}

	private void checkUserLoggedIn() {
		// Both conditions must hold: a stored token with the save-password flag set to false still
		// reports not logged in.
		getView().userLoggedIn(mLoginTokenPreference.isSet() && mSavePasswordPreference.get());
	}

	@Override
	protected void afterAttachView(@NonNull final SplashView pView) {
		super.afterAttachView(pView);
		pView.setCallbacks(this);
	}

	@Override
	protected void beforeDetachView(@NonNull final SplashView pView) {
		pView.setCallbacks(null);
		super.beforeDetachView(pView);
	}


}
