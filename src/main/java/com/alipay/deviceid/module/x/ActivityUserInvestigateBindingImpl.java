package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.FragmentPagerBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_user_investigate; the binding itself is FragmentPagerBindingImpl.
 */
public class ActivityUserInvestigateBindingImpl extends FragmentPagerBindingImpl {
    public ActivityUserInvestigateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
