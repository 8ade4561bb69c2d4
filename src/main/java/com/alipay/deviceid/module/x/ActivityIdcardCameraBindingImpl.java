package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.IdCardCameraBinding;

/**
 * The name the app's binding mapper gives the binding of activity_idcard_camera; the binding itself is IdCardCameraBinding.
 */
public class ActivityIdcardCameraBindingImpl extends IdCardCameraBinding {
    public ActivityIdcardCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
