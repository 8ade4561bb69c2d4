package com.qualador.commonlib.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualador.commonlib.base.BaseLazyFragment;

/**
 * Lazy fragment with a presenter: the presenter from createPresenter() is made in onCreate and
 * holds this fragment as its view until onDestroy. Subclasses give the view (createView) and the
 * first load (loadData).
 */
public abstract class MvpBaseLazyFragment extends BaseLazyFragment implements MvpView {

    protected MvpPresenter<?> mPresenter;

    protected abstract MvpPresenter<?> createPresenter();

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            ((MvpPresenter<MvpView>) mPresenter).attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onInvisible() {
    }
}
