/*
 * Abstract binding base for an evaluation-result screen: it declares four bindable inputs and
 * keeps non-null references to views taken from the inflated layout. The constructor only stores
 * the views. The abstract setters for the step-bar view model and the appraisal result are left to
 * a subclass, which decides how the values reach the views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public abstract class ActivityShortrentEvaluateResultBinding extends ViewDataBinding {
    @Bindable
    protected EvaluateResultViewModel appraiseViewModel;
    @Bindable
    protected AppraiseResultInfo appraiseResult;
    @Bindable
    protected StepBarViewModel viewModel;
    @Bindable
    protected SearchViewModel itemViewModel;
    @NonNull
    public final AgreementConfirmView agreementView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View contentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView titleView;

    /**
     * localFieldCount is passed through to ViewDataBinding and sets how many listener slots the
     * subclass can register.
     */
    protected ActivityShortrentEvaluateResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AgreementConfirmView agreementView,
            FrameLayout frameLayout, ImageView imageView, View contentView, RecyclerView recyclerView, TitleLayoutBinding titleLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.agreementView = agreementView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        // The title include is registered as a contained binding, so it is tracked and rebound
        // together with this one.
        setContainedBinding(this.titleLayout);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable StepBarViewModel viewModel);

    public abstract void setAppraiseResult(@Nullable AppraiseResultInfo appraiseResult);
}
