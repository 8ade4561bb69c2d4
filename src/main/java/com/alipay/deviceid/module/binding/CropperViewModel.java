/*
 * Attaches the cropper activity to the activity view-model base; both setup hooks do nothing.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.common.CropperActivity;

public class CropperViewModel extends ActivityViewModel<CropperActivity> {

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
