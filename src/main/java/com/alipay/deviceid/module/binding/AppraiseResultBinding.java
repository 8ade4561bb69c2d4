/*
 * Abstract data-binding base for an appraisal-result screen: it holds final references to the
 * layout's views and four bindable variables that a concrete subclass stores and binds. The
 * constructor receives views already located by the caller and passes the binding component, root
 * and local field count to ViewDataBinding. It also registers the nested title layout binding as
 * contained, so that binding runs together with this one. The setters for two of the variables are
 * left abstract.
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
import com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

/**
 * 估价结果视图
 */
public abstract class AppraiseResultBinding extends ViewDataBinding {

    @Bindable
    protected EvaluateResultViewModel submitViewModel;
    @Bindable
    protected StepBarViewModel appraiseViewModel;
    @Bindable
    protected AppraiseResultInfo appraiseResult;
    @Bindable
    protected SearchViewModel appraiseInfo;

    @NonNull
    public final AgreementConfirmView agreementView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tipText;

    /**
     * localFieldCount is the number of observable slots the subclass will register with
     * updateRegistration; it goes straight to ViewDataBinding unchanged.
     */
    protected AppraiseResultBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount,
                                    AgreementConfirmView agreementView,
                                    FrameLayout contentLayout,
                                    ImageView iconView,
                                    View divider,
                                    RecyclerView recyclerView,
                                    TitleLayoutBinding titleLayout,
                                    TextView priceText,
                                    TextView tipText) {
        super(dataBindingComponent, root, localFieldCount);

        this.agreementView = agreementView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        // Must come after the assignment because it is given the field; once contained, the title
        // layout's pending changes are handled as part of this binding's pass.
        setContainedBinding(this.titleLayout);
        this.priceText = priceText;
        this.tipText = tipText;
    }

    public abstract void setViewModel(@Nullable StepBarViewModel viewModel);

    public abstract void setAppraiseResult(@Nullable AppraiseResultInfo appraiseResult);

}
