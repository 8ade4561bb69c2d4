package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.base.mvp.MvpView;

/**
 * The view side of the add-on service list sheet (ServiceListFragment). Its presenter only
 * supplies the product model, so the view adds nothing to MvpView.
 */
public interface ServiceListView extends MvpView {
}
