package com.qualador.commonlib.base.mvp;

/**
 * A presenter serving one view, attached while the view lives.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
