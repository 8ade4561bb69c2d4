package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.OpenAutoRentViewModel;

/**
 * The name the open-auto-rent screen and its binding give the view model x.OpenAutoRentViewModel.
 */
public class AutoRentPresenter extends OpenAutoRentViewModel {
    public AutoRentPresenter(String renewId) {
        super(renewId);
    }
}
