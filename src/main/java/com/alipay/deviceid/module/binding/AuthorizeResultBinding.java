/*
 * Declares the views and bindable variables of the authorization result layout for a concrete
 * binding to fill and bind. The four protected variables hold what that binding's setters store,
 * and two of those setters are declared abstract here so callers can use them through this type.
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

import com.qualador.airent.business.submit.viewmodel.AuthorizeConfirmViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public abstract class AuthorizeResultBinding extends ViewDataBinding {

    @NonNull
    public final AgreementConfirmView agreementView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView confirmButton;

    @Bindable
    protected AuthorizeResultInfo authorizeResult;

    @Bindable
    protected SearchViewModel viewModel;

    @Bindable
    protected StepBarViewModel stepViewModel;

    @Bindable
    protected AuthorizeConfirmViewModel agreementViewModel;

    /**
     * localFieldCount is the number of observable ids the subclass registers, 3 for
     * AuthorizeConfirmBinding; the three views come from its mapped binding slots.
     */
    protected AuthorizeResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AgreementConfirmView agreementView, RecyclerView recyclerView, TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.agreementView = agreementView;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    public abstract void setStepViewModel(@Nullable StepBarViewModel stepViewModel);

    public abstract void setAuthorizeResult(@Nullable AuthorizeResultInfo authorizeResult);
}
