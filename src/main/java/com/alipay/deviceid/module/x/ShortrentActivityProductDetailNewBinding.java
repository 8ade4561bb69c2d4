package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lorrotix.shortrent.besiness.product.viewmodel.ProductDetailViewModel;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.view.BetterRecycleView;

/**
 * Base binding for the product detail layout. It keeps the views that callers reach directly and
 * the two bindable variables. ShortrentActivityProductDetailNewBindingImpl fills them in and does the binding.
 */
public abstract class ShortrentActivityProductDetailNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout c;
    @NonNull
    public final FrameLayout d;
    @NonNull
    public final TextView e;
    @NonNull
    public final View f;
    @NonNull
    public final LinearLayout g;
    @NonNull
    public final LinearLayout h;
    @NonNull
    public final LinearLayout i;
    @NonNull
    public final LinearLayout j;
    @NonNull
    public final CoordinatorLayout k;
    @NonNull
    public final CommonTabLayout l;
    @NonNull
    public final View m;
    @NonNull
    public final BetterRecycleView n;
    /**
     * Set only through the subclass setters, which also mark the matching dirty bit.
     */
    @Bindable
    protected ProductDetailViewModel o;
    @Bindable
    protected ProductDetailInfoNew p;

    /**
     * localFieldCount is passed straight through. ShortrentActivityProductDetailNewBindingImpl passes 1, for the view model it observes
     * under local field 0.
     */
    protected ShortrentActivityProductDetailNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  FrameLayout flOne, FrameLayout flTwo, TextView iconHelpCenter, View divider,
                  LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout titleLayout,
                  LinearLayout titleBarLayout, CoordinatorLayout coordinatorRoot,
                  CommonTabLayout tabLayout, View titleBar, BetterRecycleView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.c = flOne;
        this.d = flTwo;
        this.e = iconHelpCenter;
        this.f = divider;
        this.g = leftLayout;
        this.h = centerLayout;
        this.i = titleLayout;
        this.j = titleBarLayout;
        this.k = coordinatorRoot;
        this.l = tabLayout;
        this.m = titleBar;
        this.n = recyclerView;
    }

    /**
     * Only the data setter is declared here. The view-model setter exists only on ShortrentActivityProductDetailNewBindingImpl, so an ShortrentActivityProductDetailNewBinding
     * reference reaches it only through a(int, Object).
     */
    public abstract void a(@Nullable ProductDetailInfoNew productDetailInfo);
}
