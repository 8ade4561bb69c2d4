/*
 * Declares the binding contract for a coupon list layout. It holds final references to an input
 * field, the coupon RecyclerView, a swipe-refresh container, two text views and a mask view, and
 * has a bindable CouponViewModel. Subclasses pass these views to the protected constructor once
 * the base binding is built, and they implement setViewModel to attach the model and schedule a
 * rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.CouponViewModel;

public abstract class CouponListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CouponViewModel mViewModel;
    @NonNull
    public final EditText mInputEdit;
    @NonNull
    public final RecyclerView mCouponList;
    @NonNull
    public final SwipeRefreshLayout mRefreshLayout;
    @NonNull
    public final TextView mTextFirst;
    @NonNull
    public final TextView mTextSecond;
    @NonNull
    public final View mMaskView;

    protected CouponListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText mInputEdit
        , RecyclerView mCouponList
        , SwipeRefreshLayout mRefreshLayout
        , TextView mTextFirst
        , TextView mTextSecond
        , View mMaskView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mInputEdit = mInputEdit;
        this.mCouponList = mCouponList;
        this.mRefreshLayout = mRefreshLayout;
        this.mTextFirst = mTextFirst;
        this.mTextSecond = mTextSecond;
        this.mMaskView = mMaskView;
    }
    public abstract void setViewModel(@Nullable CouponViewModel viewModel);

}
