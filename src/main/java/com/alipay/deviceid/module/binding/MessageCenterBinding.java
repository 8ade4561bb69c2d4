/*
 * Abstract base binding for the message center layout. It exposes the RecyclerView and
 * SwipeRefreshLayout as final fields and holds bindable references to a view model, a title
 * SearchViewModel and a MessageCategoryInfo for a subclass to bind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.businessv2.message.viewmodel.MessageCenterActivityViewModel;
import com.qualador.airent.model.message.MessageCategoryInfo;

public abstract class MessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Bindable
    protected MessageCenterActivityViewModel mViewModel;
    @Bindable
    protected SearchViewModel mTitleViewModel;
    @Bindable
    protected MessageCategoryInfo mMessageCategory;

    protected MessageCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        ) {
        // The local field count passed here sizes the base's table of observed fields for the
        // concrete binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * Subclasses must implement setters for the view model and the message category; no abstract
     * setter is declared here for mTitleViewModel.
     */
    public abstract void setViewModel(@Nullable MessageCenterActivityViewModel ViewModel);
    public abstract void setMessageCategory(@Nullable MessageCategoryInfo MessageCategory);

}
