/*
 * Serves as the binding base for a two-tab pager screen. It holds a page view model, a tab view
 * model and final references to both tab views and the view pager, all set once by a subclass
 * constructor.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel pageViewModel;
    @Bindable
    protected EstimateTabViewModel tabViewModel;
    @NonNull
    public final CheckedTextView firstTab;
    @NonNull
    public final CheckedTextView secondTab;
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * The views arrive already located by the subclass, and localFieldCount sizes
     * ViewDataBinding's observable-registration table.
     */
    protected TabPagerBinding(DataBindingComponent bindingComponent, View root, final int localFieldCount
            , CheckedTextView firstTab
            , CheckedTextView secondTab
            , NoScrollViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.viewPager = viewPager;
    }

}
