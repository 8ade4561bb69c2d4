/*
 * Declares the bindable state for the generated choose-bound-phone binding: protected view model
 * and title view model fields that the subclass reads in its binding pass, and the one abstract
 * setter it must implement.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrotix.loginflow.besiness.viewmodel.ChooseBindPhoneNumViewModel;
import com.alipay.deviceid.module.x.TitleLayoutViewModel;

/**
 * Abstract base that holds the choose-bound-phone view model and the title view model.
 * Subclasses implement the setter.
 */
public abstract class LoginActivityChooseBindPhoneNumBinding extends ViewDataBinding {
    @Bindable
    protected ChooseBindPhoneNumViewModel viewModel;
    @Bindable
    protected TitleLayoutViewModel titleViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected LoginActivityChooseBindPhoneNumBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ChooseBindPhoneNumViewModel chooseBindPhoneNumViewModel);
}
