package com.qualador.airent.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazy-loading fragment. loadData runs once, the first time the fragment is visible after its
 * activity is created. Later visible transitions call onRevisit. A visible hint that arrives
 * before onActivityCreated (a pager's first page) loads once the activity is created.
 */
public abstract class BaseDataBindingFragment<V extends ViewDataBinding, VM extends ActivityViewModel> extends BaseFragment {

    private boolean firstLoad = true;

    protected V binding;
    protected VM viewModel;

    private boolean viewCreated;
    protected boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // viewModel is assigned before the binding receives it.
        binding.setVariable(getVariableId(), viewModel = createViewModel());
        onBindingReady(binding);
        return binding.getRoot();
    }

    protected void onBindingReady(V binding) {
    }

    protected abstract int getLayoutId();

    protected abstract int getVariableId();

    protected abstract VM createViewModel();

    protected void onPreCreate() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (viewModel != null) {
            // The host activity must be a BaseActivity, otherwise the cast throws
            // ClassCastException.
            viewModel.attachActivity((BaseActivity) getActivity());
            viewModel.initViews();
        }
    }

    protected abstract void initViews();

    public void onSettled() {

    }

    /** A request of the page started: shows the loading dialog. */
    public void showLoadingView() {
        showLoadingDialog();
    }

    /** The page's data arrived: closes the loading dialog and lets the page bind it. */
    public void showContentView() {
        dismissLoadingDialog();
        onSettled();
    }

    protected void onRevisit() {
    }

    //只在第一次打开的时候回调一次
    protected abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewCreated is set here, not in onViewCreated, so onVisible does nothing until the
        // activity is created.
        viewCreated = true;
        onActivityReady();
        onVisible();
    }

    protected void onActivityReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null)
            viewModel.onDestroyData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /**
     * Both flags are required. firstLoad is cleared after either branch, so loadData runs at most
     * once per instance.
     */
    protected void onVisible() {
        if (!viewCreated || !visible) {
            return;
        }
        if (firstLoad) {
            loadData();
        } else {
            onRevisit();
        }
        firstLoad = false;
    }

    protected abstract void onInvisible();


}
