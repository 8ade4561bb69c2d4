/*
 * Declares the binding contract for a shop-choosing layout. It holds final references to a root
 * container, four text views, a divider and the shop RecyclerView, and has a bindable view-model
 * slot. A subclass looks up the views and hands them to the protected constructor, which stores
 * them once the base ViewDataBinding is set up. setViewModel is left abstract, so the subclass
 * decides how the model is observed and how a rebind is scheduled.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alipay.deviceid.module.x.ChooseShopListViewModel;

public abstract class ChooseShopBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout mRootLayout;
    // variables
    @Bindable
    protected ChooseShopListViewModel mViewModel;
    @NonNull
    public final TextView mTextFirst;
    @NonNull
    public final TextView mTextSecond;
    @NonNull
    public final TextView mTextThird;
    @NonNull
    public final View mDividerView;
    @NonNull
    public final TextView mTextFourth;
    @NonNull
    public final RecyclerView mShopRecycler;

    protected ChooseShopBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout mRootLayout
        , TextView mTextFirst
        , TextView mTextSecond
        , TextView mTextThird
        , View mDividerView
        , TextView mTextFourth
        , RecyclerView mShopRecycler
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = mRootLayout;
        this.mTextFirst = mTextFirst;
        this.mTextSecond = mTextSecond;
        this.mTextThird = mTextThird;
        this.mDividerView = mDividerView;
        this.mTextFourth = mTextFourth;
        this.mShopRecycler = mShopRecycler;
    }
    public abstract void setViewModel(@Nullable ChooseShopListViewModel viewModel);

}
