/*
 * Holds the name, time and title text views shared by message-row bindings, plus the message value
 * that a subclass sets and announces as a bindable property. The constructor hands the root and
 * localFieldCount to ViewDataBinding and stores the three views that the subclass has already
 * located and cast.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.message.Message;

public abstract class MessageBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected Message message;

    protected MessageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameView
        , TextView timeView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
}
