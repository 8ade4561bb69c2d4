/*
 * Declares the abstract binding for a screen built from a CommonTabLayout and a NoScrollViewPager,
 * with two bindable slots, a tab presenter and a title view model. A concrete subclass passes the
 * already-located views to the constructor and implements the title setter.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ActivityServiceDetailBinding extends ViewDataBinding {
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final NoScrollViewPager viewPager;
    /**
     * Unlike titleViewModel, no abstract setter is declared here for this slot.
     */
    @Bindable
    protected ServiceDetailStubPresenter tabViewModel;
    @Bindable
    protected SearchViewModel titleViewModel;

    protected ActivityServiceDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               CommonTabLayout tabLayout, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setTitleViewModel(@Nullable SearchViewModel titleViewModel);

}
