/*
 * Abstract data-binding base holding a @Bindable ItemInfo and the public title TextView tvTitle;
 * ItemInfoLayoutBinding passes tvTitle from its mapped view array and writes the item's title into
 * it during rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.submit.ItemInfo;

public abstract class ItemMonthRentBinding extends ViewDataBinding {

    @Bindable
    protected ItemInfo itemInfo;
    @NonNull
    public final TextView tvTitle;

    protected ItemMonthRentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.tvTitle = tvTitle;
    }

}
