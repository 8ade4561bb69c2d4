package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AgreementSigningResultBinding;

/**
 * The name the app's binding mapper gives the binding of activity_agreement_signing_result; the binding itself is AgreementSigningResultBinding.
 */
public class ActivityAgreementSigningResultBindingImpl extends AgreementSigningResultBinding {
    public ActivityAgreementSigningResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
