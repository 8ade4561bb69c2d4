package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.model.common.ShareItem;

/**
 * Binding of share_item, one share target (icon and name) of the share popup.
 */
public abstract class ShareItemBinding extends ViewDataBinding {

    @Bindable
    protected ShareItem item;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    protected ShareItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ImageView icon, TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.name = name;
    }

    public abstract void setItem(@Nullable ShareItem item);

    @Nullable
    public ShareItem getItem() {
        return item;
    }
}
