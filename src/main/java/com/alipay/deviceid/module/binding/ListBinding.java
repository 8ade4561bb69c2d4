/*
 * Abstract base binding for a list screen. It holds an included title layout binding and an
 * XRecyclerView as final view fields, plus bindable references to a BalancePresenter and a
 * SearchViewModel.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final XRecyclerView xRecyclerView;
    @Bindable
    protected BalancePresenter listViewModel;
    @Bindable
    protected SearchViewModel titleViewModel;

    protected ListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TitleLayoutBinding titleLayout
        , XRecyclerView xRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        // Registers the included title binding as a child of this one, so its rebind requests are
        // routed through this parent binding.
        setContainedBinding(this.titleLayout);
        this.xRecyclerView = xRecyclerView;
    }

}
