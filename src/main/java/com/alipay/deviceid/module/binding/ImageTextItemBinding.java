/*
 * Declares the typed handle for an image-and-text row: two ImageViews and three TextViews exposed
 * as public final fields, and a bindable BindCancelViewModel item that a concrete subclass reads
 * to fill them. The constructor only stores the views, and localFieldCount tells the base class
 * how many observable slots the subclass registers.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    /**
     * Assigned and read only by subclasses; nothing in this class uses it.
     */
    @Bindable
    protected BindCancelViewModel item;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    protected ImageTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView startIcon
            , ImageView endIcon
            , TextView titleText
            , TextView subtitleText
            , TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

}
