/*
 * Declares the view pager field and two bindable variables, a pager presenter and a title-bar
 * model, of a pager fragment's binding. The subclass constructor supplies the pager view and the
 * observed-slot count.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class FragmentPagerBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.qualador.commonlib.widget.scrollview.NoScrollViewPager viewPager;
    // variables
    @Bindable
    protected UserInvestigatePresenter pagerViewModel;
    @Bindable
    protected SearchViewModel appraiseViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed objects; the implementation in
     * this package passes 2.
     */
    protected FragmentPagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.qualador.commonlib.widget.scrollview.NoScrollViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

}
