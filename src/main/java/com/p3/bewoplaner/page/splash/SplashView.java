/*
 * Defines the splash view, which accepts callbacks whose startTimer the presenter implements and
 * receives the logged-in result.
 */
package com.p3.bewoplaner.page.splash;

import com.p3.bewoplaner.page.mvp.MVPView;

interface SplashView extends MVPView {

	void setCallbacks(Callbacks callbacks);

	void userLoggedIn(boolean isLoggedIn);

	interface Callbacks {
		void startTimer();
	}
}
