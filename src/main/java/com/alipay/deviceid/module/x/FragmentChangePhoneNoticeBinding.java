/*
 * Declares the data binding base for the change-phone notice layout: it holds a footer container
 * and a trade list view plus two bindable variables, and leaves applying the trade info to a
 * generated subclass.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.deviceid.module.binding.ChangePhoneNoticeViewModel;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;

public abstract class FragmentChangePhoneNoticeBinding extends ViewDataBinding {
    @Bindable
    protected ChangePhoneNoticeViewModel e;
    @Bindable
    protected ReplaceMentTradeInfo f;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final RecyclerView tradeList;

    /**
     * Subclasses pass in the footer and RecyclerView found in the inflated layout; localFieldCount
     * sets the number of observer slots in ViewDataBinding.
     */
    protected FragmentChangePhoneNoticeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.footer = container;
        this.tradeList = recyclerView;
    }

    public abstract void a(@Nullable ReplaceMentTradeInfo tradeInfo);
}
