// Stand-in for Alipay's ZIM SDK's ZIMFacadeBuilder: makes the facade that runs a verification.
package com.alipay.mobile.security.zim.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
