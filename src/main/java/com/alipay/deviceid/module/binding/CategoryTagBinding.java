/*
 * Declares the typed handle for a data-bound category-tag layout. It holds five view references
 * fixed at construction and three bindable variables that a concrete subclass reads when it
 * refreshes the views. Callers reach the views through the public final fields and supply data
 * through setters. Of those setters, only setCategoryTag is declared here, and every concrete
 * subclass must implement it.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.businessv2.home.viewmodel.CategoryViewModel;
import com.qualador.airent.model.homev2.CategoryTagInfoV3;

public abstract class CategoryTagBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel presenter;

    @Bindable
    protected CategoryTagInfoV3 categoryTag;

    @Bindable
    protected CategoryViewModel viewModel;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the views it is handed; localFieldCount tells the base class how many local
     * observable slots the subclass will register.
     */
    protected CategoryTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame
            , NestedScrollView scrollView
            , RecyclerView tagList
            , View divider
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.scrollView = scrollView;
        this.tagList = tagList;
        this.divider = divider;
        this.titleText = titleText;
    }

    public abstract void setCategoryTag(@Nullable CategoryTagInfoV3 categoryTag);

}
