/*
 * Declares the views and variables shared by the contract-plan binding. The expandable plan list,
 * the empty view and the history RecyclerView are fixed at construction, while the plan info and
 * the presenter are @Bindable fields that a subclass fills. ContractPlanBinding implements
 * setContractPlanInfo to store the info and schedule a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.model.service.ContractPlanListInfo;
import com.qualador.airent.view.SelfAdaptionExpandableListView;

public abstract class ContractPlanBaseBinding extends ViewDataBinding  {
    @NonNull
    public final SelfAdaptionExpandableListView planList;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView historyList;
    @Bindable
    protected ContractPlanListInfo contractPlanInfo;
    @Bindable
    protected RepaymentSchedulePresenter planViewModel;

    protected ContractPlanBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SelfAdaptionExpandableListView planList, View emptyView, RecyclerView historyList) {
        super(bindingComponent, root, localFieldCount);
        this.planList = planList;
        this.emptyView = emptyView;
        this.historyList = historyList;
    }

    public abstract void setContractPlanInfo(@Nullable ContractPlanListInfo contractPlanInfo);
}
