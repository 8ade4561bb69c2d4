package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrotix.loginflow.besiness.viewmodel.ChooseBindPhoneNumViewModel;
import com.alipay.deviceid.module.x.TitleLayoutViewModel;

/**
 * Abstract base that holds the choose-bound-phone view model in c and the title view model in d.
 * Subclasses implement the setter.
 */
public abstract class LoginActivityChooseBindPhoneNumBinding extends ViewDataBinding {
    @Bindable
    protected ChooseBindPhoneNumViewModel c;
    @Bindable
    protected TitleLayoutViewModel d;

    protected LoginActivityChooseBindPhoneNumBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void a(@Nullable ChooseBindPhoneNumViewModel chooseBindPhoneNumViewModel);
}
