/*
 * Holds the icon container and icon image views shared by category-item bindings, plus the
 * categoryItem value that a subclass setter fills in and announces as a bindable property. The
 * constructor passes the root and localFieldCount to ViewDataBinding and stores the two views that
 * the subclass has already located.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qualador.airent.model.message.MessageCategoryItem;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout iconLayout;
    @NonNull
    public final ImageView iconView;
    @Bindable
    protected MessageCategoryItem categoryItem;

    protected CategoryItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout iconLayout
        , ImageView iconView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconLayout = iconLayout;
        this.iconView = iconView;
    }
}
