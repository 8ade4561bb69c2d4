/*
 * Abstract binding for a cancel-detail screen that holds the public references to its input, icon,
 * list and text views plus three bindable variables. A concrete subclass passes the inflated views
 * into the constructor and implements setCancelDetail to store the detail and schedule a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotix.shortrent.model.service.CancelDetailInfo;

public abstract class CancelDetailBinding extends ViewDataBinding {

    @Bindable
    protected CancelReasonViewModel viewModel;
    @Bindable
    protected SearchViewModel returnCost;
    @Bindable
    protected CancelDetailInfo cancelDetail;

    @NonNull
    public final EditText remarkInput;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView cancelText;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its observable
     * listener slots from it.
     */
    protected CancelDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText remarkInput, FrameLayout containerLayout, ImageView addIcon, ImageView deleteIcon, RecyclerView imageList, TextView titleText, TextView confirmText, TextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.remarkInput = remarkInput;
        this.containerLayout = containerLayout;
        this.addIcon = addIcon;
        this.deleteIcon = deleteIcon;
        this.imageList = imageList;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }
    /**
     * Each concrete binding implements this setter; this class provides no behavior for it.
     */
    public abstract void setCancelDetail(@Nullable CancelDetailInfo order);

}
