package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.AdFragmentViewModel;

/**
 * Base for the launch ad layout (fragment_ad): adImage the ad picture, llBottom the logo bar under
 * it, tvSkip the skip button with its countdown. FragmentAdBindingImpl supplies the setter.
 */
public abstract class FragmentAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adImage;
    @NonNull
    public final View llBottom;
    @NonNull
    public final TextView tvSkip;

    @Bindable
    protected AdFragmentViewModel viewModel;

    protected FragmentAdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView adImage, View llBottom,
            TextView tvSkip) {
        super(bindingComponent, root, localFieldCount);
        this.adImage = adImage;
        this.llBottom = llBottom;
        this.tvSkip = tvSkip;
    }

    public abstract void setViewModel(@Nullable AdFragmentViewModel viewModel);
}
