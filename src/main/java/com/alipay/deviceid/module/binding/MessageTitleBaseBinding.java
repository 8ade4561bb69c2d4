/*
 * Holds the time view shared by message-detail bindings and the message value that a subclass sets
 * and announces as a bindable property. The constructor passes the root and localFieldCount on to
 * ViewDataBinding and stores the time view.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.message.Message;

public abstract class MessageTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeView;
    @Bindable
    protected Message message;

    protected MessageTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView timeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.timeView = timeView;
    }
}
