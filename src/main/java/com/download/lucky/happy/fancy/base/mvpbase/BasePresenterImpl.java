/*
 * Stores the attached view in mPresenterView and sets it back to null on detachView, so subclass
 * code that runs after detach must check for null.
 */
package com.download.lucky.happy.fancy.base.mvpbase;

public class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {
    protected T mPresenterView;

    public BasePresenterImpl() {
    }

    @Override
    public void attachView(T mvpView) {
        this.mPresenterView = mvpView;
    }

    @Override
    public void detachView() {
        this.mPresenterView = null;
    }
}
