/*
 * Abstract base binding for a layout with a root RelativeLayout, an AHSRecyclerView and an
 * empty-state TextView. It exposes those views as final fields and holds three bindable model
 * references for a subclass to fill and bind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.view.AHSRecyclerView;

public abstract class ContractListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AHSRecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @Bindable
    protected ContractListPresenter serviceInfo;
    @Bindable
    protected SearchViewModel titleViewModel;
    @Bindable
    protected ContractListInfo contractList;

    protected ContractListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , AHSRecyclerView recyclerView
        , TextView emptyText
        ) {
        // The base constructor receives the number of observable local fields the concrete binding
        // will track; the three view references are assigned once after it and cannot change.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    /**
     * Concrete subclasses must implement this setter for contractList; no setter is declared here
     * for serviceInfo or titleViewModel.
     */
    public abstract void setContractList(@Nullable ContractListInfo ContractList);

}
