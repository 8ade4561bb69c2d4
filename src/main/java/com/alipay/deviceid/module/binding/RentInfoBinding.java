/*
 * Abstract data-binding base holding a @Bindable RentInfo and a public TextView tvContent;
 * RentInfoLayoutBinding finds tvContent by id into slot 3 and binds the price text and icon
 * itself.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.submit.RentInfo;

public abstract class RentInfoBinding extends ViewDataBinding {

    @Bindable
    protected RentInfo rentInfo;
    @NonNull
    public final TextView tvContent;

    protected RentInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView tvContent) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
    }

}
