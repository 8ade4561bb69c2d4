package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.TextBinding;

/**
 * The name the app's binding mapper gives the binding of item_dialog_quality; the binding itself is TextBinding.
 */
public class ItemDialogQualityBindingImpl extends TextBinding {
    public ItemDialogQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
