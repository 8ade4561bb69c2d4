package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ActivityShortrentAuthorizeResultBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_shortrent_authorize_result; the binding itself is ActivityShortrentAuthorizeResultBindingImpl.
 */
public class ActivityShortrentAuthorizeResultBindingImpl extends ActivityShortrentAuthorizeResultBindingImpl {
    public ActivityShortrentAuthorizeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
