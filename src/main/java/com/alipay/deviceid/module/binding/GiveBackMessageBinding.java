/*
 * Declares the tab layout, tips title and view pager of the give-back message layout together with
 * its three bindable variables, leaving the message info setter to the concrete binding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.MessageInfo;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public abstract class GiveBackMessageBinding extends ViewDataBinding {

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TextView tipsTitle;

    @NonNull
    public final NoScrollViewPager viewPager;

    @Bindable
    protected MessageInfo messageInfo;

    @Bindable
    protected SearchViewModel viewModel;

    @Bindable
    protected ApplyGiveBackPresenter tipsViewModel;

    /**
     * GiveBackTipsBinding passes 3 as localFieldCount and the views from its mapped slots 1, 4 and
     * 6.
     */
    protected GiveBackMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CommonTabLayout tabLayout, TextView tipsTitle, NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.tipsTitle = tipsTitle;
        this.viewPager = viewPager;
    }

    public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);
}
