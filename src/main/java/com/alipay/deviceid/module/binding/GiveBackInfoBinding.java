/*
 * Declares the binding contract for a return-info layout: an input field, an included
 * BasicInfoBinding, and five bindable variables for order, price, device, return-detail and basic
 * info. The constructor registers the included binding as a contained binding of this one. Every
 * variable except mOrderInfo has an abstract setter for the subclass to implement.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;

public abstract class GiveBackInfoBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected MailGiveBackPresenter mOrderInfo;
    @Bindable
    protected ReplacementReturnViewModel mPriceInfo;
    @Bindable
    protected ApplySuccessViewModel mDeviceInfo;
    @Bindable
    protected ReturnDetailInfo mReturnDetail;
    @Bindable
    protected BasicInfo mBasicInfo;
    @NonNull
    public final EditText mInputEdit;
    @NonNull
    public final BasicInfoBinding mIncludedBinding;

    protected GiveBackInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText mInputEdit
        , BasicInfoBinding mIncludedBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mInputEdit = mInputEdit;
        this.mIncludedBinding = mIncludedBinding;
        // This must come after the field assignment, because it reads the included binding from
        // that field.
        setContainedBinding(this.mIncludedBinding);
    }
    public abstract void setBasicInfo(@Nullable BasicInfo basicInfo);
    public abstract void setReturnDetail(@Nullable ReturnDetailInfo returnDetail);
    public abstract void setDeviceInfo(@Nullable ApplySuccessViewModel deviceInfo);
    public abstract void setPriceInfo(@Nullable ReplacementReturnViewModel priceInfo);

}
