/*
 * Holds back a fragment's data loading until it is attached to a created activity and also marked
 * visible through setUserVisibleHint, as ViewPager pages are. The root view from createView is
 * built once and reused, and initViews runs in onActivityCreated. loadData runs on the first
 * visible load and onVisibleAgain on each later one. Every hidden hint calls onInvisible.
 */
package com.qualador.airent.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要用于ViewPager加载时数据加载显示
 */

public abstract class BaseLazyFragment extends BaseFragment {
    protected View rootView;
    private boolean activityCreated;
    protected boolean userVisible;
    private boolean firstLoad = true;
    protected Context context;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
            onInvisible();
        }

    }

    protected abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached so that when the pager destroys and recreates this fragment's view,
        // createView is not called again and the same hierarchy is returned.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected abstract void onInvisible();

    /**
     * 首次可见时 加载数据 然后再出现调用 onVisibleAgain 方法
     */
    protected void lazyLoad() {
        // A visible hint that arrives before onActivityCreated returns here and is not replayed,
        // so loading starts only with a later true hint.
        if (!activityCreated || !userVisible) {
            return;
        }
        if (firstLoad) {
            loadData();
        } else {
            onVisibleAgain();
        }
        // Cleared after either branch, so loadData runs at most once per fragment instance.
        firstLoad = false;

    }

    /**
     * 再一次可见时调用
     */
    protected void onVisibleAgain() {
    }

    protected abstract void loadData();
}
