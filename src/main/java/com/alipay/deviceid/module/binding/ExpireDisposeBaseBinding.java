package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for include_service_detail_expire_dispose: the four expiry choices (replace, buyout, relet,
 * return), each an icon, a title and a content text, and the order-record presenter.
 */
public abstract class ExpireDisposeBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBuyout;
    @NonNull
    public final ImageView ivRelet;
    @NonNull
    public final ImageView ivReplace;
    @NonNull
    public final ImageView ivReturn;
    @NonNull
    public final TextView tvBuyoutContent;
    @NonNull
    public final TextView tvBuyoutTitle;
    @NonNull
    public final TextView tvReletContent;
    @NonNull
    public final TextView tvReletTitle;
    @NonNull
    public final TextView tvReplaceContent;
    @NonNull
    public final TextView tvReplaceTitle;
    @NonNull
    public final TextView tvReturnContent;
    @NonNull
    public final TextView tvReturnTitle;
    @Bindable
    protected ServiceDetailPresenter viewModel;

    protected ExpireDisposeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivBuyout, ImageView ivRelet, ImageView ivReplace, ImageView ivReturn,
            TextView tvBuyoutContent, TextView tvBuyoutTitle, TextView tvReletContent, TextView tvReletTitle,
            TextView tvReplaceContent, TextView tvReplaceTitle, TextView tvReturnContent, TextView tvReturnTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBuyout = ivBuyout;
        this.ivRelet = ivRelet;
        this.ivReplace = ivReplace;
        this.ivReturn = ivReturn;
        this.tvBuyoutContent = tvBuyoutContent;
        this.tvBuyoutTitle = tvBuyoutTitle;
        this.tvReletContent = tvReletContent;
        this.tvReletTitle = tvReletTitle;
        this.tvReplaceContent = tvReplaceContent;
        this.tvReplaceTitle = tvReplaceTitle;
        this.tvReturnContent = tvReturnContent;
        this.tvReturnTitle = tvReturnTitle;
    }

    public abstract void setViewModel(@Nullable ServiceDetailPresenter viewModel);
}
