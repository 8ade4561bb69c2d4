package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AuthorizeResultBinding2;

/**
 * The name the app's binding mapper gives the binding of activity_shortrent_authorize_result; the binding itself is AuthorizeResultBinding2.
 */
public class ActivityShortrentAuthorizeResultBindingImpl extends AuthorizeResultBinding2 {
    public ActivityShortrentAuthorizeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
