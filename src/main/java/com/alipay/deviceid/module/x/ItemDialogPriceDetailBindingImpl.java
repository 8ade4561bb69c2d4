package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AlterBinding;

/**
 * The name the app's binding mapper gives the binding of item_dialog_price_detail; the binding itself is AlterBinding.
 */
public class ItemDialogPriceDetailBindingImpl extends AlterBinding {
    public ItemDialogPriceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
