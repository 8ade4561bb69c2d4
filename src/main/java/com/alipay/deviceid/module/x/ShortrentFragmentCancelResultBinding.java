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
    public final ImageView ivIcon;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvSku;
    @Bindable
    protected CancelResultViewModel mViewModel;
    @Bindable
    protected CancelContractResultInfo mData;

    /**
     * Holds the icon, list and sku text that callers use directly. The result info and view-model
     * variables are set through ShortrentFragmentCancelResultBindingImpl.
     */
    protected ShortrentFragmentCancelResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  ImageView iconImage, RecyclerView recyclerView, TextView skuText) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = iconImage;
        this.rv = recyclerView;
        this.tvSku = skuText;
    }

    /**
     * Only the result setter is abstract; the view-model setter exists only on ShortrentFragmentCancelResultBindingImpl.
     */
    public abstract void setData(@Nullable CancelContractResultInfo cancelResult);
}
