/*
 * Attaches the ID card camera activity to the activity view-model base; its view and data setup
 * hooks do nothing.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.common.IDCardCameraActivity;

public class IdCardCameraViewModel extends ActivityViewModel<IDCardCameraActivity> {

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
