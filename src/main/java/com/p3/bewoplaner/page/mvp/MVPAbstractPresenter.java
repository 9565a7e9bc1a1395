package com.p3.bewoplaner.page.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.p3.bewoplaner.utils.Preconditions;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * General 'Model View Presenter' MVPPresenter implementation.
 */
public abstract class MVPAbstractPresenter<V extends MVPView> implements MVPPresenter<V> {
    private static final int METHOD_AFTER_ATTACH = 0x1;
    private static final int METHOD_BEFORE_DETACH = 0x2;
    /**
     * Reset to 0 only at the end of detachView(), so both bits start clear for the next attach.
     */
    private int mCalledThroughSuper = 0;

    private V mView;

    private CompositeSubscription mCompositeSubscription;

    public MVPAbstractPresenter() {
        mCompositeSubscription = new CompositeSubscription();
    }

    protected void addSubscription(Subscription s) {
        mCompositeSubscription.add(s);
    }

    //
    // Presenter interface
    //
    @Override
    public final void attachView(@NonNull final V view) {
        // Attaching twice without detachView() in between throws instead of silently replacing the
        // view.
        Preconditions.checkNull(mView, "view is already attached");
        mView = view;
        afterAttachView(view);
        // Checks that the afterAttachView() override reached this base implementation. If this
        // throws, mView is already set.
        Preconditions.checkState((mCalledThroughSuper & METHOD_AFTER_ATTACH) == METHOD_AFTER_ATTACH, "super.afterAttachView() not called");
    }

    @Override
    public final void detachView() {
        Preconditions.checkNotNull(mCompositeSubscription, "subscriptionList is NULL");
        // Unsubscribes everything added so far. clear() leaves the composite usable, so the
        // presenter can be attached again.
        mCompositeSubscription.clear();
        Preconditions.checkNotNull(mView, "view is not attached");
        beforeDetachView(mView);
        Preconditions.checkState((mCalledThroughSuper & METHOD_BEFORE_DETACH) == METHOD_BEFORE_DETACH, "super.beforeDetachView() not called");
        // Cleared only after the hook ran, so beforeDetachView() can still use getView().
        mView = null;
        mCalledThroughSuper = 0;
    }

    @Override
    public boolean isAttached() {
        return mView != null;
    }

    //
    // Protected methods
    //
    @NonNull
    protected V getView() {
        // Throws when detached. Code that may run after detachView() should test isAttached()
        // first.
        Preconditions.checkNotNull(mView, "view is not attached");
        return mView;
    }

    /**
     * This method is called automatically when attachView() method is executed.
     * Make sure to always call "super.afterAttachView(view)" in your implementation.
     *
     * @param view Attached View.
     */
    @CallSuper
    protected void afterAttachView(@NonNull final V view) {
        mCalledThroughSuper |= METHOD_AFTER_ATTACH;
    }

    /**
     * This method is called automatically when detachView() method is executed.
     * Make sure to always call "super.beforeDetachView(view)" in your implementation.
     *
     * @param view Attached View.
     */
    @CallSuper
    protected void beforeDetachView(@NonNull final V view) {
        mCalledThroughSuper |= METHOD_BEFORE_DETACH;
    }
}
