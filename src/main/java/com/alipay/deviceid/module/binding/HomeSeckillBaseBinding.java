/*
 * Abstract base that holds the views and bindable variables of the seckill section; a concrete
 * subclass maps the layout and implements both setters so it can track what needs rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.commonlib.view.ReboundHorizontalScrollView;

public abstract class HomeSeckillBaseBinding extends ViewDataBinding {
        /**
         * Read by the subclass's executeBindings; the subclass's setters assign these and mark the
         * binding dirty.
         */
        @Bindable
    protected HomeSeckillInfo mSeckillInfo;
        @Bindable
    protected HomeFragmentV2ViewModel mViewModel;
    @NonNull
    public final LinearLayout rentContainer;
    @NonNull
    public final ReboundHorizontalScrollView seckillScroll;
    @NonNull
    public final RecyclerView seckillList;

    /**
     * localFieldCount is passed through as the number of observable slots the subclass registers.
     */
    protected HomeSeckillBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rentContainer, ReboundHorizontalScrollView seckillScroll, RecyclerView seckillList) {
        super(bindingComponent, root, localFieldCount);
        this.rentContainer = rentContainer;
        this.seckillScroll = seckillScroll;
        this.seckillList = seckillList;
    }
    public abstract void setSeckillInfo(@Nullable HomeSeckillInfo seckillInfo);
    public abstract void setViewModel(@Nullable HomeFragmentV2ViewModel viewModel);

}
