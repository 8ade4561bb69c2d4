/*
 * Abstract binding for a pay-method row that exposes eight views of its layout as public final
 * fields. A subclass locates the views and passes them through the constructor, which stores them
 * after the base ViewDataBinding setup.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PayItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View divider;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * This is a nested list inside the row; like the other fields, it is supplied by the subclass
     * and never reassigned.
     */
    @NonNull
    public final RecyclerView installmentList;
    @NonNull
    public final TextView guaranteeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView recommendText;

    /**
     * localFieldCount is the number of observable slots the subclass registers; PayItemBindingImpl
     * passes 0.
     */
    protected PayItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , View divider
        , RadioButton radioButton
        , RelativeLayout rootLayout
        , RecyclerView installmentList
        , TextView guaranteeText
        , TextView nameText
        , TextView recommendText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.divider = divider;
        this.radioButton = radioButton;
        this.rootLayout = rootLayout;
        this.installmentList = installmentList;
        this.guaranteeText = guaranteeText;
        this.nameText = nameText;
        this.recommendText = recommendText;
    }

}
