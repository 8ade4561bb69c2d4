/*
 * Declares the binding contract for a screen made of a navigation bar and a swipe-locked view
 * pager, with three bindable inputs whose setters are left to a concrete subclass.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.businessv2.home.viewmodel.MainFragmentViewmodel;
import com.qualador.airent.businessv2.home.viewmodel.OrderEntryViewModel;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;

public abstract class MainFragmentBinding extends ViewDataBinding {

    @Bindable
    protected MainFragmentViewmodel viewModel;

    @Bindable
    protected OrderEntryViewModel tabViewModel;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    @Bindable
    protected NavIconInfo navIconInfo;

    /**
     * Subclasses pass the local field count and the two mapped views; both views are fixed for the
     * binding's lifetime.
     */
    protected MainFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  LinearLayout navLayout,
                                  NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.navLayout = navLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable MainFragmentViewmodel viewModel);

    @Nullable
    public NavIconInfo getNavIconInfo() {
        return navIconInfo;
    }

    public abstract void setTabViewModel(@Nullable OrderEntryViewModel tabViewModel);

    /**
     * Only the navigation icon info has a getter here; the two view models are readable only
     * through the protected fields.
     */
    public abstract void setNavIconInfo(@Nullable NavIconInfo navIconInfo);
}
