/*
 * Declares an abstract binding for a layout with one title TextView and three bindable variables,
 * a ReturnFlowDetailInfo, a GiveBackFreeInfoViewModel and a SearchViewModel; a subclass supplies
 * the bindings and the setter.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.giveback.ReturnFlowDetailInfo;
import com.alipay.deviceid.module.x.GiveBackFreeInfoViewModel;

public abstract class ReturnFlowDetailBinding extends ViewDataBinding {

    @Bindable
    protected ReturnFlowDetailInfo returnFlowDetail;
    @Bindable
    protected GiveBackFreeInfoViewModel detailModel;
    @Bindable
    protected SearchViewModel viewModel;

    @NonNull
    public final TextView tvTitle;

    protected ReturnFlowDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * The only setter declared here; the other two variables have no accessor in this class.
     */
    public abstract void setReturnFlowDetail(@Nullable ReturnFlowDetailInfo returnFlowDetail);
}
