/*
 * Defers a fragment's data loading until it is shown to the user after its activity exists.
 * setUserVisibleHint records visibility and calls dispatchVisibility, which does nothing before
 * onActivityCreated has run. The first such visible call triggers loadData and later ones
 * refreshData. Hiding calls onInvisible. The content view is built once and reused.
 */
package com.qualador.commonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends BaseCommonFragment {
    protected boolean userVisible;
    private boolean activityCreated;
    /**
     * Cleared after the first visible dispatch, choosing loadData once and refreshData for every
     * later showing.
     */
    private boolean firstVisit = true;
    protected Context activity;
    protected View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // initData runs once the activity exists, separate from the visibility-driven loading.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            dispatchVisibility();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned on later onCreateView calls, so createContentView runs at
        // most once per fragment instance.
        if (rootView == null) {
            rootView = createContentView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected void dispatchVisibility() {
        // Hints that arrive before onActivityCreated return here and are not replayed later, so
        // loading waits for the next visible hint.
        if (!activityCreated) {
            return;
        }

        if (userVisible) {
            if (firstVisit) {
                loadData();
            } else {
                refreshData();
            }
            firstVisit = false;
        }
    }

    protected abstract void onInvisible();

    protected abstract void initData();

    protected abstract void loadData();

    protected void refreshData() {

    }

    protected abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
