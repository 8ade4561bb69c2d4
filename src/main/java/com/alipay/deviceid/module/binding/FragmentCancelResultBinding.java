/*
 * Declares the typed handle for the cancel-result layout. It holds two public divider views fixed
 * at construction and two bindable variables, a CancelResultPresenter and a
 * CancelContractResultInfo, that a concrete subclass reads when refreshing its views. Subclasses
 * must implement setResultInfo.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.model.service.CancelContractResultInfo;

public abstract class FragmentCancelResultBinding extends ViewDataBinding {

    @Bindable
    protected CancelResultPresenter viewModel;

    @Bindable
    protected CancelContractResultInfo resultInfo;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    protected FragmentCancelResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View leftDivider
            , View rightDivider) {
        super(bindingComponent, root, localFieldCount);
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    public abstract void setResultInfo(@Nullable CancelContractResultInfo result);

}
