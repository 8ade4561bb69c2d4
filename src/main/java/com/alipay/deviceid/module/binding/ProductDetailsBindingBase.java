/*
 * Abstract binding for the product details screen that exposes thirteen views of its layout as
 * public final fields and declares two bindable variables: the product data and its view model.
 * Subclasses supply the views through the constructor and implement the two abstract setters. The
 * base class only stores the views after ViewDataBinding's own setup.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lorrotix.sellflow.besiness.product.viewmodel.ProductDetailsViewModel;
import com.lorrotix.sellflow.model.product.ProductDetailsData;

public abstract class ProductDetailsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout stockLayout;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Tab strip taken from the FlycoTabLayout library rather than from an Android widget class.
     */
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    protected ProductDetailsData productDetails;
    @Bindable
    protected ProductDetailsViewModel viewModel;

    /**
     * Implemented by subclasses; nothing in this base class calls them.
     */
    public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);
    public abstract void setProductDetails(@Nullable ProductDetailsData productDetails);

    /**
     * localFieldCount is the number of observable slots a subclass registers; the thirteen view
     * arguments map one to one onto the fields in the same order.
     */
    protected ProductDetailsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameTop
        , FrameLayout frameBottom
        , TextView titleText
        , ImageView backImage
        , View divider
        , LinearLayout priceLayout
        , LinearLayout stockLayout
        , LinearLayout buyLayout
        , LinearLayout bottomLayout
        , CoordinatorLayout coordinatorLayout
        , CommonTabLayout tabLayout
        , View bottomDivider
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.titleText = titleText;
        this.backImage = backImage;
        this.divider = divider;
        this.priceLayout = priceLayout;
        this.stockLayout = stockLayout;
        this.buyLayout = buyLayout;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.bottomDivider = bottomDivider;
        this.recyclerView = recyclerView;
    }

}
