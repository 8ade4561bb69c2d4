package com.qualador.commonlib.base.mvp;

/**
 * The data side of a presenter (requests and caches), made by BasePresenter.createModel().
 */
public interface MvpModel {
    /** Frees what the model holds; each model says what that is. */
    void release();
}
