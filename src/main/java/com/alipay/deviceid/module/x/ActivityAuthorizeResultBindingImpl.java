package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AuthorizeConfirmBinding;

/**
 * The name the app's binding mapper gives the binding of activity_authorize_result; the binding itself is AuthorizeConfirmBinding.
 */
public class ActivityAuthorizeResultBindingImpl extends AuthorizeConfirmBinding {
    public ActivityAuthorizeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
