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
    public final FrameLayout fl1;
    @NonNull
    public final FrameLayout fl2;
    @NonNull
    public final TextView iconHelpCenter;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout helpCenterLayout;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final View titleBar;
    @NonNull
    public final BetterRecycleView xrv;
    /**
     * Set only through the subclass setters, which also mark the matching dirty bit.
     */
    @Bindable
    protected ProductDetailViewModel mViewModel;
    @Bindable
    protected ProductDetailInfoNew mData;

    /**
     * localFieldCount is passed straight through. ShortrentActivityProductDetailNewBindingImpl passes 1, for the view model it observes
     * under local field 0.
     */
    protected ShortrentActivityProductDetailNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  FrameLayout flOne, FrameLayout flTwo, TextView iconHelpCenter, View divider,
                  LinearLayout leftLayout, LinearLayout helpCenterLayout, LinearLayout titleLayout,
                  LinearLayout titleBarLayout, CoordinatorLayout coordinatorRoot,
                  CommonTabLayout tabLayout, View titleBar, BetterRecycleView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.fl1 = flOne;
        this.fl2 = flTwo;
        this.iconHelpCenter = iconHelpCenter;
        this.line = divider;
        this.leftLayout = leftLayout;
        this.helpCenterLayout = helpCenterLayout;
        this.llTitle = titleLayout;
        this.llTitleBar = titleBarLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.xrv = recyclerView;
    }

    /**
     * Only the data setter is declared here. The view-model setter exists only on ShortrentActivityProductDetailNewBindingImpl, so a ShortrentActivityProductDetailNewBinding
     * reference reaches it only through setVariable(int, Object).
     */
    public abstract void setData(@Nullable ProductDetailInfoNew productDetailInfo);
}
