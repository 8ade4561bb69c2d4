/*
 * Declares the data-binding base for a crop dialog layout. It holds the two bindable view models
 * and final references to the clip view, the photo row and three text views, all handed in once by
 * a subclass constructor and never reassigned.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.view.imagecropper.ClipViewLayout;

public abstract class CropDialogBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel pageViewModel;
    @Bindable
    protected CropperViewModel cropViewModel;
    @NonNull
    public final ClipViewLayout clipViewLayout;
    @NonNull
    public final RelativeLayout rlOnPhotoed;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvOk;

    /**
     * The subclass passes views it has already located in the inflated layout. localFieldCount
     * goes to ViewDataBinding, which sizes its table of observable registrations from it.
     */
    protected CropDialogBinding(DataBindingComponent bindingComponent, View root, final int localFieldCount
            , ClipViewLayout clipViewLayout
            , RelativeLayout rlOnPhotoed
            , TextView tvCancel
            , TextView tvMsg
            , TextView tvOk
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clipViewLayout = clipViewLayout;
        this.rlOnPhotoed = rlOnPhotoed;
        this.tvCancel = tvCancel;
        this.tvMsg = tvMsg;
        this.tvOk = tvOk;
    }

}
