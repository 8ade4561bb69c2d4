/*
 * Abstract base for a screen built around one RecyclerView. It keeps that view and two bindable
 * slots, the list model and the search view model, which SectionListBinding sets and reads to bind
 * the list and the title.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerListBinding extends ViewDataBinding
{
    @Bindable
    protected JieDianCouponViewModel mListModel;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected SearchViewModel mViewModel;
    
    protected RecyclerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView)
    {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
