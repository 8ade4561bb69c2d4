package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alipay.deviceid.module.binding.PrivilegeItemViewModel;

/** Base for item_my_profit (one privilege) and header_common (the list's header). */
public abstract class pn extends ViewDataBinding {

    @Bindable
    protected PrivilegeItemViewModel c;

    protected pn(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            this.c = (PrivilegeItemViewModel) variable;
            onItem();
            return true;
        }
        return false;
    }

    protected void onItem() {
    }
}
