package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel;

/**
 * Base of the "what happens when the lease ends" card of the order confirm page
 * (include_order_confirm_expire_dispose): the icon and texts of its four rows, which the page
 * fills itself, in the order SubmitOptionsBinding passes them, and the page's view model.
 */
public abstract class OrderConfirmExpireDisposeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView thirdViceTitle;
    @NonNull
    public final TextView thirdTitle;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fourthTitle;

    @Bindable
    protected OrderConfirmViewModel mViewModel;

    protected OrderConfirmExpireDisposeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView secondIcon, ImageView thirdIcon, ImageView firstIcon, ImageView fourthIcon,
            TextView secondText, TextView secondTitle, TextView thirdText, TextView thirdViceTitle, TextView thirdTitle,
            TextView firstText, TextView firstTitle, TextView fourthText, TextView fourthTitle) {
        super(bindingComponent, root, localFieldCount);
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstIcon = firstIcon;
        this.fourthIcon = fourthIcon;
        this.secondText = secondText;
        this.secondTitle = secondTitle;
        this.thirdText = thirdText;
        this.thirdViceTitle = thirdViceTitle;
        this.thirdTitle = thirdTitle;
        this.firstText = firstText;
        this.firstTitle = firstTitle;
        this.fourthText = fourthText;
        this.fourthTitle = fourthTitle;
    }

    public abstract void setViewModel(@Nullable OrderConfirmViewModel viewModel);
}
