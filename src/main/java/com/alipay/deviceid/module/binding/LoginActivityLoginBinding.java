package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrotix.loginflow.besiness.viewmodel.LoginViewModel;

/**
 * Abstract base for the login screen. It keeps the login view model and the logo ImageView that
 * the subclass passes in.
 */
public abstract class LoginActivityLoginBinding extends ViewDataBinding {

    @Bindable
    protected LoginViewModel viewModel;
    @NonNull
    public final ImageView ivLogo;

    protected LoginActivityLoginBinding(
            android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.ivLogo = imageView;
    }

    public abstract void setViewModel(@Nullable LoginViewModel loginViewModel);
}
