/*
 * Defines the presenter contract: attachView hands over a BaseView subtype, and detachView ends
 * that link.
 */
package com.download.lucky.happy.fancy.base.mvpbase;

public interface BasePresenter<T extends BaseView> {
    void attachView(T mvpView);
    void detachView();
}
