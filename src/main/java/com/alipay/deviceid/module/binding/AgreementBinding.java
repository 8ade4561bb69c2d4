/*
 * Abstract data binding base for an agreement-confirmation layout. It keeps three final view
 * references, set once in the constructor, and four bindable model fields that a concrete subclass
 * reads when it rebinds. Only the step-bar view model and the authorization result have setters
 * declared here, both abstract and accepting null.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public abstract class AgreementBinding extends ViewDataBinding {

    @Bindable
    protected AuthorizeConfirmViewModel formModel;
    @Bindable
    protected SearchViewModel itemModel;
    @Bindable
    protected StepBarViewModel viewModel;
    @Bindable
    protected AuthorizeResultInfo authorizeResult;
    @NonNull
    public final AgreementConfirmView agreementView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView confirmText;

    /**
     * Views arrive already resolved from the inflated layout. localFieldCount tells
     * ViewDataBinding how many observable slots the subclass will register.
     */
    protected AgreementBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AgreementConfirmView agreementView,
                               RecyclerView recyclerView, TextView confirmText) {
        super(bindingComponent, root, localFieldCount);
        this.agreementView = agreementView;
        this.recyclerView = recyclerView;
        this.confirmText = confirmText;
    }

    public abstract void setViewModel(@Nullable StepBarViewModel viewModel);

    public abstract void setAuthorizeResult(@Nullable AuthorizeResultInfo authorizeResult);
}
