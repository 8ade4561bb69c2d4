/*
 * Abstract base binding for the service layout. It holds a center line View, an included title
 * binding, the tv1 TextView and an XRecyclerView as final fields, plus bindable MyProfitViewModel
 * and SearchViewModel references.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ServiceBinding extends ViewDataBinding {
    @NonNull
    public final View centerLine;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final XRecyclerView xRecyclerView;
    @Bindable
    protected MyProfitViewModel serviceInfo;
    @Bindable
    protected SearchViewModel titleViewModel;

    protected ServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View centerLine
        , TitleLayoutBinding titleLayout
        , TextView tv1
        , XRecyclerView xRecyclerView
        ) {
        // The local field count passed up sizes the base's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerLine = centerLine;
        this.titleLayout = titleLayout;
        // Attaching the title binding as a child here routes its rebind requests through this
        // binding.
        setContainedBinding(this.titleLayout);
        this.tv1 = tv1;
        this.xRecyclerView = xRecyclerView;
    }

}
