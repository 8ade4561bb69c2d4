/*
 * Declares a data binding for a screen that shows return options, coupons and prices. It holds
 * eight bindable variables and final references to the layout's views, three of which are nested
 * bindings. The constructor receives every view already resolved and registers the nested
 * bindings. A concrete subclass supplies the setters and the code that pushes variable values into
 * the views. The variables are protected, so callers change them only through the abstract
 * setters, and the subclass reads them when it rebinds.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.RemoteMessageViewModel;
import com.alipay.deviceid.module.x.VasListViewModel;
import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.common.OrderPriceDetailInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.PriceSchemeInfo;
import com.qualador.airent.view.CouponContener;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The setters declared below have no body here, so a subclass must implement them; each view field
 * is assigned exactly once, in the constructor.
 */
public abstract class ShopReturnBinding extends ViewDataBinding {
    @Bindable
    protected ChangePhoneConfirmViewModel changePhoneConfirmViewModel;
    @Bindable
    protected AddressEditViewModel addressEditViewModel;
    @Bindable
    protected OrderConfirmInfo orderConfirmInfo;
    @Bindable
    protected OrderPriceDetailInfo orderPriceDetail;
    @Bindable
    protected PriceSchemeInfo priceSchemeInfo;
    @Bindable
    protected FuturePlansViewModel futurePlansViewModel;
    @Bindable
    protected RemoteMessageViewModel remoteMessageViewModel;
    @Bindable
    protected VasListViewModel vasListViewModel;
    @NonNull
    public final PriceSchemeBinding priceScheme;
    @NonNull
    public final CouponContener couponContainer;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout returnPanel;
    @NonNull
    public final ArrowItemBinding arrowItem;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final ExpandableBindingBase expandableLayout;

    /**
     * Each view argument is stored as given; localFieldCount goes straight to ViewDataBinding and
     * sets how many observable slots the subclass can register for change tracking.
     */
    protected ShopReturnBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PriceSchemeBinding priceSchemeBinding, CouponContener couponContener, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, ArrowItemBinding arrowItemBinding, TextView textView, ExpandableBindingBase expandableBindingBase) {
        super(bindingComponent, root, localFieldCount);
        this.priceScheme = priceSchemeBinding;
        // Registering the nested binding makes its pending bindings run as part of this binding's
        // pass; without it the price scheme views would not refresh together with this layout.
        setContainedBinding(this.priceScheme);
        this.couponContainer = couponContener;
        this.containerLayout = frameLayout;
        this.loadingAnimation = lottieAnimationView;
        this.returnPanel = linearLayout;
        this.arrowItem = arrowItemBinding;
        // The arrow item is a nested binding too, so it needs the same registration.
        setContainedBinding(this.arrowItem);
        this.stateText = textView;
        this.expandableLayout = expandableBindingBase;
        // This is the third and last nested binding; the plain views assigned above hold no
        // bindings of their own and need no registration.
        setContainedBinding(this.expandableLayout);
    }

    /**
     * Every setter here accepts null, as the annotations state; storing the value, marking it
     * dirty and scheduling the rebind are left to the subclass.
     */
    public abstract void setOrderPriceDetail(@Nullable OrderPriceDetailInfo orderPriceDetailInfo);

    public abstract void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo);

    public abstract void setPriceSchemeInfo(@Nullable PriceSchemeInfo priceSchemeInfo);

    public abstract void setAddressEditViewModel(@Nullable AddressEditViewModel addressEditViewModel);

    public abstract void setFuturePlansViewModel(@Nullable FuturePlansViewModel futurePlansViewModel);

    public abstract void setVasListViewModel(@Nullable VasListViewModel vasListViewModel);

    public abstract void setRemoteMessageViewModel(@Nullable RemoteMessageViewModel remoteMessageViewModel);
}
