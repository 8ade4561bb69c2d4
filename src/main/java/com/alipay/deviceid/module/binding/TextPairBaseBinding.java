package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.CreditFootprintItemViewModel;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.alipay.deviceid.module.x.CreditFootprintItemViewModel;

/**
 * Base for a two-text row bound to a CreditFootprintItemViewModel. tvPrimary and tvSecondary are public
 * final fields, fixed at construction, so code outside the binding can reach them directly.
 */
public abstract class TextPairBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvPrimary;
    @NonNull
    public final TextView tvSecondary;

    @Bindable
    protected CreditFootprintItemViewModel viewModel;

    /**
     * The subclass passes these two views out of its bindings array: slot 3 for tvPrimary, slot 2
     * for tvSecondary.
     */
    protected TextPairBaseBinding(DataBindingComponent bindingComponent, View root,
                  int localFieldCount, TextView tvPrimary, TextView tvSecondary) {
        super(bindingComponent, root, localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }
}
