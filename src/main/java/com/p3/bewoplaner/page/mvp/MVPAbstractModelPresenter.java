package com.p3.bewoplaner.page.mvp;

import android.support.annotation.NonNull;

/**
 * 'Model View Presenter' Presenter implementation.
 * [The view is populated by setModel() and also automatically during attachView().]
 */
public abstract class MVPAbstractModelPresenter<M, V extends MVPView> extends MVPAbstractPresenter<V> implements
    MVPModelPresenter<M, V> {
    /**
     * Kept across detach and attach, so a later attachView() repopulates the new view with it.
     * Null means there is nothing to show yet.
     */
    private M mModel;

    public MVPAbstractModelPresenter() {
    }

    //
    // ModelPresenter interface
    //
    @Override
    public final M getModel() {
        return mModel;
    }

    @Override
    public final void setModel(final M model) {
        mModel = model;
        // When detached, the model is only stored, and afterAttachView() populates the view once
        // one is attached.
        if (isAttached()) {
            populateView(getView(), model);
        }
    }

    //
    // Protected methods
    //
    @Override
    protected void afterAttachView(@NonNull final V view) {
        // Calling super sets the flag that attachView() checks; skipping it makes attachView()
        // throw.
        super.afterAttachView(view);
        if (mModel != null) {
            populateView(view, mModel);
        }
    }

    //
    // Abstract methods
    //
    /**
     * Called by "setModel()" or "attachView()", whatever comes later.
     * Transform model data to view data and update the view methods accordingly.
     *
     * @param view  View to set the data.
     * @param model Data for filling the view.
     */
    protected abstract void populateView(final @NonNull V view, final @NonNull M model);
}
