/*
 * Abstract base for the address card binding that holds the five views it fills and the two
 * bindable variables, viewModel and orderConfirmInfo. Subclasses implement both setters, which
 * store the value, set a dirty bit and request a rebind so that executeBindings can read these
 * fields.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.submit.OrderConfirmInfo;

public abstract class OrderConfirmBindingBase extends ViewDataBinding {
    @Bindable
    protected AddressEditViewModel viewModel;
    @Bindable
    protected OrderConfirmInfo orderConfirmInfo;
    @NonNull
    public final TextView iconAddressText;
    @NonNull
    public final LinearLayout deliveryLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView addressText;

    /**
     * The views arrive already cast by the subclass from the mapped bindings array; i is the
     * number of observable slots.
     */
    protected OrderConfirmBindingBase(DataBindingComponent component, View view, int i, TextView tv_icon_add, LinearLayout ll_layout, TextView tv_name, TextView tv_phone, TextView tv_address) {
        super(component, view, i);
        this.iconAddressText = tv_icon_add;
        this.deliveryLayout = ll_layout;
        this.nameText = tv_name;
        this.phoneText = tv_phone;
        this.addressText = tv_address;
    }

    public abstract void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo);

    public abstract void setViewModel(@Nullable AddressEditViewModel viewModel);
}
