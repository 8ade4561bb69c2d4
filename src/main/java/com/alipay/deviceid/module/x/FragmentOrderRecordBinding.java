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
 * Base for the trade-detail layout. It holds the id-mapped views and the contained binding c, and
 * FragmentOrderRecordBindingImpl fills all of them from its binding slots.
 */
public abstract class FragmentOrderRecordBinding extends ViewDataBinding {

    /**
     * Written by subclasses: FragmentOrderRecordBindingImpl sets t in a(ServiceDetailPresenter) and u in a(TradeDetailInfoV2).
     */
    @Bindable
    protected ServiceDetailPresenter t;
    @Bindable
    protected TradeDetailInfoV2 u;
    @NonNull
    public final ExpireDisposeBaseBinding c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final View e;
    @NonNull
    public final LinearLayout f;
    @NonNull
    public final LinearLayout g;
    @NonNull
    public final RecyclerView h;
    @NonNull
    public final RecyclerView i;
    @NonNull
    public final RecyclerView j;
    @NonNull
    public final RecyclerView k;
    @NonNull
    public final RecyclerView l;
    @NonNull
    public final RecyclerView m;
    @NonNull
    public final TextView n;
    @NonNull
    public final TextView o_3;
    @NonNull
    public final TextView p;
    @NonNull
    public final TextView q;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView s;

    /**
     * Arguments are positional. A subclass must pass each view in exactly this order, otherwise
     * the casts land views in the wrong fields.
     */
    protected FragmentOrderRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ExpireDisposeBaseBinding expireDispose0
            , ImageView iconImage0
            , View divider0
            , LinearLayout phoneDisplayLayout0
            , LinearLayout rentLayout0
            , RecyclerView commonInfoList0
            , RecyclerView dayRentList0
            , RecyclerView renewList0
            , RecyclerView logisticsList0
            , RecyclerView renewPriceList0
            , RecyclerView rentPriceList0
            , TextView contentText0
            , TextView expireHintText0
            , TextView orderTypeText0
            , TextView skuText0
            , TextView titleText0
            , TextView zjfyText0
    ) {
        super(bindingComponent, root, localFieldCount);
        this.c = expireDispose0;
        // Contained so that its rebind requests go through this outer binding.
        setContainedBinding(this.c);
        this.d = iconImage0;
        this.e = divider0;
        this.f = phoneDisplayLayout0;
        this.g = rentLayout0;
        this.h = commonInfoList0;
        this.i = dayRentList0;
        this.j = renewList0;
        this.k = logisticsList0;
        this.l = renewPriceList0;
        this.m = rentPriceList0;
        this.n = contentText0;
        this.o_3 = expireHintText0;
        this.p = orderTypeText0;
        this.q = skuText0;
        this.r = titleText0;
        this.s = zjfyText0;
    }

    /**
     * FragmentOrderRecordBindingImpl stores the value in u and marks it dirty, but registers no observer on it.
     */
    public abstract void a(@Nullable TradeDetailInfoV2 tradeDetail);

}
