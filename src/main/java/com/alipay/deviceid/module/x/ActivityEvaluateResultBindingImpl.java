package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AppraiseResultBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_evaluate_result; the binding itself is AppraiseResultBindingImpl.
 */
public class ActivityEvaluateResultBindingImpl extends AppraiseResultBindingImpl {
    public ActivityEvaluateResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
