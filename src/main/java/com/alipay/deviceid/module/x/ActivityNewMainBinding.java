package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qualador.airent.businessv2.home.viewmodel.SdkConfigLoader;

/**
 * Base for the main screen layout (activity_new_main): the pager that holds the guide or ad page
 * and the tab page. ActivityNewMainBindingImpl supplies the setter.
 */
public abstract class ActivityNewMainBinding extends ViewDataBinding {

    /**
     * The pager, page 0 the guide or ad page, page 1 the tabs.
     */
    @NonNull
    public final ViewPager vp;

    @Bindable
    protected SdkConfigLoader viewModel;

    protected ActivityNewMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewPager vp) {
        super(bindingComponent, root, localFieldCount);
        this.vp = vp;
    }

    public abstract void setViewModel(@Nullable SdkConfigLoader viewModel);
}
