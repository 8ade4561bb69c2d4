package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrotix.loginflow.besiness.viewmodel.LoginViewModel;

/**
 * Abstract base for the login screen. It keeps the login view model in d and the ImageView that
 * the subclass passes in as c.
 */
public abstract class LoginActivityLoginBinding extends ViewDataBinding {

    @Bindable
    protected LoginViewModel d;
    @NonNull
    public final ImageView c;

    protected LoginActivityLoginBinding(
            android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.c = imageView;
    }

    public abstract void a(@Nullable LoginViewModel loginViewModel);
}
