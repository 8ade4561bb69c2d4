package com.qualador.airent.global.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.RedirectRouter;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.service.CommonHomeHelperService;

/**
 * The home service that the modules reach by "/app/sHomeCommonHelper": a home item's data is
 * routed by RedirectRouter.
 */
@Route(path = "/app/sHomeCommonHelper")
public class HomeCommonHelperServiceImpl implements CommonHomeHelperService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void handleModelData(CommonModelData commonModelData) {
        RedirectRouter.INSTANCE.handleRedirect(commonModelData);
    }
}
