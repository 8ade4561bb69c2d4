package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.deviceid.module.binding.MyBillViewModel;

/**
 * Base for my_bill_include_bill_details: the current bill's card with its fee rows (c) and its
 * discount rows (d), which MyBillFragment fills.
 */
public abstract class qj extends ViewDataBinding {

    @NonNull
    public final RecyclerView c;
    @NonNull
    public final RecyclerView d;
    @Bindable
    protected MyBillViewModel e;

    protected qj(DataBindingComponent bindingComponent, View root, int localFieldCount,
                 RecyclerView feeList, RecyclerView discountList) {
        super(bindingComponent, root, localFieldCount);
        this.c = feeList;
        this.d = discountList;
    }

    public abstract void a(@Nullable MyBillViewModel viewModel);
}
