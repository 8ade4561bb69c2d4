/*
 * Declares the view holder for a row with an arrow icon, a container and two text views, bound to
 * a RemoteMessageViewModel. The implementing subclass finds the views once and passes them to this
 * constructor. Callers hand over the model through the abstract setter, which also schedules the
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.x.RemoteMessageViewModel;

public abstract class ArrowItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Read when the subclass binds; assign it only through setArrowViewModel, so the observer
     * registration and dirty bits stay in step with it.
     */
    @Bindable
    protected RemoteMessageViewModel arrowViewModel;

    protected ArrowItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView arrowIcon, LinearLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setArrowViewModel(@Nullable RemoteMessageViewModel viewModel);
}
