/*
 * Declares the bindable variables of a return-request layout: a search model, address info,
 * contact info, pick-up details and mailing details. The constructor passes its arguments straight
 * to ViewDataBinding. Only pickDetails, mailingDetails and addressInfo get abstract setters here,
 * so a concrete subclass decides how each value reaches the layout.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.applyreturn.PickDetails;

public abstract class ApplyReturnBinding extends ViewDataBinding {

    /**
     * Protected so a concrete subclass can read these values when it binds them; no setter is
     * declared here for viewModel or contactInfo.
     */
    @Bindable
    protected SearchViewModel viewModel;
    @Bindable
    protected LogisticsDetailViewModel addressInfo;
    @Bindable
    protected ApplyReturnPickupViewModel contactInfo;
    @Bindable
    protected PickDetails pickDetails;

    @Bindable
    protected MailingDetails mailingDetails;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ApplyReturnBinding(DataBindingComponent bindingComponent,
                                 View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPickDetails(@Nullable PickDetails pickDetails);

    public abstract void setMailingDetails(@Nullable MailingDetails mailingDetails);

    public abstract void setAddressInfo(@Nullable LogisticsDetailViewModel viewModel);
}
