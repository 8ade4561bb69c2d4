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
 * button c.
 */
public abstract class MyBillIncludeSettleDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView c;
    @Bindable
    protected MyBillViewModel d;

    protected MyBillIncludeSettleDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView repayButton) {
        super(bindingComponent, root, localFieldCount);
        this.c = repayButton;
    }

    public abstract void a(@Nullable MyBillViewModel viewModel);
}
