package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ActivityAppraiseSubmitBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_shortrent_evaluate_result; the binding itself is ActivityAppraiseSubmitBindingImpl.
 */
public class ActivityShortrentEvaluateResultBindingImpl extends ActivityAppraiseSubmitBindingImpl {
    public ActivityShortrentEvaluateResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
