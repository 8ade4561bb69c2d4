/*
 * Abstract binding base for one ReturnCommonInfo row. It exposes five views, an icon, a divider, a
 * subtitle, a tip and a name, plus the bindable info that the implementing class reads when it
 * writes them.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lorrotix.shortrent.model.giveback.ReturnCommonInfo;

public abstract class ReturnCommonInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView subTitleView;
    @NonNull
    public final android.widget.TextView tipView;
    @NonNull
    public final android.widget.TextView nameView;
    /**
     * Set through setReturnCommonInfo in the implementation, which reads it during
     * executeBindings.
     */
    @Bindable
    protected ReturnCommonInfo returnCommonInfo;

    /**
     * Stores the views in the order the subclass passes them. The subclass chooses them by slot
     * from its mapped bindings array.
     */
    protected ReturnCommonInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.view.View dividerView
        , android.widget.TextView subTitleView
        , android.widget.TextView tipView
        , android.widget.TextView nameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.subTitleView = subTitleView;
        this.tipView = tipView;
        this.nameView = nameView;
    }

}
