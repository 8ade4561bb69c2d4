/*
 * Base fragment that inflates a data-binding layout, attaches a view model and loads content
 * lazily. onCreateView binds the model, onViewCreated gives it the host activity and calls onInit,
 * and onDestroy calls onClear. lazyLoad combines activityCreated and userVisible so that
 * onFirstVisible fires once when both are true, and onVisibleAgain fires on later shows.
 */
package com.lorrotix.shortrent.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.base.BaseCommonFragment;

public abstract class BaseDataBindingFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseCommonFragment {
    protected V binding;
    protected VM viewModel;

    //Activity是否被创建，当前Fragment可见状态是否可见;是否加载过了
    private boolean activityCreated, firstLoad = true;
    /**
     * Set only by setUserVisibleHint and starts false, so a fragment that never receives a true
     * hint never reaches onFirstVisible.
     */
    protected boolean userVisible;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad is called here, so a fragment marked visible before this point loads now.
        activityCreated = true;
        onActivityReady();
        lazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the activity base there is no check for layout id 0, so getLayoutId must return a
        // real layout here.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setVariable(getVariableId(), viewModel = createViewModel());
        onBindingCreated(binding);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        if (null != viewModel) {
            // The host activity is cast to BaseCommonActivity, so the fragment must live in an
            // activity of that type or the cast throws.
            viewModel.setActivity((BaseCommonActivity) getActivity());
            viewModel.onInit();
        }
    }

    /**
     * 可见性的处理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != viewModel) {
            viewModel.onClear();
        }
    }

    protected void lazyLoad() {
        // Example: a true hint that arrives before onActivityCreated sets userVisible but returns
        // here. onActivityCreated then calls onFirstVisible, and a later false-then-true hint
        // calls onVisibleAgain.
        if (!activityCreated || !userVisible) return;
        if (firstLoad) {
            onFirstVisible();
        } else {
            onVisibleAgain();
        }
        // Cleared after either callback, so every later visible hint takes the onVisibleAgain
        // branch.
        firstLoad = false;
    }

    protected void onActivityReady() {
    }

    protected void onPreCreate() {
    }

    protected abstract int getLayoutId();

    protected void onBindingCreated(V binding) {

    }

    /**
     * 获取generated BR中所有业务viewModel的id
     *
     * @return viewModelId
     */
    protected abstract int getVariableId();

    /**
     * 创建业务viewModel
     */
    protected abstract VM createViewModel();

    protected abstract void initView();

    protected abstract void onFirstVisible();

    protected abstract void onUserInvisible();

    protected void onVisibleAgain() {
    }

    public void onReload() {

    }
}
