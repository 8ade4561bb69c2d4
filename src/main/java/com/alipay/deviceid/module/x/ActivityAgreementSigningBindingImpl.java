package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AgreementSignBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_agreement_signing; the binding itself is AgreementSignBindingImpl.
 */
public class ActivityAgreementSigningBindingImpl extends AgreementSignBindingImpl {
    public ActivityAgreementSigningBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
