package com.p3.bewoplaner.page.mvp;

import android.support.annotation.NonNull;

/**
 * Base interface defining 'Model View Presenter' presenter.
 *
 * Methods:
 * - attachView()/detachView() to bind the MVPPresenter to a View. [Make sure to add super method calls!]
 */
interface MVPPresenter<T extends MVPView> {

    /**
     * Each attachView() needs one detachView() before the next attach.
     */
    void attachView(final @NonNull T view);

    void detachView();

    boolean isAttached();
}
