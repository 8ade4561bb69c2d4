/*
 * Abstract binding base that stores a banner view and a placeholder view handed in by a subclass,
 * plus one bindable variable.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.alipay.deviceid.module.binding.ExclusiveEquityPresenter;
import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class FragmentProfitBinding extends ViewDataBinding {

    @Bindable
    protected ExclusiveEquityPresenter e;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final View emptyView;

    protected FragmentProfitBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConvenientBanner banner0
            , View placeholderView0
    ) {
        // localFieldCount comes from the subclass and sizes its table of observed fields; the
        // views are assigned after the super call.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner0;
        this.emptyView = placeholderView0;
    }
}
