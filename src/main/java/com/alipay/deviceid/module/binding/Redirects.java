package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.model.CommonModelData;

/**
 * RedirectRouter under the short names its callers use: the instance is a_4, handleRedirect and
 * toProductDetail are both a.
 */
public final class Redirects {

    public static final Redirects a_4 = new Redirects();

    private Redirects() {
    }

    public void a(CommonModelData data) {
        RedirectRouter.INSTANCE.handleRedirect(data);
    }

    public void a(String productId, String rentType) {
        RedirectRouter.INSTANCE.toProductDetail(productId, rentType);
    }
}
