/*
 * Declares an abstract binding base for a return-cost detail view. It holds a title TextView and
 * three bindable variables: a GiveBackFreeViewModel, a SearchViewModel and a ReturnCostDetailInfo.
 * The detail setter is left abstract for concrete subclasses to supply.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.shortrent.model.giveback.ReturnCostDetailInfo;

public abstract class ReturnCostDetailBinding extends ViewDataBinding {

    protected ReturnCostDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Lets callers set the detail through this base type; storing the value and scheduling a
     * rebind is up to the implementing class.
     */
    public abstract void setReturnCostDetail(@Nullable ReturnCostDetailInfo returnCostDetail);

    @NonNull
    public final TextView titleView;

    @Bindable
    protected GiveBackFreeViewModel itemModel;
    @Bindable
    protected SearchViewModel viewModel;
    @Bindable
    protected ReturnCostDetailInfo returnCostDetail;
}
