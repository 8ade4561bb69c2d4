package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.CancelResultViewModel;
import com.lorrotix.shortrent.model.service.CancelContractResultInfo;

/**
 * DataBinding for CancelContractResult
 */
public abstract class ShortrentFragmentCancelResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView c;
    @NonNull
    public final RecyclerView d;
    @NonNull
    public final TextView e;
    @Bindable
    protected CancelResultViewModel f;
    @Bindable
    protected CancelContractResultInfo g;

    /**
     * Holds the icon, list and sku text that callers use directly. The result info and apg
     * variables are set through ShortrentFragmentCancelResultBindingImpl.
     */
    protected ShortrentFragmentCancelResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  ImageView iconImage, RecyclerView recyclerView, TextView skuText) {
        super(bindingComponent, root, localFieldCount);
        this.c = iconImage;
        this.d = recyclerView;
        this.e = skuText;
    }

    /**
     * Only the result setter is abstract; the apg setter exists only on ShortrentFragmentCancelResultBindingImpl.
     */
    public abstract void a(@Nullable CancelContractResultInfo cancelResult);
}
