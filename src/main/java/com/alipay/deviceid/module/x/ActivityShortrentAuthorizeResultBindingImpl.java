package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ActivityShortrentAuthorizeResultBindingBase;

/**
 * The name the app's binding mapper gives the binding of activity_shortrent_authorize_result; the binding itself is ActivityShortrentAuthorizeResultBindingBase.
 */
public class ActivityShortrentAuthorizeResultBindingImpl extends ActivityShortrentAuthorizeResultBindingBase {
    public ActivityShortrentAuthorizeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
