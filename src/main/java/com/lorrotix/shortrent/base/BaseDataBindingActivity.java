/*
 * Base activity that inflates a data-binding layout and creates its view model, plus an optional
 * SearchViewModel proxy. onCreate runs onPreCreate, initBinding, onBindingCreated, initView and
 * initData in that order, and only then calls the view model's setActivity and onInit. onDestroy
 * calls the view model's onClear.
 */
package com.lorrotix.shortrent.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qualador.commonlib.base.BaseCommonActivity;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.lorrotix.shortrent.BR;

public abstract class BaseDataBindingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseCommonActivity {
    protected V binding;
    protected VM viewModel;
    protected SearchViewModel proxy;
    private boolean proxyEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreCreate runs after the base onCreate but before setContentView, so subclasses can
        // prepare state before the layout exists.
        onPreCreate(savedInstanceState);
        initBinding();
        onBindingCreated(binding);
        initView();
        initData(savedInstanceState);
        // viewModel stays null when getLayoutId returns 0, because initBinding then returns before
        // createViewModel is called.
        if (null != viewModel) {
            viewModel.setActivity(this);
            viewModel.onInit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != viewModel) {
            viewModel.onClear();
        }
    }

    private void initBinding() {
        // With layout id 0 no content view is set, and binding, viewModel and proxy all stay null,
        // so onBindingCreated receives null.
        if (getLayoutId() == 0) return;
        //绑定布局
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        //绑定ViewModel
        binding.setVariable(getVariableId(), viewModel = createViewModel());
        //判断是否启用Proxy
        if (isProxyEnabled()) {
            initProxy();
        }
    }

    private void initProxy() {
        proxy = new SearchViewModel(this);
        // The layout must declare a proxy variable for this setVariable call to bind anything.
        binding.setVariable(BR.proxy, proxy);
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * Works only after initProxy has run, which requires a nonzero layout id and isProxyEnabled
     * returning true.
     */
    public void showMessage(String msg) {
        proxy.a.set(msg);
    }

    /** Hides the soft keyboard from the focused view, if any. */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void onRefresh() {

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

    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 当前activity最初的onCreate回调时
     */
    protected void onPreCreate(Bundle savedInstanceState) {

    }
}
