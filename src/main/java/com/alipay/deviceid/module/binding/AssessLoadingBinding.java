/*
 * Abstract base for the loading-screen binding. It holds the loading bar, banner and two text
 * views that a subclass constructor passes in. It also has two bindable model slots, which a
 * subclass fills and then rebinds from.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.LoadingViewModel;
import com.qualador.commonlib.widget.loading.AssessLoadingBar;
import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class AssessLoadingBinding extends ViewDataBinding
{
    @NonNull
    public final AssessLoadingBar loadingBar;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final TextView assessTitle;
    @NonNull
    public final TextView submitText;
    @Bindable
    protected LoadingViewModel mLoadingModel;
    /**
     * No abstract setter is declared for this slot here; AssessResultBinding adds setViewModel for
     * it.
     */
    @Bindable
    protected SearchViewModel mViewModel;
    
    protected AssessLoadingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AssessLoadingBar loadingBar, ConvenientBanner banner, TextView assessTitle, TextView submitText)
    {
        super(bindingComponent, root, localFieldCount);
        this.loadingBar = loadingBar;
        this.banner = banner;
        this.assessTitle = assessTitle;
        this.submitText = submitText;
    }
    
    /**
     * Implementations store the model, mark it dirty and request a rebind. AssessResultBinding
     * then reads the model's loadingData title into submitText.
     */
    public abstract void setLoadingModel(@Nullable LoadingViewModel loadingModel);
}
