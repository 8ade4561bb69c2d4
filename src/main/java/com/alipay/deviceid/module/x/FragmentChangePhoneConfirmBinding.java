package com.alipay.deviceid.module.x;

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
import com.alipay.deviceid.module.binding.AddressEditViewModel;
import com.alipay.deviceid.module.binding.ArrowItemBinding;
import com.alipay.deviceid.module.binding.ChangePhoneConfirmViewModel;
import com.alipay.deviceid.module.binding.ExpandableBindingBase;
import com.alipay.deviceid.module.binding.FuturePlansViewModel;
import com.alipay.deviceid.module.binding.PriceSchemeBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding of fragment_change_phone_confirm (implemented by FragmentChangePhoneConfirmBindingImpl): the included price scheme,
 * remote district and vas list layouts, the views the fragment reaches, and eight variables.
 */
public abstract class FragmentChangePhoneConfirmBinding extends ViewDataBinding {
    @NonNull
    public final PriceSchemeBinding priceScheme;
    @NonNull
    public final CouponContener couponContener;
    @NonNull
    public final FrameLayout e;
    @NonNull
    public final LottieAnimationView lav;
    @NonNull
    public final LinearLayout llOrderDetail;
    @NonNull
    public final ArrowItemBinding remoteDistrict;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final ExpandableBindingBase vasList;
    @Bindable
    protected ChangePhoneConfirmViewModel viewModel;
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
    protected VasListViewModel vasListViewModel;
    @Bindable
    protected RemoteMessageViewModel remoteMessageViewModel;

    protected FragmentChangePhoneConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PriceSchemeBinding priceScheme, CouponContener couponContener, FrameLayout addressLayout, LottieAnimationView lottieView, LinearLayout orderDetailLayout, ArrowItemBinding remoteDistrict, TextView serviceText, ExpandableBindingBase vasList) {
        super(bindingComponent, root, localFieldCount);
        this.priceScheme = priceScheme;
        // The three includes are contained, so they follow this binding's lifecycle owner and
        // pending state.
        setContainedBinding(this.priceScheme);
        this.couponContener = couponContener;
        this.e = addressLayout;
        this.lav = lottieView;
        this.llOrderDetail = orderDetailLayout;
        this.remoteDistrict = remoteDistrict;
        setContainedBinding(this.remoteDistrict);
        this.tvService = serviceText;
        this.vasList = vasList;
        setContainedBinding(this.vasList);
    }

    public abstract void setAddressEditViewModel(@Nullable AddressEditViewModel addressEditViewModel);

    public abstract void setPriceSchemeInfo(@Nullable PriceSchemeInfo priceSchemeInfo);

    public abstract void setVasListViewModel(@Nullable VasListViewModel vasListViewModel);

    public abstract void setFuturePlansViewModel(@Nullable FuturePlansViewModel futurePlansViewModel);

    public abstract void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo);

    public abstract void setOrderPriceDetail(@Nullable OrderPriceDetailInfo orderPriceDetail);

    public abstract void setRemoteMessageViewModel(@Nullable RemoteMessageViewModel remoteMessageViewModel);

    public abstract void setViewModel(@Nullable ChangePhoneConfirmViewModel changePhoneConfirmViewModel);
}
