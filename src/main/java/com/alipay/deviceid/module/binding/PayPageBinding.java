/*
 * Abstract binding for the pay page that exposes a payment list, an included title layout binding
 * and a price view, and holds three bindable variables. The constructor stores the views and
 * registers the title binding as contained, tying the included layout's binding to this parent.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.pay.entity.PayPageInfo;
import com.lorrotix.pay.mvvm.PayActivityViewModelV2;

public abstract class PayPageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView payList;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView priceView;
    // variables
    @Bindable
    protected SearchViewModel searchViewModel;
    @Bindable
    protected PayPageInfo pageInfo;
    @Bindable
    protected PayActivityViewModelV2 viewModel;

    public abstract void setPageInfo(@Nullable PayPageInfo pageInfo);
    public abstract void setViewModel(@Nullable PayActivityViewModelV2 viewModel);

    protected PayPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView payList
        , TitleLayoutBinding titleLayout
        , TextView priceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.payList = payList;
        this.titleLayout = titleLayout;
        setContainedBinding(this.titleLayout);
        this.priceView = priceView;
    }

}
