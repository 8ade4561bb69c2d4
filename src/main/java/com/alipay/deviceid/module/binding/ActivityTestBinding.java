/*
 * Declares the two public buttons and the bindable view model of a test screen's binding. The
 * subclass supplies the button views and the number of observed slots.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

import com.qualador.airent.global.viewmodel.TestActivityViewModel;

public abstract class ActivityTestBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button leftButton;
    @NonNull
    public final android.widget.Button rightButton;
    // variables
    @Bindable
    protected TestActivityViewModel viewModel;

    /**
     * _localFieldCount sizes the base class's table of observed objects; the implementation in
     * this package passes 2.
     */
    protected ActivityTestBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button leftButton
        , android.widget.Button rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

}
