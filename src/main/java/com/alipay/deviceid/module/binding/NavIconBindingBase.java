/*
 * Holds the icon and title views of one navigation entry and two bindable inputs, the NavIcon data
 * and the NavIconViewModel state, which NavIconBindingImpl combines when it binds. Each input has
 * its own abstract setter, so the two can be set in either order, and each setter schedules a
 * rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.NavIconViewModel;
import com.qualador.airent.model.homev2.NavIcon;

public abstract class NavIconBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    protected NavIcon navIcon;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected NavIconViewModel viewModel;

    protected NavIconBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView icon, TextView titleText) {
        super(bindingComponent, root_, localFieldCount);

        this.icon = icon;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable NavIconViewModel viewModel);

    public abstract void setNavIcon(@Nullable NavIcon navIcon);
}
