/*
 * Base for Alter bindings: it holds the title and content text views that a subclass maps, and the
 * Alter that the subclass setter stores for its bind pass to read.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.service.Alter;

public abstract class BaseAlterBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    /**
     * May be null; subclasses read it on each bind pass.
     */
    @Bindable
    protected Alter alter;

    protected BaseAlterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
    }

}
