/*
 * Serves as the abstract base for a layout that has an agreement confirmation view and an included
 * title bar. It keeps both view references and three bindable inputs: the agreement info, a title
 * view model and an IDAuthenticationViewModel. The constructor attaches the included title binding
 * as a child, and subclasses supply the setters that mark what must be rebound.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.business.submit.viewmodel.IDAuthenticationViewModel;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public abstract class AgreementBaseBinding extends ViewDataBinding
{
    @NonNull
    public final AgreementConfirmView agreementView;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @Bindable
    protected AgreementInfo agreementInfo;
    @Bindable
    protected SearchViewModel titleViewModel;
    @Bindable
    protected IDAuthenticationViewModel viewModel;
    
    /**
     * localFieldCount is the number of observable slots the subclass will register. titleLayout is
     * linked as a contained binding here, so the subclass need not link it again.
     */
    protected AgreementBaseBinding(final DataBindingComponent bindingComponent, final View view, final int localFieldCount, final AgreementConfirmView agreementView, final TitleLayoutBinding titleLayout) {
        super(bindingComponent, view, localFieldCount);
        this.agreementView = agreementView;
        this.titleLayout = titleLayout;
        this.setContainedBinding(this.titleLayout);
    }
    
    public abstract void setAgreementInfo(@Nullable final AgreementInfo agreementInfo);
    
    public abstract void setViewModel(@Nullable final IDAuthenticationViewModel viewModel);
}
