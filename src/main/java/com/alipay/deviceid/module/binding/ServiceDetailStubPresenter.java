/*
 * Meets the ActivityViewModel contract for the service-detail activity with empty view and data
 * setup, and holds no state.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;

public class ServiceDetailStubPresenter extends ActivityViewModel<ServiceDetailActivity> {

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }
}
