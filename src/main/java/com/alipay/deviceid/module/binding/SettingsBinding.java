/*
 * Declares the abstract binding for a settings layout, with a title view model and a
 * SettingsActivityViewModel as bindable slots. It has no view fields, and subclasses must
 * implement the settings model setter.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.businessv2.home.viewmodel.SettingsActivityViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    @Bindable
    protected SearchViewModel titleViewModel;
    @Bindable
    protected SettingsActivityViewModel settingsViewModel;

    protected SettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSettingsViewModel(@Nullable SettingsActivityViewModel settingsViewModel);

}
