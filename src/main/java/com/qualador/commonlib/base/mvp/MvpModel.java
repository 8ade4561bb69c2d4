package com.qualador.commonlib.base.mvp;

/**
 * The data side of a presenter (requests and caches), made by BasePresenter.createModel().
 */
public interface MvpModel {
}
