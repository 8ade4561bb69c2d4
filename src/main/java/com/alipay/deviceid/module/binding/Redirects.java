package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.model.CommonModelData;

/**
 * Forwards to RedirectRouter; the instance is INSTANCE.
 */
public final class Redirects {

    public static final Redirects INSTANCE = new Redirects();

    private Redirects() {
    }

    public void handleRedirect(CommonModelData data) {
        RedirectRouter.INSTANCE.handleRedirect(data);
    }

    public void toProductDetail(String productId, String rentType) {
        RedirectRouter.INSTANCE.toProductDetail(productId, rentType);
    }
}
