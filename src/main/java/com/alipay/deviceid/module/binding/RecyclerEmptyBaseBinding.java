package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base binding of a list with an included empty view (fragment_bank_card_list): the empty view's
 * binding, the list, and the variables viewState (what the empty view shows) and handler.
 */
public abstract class RecyclerEmptyBaseBinding extends ViewDataBinding {
    @NonNull
    public final ItemBindingBase emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected ItemStateViewModel viewState;
    @Bindable
    protected BankCardListPresenter handler;

    protected RecyclerEmptyBaseBinding(DataBindingComponent component, View root, int localFieldCount,
                                       ItemBindingBase emptyView, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.emptyView = emptyView;
        setContainedBinding(this.emptyView);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewState(@Nullable ItemStateViewModel viewState);

    public abstract void setHandler(@Nullable BankCardListPresenter handler);
}
