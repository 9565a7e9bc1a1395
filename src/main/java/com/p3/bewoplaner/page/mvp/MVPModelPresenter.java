package com.p3.bewoplaner.page.mvp;

/**
 * Interface defining 'Model View Presenter' presenter.
 *
 * Methods:
 * - attachView()/detachView() to bind the MVPPresenter to a View.
 * - getModel()/setModel() to get/pass all Model data from the View to Presenter
 */
interface MVPModelPresenter<M, V extends MVPView> extends MVPPresenter<V> {

    M getModel();

    /**
     * In MVPAbstractModelPresenter the view is populated immediately only while attached.
     */
    void setModel(final M model);
}
