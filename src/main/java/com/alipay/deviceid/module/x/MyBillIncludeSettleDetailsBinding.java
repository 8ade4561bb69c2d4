package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.MyBillViewModel;

/**
 * Base for my_bill_include_settle_details: the pay bar of the current bill, with its repay
 * button repayButton.
 */
public abstract class MyBillIncludeSettleDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView repayButton;
    @Bindable
    protected MyBillViewModel viewModel;

    protected MyBillIncludeSettleDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView repayButton) {
        super(bindingComponent, root, localFieldCount);
        this.repayButton = repayButton;
    }

    public abstract void setViewModel(@Nullable MyBillViewModel viewModel);
}
