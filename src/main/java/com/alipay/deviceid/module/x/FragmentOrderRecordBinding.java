/*
 * Abstract binding base for a trade-detail layout that receives one included binding and sixteen
 * views from its subclass and exposes them as public final fields. The constructor assigns them in
 * parameter order and registers the included binding as a child. Subclasses implement
 * setTradeDetail and store viewModel themselves, because this base declares no setter for
 * viewModel.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ExpireDisposeBaseBinding;
import com.alipay.deviceid.module.binding.ServiceDetailPresenter;
import com.qualador.airent.model.service.TradeDetailInfoV2;

/**
 * Base for the trade-detail layout. It holds the id-mapped views and the contained binding expireDispose, and
 * FragmentOrderRecordBindingImpl fills all of them from its binding slots.
 */
public abstract class FragmentOrderRecordBinding extends ViewDataBinding {

    /**
     * Written by subclasses: FragmentOrderRecordBindingImpl sets viewModel in setViewModel and tradeDetail in setTradeDetail.
     */
    @Bindable
    protected ServiceDetailPresenter viewModel;
    /**
     * Holds the last value passed to setTradeDetail and may be null; the subclass treats null as a
     * trade detail with all of its parts missing.
     */
    @Bindable
    protected TradeDetailInfoV2 tradeDetail;
    /**
     * Included layout binding; the subclass also checks and runs its pending bindings.
     */
    @NonNull
    public final ExpireDisposeBaseBinding expireDispose;
    @NonNull
    public final ImageView ivIcon;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View lPhoneDisplay;
    @NonNull
    public final LinearLayout lPhoneDisplayOne;
    @NonNull
    public final LinearLayout rentPriceLayout;
    @NonNull
    public final RecyclerView rvCommonInfo;
    @NonNull
    public final RecyclerView rvDayRent;
    @NonNull
    public final RecyclerView freeFeeList;
    @NonNull
    public final RecyclerView rvLogisticsInfo;
    @NonNull
    public final RecyclerView rvRenew;
    @NonNull
    public final RecyclerView rvRentPrice;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView freeFeeTitle;
    @NonNull
    public final TextView tvOrderType;
    @NonNull
    public final TextView tvSku;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvZjfy;

    /**
     * Arguments are matched by position: FragmentOrderRecordBindingImpl passes binding slots in
     * this order, so swapping two parameters of the same type would misassign views with no
     * compile error.
     */
    protected FragmentOrderRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ExpireDisposeBaseBinding expireDispose
            , ImageView ivIcon
            , View lPhoneDisplay
            , LinearLayout lPhoneDisplayOne
            , LinearLayout rentPriceLayout
            , RecyclerView rvCommonInfo
            , RecyclerView rvDayRent
            , RecyclerView freeFeeList
            , RecyclerView rvLogisticsInfo
            , RecyclerView rvRenew
            , RecyclerView rvRentPrice
            , TextView tvContent2
            , TextView freeFeeTitle
            , TextView tvOrderType
            , TextView tvSku
            , TextView tvTitle2
            , TextView tvZjfy
    ) {
        super(bindingComponent, root, localFieldCount);
        this.expireDispose = expireDispose;
        // Registers expireDispose as a child of this binding.
        setContainedBinding(this.expireDispose);
        this.ivIcon = ivIcon;
        this.lPhoneDisplay = lPhoneDisplay;
        this.lPhoneDisplayOne = lPhoneDisplayOne;
        this.rentPriceLayout = rentPriceLayout;
        this.rvCommonInfo = rvCommonInfo;
        this.rvDayRent = rvDayRent;
        this.freeFeeList = freeFeeList;
        this.rvLogisticsInfo = rvLogisticsInfo;
        this.rvRenew = rvRenew;
        this.rvRentPrice = rvRentPrice;
        this.tvContent2 = tvContent2;
        this.freeFeeTitle = freeFeeTitle;
        this.tvOrderType = tvOrderType;
        this.tvSku = tvSku;
        this.tvTitle2 = tvTitle2;
        this.tvZjfy = tvZjfy;
    }

    /**
     * FragmentOrderRecordBindingImpl stores the value in tradeDetail and marks it dirty, but registers no observer on it.
     */
    public abstract void setTradeDetail(@Nullable TradeDetailInfoV2 tradeDetail);

}
