package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.x.FragmentProfitBinding;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Base of the exclusive-equity banner binding (fragment_profit) under the names its
 * implementation uses; the screen holds it as FragmentProfitBinding.
 */
public abstract class BannerBinding extends FragmentProfitBinding {

    @Bindable
    protected ExclusiveEquityPresenter bannerViewModel;

    protected BannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            ConvenientBanner banner, View emptyView) {
        super(bindingComponent, root, localFieldCount, banner, emptyView);
    }
}
