package com.qualador.commonlib.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter base: makes its model once, at construction, and holds its view weakly between
 * attachView and detachView, so a presenter kept by a request does not keep a closed screen.
 * mView and viewRef are the same reference.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    protected final MvpModel model;
    protected WeakReference<V> viewRef = new WeakReference<>(null);
    protected WeakReference<V> mView = viewRef;

    public BasePresenter() {
        model = createModel();
    }

    protected abstract MvpModel createModel();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        mView = viewRef;
    }

    @Override
    public void detachView() {
        viewRef.clear();
    }
}
