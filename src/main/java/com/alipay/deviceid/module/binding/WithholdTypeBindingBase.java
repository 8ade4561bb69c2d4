/*
 * Abstract base for the withhold-type binding that holds the three bindable variables read by
 * executeBindings and the RecyclerView found by id. Only setWithholdTypeInfo is declared abstract
 * here; the subclass adds the other two setters as its own public methods.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.business.submit.viewmodel.WithholdSignViewModel;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;

public abstract class WithholdTypeBindingBase extends ViewDataBinding {
    @Bindable
    protected WithholdSignViewModel withholdViewModel;
    @Bindable
    protected SearchViewModel viewModel;
    @Bindable
    protected WithholdTypeInfoV2 withholdTypeInfo;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * i is the number of observable slots the subclass uses.
     */
    protected WithholdTypeBindingBase(DataBindingComponent component, View view, int i, RecyclerView rv_withhold) {
        super(component, view, i);
        this.recyclerView = rv_withhold;
    }

    public abstract void setWithholdTypeInfo(@Nullable WithholdTypeInfoV2 withholdTypeInfo);
}
