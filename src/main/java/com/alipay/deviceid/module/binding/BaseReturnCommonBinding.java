/*
 * Base for bindings that show a ReturnCommonInfo: it holds an image view, a divider, and title,
 * content and action text views, all passed in by a subclass constructor, plus the
 * ReturnCommonInfo that a subclass binds.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.ReturnCommonInfo;

public abstract class BaseReturnCommonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView actionView;
    @Bindable
    protected ReturnCommonInfo commonInfo;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register; each view argument is annotated non-null.
     */
    protected BaseReturnCommonBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , View divider
        , TextView titleView
        , TextView contentView
        , TextView actionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.divider = divider;
        this.titleView = titleView;
        this.contentView = contentView;
        this.actionView = actionView;
    }

}
