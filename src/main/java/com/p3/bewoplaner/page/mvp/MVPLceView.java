/*
 * Declares the view callbacks a presenter uses to switch between loading, content and error
 * states.
 */
package com.p3.bewoplaner.page.mvp;

import android.support.annotation.StringRes;

/**
 * Interface for showing 'Loading/Content/Error' state views.
 */
public interface MVPLceView extends MVPView {

    void showLoading();

    void showContent();

    void showError(@StringRes int errorRes);

    void showError(String errorMsg);
}
