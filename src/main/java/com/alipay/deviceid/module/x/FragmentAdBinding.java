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
 * Base for the launch ad layout (fragment_ad): c the ad picture, d the logo bar under it, e the
 * skip button with its countdown. x.ls supplies the setter.
 */
public abstract class FragmentAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView c;
    @NonNull
    public final View d;
    @NonNull
    public final TextView e;

    @Bindable
    protected AdFragmentViewModel f;

    protected FragmentAdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView c, View d,
            TextView e) {
        super(bindingComponent, root, localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public abstract void a(@Nullable AdFragmentViewModel viewModel);
}
