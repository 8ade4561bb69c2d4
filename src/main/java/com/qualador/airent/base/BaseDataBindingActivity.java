/*
 * Activity base that inflates a data-binding layout, binds a view model created by the subclass to
 * it, and forwards lifecycle events to that view model. The subclass supplies the layout, the
 * binding variable id and the view model. In onCreate, onResume and onDestroy, BaseActivity's
 * logic runs first.
 */
package com.qualador.airent.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.alipay.deviceid.module.binding.SearchViewModel;

/**
 * 链接ViewModel的基类
 */

public abstract class BaseDataBindingActivity<V extends ViewDataBinding, VM extends ActivityViewModel> extends BaseActivity {

    protected V binding;
    protected VM viewModel;

    /**
     * Created only by initStatusBar. Stays null when there is no layout or isEnableBinding returns
     * false.
     */
    protected SearchViewModel statusBarHelper;
    /**
     * Only read through isEnableBinding and has no setter, so subclasses change it by overriding
     * that method.
     */
    private boolean enableBinding = true;

    /**
     * Order: super.onCreate (observer registration), onBeforeBinding, binding and view model
     * creation, onBindingReady, initViews, initData, and finally the view model is attached,
     * initialised and loads its data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定前
        onBeforeBinding(savedInstanceState);
        // 页面绑定
        initBinding();
        onBindingReady(binding);

        initViews();
        initData(savedInstanceState);
        // viewModel is null when getLayoutResource returned 0 or createViewModel returned null;
        // the view model hooks are then skipped.
        if (viewModel != null) {
            viewModel.attachActivity(this);
            viewModel.initViews();
            viewModel.initData();
            viewModel.initStatusBar();
            viewModel.onBindingReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null)
            viewModel.onDestroyData();
    }

    public void onAfterInit() {
    }

    protected void onBeforeBinding(Bundle savedInstanceState) {
    }

    protected void onBindingReady(V binding) {

    }

    protected abstract int getVariableId();

    protected abstract int getLayoutResource();

    protected abstract VM createViewModel();

    protected abstract void initViews();

    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null)
            viewModel.onResumeData();
    }

    private void initBinding() {
        // A layout id of 0 skips binding and leaves binding and viewModel null, so onBindingReady
        // receives null.
        if (getLayoutResource() == 0) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, getLayoutResource());
        binding.setVariable(getVariableId(), viewModel = createViewModel());
        if (isEnableBinding())
            initStatusBar();
    }


    private void initStatusBar() {

        statusBarHelper = new SearchViewModel(this);
        // Variable id 3 is passed as a literal rather than through getVariableId.
        binding.setVariable(3, statusBarHelper);
    }


    public boolean isEnableBinding() {
        return enableBinding;
    }

    /**
     * Requires statusBarHelper, so call it only after onCreate has bound a layout with binding
     * enabled.
     */
    public void setTitle(String title) {
        statusBarHelper.a.set(title);
    }

    /**
     * color is a resource id, resolved through getResources.
     */
    public void setTitle(String title, int color) {
        statusBarHelper.a.set(title);
        statusBarHelper.b.set(getResources().getColor(color));
    }

    public VM getViewModel() {
        return viewModel;
    }
}
